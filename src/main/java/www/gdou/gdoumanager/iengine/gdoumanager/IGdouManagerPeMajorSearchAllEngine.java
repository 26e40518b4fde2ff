package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeMajorSearchAllModel;

/**
 * 教务管理 - 查看 - 专业信息 - 专业列表IEngine接口
 * 
 */
public interface IGdouManagerPeMajorSearchAllEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeMajorSearchAllModel> list(String url,
			String userName, String password) throws Exception;
}
