/*
 * Submits a main-course reservation and returns the server's reply as a Flag/Value model. reserver
 * sends one authenticated GET to the given URL, parses the body as JSON and copies Flag and Value.
 * Unlike the list engines it runs no time-window check first, so the caller decides when to call
 * it.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingMainCourseReserverDoEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverDoModel;

public class GdouStudentPrExamBookingMainCourseReserverDoEngineImpl implements IGdouStudentPrExamBookingMainCourseReserverDoEngine{
    private HttpHelper httpHelper;
    
    public GdouStudentPrExamBookingMainCourseReserverDoEngineImpl(Activity activity){
        httpHelper=new HttpHelper(activity);
    }
    
    @Override
    public GdouStudentPrExamBookingMainCourseReserverDoModel reserver(String url,String userName, String passWord)
            throws Exception {
        try{
            // Created before the request; if any later step throws, the model is discarded and
            // never returned.
            GdouStudentPrExamBookingMainCourseReserverDoModel model=new GdouStudentPrExamBookingMainCourseReserverDoModel();
            String returnString=httpHelper.performGet(url,userName, passWord);
            ObjectMapper m=new ObjectMapper();
            // An empty or non-JSON body makes readValue throw, and the catch below reports it as
            // EngineImplExcepton.
            JsonNode node=m.readValue(returnString, JsonNode.class);
            model.setFlag(StringHelper.getIsNullValue(node.findValue("Flag")));
            model.setValue(StringHelper.getIsNullValue(node.findValue("Value")));
            return model;
        }catch(HttpException e){
            throw new HttpException(e.getMessage());
        }catch (Exception e){
            throw new EngineImplExcepton ("Json解析错误");
        }
    }
}
