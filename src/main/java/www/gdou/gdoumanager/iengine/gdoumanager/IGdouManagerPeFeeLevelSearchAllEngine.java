package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeFeeLevelSearchAllModel;

/**
 * 教务管理 - 查看 - 学费标准 - 学费标准列表IEngine接口
 * 
 */
public interface IGdouManagerPeFeeLevelSearchAllEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeFeeLevelSearchAllModel> list(String url,
			String userName, String password) throws Exception;
}
