package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeInfoNewListAllModel;

/**
 * 教务管理 - 查看 - 信息 - 信息列表IEngine接口
 * 
 */
public interface IGdouManagerPeInfoNewListAllEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeInfoNewListAllModel> list(String url,
			String userName, String password) throws Exception;
}
