/*
 * Tests the search-condition picker screen under Robolectric. picker builds the screen with a
 * GdouKeyValueModel under the "searchItem" extra and returns it after its first load. The tests
 * then read the rendered texts in order. One test pages the list through its load-more row,
 * filters it by keyword and picks a value, which finishes the screen with result code 1111.
 * Another checks that the gender and yes/no keys hide the search bar and list a fixed pair. A
 * third sets StandInServer.failing before the screen is built so that the first load fails.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;

public class SearchConditionDetailTest extends ManagerSearchTestBase {

	/** The picker as a condition screen opens it for a key and its current value. */
	private static GdouManagerSearchConditionDetailActivity picker(String key, String value) throws Exception {
		GdouKeyValueModel item = new GdouKeyValueModel();
		item.setKey(key);
		item.setValue(value);
		GdouManagerSearchConditionDetailActivity picker = Robolectric.buildActivity(GdouManagerSearchConditionDetailActivity.class,
				new Intent().putExtra("searchItem", item)).setup().get();
		// Calls loaded before returning, so every test starts from the screen after its first page
		// has arrived rather than from the loading state.
		loaded(picker);
		return picker;
	}

	@Test
	public void pagesSearchesByKeywordAndReturnsTheChosenValue() throws Exception {
		GdouManagerSearchConditionDetailActivity picker = picker("职称", "讲师");
		ListView list = (ListView) picker.findViewById(R.id.GdouManagerSearchConditionDetailListView);
		// (?s) lets .* cross newlines: the back button text and the key title come first, then
		// rows, and the trailing 查看更多 load-more text shows more pages exist.
		assertTrue(texts(picker).matches("(?s)返回\n职称\n.*\n教授\n.*\n高级经济师\n查看更多\n"));
		// The selection mark is per row: position 3 shows it, while position 1 keeps it INVISIBLE
		// rather than GONE.
		assertEquals(View.VISIBLE, list.getAdapter().getView(3, null, list).findViewById(R.id.GdouManagerSearchConditionDetailSelectKeyImageView).getVisibility());
		assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.GdouManagerSearchConditionDetailSelectKeyImageView).getVisibility());
		// The second page is appended, and the load-more row now reads 数据加载完成, meaning no further
		// pages.
		more(list);
		loaded(picker);
		assertTrue(texts(picker).matches("(?s).*助理实验师\n高级经济师\n经济师\n会计师\n高级会计师\n数据加载完成\n.*"));

		((EditText) picker.findViewById(R.id.GdouManagerSearchConditionDetailKeyNameEditText)).setText("工程");
		// Searching reloads the list for the keyword; the next assertion checks that rows from the
		// earlier unfiltered pages are gone, so a search replaces rows instead of appending.
		picker.findViewById(R.id.GdouManagerSearchConditionDetailSearchButton).performClick();
		loaded(picker);
		assertTrue(texts(picker).matches("(?s).*\n高级工程师\n工程师\n助理工程师\n数据加载完成\n.*"));
		assertFalse(texts(picker).contains("教授"));
		tap(list, "助理工程师");
		assertTrue(picker.isFinishing());
		// 1111 is the result code the calling screen receives; the chosen pair comes back as the
		// same "searchItem" extra.
		assertEquals(1111, shadowOf(picker).getResultCode());
		GdouKeyValueModel item = (GdouKeyValueModel) shadowOf(picker).getResultIntent().getSerializableExtra("searchItem");
		// The key given to picker is kept and only the value is replaced by the tapped row.
		assertEquals("职称=助理工程师", item.getKey() + "=" + item.getValue());
	}

	@Test
	public void genderAndYesNoKeysListFixedValuesWithoutSearchBar() throws Exception {
		GdouManagerSearchConditionDetailActivity gender = picker("性别", "");
		// GONE, not INVISIBLE, so the search bar takes no space for these keys.
		assertEquals(View.GONE, gender.findViewById(R.id.GdouManagerSearchConditionDetailSearchBarRelativeLayout).getVisibility());
		assertTrue(texts(gender).matches("(?s)返回\n性别\n.*\n男\n女\n数据加载完成\n"));
		GdouManagerSearchConditionDetailActivity paper = picker("是否带论文", "");
		assertEquals(View.GONE, paper.findViewById(R.id.GdouManagerSearchConditionDetailSearchBarRelativeLayout).getVisibility());
		assertTrue(texts(paper).matches("(?s)返回\n是否带论文\n.*\n是\n否\n数据加载完成\n"));
	}

	@Test
	public void serverErrorShowsLoadFailed() throws Exception {
		// The flag is set before picker builds the screen, so its very first request fails and the
		// load-more row shows 数据加载失败 along with the HTTP error toast.
		StandInServer.failing = true;
		GdouManagerSearchConditionDetailActivity picker = picker("录取状态", "");
		assertTrue(texts(picker).contains("数据加载失败"));
		assertEquals("发送Http请求失败！", ShadowToast.getTextOfLatestToast());
	}
}
