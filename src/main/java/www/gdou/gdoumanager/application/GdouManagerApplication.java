/*
 * Keeps app-wide state for every screen: a file-manager engine holding the user list and a
 * MediaPlayerHelper, both created in onCreate and reached through the getters. The user list is
 * loaded at start and written back in onTerminate, then the player is released.
 */
package www.gdou.gdoumanager.application;

import android.app.Application;

import www.gdou.gdoumanager.commons.MediaPlayerHelper;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouFileManagerEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouFileManagerEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

//全局应用：保存用户表和声音播放
public class GdouManagerApplication extends Application {
	private IGdouFileManagerEngine engine;
	private MediaPlayerHelper mediaPlayerHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		engine = new GdouFileManagerEngineImpl(this);
		// Any exception from reading is swallowed and replaced by adding a blank
		// GdouManagerConfigModel.
		try {
			engine.readUserList();
		} catch (Exception e) {
			engine.addUser(new GdouManagerConfigModel()); //确保总会有一个用户
		}
		mediaPlayerHelper = new MediaPlayerHelper(this);
	}

	//退出程序时保存用户表
	@Override
	public void onTerminate() {
		try {
			// A failed save is only printed, so shutdown continues to the release below.
			engine.saveUserList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Released after the save attempt whether or not saving threw.
		mediaPlayerHelper.release();
		super.onTerminate();
	}

	public IGdouFileManagerEngine getEngine() {
		return engine;
	}

	public MediaPlayerHelper getMediaPlayerHelper() {
		return mediaPlayerHelper;
	}
}
