/*
 * Builds a fixed two-entry board list without any network access. The entries are the public forum
 * and the teacher forum, each with a literal board id and a drawable resource for its icon. The
 * order never changes: public first, teacher second.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel;

/**
 * @Description: 加载　公共论坛，教师论坛的接口实现类	编号是写死的。
 * 
 * @FileNane: GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsEngineImpl.java
 * 
 */
public class GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsEngineImpl implements
		IGdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsEngine {
	@Override
	public ArrayList<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel> list()
			throws Exception {
		try {
			ArrayList<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel> arrayList = new ArrayList<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel>();
			GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel model1 = new GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel();
			// Names and board ids are literal strings, not read from any server, so changing them
			// means editing this method.
			model1.setBoardname("公共论坛");
			model1.setBoardid("-1");
			model1.setBoardimage(R.drawable.gdouindexpage_7);
			arrayList.add(model1);
			GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel model2 = new GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel();
			model2.setBoardname("教师论坛");
			model2.setBoardid("333333333");
			model2.setBoardimage(R.drawable.gdouindexpage_8);
			arrayList.add(model2);
			return arrayList;
		} catch (Exception e) {
			// Nothing in the try reads outside data, so this only wraps unexpected runtime
			// failures as EngineImplExcepton.
			throw new EngineImplExcepton("初始化公共论坛错误");
		}
	}

}
