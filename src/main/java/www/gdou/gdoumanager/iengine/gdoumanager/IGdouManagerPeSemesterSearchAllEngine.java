package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSemesterSearchAllModel;

/**
 * 教务管理 - 查看 - 学年学期信息 - 所有学年学期IEngine接口
 * 
 */
public interface IGdouManagerPeSemesterSearchAllEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeSemesterSearchAllModel> get(String url,
			String userName, String password) throws Exception;
}
