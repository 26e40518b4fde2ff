package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerBaomingStatSearchModel;

/**
 * 教务管理 - 查看 - 报名统计及查询 列表IEngine接口
 * 
 */
public interface IGdouManagerBaomingStatSearchEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouManagerBaomingStatSearchModel> list(String url,
			String userName, String password) throws Exception;
}
