/*
 * Robolectric tests of a forum user's information screen, a tab host whose radio buttons switch
 * between profile, recent topics and recent replies, reached from a board's masters list or from a
 * post's context menu. Helpers from the board, topic and workbench tests open the screens, next
 * follows the activity a step started, and loaded waits until a list's load-more row reports that
 * a load ended.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static www.gdou.gdoumanager.activity.gdouteacher.ForumBoardTest.publicBoard;
import static www.gdou.gdoumanager.activity.gdouteacher.ForumBoardTest.radio;
import static www.gdou.gdoumanager.activity.gdouteacher.ForumTopicTest.posts;
import static www.gdou.gdoumanager.activity.gdouteacher.ForumTopicTest.topic;
import static www.gdou.gdoumanager.activity.gdouteacher.TeacherWorkbenchTest.loaded;
import static www.gdou.gdoumanager.activity.gdouteacher.TeacherWorkbenchTest.tap;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.Menu;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;

public class ForumUserTest extends AppTestBase {

	/** The tab of a forum user's information that the radio button shows. */
	static Activity userTab(Activity info, int radio) throws Exception {
		((RadioButton) info.findViewById(radio)).setChecked(true);
		// The radio must be checked before tab is called, so that tab returns the activity of the
		// tab the radio selects.
		return tab(info);
	}

	@Test
	public void boardMastersOpenAUsersProfileTopicsAndReplies() throws Exception {
		Activity masters = radio(publicBoard(1), R.id.radio_button2);
		ListView list = masters.findViewById(R.id.GdouTeacherWhatyforumBoardMasterListView);
		assertEquals("数据加载完成", loaded(list));
		assertTrue(texts(masters).contains("版主\nteacher\n张老师\nstudent1\n文静\n"));
		// Position 2 is the row of student1, whose profile the asserts below expect.
		tap(list, 2);
		Activity info = next(masters);
		Activity profile = tab(info);
		// The profile fills in after an asynchronous load, so the test waits for the nickname
		// before checking the whole block.
		waitUntil(() -> texts(profile).contains("文静"));
		assertTrue(texts(profile).contains("用户名:\nstudent1\n昵称:\n文静\n性别:\n女\n生日:\n1990-07-08\n"));
		Activity topics = userTab(info, R.id.radio_button2);
		loaded(topics.findViewById(R.id.GdouTeacherWhatyforumTop10TopicListView));
		assertTrue(texts(topics).contains("最近主题\n周末篮球赛报名\n『 校园生活 』论坛\n考试预约需要注意什么\n『 学习交流 』论坛\n"));
		assertTrue(texts(topics).contains("第三章作业讨论\n『 高等数学 』论坛\n英语听力练习方法\n"));
		Activity replies = userTab(info, R.id.radio_button3);
		loaded(replies.findViewById(R.id.GdouTeacherWhatyforumTop10ReplayListView));
		assertTrue(texts(replies).contains("最近回复\n论坛使用须知\n『 学习交流 』论坛\n论坛使用须知\n"));
	}

	@Test
	public void aPostsMenuAndMyButtonOpenTheirUsersInformation() throws Exception {
		Activity board = publicBoard(1);
		// The board's third radio opens the current user's own information, so its intent carries
		// the logged-in login id.
		assertEquals("teacher", radio(board, R.id.radio_button3).getIntent().getStringExtra("LoginId"));
		Activity topic = topic(board, 2);
		ListView list = posts(topic);
		ContextMenu.ContextMenuInfo reply = new AdapterView.AdapterContextMenuInfo(list.getAdapter().getView(2, null, list), 2, 0);
		// The override hands the topic screen the menu info of reply row 2, as a long press would;
		// this item opens the information of that post's author.
		topic.onContextItemSelected(new RoboMenuItem(Menu.FIRST + 4) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return reply;
			}
		});
		Activity info = next(topic);
		assertEquals("student0", info.getIntent().getStringExtra("LoginId"));
		assertEquals("b1", info.getIntent().getStringExtra("BoardId"));
		Activity profile = tab(info);
		waitUntil(() -> texts(profile).contains("晓明"));
	}
}
