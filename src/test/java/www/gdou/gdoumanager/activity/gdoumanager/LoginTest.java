package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import www.gdou.gdoumanager.AppTestBase;

public class LoginTest extends AppTestBase {

	@Test
	public void managerLandsOnWorkbench() throws Exception {
		Activity panel = login("manager", "manpass");
		assertTrue(panel instanceof GdouManagerControlPanelTabActivity);
		assertTrue(texts(tab(panel)).contains("学生信息"));
	}
}
