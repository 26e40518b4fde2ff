/*
 * Asks the server whether main-course reservation is open right now and returns its reply as a
 * Flag/Value model. get sends one authenticated GET, parses the body as a JSON tree and copies
 * both fields through StringHelper.getIsNullValue. The main-course list and view engines call it
 * before loading their data and stop when the flag is "False".
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingMainCourseReserverCheckCurrTimeEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel;

public class GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeEngineImpl implements IGdouStudentPrExamBookingMainCourseReserverCheckCurrTimeEngine{
    private HttpHelper httpHelper;
    
    public GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeEngineImpl(Activity activity){
        httpHelper=new HttpHelper(activity);
    }
    
    @Override
    public GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel get(String url, String userName,String passWord)
            throws Exception {
        try {
            GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel model=new GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel();
            String returnString = httpHelper.performGet(url, userName, passWord);
            ObjectMapper m=new ObjectMapper();
            JsonNode node=m.readValue(returnString, JsonNode.class);
            // findValue on the root takes the first Flag field found anywhere in the tree, not
            // only a top-level one.
            model.setFlag(StringHelper.getIsNullValue(node.findValue("Flag")));
            model.setValue(StringHelper.getIsNullValue(node.findValue("Value")));
            return model;
        } catch (HttpException e) {
            throw new HttpException(e.getMessage());
        }
        catch (Exception e) {
            throw new EngineImplExcepton("Json解析错误");
        }
    }
    
}
