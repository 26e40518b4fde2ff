package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeStudentInfoSearchModel;

/**
 * 教务管理 - 查看 - 学生查询 - 学生信息列表IEngine接口
 * 
 */
public interface IGdouManagerPeStudentInfoSearchEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeStudentInfoSearchModel> list(String url,
			String userName, String password) throws Exception;
}
