/*
 * Cancels a main-course reservation and reports the outcome as a boolean. cancelSuccess sends one
 * authenticated GET to the given URL and compares the raw response body, without JSON parsing,
 * against "True".
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingMainCourseReserverCancelEngine;

public class GdouStudentPrExamBookingMainCourseReserverCancelEngineImpl implements IGdouStudentPrExamBookingMainCourseReserverCancelEngine{
    private HttpHelper httpHelper;
    
    public GdouStudentPrExamBookingMainCourseReserverCancelEngineImpl(Activity activity){
        httpHelper=new HttpHelper(activity);
    }
    
    @Override
    public boolean cancelSuccess(String url,String userName, String passWord) throws Exception {
        try{
            boolean result=false;
            String returnString=httpHelper.performGet(url,userName, passWord);
            // Success requires a body of exactly "True", so "true" or a body with surrounding
            // whitespace counts as failure. Putting the constant first means a null body gives
            // false instead of throwing.
            if("True".equals(returnString)){
                result=true;
            }else{
                result=false;
            }
            
            return result;
        }catch(HttpException e){
            throw new HttpException(e.getMessage());
        }
        catch (Exception e) {
            throw new EngineImplExcepton("Json解析错误");
        }
    }
}
