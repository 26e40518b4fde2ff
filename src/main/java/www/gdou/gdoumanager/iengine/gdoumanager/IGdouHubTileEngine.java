package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouHubTileModel;

/**
 * 教务平台 - 磁贴IEngine接口
 * 
 */
public interface IGdouHubTileEngine {
	/**
	 * 集合Model对象数据
	 * 
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public abstract ArrayList<GdouHubTileModel> list(String url)
			throws Exception;
}
