/*
 * Returns group models in an ArrayList for a pekId, tchId and stuTchId. The parameter engine takes
 * these same three keys but returns a single model.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchProgramToProgramGroupModel;

public interface IGdouStudentPeTchProgramToProgramEngine {
	
	public ArrayList<GdouStudentPeTchProgramToProgramGroupModel> list(String pekId,
			String tchId, String stuTchId) throws Exception;

}
