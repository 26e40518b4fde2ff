/*
 * Fetches the courses a student has already reserved for exam booking, each with its booking date,
 * after first checking that the current time allows it. list sends url1 to the time-check engine
 * and stops with an HttpException carrying the server's Value when the flag is "False". Otherwise
 * it fetches url2 and parses the JSON tree. The group model gets an isActive Flag/Value pair plus
 * one view model per element of "array", each with Id, Code, CourseName, ExamNo, BookingDate and
 * IsActive. Parse or lookup failures surface as EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingCourseReserverViewEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverViewGroupModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverViewModel;

public class GdouStudentPrExamBookingCourseReserverViewEngineImpl implements IGdouStudentPrExamBookingCourseReserverViewEngine{
    private HttpHelper httpHelper;
    /**
     * Shares the time-check engine type with the reservable-course list, so both screens apply the
     * same rule for when the service is open.
     */
    private IGdouStudentPrExamBookingCourseReserverCheckCurrTimeEngine engine;
    
    public GdouStudentPrExamBookingCourseReserverViewEngineImpl(Activity activity){
        httpHelper=new HttpHelper(activity);
        engine=new GdouStudentPrExamBookingCourseReserverCheckCurrTimeEngineImpl(activity);
    }
    
    @Override
    public GdouStudentPrExamBookingCourseReserverViewGroupModel list(String url1,String url2,String userName, String passWord)
            throws Exception {
        try{//如果返回的json为空的那么会抛出 json 解析错误
            GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel item=engine.get(url1,userName, passWord);
            // The comparison is exact and case-sensitive, so a flag of "false" or "FALSE" would
            // not block the request.
            if(item.getFlag().equals("False")){
                throw new HttpException(item.getValue());
            }
            
            String returnString=httpHelper.performGet(url2,userName, passWord);
            
            ObjectMapper m=new ObjectMapper();
            JsonNode rootNode=m.readValue(returnString, JsonNode.class);
            JsonNode nodeList=rootNode.findValue("array");
            GdouStudentPrExamBookingCourseReserverViewGroupModel groupModel=new GdouStudentPrExamBookingCourseReserverViewGroupModel();
            
            // A missing "isActive" field makes findValue return null, so the next line throws;
            // that error is reported as EngineImplExcepton, not as an HttpException.
            JsonNode dataDictionary=rootNode.findValue("isActive");
            groupModel.getIsActive().setFlag(StringHelper.getIsNullValue(dataDictionary.findValue("Flag")));
            groupModel.getIsActive().setValue(StringHelper.getIsNullValue(dataDictionary.findValue("Value")));
            
            int length=nodeList.size();
            for (int i = 0; i < length; i++) {
                JsonNode node=nodeList.get(i);
                GdouStudentPrExamBookingCourseReserverViewModel model=new GdouStudentPrExamBookingCourseReserverViewModel();
                // Each findValue searches the element's whole subtree, so a nested object holding
                // an Id field could supply the value if it appears first.
                model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
                model.setCode(StringHelper.getIsNullValue(node.findValue("Code")));
                model.setCourseName(StringHelper.getIsNullValue(node.findValue("CourseName")));
                model.setExamNo(StringHelper.getIsNullValue(node.findValue("ExamNo")));
                model.setBookingDate(StringHelper.getIsNullValue(node.findValue("BookingDate")));
                model.setIsActive(StringHelper.getIsNullValue(node.findValue("IsActive")));
                groupModel.getArrayList().add(model);
            }
            return groupModel;
        }catch(HttpException e){
            // Only the message is kept; the new HttpException drops the original stack trace and
            // cause.
            throw new HttpException(e.getMessage());
        }
        catch (Exception e) {
            throw new EngineImplExcepton("Json解析错误");
        }
    }
}
