/*
 * Unlike the sibling engines, list takes no user id, id or key, and returns the combined forms
 * model list.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel;

public interface IGdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsEngine {
  
  public abstract ArrayList<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel> list() throws Exception;

}
