package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSemesterSearchModel;

/**
 * 教务管理 - 查看 - 学年学期信息 - 当前学年学期IEngine接口
 * 
 */
public interface IGdouManagerPeSemesterSearchEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeSemesterSearchModel> list(String url,
			String userName, String password) throws Exception;
}
