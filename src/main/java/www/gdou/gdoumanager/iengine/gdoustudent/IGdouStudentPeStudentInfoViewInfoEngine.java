/*
 * Fetches a single student view-info model, rather than a list, for a pekId, stuId and stuTchId.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeStudentInfoViewInfoModel;

public interface IGdouStudentPeStudentInfoViewInfoEngine {
	public GdouStudentPeStudentInfoViewInfoModel get(String pekId, String stuId, 
			String stuTchId) throws Exception;

}
