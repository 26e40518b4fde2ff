/*
 * Returns one old-elective main model from four strings, in this order: secret, tchStuId, civId
 * and uName.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrTchStuElectiveOldElectiveMainModel;

/**
 * 学生成绩查询初始化界面接口
 */
public interface IGdouStudentPrTchStuElectiveOldElectiveMainEngine {
	public GdouStudentPrTchStuElectiveOldElectiveMainModel get(
			String secret, String tchStuId, String civId, 
			String uName) throws Exception;
}
