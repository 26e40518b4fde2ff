package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramGetPeTchProgramGroupModel;

/**
 * 教务管理 - 查看 - 教学计划 - PeTchProgramGet方法中的PeTchProgram列表IEngine接口
 * 
 */
public interface IGdouManagerPeTchProgramGetPeTchProgramEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel> list(
			String url, String userName, String password) throws Exception;
}
