package www.gdou.gdoumanager.iengine.gdouindexpage;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewListAllWydtModel;

/**
 * 教务管理 - 动态 - 动态列表IEngine接口
 * 
 */
public interface IGdouManagerPeInfoNewListAllWydtEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeInfoNewListAllWydtModel> list(String url,
			String userName, String password) throws Exception;
}
