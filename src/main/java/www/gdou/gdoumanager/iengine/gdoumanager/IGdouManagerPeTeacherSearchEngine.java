package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTeacherSearchModel;

/**
 * 教务管理 - 查看 - 教师查询 - 教师信息列表IEngine接口
 * 
 */
public interface IGdouManagerPeTeacherSearchEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeTeacherSearchModel> list(String url,
			String userName, String password) throws Exception;
}
