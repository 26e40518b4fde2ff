package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSiteManagerListModel;

/**
 * 教务管理 - 查看 - 站点 - 站点管理员列表IEngine接口
 * 
 */
public interface IGdouManagerPeSiteManagerListEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeSiteManagerListModel> list(String url,
			String userName, String password) throws Exception;
}
