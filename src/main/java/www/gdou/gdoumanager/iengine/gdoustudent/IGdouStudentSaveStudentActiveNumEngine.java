/*
 * insert takes stuUid, activeCode and waitTime, all as strings, and reports its outcome as a
 * boolean.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

public interface IGdouStudentSaveStudentActiveNumEngine {

	public boolean insert(String stuUid,String activeCode,String waitTime) throws Exception;
}
