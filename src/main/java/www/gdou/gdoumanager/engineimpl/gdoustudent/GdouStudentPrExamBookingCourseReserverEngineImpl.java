/*
 * Fetches the courses a student may reserve for exam booking, but only after the server confirms
 * that the current time allows it. list sends two authenticated GET requests in a fixed order.
 * url1 goes to the time-check engine, and url2 is fetched only when that check does not return
 * "False". The url2 JSON is then parsed into a group model with an isActive Flag/Value pair and
 * one course model per element of "array". An HttpException keeps its message, and any other
 * exception becomes EngineImplExcepton with a fixed message.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingCourseReserverCheckCurrTimeEngine;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingCourseReserverEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverGroupModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverModel;

public class GdouStudentPrExamBookingCourseReserverEngineImpl implements IGdouStudentPrExamBookingCourseReserverEngine{
    private HttpHelper httpHelper;
    /**
     * Time-window check engine built from the same Activity; list must consult it before
     * requesting url2, so a closed window costs one request instead of two.
     */
    private IGdouStudentPrExamBookingCourseReserverCheckCurrTimeEngine engine;
    
    public GdouStudentPrExamBookingCourseReserverEngineImpl(Activity activity){
        httpHelper=new HttpHelper(activity);
        engine=new GdouStudentPrExamBookingCourseReserverCheckCurrTimeEngineImpl(activity);
    }
    
    @Override
    public GdouStudentPrExamBookingCourseReserverGroupModel list(String url1,String url2,String userName, String passWord)
            throws Exception {
        try{//如果返回的json为空的那么会抛出 json 解析错误
            GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel item=engine.get(url1,userName, passWord);
            // Only the exact string "False" stops the call, and any other flag such as "True" lets
            // the list request go ahead. The server's Value text becomes the exception message,
            // which the HttpException catch below passes on unchanged.
            if(item.getFlag().equals("False")){
                throw new HttpException(item.getValue());
            }
            
            String returnString=httpHelper.performGet(url2,userName, passWord);
            
            ObjectMapper m=new ObjectMapper();
            JsonNode rootNode=m.readValue(returnString, JsonNode.class);
            // Jackson findValue searches depth-first and returns the first field named "array"
            // anywhere in the tree, or null if there is none. With null, nodeList.size() throws,
            // and the call ends in EngineImplExcepton.
            JsonNode nodeList=rootNode.findValue("array");
            GdouStudentPrExamBookingCourseReserverGroupModel groupModel=new GdouStudentPrExamBookingCourseReserverGroupModel();
            
            JsonNode dataDictionary=rootNode.findValue("isActive");
            groupModel.getIsActive().setFlag(StringHelper.getIsNullValue(dataDictionary.findValue("Flag")));
            groupModel.getIsActive().setValue(StringHelper.getIsNullValue(dataDictionary.findValue("Value")));
            
            // Models are added in array order, one per element. An empty array gives an empty
            // list, but the group still carries the isActive values set above.
            int length=nodeList.size();
            for (int i = 0; i < length; i++) {
                JsonNode node=nodeList.get(i);
                GdouStudentPrExamBookingCourseReserverModel model=new GdouStudentPrExamBookingCourseReserverModel();
                model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
                model.setCode(StringHelper.getIsNullValue(node.findValue("Code")));
                model.setCourseName(StringHelper.getIsNullValue(node.findValue("CourseName")));
                model.setExamNo(StringHelper.getIsNullValue(node.findValue("ExamNo")));
                model.setIsActive(StringHelper.getIsNullValue(node.findValue("IsActive")));
                groupModel.getArrayList().add(model);
            }
            return groupModel;
        }catch(HttpException e){
            throw new HttpException(e.getMessage());
        }
        catch (Exception e) {
            throw new EngineImplExcepton("Json解析错误");
        }
    }
}
