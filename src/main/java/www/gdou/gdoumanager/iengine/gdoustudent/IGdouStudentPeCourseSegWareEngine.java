/*
 * A single get returns one segment ware model for formNamePofix, pekId and tchId; any error
 * propagates as an Exception.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeCourseSegWareModel;

public interface IGdouStudentPeCourseSegWareEngine {
	
	public GdouStudentPeCourseSegWareModel get(String formNamePofix,
			String pekId, String tchId) throws Exception;

}
