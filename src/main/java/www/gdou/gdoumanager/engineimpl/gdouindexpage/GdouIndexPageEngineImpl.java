/*
 * Supplies the home page's fixed list of six entries, each pairing a display name with a drawable
 * resource id, without any network access. A new list is built on every call to get, so changes a
 * caller makes to it never carry over to later calls.
 */
package www.gdou.gdoumanager.engineimpl.gdouindexpage;

import android.content.Context;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouIndexPageEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouIndexPageModel;

public class GdouIndexPageEngineImpl implements IGdouIndexPageEngine{

	public GdouIndexPageEngineImpl(Context context) {
	}
	
	

	@Override
	public ArrayList<GdouIndexPageModel> get() throws Exception{
		try{
			ArrayList<GdouIndexPageModel> result = new ArrayList<GdouIndexPageModel>();
			
			GdouIndexPageModel model1 = new GdouIndexPageModel();
			model1.setName("学院简介");
			model1.setImageId(R.drawable.gdouindexpage_1);
			result.add(model1);
			
			GdouIndexPageModel model2 = new GdouIndexPageModel();
			model2.setName("网院新闻");
			model2.setImageId(R.drawable.gdouindexpage_2);
			result.add(model2);
			
			GdouIndexPageModel model3 = new GdouIndexPageModel();
			model3.setName("最新公告");
			model3.setImageId(R.drawable.gdouindexpage_3);
			result.add(model3);
			
			GdouIndexPageModel model4 = new GdouIndexPageModel();
			model4.setName("招生流程");
			model4.setImageId(R.drawable.gdouindexpage_4);
			result.add(model4);
			
			GdouIndexPageModel model5 = new GdouIndexPageModel();
			model5.setName("支持服务");
			model5.setImageId(R.drawable.gdouindexpage_5);
			result.add(model5);
			
			GdouIndexPageModel model6 = new GdouIndexPageModel();
			model6.setName("招生简章");
			model6.setImageId(R.drawable.gdouindexpage_6);
			result.add(model6);
			
			return result;
		}catch(Exception ex){
			// Any failure is replaced by EngineImplExcepton with a fixed message, and the original
			// exception is not attached as its cause.
			throw new EngineImplExcepton("初始化首页错误");
		}
	}

}
