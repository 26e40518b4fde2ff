package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramSearchModel;

/**
 * 教务管理 - 查看 - 教学计划 - 教学计划列表IEngine接口
 * 
 */
public interface IGdouManagerPeTchProgramSearchEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeTchProgramSearchModel> list(String url,
			String userName, String password) throws Exception;
}
