/*
 * Declares one list call that returns GdouStudentPeTchJsdxwareModel entries for the given pekId,
 * tchId and stuTchId.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchJsdxwareModel;

public interface IGdouStudentPeTchJsdxwareEngine {
	
	public ArrayList<GdouStudentPeTchJsdxwareModel> list(String pekId,
			String tchId, String stuTchId) throws Exception;

}
