package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerCreditASearchModel;

/**
 * 教务管理 - 查看 - 学分查询IEngine接口
 * 
 */
public interface IGdouManagerCreditASearchEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerCreditASearchModel> get(String url, String userName,
			String password) throws Exception;
}
