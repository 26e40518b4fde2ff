/*
 * Keeps the user table in memory as userList, loads it from a JSON file through FileHelper and
 * writes it back, and treats the entry at index 0 as the active user. readUserList fills the list.
 * The add, move, update and delete methods reorder or edit it in place. saveUserList serializes it
 * again, so edits stay in memory until it is called. Users are matched by loginId throughout, and
 * the load and delete paths add a blank GdouManagerConfigModel when the list would otherwise be
 * empty.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.content.Context;

import java.util.ArrayList;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.FileHelper;
import www.gdou.gdoumanager.commons.JacksonFactoryHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.exception.FileException;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouFileManagerEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

/**
 * 该类负责文件的所有操作，包括读取文件和写入文件。
 * 用户表以JSON的形式存储在文件中，表中第一个用户即为当前用户。
 * 程序员只需要理解并运用对外开放的接口即可！
 */
public class GdouFileManagerEngineImpl implements IGdouFileManagerEngine {
	
	/**
	 * Built from the Context in the constructor; both readUserList and saveUserList go through it
	 * for file access.
	 */
	private FileHelper fileHelper;
	
	/**
	 * 这是将会用于存储用户表信息的ArrayList集合
	 */
	private ArrayList<GdouManagerConfigModel> userList = new ArrayList<GdouManagerConfigModel>();
	
	public GdouFileManagerEngineImpl(Context context){
		fileHelper = new FileHelper(context);
	}
	
	/**
	 * Returns the field itself, so a caller's edits change the same list that saveUserList writes.
	 */
	public ArrayList<GdouManagerConfigModel> listAllUser(){
		return userList;
	}

    /*
     * 获取当前正在使用的用户（即总是代表当前正在使用的用户）
     */
	public GdouManagerConfigModel getActiveUser(){
		// Index 0 holds the active user; an empty list yields null instead of throwing.
		GdouManagerConfigModel user;
	     if (userList.size() > 0)
         {
             user =  userList.get(0);
         }
         else
         {
             user = null;
         }
	     return user;
	}
	
	public void updateActiveUser(GdouManagerConfigModel user){
		// With an empty list there is no active slot to replace, so the given user is dropped
		// without being added.
		if (userList.size() > 0)
        {
            userList.remove(0);
            userList.add(0, user);
        }
	}
	
	/**
	 * 添加用户，已存在同一登录名的用户则替换并置顶
	 * @param user
	 */
	public void addUser(GdouManagerConfigModel user){
		// Example: with [A, B] and a new model whose loginId matches B, B is replaced at index 1
		// and then moved up, giving [B', A].
		for (int i = 0; i < userList.size(); i++){
			GdouManagerConfigModel model = userList.get(i);
			if (model.getLoginId().equals(user.getLoginId())){
				userList.remove(i);
				userList.add(i, user);
				moveUserTop(userList.get(i));
				return;
			}
		}
		// No match was found, so the new user becomes the first entry and therefore the active
		// one.
		userList.add(0, user);
	}
	
    /**
     * 在用户表中移动用户
     * @param fromIndex
     * @param toIndex
     */
    public void moveUserFromIndex(int fromIndex, int toIndex){
    	// Removal shifts later entries left, so toIndex is checked against the shortened size; for
    	// [A, B, C] moving 0 to 3, removing A leaves size 2 and A is appended, giving [B, C, A].
    	if (fromIndex != toIndex)
        {
    		GdouManagerConfigModel user =  userList.get(fromIndex);
            userList.remove(fromIndex);
            if (toIndex > userList.size()) {
                userList.add(user);
            } else {
                userList.add(toIndex, user);
            }
        }
        //将空用户移到表的末尾
    	for(GdouManagerConfigModel temp : userList)
        {
            // Only the first entry with an empty loginId is handled; the loop stops right after
            // changing the list, because continuing a for-each over an ArrayList after remove
            // throws ConcurrentModificationException.
            if (temp.getLoginId().equals(""))
            {
            	userList.remove(temp);
            	// The removed entry is not re-added; a new model is appended at the end in its
            	// place.
            	GdouManagerConfigModel model = new GdouManagerConfigModel();
                userList.add(model);
                break;
            }
        }
    }
    
    /**
     * 将这个用户置顶显示
     * @param user
     */
    public void moveUserTop(GdouManagerConfigModel user){
    	// Stays 0 when no loginId matches, which makes the call below a no-op; a match at index 2
    	// calls moveUserFromIndex(2, 0).
    	int  fromIndex = 0;
    	for (int i = 0; i < userList.size(); i++){
    		GdouManagerConfigModel model = userList.get(i);
    		if (model.getLoginId().equals(user.getLoginId())){
    			fromIndex = userList.indexOf(model);
    			break;
    		}
    	}
    	if (fromIndex != 0){
    		moveUserFromIndex(fromIndex, 0);
    	}	
    }
    
