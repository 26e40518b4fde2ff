/*
 * Asks the server whether detailed exam information may be viewed at the current time and returns
 * its Flag/Value reply. get sends one authenticated GET, parses the body as a JSON tree and copies
 * the first Flag and Value fields found into a new model. HTTP errors are rethrown with their
 * message, and anything else becomes EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamDetailExamInfoCheckCurrTimeEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailExamInfoCheckCurrTimeModel;

public class GdouStudentPrExamDetailExamInfoCheckCurrTimeEngineImpl implements IGdouStudentPrExamDetailExamInfoCheckCurrTimeEngine {
    private HttpHelper httpHelper;
    
    public GdouStudentPrExamDetailExamInfoCheckCurrTimeEngineImpl(Activity activity){
        httpHelper=new HttpHelper(activity);
    }

    @Override
    public GdouStudentPrExamDetailExamInfoCheckCurrTimeModel get(String url, String userName, String passWord)
            throws Exception {
        try {
            String returnString = httpHelper.performGet(url, userName, passWord);
            ObjectMapper m=new ObjectMapper();
            // An empty or non-JSON body makes readValue throw, so no model is returned.
            JsonNode node=m.readValue(returnString, JsonNode.class);
            GdouStudentPrExamDetailExamInfoCheckCurrTimeModel model=new GdouStudentPrExamDetailExamInfoCheckCurrTimeModel();
            // findValue searches the whole tree and uses the first Flag it meets, including one
            // inside a nested object.
            model.setFlag(StringHelper.getIsNullValue((node.findValue("Flag"))));
            model.setValue(StringHelper.getIsNullValue(node.findValue("Value")));
            return model;
        } catch (HttpException e) {
            throw new HttpException(e.getMessage());
        } catch (Exception e){
            throw new EngineImplExcepton("Json解析错误");
        }
    }
}
