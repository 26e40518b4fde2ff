/*
 * Builds the list of tiles for a role code, each tile carrying a display index, a caption and a
 * drawable resource id. Role codes "0", "-1" and "-2" produce the same eight tiles, role "1"
 * produces nine, and any other code, null included, returns an empty list. A fresh list and fresh
 * models are built on every call, so callers may change the result without affecting later calls.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouHubTileEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouHubTileModel;

public class GdouHubTileEngineImpl implements IGdouHubTileEngine  {

	/**
	 * Role is compared with the constant first, so a null role falls through every branch instead
	 * of throwing and yields an empty list.
	 */
	public ArrayList<GdouHubTileModel> list(String role) throws Exception {
		try{
			// Created per call and returned as is; the order of the add calls is the order the
			// caller receives.
			ArrayList<GdouHubTileModel> arrayList = new ArrayList<GdouHubTileModel>();
			// This branch and the "-1" and "-2" branches add identical tiles, so a change to this
			// tile set has to be repeated in all three.
			if ("0".equals(role)){
				GdouHubTileModel model1 = new GdouHubTileModel();
				// Indexes run from 1 upward in step with the add order, so the tile with index n
				// sits at list position n - 1.
				model1.setIndex(1);
				model1.setName("公    告");
				// Image ids are compiled resource constants from R.drawable; hubtileN matches
				// index N for the first seven tiles.
				model1.setImageId(R.drawable.hubtile1);
				arrayList.add(model1);
				
				GdouHubTileModel model2 = new GdouHubTileModel();
				model2.setIndex(2);
				model2.setName("教学大纲");
				model2.setImageId(R.drawable.hubtile2);
				arrayList.add(model2);
				
				GdouHubTileModel model3 = new GdouHubTileModel();
				model3.setIndex(3);
				model3.setName("参考资料");
				model3.setImageId(R.drawable.hubtile3);
				arrayList.add(model3);
				
				GdouHubTileModel model4 = new GdouHubTileModel();
				model4.setIndex(4);
				model4.setName("复习资料");
				model4.setImageId(R.drawable.hubtile4);
				arrayList.add(model4);
				
				GdouHubTileModel model5 = new GdouHubTileModel();
				model5.setIndex(5);
				model5.setName("课件浏览");
				model5.setImageId(R.drawable.hubtile5);
				arrayList.add(model5);
				
				GdouHubTileModel model6 = new GdouHubTileModel();
				model6.setIndex(6);
				model6.setName("课程答疑");
				model6.setImageId(R.drawable.hubtile6);
				arrayList.add(model6);
				
				GdouHubTileModel model7 = new GdouHubTileModel();
				model7.setIndex(7);
				model7.setName("在线作业");
				model7.setImageId(R.drawable.hubtile7);
				arrayList.add(model7);
								
				GdouHubTileModel model8 = new GdouHubTileModel();
				model8.setIndex(8);
				model8.setName("教师导学");
				// The eighth tile uses hubtile9, not hubtile8; hubtile8 appears only in the role
				// "1" list.
				model8.setImageId(R.drawable.hubtile9);
				arrayList.add(model8);				
			}else if ("-1".equals(role)){
				GdouHubTileModel model1 = new GdouHubTileModel();
				model1.setIndex(1);
				model1.setName("公    告");
				model1.setImageId(R.drawable.hubtile1);
				arrayList.add(model1);
				
				GdouHubTileModel model2 = new GdouHubTileModel();
				model2.setIndex(2);
				model2.setName("教学大纲");
				model2.setImageId(R.drawable.hubtile2);
				arrayList.add(model2);
				
				GdouHubTileModel model3 = new GdouHubTileModel();
				model3.setIndex(3);
				model3.setName("参考资料");
				model3.setImageId(R.drawable.hubtile3);
				arrayList.add(model3);
				
				GdouHubTileModel model4 = new GdouHubTileModel();
				model4.setIndex(4);
				model4.setName("复习资料");
				model4.setImageId(R.drawable.hubtile4);
				arrayList.add(model4);
				
				GdouHubTileModel model5 = new GdouHubTileModel();
				model5.setIndex(5);
				model5.setName("课件浏览");
				model5.setImageId(R.drawable.hubtile5);
				arrayList.add(model5);
				
				GdouHubTileModel model6 = new GdouHubTileModel();
				model6.setIndex(6);
				model6.setName("课程答疑");
				model6.setImageId(R.drawable.hubtile6);
				arrayList.add(model6);
				
				GdouHubTileModel model7 = new GdouHubTileModel();
				model7.setIndex(7);
				model7.setName("在线作业");
				model7.setImageId(R.drawable.hubtile7);
				arrayList.add(model7);
								
				GdouHubTileModel model8 = new GdouHubTileModel();
				model8.setIndex(8);
				model8.setName("教师导学");
				model8.setImageId(R.drawable.hubtile9);
				arrayList.add(model8);				
			}else if ("-2".equals(role)){
				GdouHubTileModel model1 = new GdouHubTileModel();
				model1.setIndex(1);
				model1.setName("公    告");
				model1.setImageId(R.drawable.hubtile1);
				arrayList.add(model1);
				
				GdouHubTileModel model2 = new GdouHubTileModel();
				model2.setIndex(2);
				model2.setName("教学大纲");
				model2.setImageId(R.drawable.hubtile2);
				arrayList.add(model2);
				
				GdouHubTileModel model3 = new GdouHubTileModel();
				model3.setIndex(3);
				model3.setName("参考资料");
				model3.setImageId(R.drawable.hubtile3);
				arrayList.add(model3);
				
				GdouHubTileModel model4 = new GdouHubTileModel();
				model4.setIndex(4);
				model4.setName("复习资料");
				model4.setImageId(R.drawable.hubtile4);
				arrayList.add(model4);
				
				GdouHubTileModel model5 = new GdouHubTileModel();
				model5.setIndex(5);
				model5.setName("课件浏览");
				model5.setImageId(R.drawable.hubtile5);
				arrayList.add(model5);
				
				GdouHubTileModel model6 = new GdouHubTileModel();
				model6.setIndex(6);
				model6.setName("课程答疑");
				model6.setImageId(R.drawable.hubtile6);
				arrayList.add(model6);
				
				GdouHubTileModel model7 = new GdouHubTileModel();
				model7.setIndex(7);
				model7.setName("在线作业");
				model7.setImageId(R.drawable.hubtile7);
				arrayList.add(model7);
								
				GdouHubTileModel model8 = new GdouHubTileModel();
				model8.setIndex(8);
				model8.setName("教师导学");
				model8.setImageId(R.drawable.hubtile9);
				arrayList.add(model8);				
			}else if("1".equals(role)){				
				GdouHubTileModel model1 = new GdouHubTileModel();
				model1.setIndex(1);
				model1.setName("公    告");
				model1.setImageId(R.drawable.hubtile1);
				arrayList.add(model1);
				
				GdouHubTileModel model2 = new GdouHubTileModel();
				model2.setIndex(2);
				model2.setName("教学大纲");
				model2.setImageId(R.drawable.hubtile2);
				arrayList.add(model2);
				
				GdouHubTileModel model3 = new GdouHubTileModel();
				model3.setIndex(3);
				model3.setName("参考资料");
				model3.setImageId(R.drawable.hubtile3);
				arrayList.add(model3);
				
				GdouHubTileModel model4 = new GdouHubTileModel();
				model4.setIndex(4);
				model4.setName("复习资料");
				model4.setImageId(R.drawable.hubtile4);
				arrayList.add(model4);
				
				GdouHubTileModel model5 = new GdouHubTileModel();
				model5.setIndex(5);
				model5.setName("课件浏览");
				model5.setImageId(R.drawable.hubtile5);
				arrayList.add(model5);
				
				GdouHubTileModel model6 = new GdouHubTileModel();
				model6.setIndex(6);
				model6.setName("课程答疑");
				model6.setImageId(R.drawable.hubtile6);
				arrayList.add(model6);
				
				GdouHubTileModel model7 = new GdouHubTileModel();
				model7.setIndex(7);
				model7.setName("在线作业");
				model7.setImageId(R.drawable.hubtile7);
				arrayList.add(model7);				
				
				// The only tile exclusive to this role, and the one place hubtile8 is used.
				GdouHubTileModel model8 = new GdouHubTileModel();
				model8.setIndex(8);
				model8.setName("期末试卷");
				model8.setImageId(R.drawable.hubtile8);
				arrayList.add(model8);
				
				// Same caption and image as the eighth tile of the other roles, but with index 9
				// because the extra tile comes first.
				GdouHubTileModel model9 = new GdouHubTileModel();
				model9.setIndex(9);
				model9.setName("教师导学");
				model9.setImageId(R.drawable.hubtile9);
				arrayList.add(model9);				
			}	
			// Roles that matched no branch reach here with the list still empty.
			return arrayList;
		}catch(Exception e){
			// Any failure while building is reported as EngineImplExcepton with a fixed message;
			// the original exception is not attached.
			throw new EngineImplExcepton("初始化工作室出错！");
		}
	}

}
