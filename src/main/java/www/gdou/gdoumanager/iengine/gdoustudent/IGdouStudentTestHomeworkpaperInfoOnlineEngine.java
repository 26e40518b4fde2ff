/*
 * Returns a list of online test models for bookOnlineTestId and searchTimeId. Here secret is
 * passed last, rather than first as in several other engines.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentTestHomeworkpaperInfoOnlineModel;

/**
 * 在线测试点击上传答案
 */
public interface IGdouStudentTestHomeworkpaperInfoOnlineEngine {
	public ArrayList<GdouStudentTestHomeworkpaperInfoOnlineModel> list(String bookOnlineTestId, 
			String searchTimeId, String secret) throws Exception;
}
