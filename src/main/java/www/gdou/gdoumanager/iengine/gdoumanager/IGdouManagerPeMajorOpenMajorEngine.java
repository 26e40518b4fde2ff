package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeMajorOpenMajorModel;

/**
 * 教务管理 - 查看 - 专业信息 - 开设专业列表IEngine接口
 * 
 */
public interface IGdouManagerPeMajorOpenMajorEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeMajorOpenMajorModel> list(String url,
			String userName, String password) throws Exception;
}
