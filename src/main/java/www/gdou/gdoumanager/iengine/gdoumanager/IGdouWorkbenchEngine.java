package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouWorkbenchModel;

/**
 * 教务系统工作台 - IEngine接口
 * 
 */
public interface IGdouWorkbenchEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public abstract ArrayList<GdouWorkbenchModel> list(String url)
			throws Exception;
}
