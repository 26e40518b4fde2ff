/*
 * Lists main-course reservations with their start and end times, after checking the time window.
 * list first sends url1 to the main-course time-check engine and throws an HttpException with the
 * server's Value when the flag is "False". It then fetches url2 and parses the JSON tree. The
 * result fills a group model with the isActive Flag/Value pair and, for each element of "array", a
 * view model with Id, CourseName, Code, StartDatetime, EndDatetime and IsActive. Any failure other
 * than HttpException is reported as EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingMainCourseReserverViewEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverViewGroupModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverViewModel;

public class GdouStudentPrExamBookingMainCourseReserverViewEngineImpl implements IGdouStudentPrExamBookingMainCourseReserverViewEngine{
    private HttpHelper httpHelper;
    /**
     * Consulted first on every list call, which means two GET requests for each successful load.
     */
    private IGdouStudentPrExamBookingMainCourseReserverCheckCurrTimeEngine engine;
    
    public GdouStudentPrExamBookingMainCourseReserverViewEngineImpl(Activity activity){
        httpHelper=new HttpHelper(activity);
        engine=new GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeEngineImpl(activity);
    }
    
    @Override
    public GdouStudentPrExamBookingMainCourseReserverViewGroupModel list(String url1,String url2,String userName, String passWord)
            throws Exception {
        try{//如果返回的json为空的那么会抛出 json 解析错误
            GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel item=engine.get(url1,userName, passWord);
            if(item.getFlag().equals("False")){
                throw new HttpException(item.getValue());
            }
            
            String returnString=httpHelper.performGet(url2,userName, passWord);
            //创建ObjectMapper对象
            GdouStudentPrExamBookingMainCourseReserverViewGroupModel groupModel=new GdouStudentPrExamBookingMainCourseReserverViewGroupModel();
            ObjectMapper m=new ObjectMapper();
            //解析JSON
            JsonNode rootNode=m.readValue(returnString, JsonNode.class);
            JsonNode nodeList=rootNode.findValue("array");
            // findValue returns null when "isActive" is missing, so the next line throws and the
            // call ends in EngineImplExcepton.
            JsonNode dataDictionary=rootNode.findValue("isActive");
            groupModel.getIsActive().setFlag(StringHelper.getIsNullValue(dataDictionary.findValue("Flag")));
            groupModel.getIsActive().setValue(StringHelper.getIsNullValue(dataDictionary.findValue("Value")));
            
            // One model per array element, kept in server order; an element without one of these
            // fields still yields a model, with that field set from whatever getIsNullValue
            // returns for a missing node.
            int nodeCount=nodeList.size();
            for (int i = 0; i < nodeCount; i++) {
                JsonNode node=nodeList.get(i);
                GdouStudentPrExamBookingMainCourseReserverViewModel model=new GdouStudentPrExamBookingMainCourseReserverViewModel();
                model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
                model.setCourseName(StringHelper.getIsNullValue(node.findValue("CourseName")));
                model.setCode(StringHelper.getIsNullValue(node.findValue("Code")));
                model.setStartDatetime(StringHelper.getIsNullValue(node.findValue("StartDatetime")));
                model.setEndDatetime(StringHelper.getIsNullValue(node.findValue("EndDatetime")));
                model.setIsActive(StringHelper.getIsNullValue(node.findValue("IsActive")));
                groupModel.getArrayList().add(model);
            }
            return groupModel;
        }catch(HttpException e){
            // The caller sees the same message as the original HttpException, including the
            // time-check Value text.
            throw new HttpException(e.getMessage());
        }
        catch (Exception e) {
            throw new EngineImplExcepton("Json解析错误");
        }
    }
}
