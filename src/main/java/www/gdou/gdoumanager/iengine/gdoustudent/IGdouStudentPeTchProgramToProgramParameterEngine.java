/*
 * Takes the same pekId, tchId and stuTchId as the program-to-program list, but returns one
 * parameter model instead of a list.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchProgramToProgramParameterModel;

public interface IGdouStudentPeTchProgramToProgramParameterEngine {
	
	public GdouStudentPeTchProgramToProgramParameterModel get(String pekId,
			String tchId, String stuTchId) throws Exception;

}
