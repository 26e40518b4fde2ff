/*
 * get returns a plain String built from three strings, while displayHtml takes only an id and no
 * model.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

public interface IGdouTeacherTestHomeworkpaperInfoTestResultEngine {
  
  public abstract String displayHtml(String id) throws Exception;

  public abstract String get(String userId, String id, String key) throws Exception;

}
