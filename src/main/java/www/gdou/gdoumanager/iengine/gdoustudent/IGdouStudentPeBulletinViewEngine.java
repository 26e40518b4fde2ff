/*
 * Lists bulletin view models for a pekId and a tchId, with targetPageList passed as a third string
 * after them.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeBulletinViewModel;

public interface IGdouStudentPeBulletinViewEngine {
	public ArrayList<GdouStudentPeBulletinViewModel> list(String pekId, String tchId, 
			String targetPageList) throws Exception;
}
