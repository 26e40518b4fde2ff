/*
 * get builds a warn model from two password strings and a loginUid. That same model type is what
 * displayHtml turns into HTML.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentSsoUserWarnModel;

public interface IGdouStudentSsoUserWarnEngine {

	public GdouStudentSsoUserWarnModel get(String password1,
			String password2, String loginUid) throws Exception;
	
	public String displayHtml(GdouStudentSsoUserWarnModel model) throws Exception;
}
