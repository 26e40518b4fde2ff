package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerSearchConditionDetailModel;

/**
 * 查询条件选择 - IEngine接口
 * 
 */
public interface IGdouManagerSearchConditionDetailEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public abstract ArrayList<GdouManagerSearchConditionDetailModel> list(
			String url, String userName, String password)
			throws Exception;
}
