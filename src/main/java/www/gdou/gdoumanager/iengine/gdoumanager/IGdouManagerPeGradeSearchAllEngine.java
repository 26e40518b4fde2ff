package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeGradeSearchAllModel;

/**
 * 教务管理 - 查看 - 年级信息 - 年级列表IEngine接口
 * 
 */
public interface IGdouManagerPeGradeSearchAllEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeGradeSearchAllModel> list(String url,
			String userName, String password) throws Exception;
}
