package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTeacherPeTeacherCourseModel;

/**
 * 教务管理 - 查看 - 授课信息 - 我的授课课程列表IEngine接口
 * 
 */
public interface IGdouManagerPeTeacherPeTeacherCourseEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeTeacherPeTeacherCourseModel> list(String url,
			String userName, String password) throws Exception;
}
