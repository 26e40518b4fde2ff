package www.gdou.gdoumanager.iengine.gdouindexpage;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouindexpage.GdouIndexPageModel;

/**
 * 主页 - IEngine接口
 * 
 */
public interface IGdouIndexPageEngine {
	/**
	 * 获取数据
	 * 
	 * @return
	 * @throws Exception
	 */
	ArrayList<GdouIndexPageModel> get() throws Exception;
}
