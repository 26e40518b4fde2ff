package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeEdutypeSearchAllModel;

/**
 * 教务管理 - 查看 - 办学类型 - 办学类型列表IEngine接口
 * 
 */
public interface IGdouManagerPeEdutypeSearchAllEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeEdutypeSearchAllModel> list(String url,
			String userName, String password) throws Exception;
}
