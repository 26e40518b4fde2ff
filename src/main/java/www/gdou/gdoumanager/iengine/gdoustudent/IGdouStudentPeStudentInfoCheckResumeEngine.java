/*
 * Returns a list of check-resume models for formNamePofix, pekId and tchId; any failure is thrown
 * as a checked Exception.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeStudentInfoCheckResumeModel;

public interface IGdouStudentPeStudentInfoCheckResumeEngine {
	public ArrayList<GdouStudentPeStudentInfoCheckResumeModel> list(String formNamePofix, 
			String pekId, String tchId) throws Exception;
}
