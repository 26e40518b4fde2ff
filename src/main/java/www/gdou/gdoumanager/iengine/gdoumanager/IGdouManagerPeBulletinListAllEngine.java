package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeBulletinListAllModel;

/**
 * 教务管理 - 查看 - 公告查询 - 公告列表IEngine接口
 * 
 */
public interface IGdouManagerPeBulletinListAllEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeBulletinListAllModel> list(String url,
			String userName, String password) throws Exception;
}
