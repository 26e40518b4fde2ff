package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerRecruitStatusSearchModel;

/**
 * 教务管理 - 查看 - 招生状态查询 列表IEngine接口
 * 
 */
public interface IGdouManagerRecruitStatusSearchEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerRecruitStatusSearchModel> list(String url,
			String userName, String password) throws Exception;
}
