/*
 * Fetches the course material list as JSON and turns each element of its "array" field into a
 * model with Id, Title and PublishDate. The list keeps the order of the reply. HTTP errors pass
 * through with their message, and every other failure becomes a fixed JSON error.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionTeachclassInfoSearchKCZLEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchKCZLModel;

//教师互动－课程资料（主页）查询实现类
public class GdouTeacherInteractionTeachclassInfoSearchKCZLEngineImpl implements IGdouTeacherInteractionTeachclassInfoSearchKCZLEngine {
    
    /**
     * Has package access rather than private access, so other classes in this package can reach
     * it; it is set once in the constructor.
     */
    HttpHelper httpHelper;
    
    public GdouTeacherInteractionTeachclassInfoSearchKCZLEngineImpl(Activity activity){
        httpHelper=new HttpHelper(activity);
    }

    @Override
    public ArrayList<GdouTeacherInteractionTeachclassInfoSearchKCZLModel> list(String url,String userName,String passWord) throws Exception {
        try {
            String returnString = httpHelper.performGet(url,userName,passWord);
            ObjectMapper mapper=new ObjectMapper();
            JsonNode node=mapper.readValue(returnString, JsonNode.class);
            // If the reply has no "array" field, findValue returns null and the size() call
            // throws, which ends as the JSON error.
            JsonNode nodeList=node.findValue("array");
            // The count is taken once; an empty array skips the loop and returns an empty list.
            int nodeCount=nodeList.size();
            ArrayList<GdouTeacherInteractionTeachclassInfoSearchKCZLModel> arrayList=new ArrayList<GdouTeacherInteractionTeachclassInfoSearchKCZLModel>();
                
            for(int i=0;i<nodeCount;i++){
                // node is reused for the current element, so the lookups below search only that
                // entry and not the whole reply.
                node=nodeList.get(i);
                    
                GdouTeacherInteractionTeachclassInfoSearchKCZLModel model=new  GdouTeacherInteractionTeachclassInfoSearchKCZLModel();
                    
                model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
                model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
                model.setPublishDate(StringHelper.getIsNullValue(node.findValue("PublishDate")));
                    
                arrayList.add(model);
                    
            }
            // Every element produces exactly one model, so the list size equals the array size.
            return arrayList;
        } catch (HttpException e) {
            throw new HttpException(e.getMessage());
        } catch (Exception e) {
            throw new EngineImplExcepton("Json解析错误");
        }
    }

   
}
