/*
 * Lists open-link models for a course id and a student id; type is also passed as a string.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOpenLinkModel;

/**
 * 自建链接
 */
public interface IGdouStudentToOpenLinkEngine {
	public ArrayList<GdouStudentToOpenLinkModel> list(String tchCrsId,
			String tchStuId,String type)throws Exception;
}
