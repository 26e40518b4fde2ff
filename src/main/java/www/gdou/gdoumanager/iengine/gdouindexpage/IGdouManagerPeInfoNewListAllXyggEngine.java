package www.gdou.gdoumanager.iengine.gdouindexpage;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewListAllXyggModel;

/**
 * 教务管理 - 公告 - 公告列表IEngine接口
 * 
 */
public interface IGdouManagerPeInfoNewListAllXyggEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeInfoNewListAllXyggModel> list(String url,
			String userName, String password) throws Exception;
}
