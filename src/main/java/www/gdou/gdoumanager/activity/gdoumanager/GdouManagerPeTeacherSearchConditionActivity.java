/*
 * Collects search conditions for teachers from eight text fields and seven choice buttons, and
 * hands them back to the calling screen as a list of key/value pairs. init builds that list with
 * fixed keys in a fixed order. The click handler and the result handler reach entries by position,
 * so positions 8 to 14 always belong to the seven buttons. Each choice button opens a shared
 * detail screen with its own list entry. The chosen value returns through onActivityResult and is
 * written both to the list and to the button's label. Confirming reads every field and button
 * label back into the list before returning it.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;

/**
 * @className GdouManagerPeTeacherSearchConditionActivity
 * @description:体育教师搜索关键字窗口
 */
public class GdouManagerPeTeacherSearchConditionActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Closes the screen without setting any result.
	 */
	private Button leftButton;

	/**
	 * Confirms the conditions: fills the list and returns it to the caller with result code 5555.
	 */
	private Button rightButton;

	// 性别
	private Button GenderButton;

	// 所属专业
	private Button PeMajorButton;

	// 最高学历
	private Button FlagMaxXueliButton;

	// 最高学位
	private Button FlagMaxXueweiButton;

	// 职称
	private Button ZhichengButton;

	// 是否带论文
	private Button FlagPaperButton;

	// 是否有效
	private Button FlagActiveButton;

	// 姓名,用户名,身份证号,毕业院校,毕业专业,单位电话,工作单位,简介
	private EditText TrueNameEditText, LoginIdEditText, IdCardEditText,
			GraduateSchoolEditText, GraduateMajorEditText,
			PhoneOfficeEditText, MobilePhoneEditText;
	/**
	 * The value of this field is stored at position 7 of the search list.
	 */
	private EditText NoteEditText;

	// 搜索信息
	private ArrayList<GdouKeyValueModel> searchModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init looks up every control by id inside it.
		this.setContentView(R.layout.gdoumanagerpeteachersearchcondition);
		this.init();
	}

	/**
	 * @methodName init
	 * @description 初始化数据
	 */
	private void init() {
		// 初始化控件
		this.leftButton = (Button) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionLeftButton);
		// The activity itself listens to every button, so onClick tells them apart by comparing
		// the source view with each field.
		this.leftButton.setOnClickListener(this);
		this.rightButton = (Button) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionRightButton);
		this.rightButton.setOnClickListener(this);
		this.TrueNameEditText = (EditText) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionTrueNameEditText);
		this.LoginIdEditText = (EditText) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionLoginIdEditText);
		this.IdCardEditText = (EditText) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionIdCardEditText);
		this.GraduateSchoolEditText = (EditText) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionGraduateSchoolEditText);
		this.GraduateMajorEditText = (EditText) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionGraduateMajorEditText);
		this.PhoneOfficeEditText = (EditText) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionPhoneOfficeEditText);
		this.MobilePhoneEditText = (EditText) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionMobilePhoneEditText);
		this.NoteEditText = (EditText) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionNoteEditText);
		this.GenderButton = (Button) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionGenderButton);
		this.GenderButton.setOnClickListener(this);
		this.PeMajorButton = (Button) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionPeMajorButton);
		this.PeMajorButton.setOnClickListener(this);
		this.FlagMaxXueliButton = (Button) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionFlagMaxXueliButton);
		this.FlagMaxXueliButton.setOnClickListener(this);
		this.FlagMaxXueweiButton = (Button) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionFlagMaxXueweiButton);
		this.FlagMaxXueweiButton.setOnClickListener(this);
		this.ZhichengButton = (Button) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionZhichengButton);
		this.ZhichengButton.setOnClickListener(this);
		this.FlagPaperButton = (Button) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionFlagPaperButton);
		this.FlagPaperButton.setOnClickListener(this);
		this.FlagActiveButton = (Button) this
				.findViewById(R.id.GdouManagerPeTeacherSearchConditionFlagActiveButton);
		this.FlagActiveButton.setOnClickListener(this);
		// 初始化数据
		this.searchModel = new ArrayList<GdouKeyValueModel>();
		// 1.姓名
		GdouKeyValueModel keyValueModel = new GdouKeyValueModel();
		// Keys are added in the order their positions are used by onClick, onActivityResult and
		// validateInput: 0 to 7 for the text fields and 8 to 14 for the choice buttons. Inserting
		// or reordering an entry shifts every index after it. Values stay unset until a choice
		// comes back or validateInput runs.
		keyValueModel.setKey("姓名");
		this.searchModel.add(keyValueModel);
		// 2.用户名
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("用户名");
		this.searchModel.add(keyValueModel);
		// 3.身份证号
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("身份证号");
		this.searchModel.add(keyValueModel);
		// 4.毕业院校
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("毕业院校");
		this.searchModel.add(keyValueModel);
		// 5.毕业专业
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("毕业专业");
		this.searchModel.add(keyValueModel);
		// 6.单位电话
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("单位电话");
		this.searchModel.add(keyValueModel);
		// 7.工作单位
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("工作单位");
		this.searchModel.add(keyValueModel);
		// 8.简介
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("简介");
		this.searchModel.add(keyValueModel);
		// 9.性别
		keyValueModel = new GdouKeyValueModel();
		// Entry 8 is the first entry for a choice button. Its key text must equal the key the
		// detail screen sends back, because onActivityResult matches that key with equals.
		keyValueModel.setKey("性别");
		this.searchModel.add(keyValueModel);
		// 10.所属专业
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("所属专业");
		this.searchModel.add(keyValueModel);
		// 11.最高学历
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("最高学历");
		this.searchModel.add(keyValueModel);
		// 12.最高学位
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("最高学位");
		this.searchModel.add(keyValueModel);
		// 13.职称
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("职称");
		this.searchModel.add(keyValueModel);
		// 14.是否带论文
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("是否带论文");
		this.searchModel.add(keyValueModel);
		// 15.是否有效
		keyValueModel = new GdouKeyValueModel();
		keyValueModel.setKey("是否有效");
		this.searchModel.add(keyValueModel);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View source) {
		// Branches are tested in order, by identity of the clicked view. A view that matches none
		// of them is ignored.
		if (source == this.leftButton) {
			// 结束
			this.finish();
		} else if (source == this.rightButton) {
			// 存储搜索条件并返回
			this.validateInput();
			// validateInput must run first, so the list holds the current texts when it is placed
			// in the result intent. It also reloads entries 8 to 14 from the button labels, so the
			// value returned is whatever each button displays.
			Intent intent = null;
			intent = new Intent(
					GdouManagerPeTeacherSearchConditionActivity.this,
					GdouManagerPeTeacherSearchActivity.class);
			intent.putExtra("searchModel", this.searchModel);
			// 5555 is the result code the caller receives for a confirmed search.
			this.setResult(5555, intent);
			this.finish();
		} else if (source == this.GenderButton) {// 打开性别选项
			Intent intent = new Intent();
			// Each button sends its own list entry under "searchItem", always with request code 0.
			// The reply is therefore routed by the key inside the returned entry, not by request
			// code.
			intent.putExtra("searchItem", this.searchModel.get(8));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		} else if (source == this.PeMajorButton) {// 打开所属专业
			Intent intent = new Intent();
			intent.putExtra("searchItem", this.searchModel.get(9));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		} else if (source == this.FlagMaxXueliButton) {// 打开最高学历
			Intent intent = new Intent();
			intent.putExtra("searchItem", this.searchModel.get(10));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		} else if (source == this.FlagMaxXueweiButton) {// 打开最高学位
			Intent intent = new Intent();
			intent.putExtra("searchItem", this.searchModel.get(11));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		} else if (source == this.ZhichengButton) {// 打开职称
			Intent intent = new Intent();
			intent.putExtra("searchItem", this.searchModel.get(12));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		} else if (source == this.FlagPaperButton) {// 打开是否带论文
			Intent intent = new Intent();
			intent.putExtra("searchItem", this.searchModel.get(13));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		} else if (source == this.FlagActiveButton) {// 打开是否有效
			Intent intent = new Intent();
			intent.putExtra("searchItem", this.searchModel.get(14));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {

			super.onActivityResult(requestCode, resultCode, data);

			// Only result code 1111 is handled; requestCode is never examined. Any other code,
			// including a cancelled detail screen (code 0), leaves the list and the buttons
			// unchanged.
			switch (resultCode) {
			case 1111:
				// 获取Bundle
				GdouKeyValueModel searchModel = (GdouKeyValueModel) data
						.getExtras().get("searchItem");
				// The returned entry's key decides which position and which button get its value.
				// For example, key 所属专业 with value X sets entry 9 and the PeMajorButton label to
				// X. The 性别 branch has no break, so it continues through the remaining key checks.
				// None of them match that key, and control reaches the final break.
				if ("性别".equals(searchModel.getKey())) {
					// 存储数据:性别
					this.searchModel.get(8).setValue(searchModel.getValue());
					// 显示信息:性别
					this.GenderButton.setText(searchModel.getValue());
				}
				if ("所属专业".equals(searchModel.getKey())) {
					// 存储数据
					this.searchModel.get(9).setValue(searchModel.getValue());
					// 显示信息
					this.PeMajorButton.setText(searchModel.getValue());
					break;
				}
				if ("最高学历".equals(searchModel.getKey())) {
					// 存储数据
					this.searchModel.get(10).setValue(searchModel.getValue());
					// 显示信息:最高学历
					this.FlagMaxXueliButton.setText(searchModel.getValue());
					break;
				}
				if ("最高学位".equals(searchModel.getKey())) {
					// 存储数据:最高学位
					this.searchModel.get(11).setValue(searchModel.getValue());
					// 显示信息
					this.FlagMaxXueweiButton.setText(searchModel.getValue());
					break;
				}
				if ("职称".equals(searchModel.getKey())) {
					// 存储数据:职称
					this.searchModel.get(12).setValue(searchModel.getValue());
					// 显示信息:职称
					this.ZhichengButton.setText(searchModel.getValue());
					break;
				}
				if ("是否带论文".equals(searchModel.getKey())) {
					// 存储数据:是否带论文
					this.searchModel.get(13).setValue(searchModel.getValue());
					// 显示信息:是否带论文
					this.FlagPaperButton.setText(searchModel.getValue());
					break;
				}
				if ("是否有效".equals(searchModel.getKey())) {
					// 存储数据:是否有效
					this.searchModel.get(14).setValue(searchModel.getValue());
					// 显示信息:是否有效
					this.FlagActiveButton.setText(searchModel.getValue());
				}
				break;
			}

		} catch (Exception e) {
			// A null reply intent, or a reply without the "searchItem" extra, throws inside the
			// try. The error is shown as a short toast and the activity keeps running.
			Toast.makeText(this.getApplicationContext(), e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * @methodName validateInput
	 * @description 验证和存储数据
	 */
	private void validateInput() {
		// 存储数据:1.姓名
		this.searchModel.get(0).setValue(
				this.convertToEmpty(this.TrueNameEditText.getText().toString()
						.trim()));
		// 存储数据:2.用户名
		this.searchModel.get(1).setValue(
				this.convertToEmpty(this.LoginIdEditText.getText().toString()
						.trim()));
		// 存储数据:3.身份证号
		this.searchModel.get(2).setValue(
				this.convertToEmpty(this.IdCardEditText.getText().toString()
						.trim()));
		// 存储数据:4.毕业院校
		this.searchModel.get(3).setValue(
				this.convertToEmpty(this.GraduateSchoolEditText.getText()
						.toString().trim()));
		// 存储数据:5.毕业专业
		this.searchModel.get(4).setValue(
				this.convertToEmpty(this.GraduateMajorEditText.getText()
						.toString().trim()));
		// 存储数据:6.单位电话
		this.searchModel.get(5).setValue(
				this.convertToEmpty(this.PhoneOfficeEditText.getText()
						.toString().trim()));
		// 存储数据:7.工作单位
		this.searchModel.get(6).setValue(
				this.convertToEmpty(this.MobilePhoneEditText.getText()
						.toString().trim()));
		// 存储数据:8.简介
		this.searchModel.get(7).setValue(
				this.convertToEmpty(this.NoteEditText.getText().toString()
						.trim()));
		// 存储数据：9.性别
		this.searchModel.get(8).setValue(
				this.convertToEmpty(this.GenderButton.getText().toString()
						.trim()));
		// 存储数据：10.所属专业
		this.searchModel.get(9).setValue(
				this.convertToEmpty(this.PeMajorButton.getText().toString()
						.trim()));
		// 存储数据:11.最高学历
		this.searchModel.get(10).setValue(
				this.convertToEmpty(this.FlagMaxXueliButton.getText()
						.toString().trim()));
		// 存储数据:12.最高学位
		this.searchModel.get(11).setValue(
				this.convertToEmpty(this.FlagMaxXueweiButton.getText()
						.toString().trim()));
		// 存储数据:13.职称
		this.searchModel.get(12).setValue(
				this.convertToEmpty(this.ZhichengButton.getText().toString()
						.trim()));
		// 存储数据:14.是否带论文
		this.searchModel.get(13).setValue(
				this.convertToEmpty(this.FlagPaperButton.getText().toString()
						.trim()));
		// 存储数据:15.是否有效
		this.searchModel.get(14).setValue(
				this.convertToEmpty(this.FlagActiveButton.getText().toString()
						.trim()));
	}

	/**
	 * @methodName convertToEmpty
	 * @param str
	 *            要判断的字符串
	 * @return 判断后的字符串
	 * @description 把空值和不限转换成空字符串
	 */
	private String convertToEmpty(String str) {
		// 如果为空或不限,就转换为空
		if (str == null || (str.trim().equals("不限"))) {
			// Null input and the text 不限 (after trimming) both become an empty string. For
			// example, a button still reading " 不限 " yields "", and a text field holding " abc "
			// yields "abc".
			return "";
		} else {
			// Every value returned here is trimmed, even if the caller did not trim it.
			return str.trim();
		}
	}
}
