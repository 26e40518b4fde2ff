package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeRecruitplanSearchAllModel;

/**
 * 教务管理 - 查看 - 招生计划 - 招生计划列表IEngine接口
 * 
 */
public interface IGdouManagerPeRecruitplanSearchAllEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerPeRecruitplanSearchAllModel> list(String url,
			String userName, String password) throws Exception;
}
