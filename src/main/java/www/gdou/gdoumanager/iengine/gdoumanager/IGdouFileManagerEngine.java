package www.gdou.gdoumanager.iengine.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

/**
 * 本地用户保存 - IEngine接口
 * 
 */
public interface IGdouFileManagerEngine {

	/**
	 * 读取本地用户列表文档
	 */
	public void readUserList() throws Exception;
	
	/**
	 * 保存用户列表到本地
	 */
	public void saveUserList() throws Exception;

	/**
	 * 保存用户
	 * 
	 * @param user
	 */
	public void addUser(GdouManagerConfigModel user);

	/**
	 * 修改活动用户
	 * 
	 * @param newUser
	 *            修改后的用户
	 */
	public void updateActiveUser(GdouManagerConfigModel newUser);

	/**
	 * 删除用户
	 * 
	 * @param oldUser
	 *            要删除的用户
	 */
	public void deleteUser(GdouManagerConfigModel oldUser);

	/**
	 * 列出所有保存的用户
	 * 
	 * @return
	 */
	public ArrayList<GdouManagerConfigModel> listAllUser();

	/**
	 * 移动User到首位
	 * 
	 * @param oldtUser
	 */
	public void moveUserTop(GdouManagerConfigModel oldtUser);

	/**
	 * 从指定位移动到指定位
	 * 
	 * @param fromPosition
	 *            要移动的位置
	 * @param toPosition
	 *            被替换的位置
	 */
	public void moveUserFromIndex(int fromPosition, int toPosition);

	/**
	 * 获得活动用户(即第一位)
	 * 
	 * @return
	 */
	public GdouManagerConfigModel getActiveUser();
}
