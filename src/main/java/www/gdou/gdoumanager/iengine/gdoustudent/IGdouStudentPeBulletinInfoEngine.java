/*
 * The model returned by get is the type that displayHtml accepts. A caller can therefore load a
 * bulletin with get and then turn it into an HTML string.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeBulletinInfoModel;

public interface IGdouStudentPeBulletinInfoEngine {
	
	public GdouStudentPeBulletinInfoModel get(String tchCourId, String tchToTchId, 
			String tchToTchLevel) throws Exception;
	
	public String displayHtml(GdouStudentPeBulletinInfoModel model) throws Exception;

}