    /**
     * 删除该用户
     * @param user
     */
    public void deleteUser(GdouManagerConfigModel user){
    	// Removes only the first entry with the same loginId; breaking right after remove keeps
    	// the for-each from failing on the changed list.
    	for(GdouManagerConfigModel model :userList){
    		if (model.getLoginId().equals(user.getLoginId())){
    			userList.remove(model);
    			break;
    		}
    	}
    	// Keeps at least one entry so getActiveUser has something at index 0.
    	if (userList.size() == 0)
        {
            GdouManagerConfigModel model = new GdouManagerConfigModel();
            userList.add(model);
        }
    }
	
	/**
	 * 读取用户表信息
	 * @throws Exception 
	 */
	public void readUserList() throws Exception{
		try {		
			// An empty string from the file is handled by the else branch, which adds one blank
			// user.
			String returnString = fileHelper.readFile();
			if (!returnString.equals("")){
				ObjectMapper m = new ObjectMapper();
				JsonNode nodeList = m.readValue(returnString, JsonNode.class);
				int nodeCount = nodeList.size();
				// Each array element becomes one model; findValue searches the element's whole
				// subtree for the key, and every lookup passes through
				// StringHelper.getIsNullValue, including keys the element lacks.
				for (int i = 0; i < nodeCount; i++){
					JsonNode node = nodeList.get(i);
					String loginId = StringHelper.getIsNullValue(node.findValue("loginId"));
					String password = StringHelper.getIsNullValue(node.findValue("password"));
					String role = StringHelper.getIsNullValue(node.findValue("role"));
					String autoLogin = StringHelper.getIsNullValue(node.findValue("autoLogin"));
					String rememberPassword = StringHelper.getIsNullValue(node.findValue("rememberPassword"));
					String playSong = StringHelper.getIsNullValue(node.findValue("playSong"));
					String playVibrate = StringHelper.getIsNullValue(node.findValue("playVibrate"));
					GdouManagerConfigModel configModel = new GdouManagerConfigModel();
					configModel.setLoginId(loginId);
					configModel.setPassword(password);
					configModel.setRole(role);
					configModel.setAutoLogin(autoLogin);
					configModel.setRememberPassword(rememberPassword);
					configModel.setPlaySong(playSong);
					configModel.setPlayVibrate(playVibrate);
					configModel.setDeleteFlag(false);
					// Entries are appended after whatever userList already holds, in file order.
					userList.add(configModel);
				}
				// A file holding an empty JSON array still leaves one blank user.
				if (userList.size() == 0){
					GdouManagerConfigModel configModel = new GdouManagerConfigModel();					
					userList.add(configModel); //确保总会有一个用户		
				}
			}  else{
				GdouManagerConfigModel configModel = new GdouManagerConfigModel();					
				userList.add(configModel); //确保总会有一个用户				
			}
		}catch(FileException fe){
			// File errors keep their message; every other failure, including bad JSON, becomes
			// EngineImplExcepton.
			throw new FileException(fe.getMessage());
		}catch (Exception e){
			throw new EngineImplExcepton("Json解析错误");
		}
	}
	
	/**
	 * 将用户表信息写入文件
	 * @throws Exception 
	 */
	public void saveUserList() throws Exception{
		try {
			//未记住密码的用户在写入文件前清空密码
			for (int i =0; i < userList.size(); i++){
				GdouManagerConfigModel configModel = userList.get(i);
				// Only the exact string "True" keeps the password; any other value, including
				// "true", clears it. The models are edited in place, so the in-memory list loses
				// those passwords too.
				if (!configModel.getRememberPassword().equals("True")){
					configModel.setPassword("");
					String loginId = configModel.getLoginId();
					String password = configModel.getPassword();
					configModel.setLoginId(loginId);
					configModel.setPassword(password);
					// Re-inserting the same object at the same index leaves size and order
					// unchanged, so the loop index stays valid.
					userList.remove(i);
					userList.add(i, configModel);
				}else{
					String loginId = configModel.getLoginId();
					String password = configModel.getPassword();
					configModel.setLoginId(loginId);
					configModel.setPassword(password);
					userList.remove(i);
					userList.add(i, configModel);
				}		
			}
			String jsonString = JacksonFactoryHelper.toJson(userList);
			// A null result from toJson skips the write, so this method leaves the file unchanged.
			if(jsonString!=null){
				fileHelper.writeFile(jsonString);
			}
		}catch(FileException fe){
			throw new FileException(fe.getMessage());
		}catch (Exception e){
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
