/*
 * Declares a get that returns a list, not a single record, of score models for tchCourId,
 * tchToTchLevel and tchEduGraLeve.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLishiScoreModel;

/**
 * 历史成绩查询
 */
public interface IGdouStudentLishiScoreEngine {
	
	public ArrayList<GdouStudentLishiScoreModel> get(String tchCourId, 
			String tchToTchLevel, String tchEduGraLeve) throws Exception;
}
