/*
 * Lists main courses open for reservation, after confirming that the current time permits it. list
 * sends url1 to the main-course time-check engine and aborts with an HttpException carrying the
 * server's Value when the flag is "False". Otherwise it fetches url2, reads the first "array" and
 * "isActive" nodes from the JSON tree, and builds a group model. Each course model gets Id, Code,
 * CourseName and IsActive, with no exam number.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingMainCourseReserverEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverGroupModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverModel;

public class GdouStudentPrExamBookingMainCourseReserverEngineImpl implements IGdouStudentPrExamBookingMainCourseReserverEngine{
    private HttpHelper httpHelper;
    /**
     * The main-course time-check engine, which reads Flag and Value from the url1 response.
     */
    private IGdouStudentPrExamBookingMainCourseReserverCheckCurrTimeEngine engine;
    
    public GdouStudentPrExamBookingMainCourseReserverEngineImpl(Activity activity){
        httpHelper=new HttpHelper(activity);
        engine=new GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeEngineImpl(activity);
    }
    
    @Override
    public GdouStudentPrExamBookingMainCourseReserverGroupModel list(String url1,String url2,String userName, String passWord)
            throws Exception {
        try{//如果返回的json为空的那么会抛出 json 解析错误
            GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel item=engine.get(url1,userName, passWord);
            // The exact match on "False" means an empty flag string does not block the list
            // request.
            if(item.getFlag().equals("False")){
                throw new HttpException(item.getValue());
            }
            
            String returnString=httpHelper.performGet(url2,userName, passWord);
            
            ObjectMapper m=new ObjectMapper();
            JsonNode rootNode=m.readValue(returnString, JsonNode.class);
            // Returns the first "array" field found anywhere in the tree. If it is absent, size()
            // below throws and the caller receives EngineImplExcepton.
            JsonNode nodeList=rootNode.findValue("array");
            GdouStudentPrExamBookingMainCourseReserverGroupModel groupModel=new GdouStudentPrExamBookingMainCourseReserverGroupModel();
            
            JsonNode dataDictionary=rootNode.findValue("isActive");
            // The isActive values are set before the loop, so the group carries them even when the
            // array is empty.
            groupModel.getIsActive().setFlag(StringHelper.getIsNullValue(dataDictionary.findValue("Flag")));
            groupModel.getIsActive().setValue(StringHelper.getIsNullValue(dataDictionary.findValue("Value")));
            
            int length=nodeList.size();
            for (int i = 0; i < length; i++) {
                JsonNode node=nodeList.get(i);
                GdouStudentPrExamBookingMainCourseReserverModel model=new GdouStudentPrExamBookingMainCourseReserverModel();
                model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
                model.setCode(StringHelper.getIsNullValue(node.findValue("Code")));
                model.setCourseName(StringHelper.getIsNullValue(node.findValue("CourseName")));
                model.setIsActive(StringHelper.getIsNullValue(node.findValue("IsActive")));
                groupModel.getArrayList().add(model);
            }
            return groupModel;
        }catch(HttpException e){
            // Keeps only the message, such as the Value text from a closed time window, and drops
            // the original cause.
            throw new HttpException(e.getMessage());
        }
        catch (Exception e) {
            throw new EngineImplExcepton("Json解析错误");
        }
    }
}
