/*
 * Declares one list call that returns course segment models for the given pekId, tchId and stuId,
 * each passed as a string.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeCourseSegListModel;

public interface IGdouStudentPeCourseSegListEngine {
	
	public ArrayList<GdouStudentPeCourseSegListModel> list(String pekId,
			String tchId, String stuId) throws Exception;

}
