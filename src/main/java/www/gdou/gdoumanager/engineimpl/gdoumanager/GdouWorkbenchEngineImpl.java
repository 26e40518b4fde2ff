/*
 * Builds the workbench menu shown for a given role as an ordered list of GdouWorkbenchModel
 * entries, each carrying an index, a display label and a drawable resource id. The single method
 * `list` picks a fixed menu by exact string match on the role. Roles "0" and "-1" get the same
 * fourteen entries, "-2" gets three, "1" gets seven, "3" gets eighteen, and one long identifier
 * string gets seventeen. No state is kept between calls, so every call creates new model objects
 * and a new list. An unmatched role yields an empty list, and any exception raised while building
 * is rethrown as an EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouWorkbenchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouWorkbenchModel;

/**
 * 工作台的业务逻辑实现类
 * 
 */
public class GdouWorkbenchEngineImpl implements IGdouWorkbenchEngine {

	/**
	 * Returns the menu for `role`, built entry by entry in display order. Each branch sets index,
	 * name and image on a fresh model before adding it, so list position and index agree except
	 * where a branch says otherwise. Because every comparison is written as
	 * `"literal".equals(role)`, a null role matches no branch and returns an empty list instead of
	 * throwing.
	 */
	@Override
	public ArrayList<GdouWorkbenchModel> list(String role) throws Exception {
		// Whatever fails inside this block is turned into the engine's own checked exception by
		// the catch at the end of the method.
		try {
			// Starts empty and stays empty when no branch matches, so callers must handle a
			// zero-length menu, for example for role "2" or "".
			ArrayList<GdouWorkbenchModel> list = new ArrayList<GdouWorkbenchModel>();

			// 按角色组装工作台模块，未知角色返回空列表
			if ("0".equals(role)) {

				// Role "0" menu. It has fourteen entries with indexes 1 to 14, and logout is last
				// at index 14. Each `item = new ...` before a setter call is required, because
				// reusing one object would add the same reference fourteen times, leaving every
				// entry with the last name and image.
				GdouWorkbenchModel item = new GdouWorkbenchModel();
				item.setIndex(1);
				item.setName("提    示");
				item.setImageId(R.drawable.controlpanel1111);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(2);
				item.setName("个人信息");
				item.setImageId(R.drawable.controlpanel1112);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(3);
				item.setName("通知通告");
				item.setImageId(R.drawable.controlpanel13);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(4);
				item.setName("教学计划");
				item.setImageId(R.drawable.controlpanel14);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(5);
				item.setName("学生选课");
				item.setImageId(R.drawable.controlpanel115);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(6);
				item.setName("在学课程");
				item.setImageId(R.drawable.controlpanel16);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(7);
				item.setName("考试预约");
				item.setImageId(R.drawable.controlpanel17);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(8);
				item.setName("考试信息");
				item.setImageId(R.drawable.controlpanel18);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(9);
				item.setName("成绩查询");
				item.setImageId(R.drawable.controlpanel19);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(10);
				item.setName("统考题库");
				item.setImageId(R.drawable.controlpanel138);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(11);
				item.setName("费用查询");
				item.setImageId(R.drawable.controlpanel110);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(12);
				item.setName("公共论坛");
				item.setImageId(R.drawable.controlpanel125);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(13);
				item.setName("免费资源");
				item.setImageId(R.drawable.controlpanel113);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(14);
				item.setName("注    销");
				item.setImageId(R.drawable.controlpanel112);
				list.add(item);
			}
			else if ("-1".equals(role)) {
				// Role "-1" builds exactly the same fourteen entries, in the same order and with
				// the same images, as role "0". A change to one of the two menus has to be copied
				// into the other by hand if the two are to stay alike.
				GdouWorkbenchModel item = new GdouWorkbenchModel();
				item.setIndex(1);
				item.setName("提    示");
				item.setImageId(R.drawable.controlpanel1111);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(2);
				item.setName("个人信息");
				item.setImageId(R.drawable.controlpanel1112);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(3);
				item.setName("通知通告");
				item.setImageId(R.drawable.controlpanel13);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(4);
				item.setName("教学计划");
				item.setImageId(R.drawable.controlpanel14);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(5);
				item.setName("学生选课");
				item.setImageId(R.drawable.controlpanel115);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(6);
				item.setName("在学课程");
				item.setImageId(R.drawable.controlpanel16);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(7);
				item.setName("考试预约");
				item.setImageId(R.drawable.controlpanel17);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(8);
				item.setName("考试信息");
				item.setImageId(R.drawable.controlpanel18);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(9);
				item.setName("成绩查询");
				item.setImageId(R.drawable.controlpanel19);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(10);
				item.setName("统考题库");
				item.setImageId(R.drawable.controlpanel138);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(11);
				item.setName("费用查询");
				item.setImageId(R.drawable.controlpanel110);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(12);
				item.setName("公共论坛");
				item.setImageId(R.drawable.controlpanel125);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(13);
				item.setName("免费资源");
				item.setImageId(R.drawable.controlpanel113);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(14);
				item.setName("注    销");
				item.setImageId(R.drawable.controlpanel112);
				list.add(item);
			}

			else if ("-2".equals(role)) {
				// Role "-2" gets only the tip, personal-info and logout entries.
				GdouWorkbenchModel item = new GdouWorkbenchModel();
				item.setIndex(1);
				item.setName("提   示");
				item.setImageId(R.drawable.controlpanel1111);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(2);
				item.setName("个人信息");
				item.setImageId(R.drawable.controlpanel1112);
				list.add(item);

				item = new GdouWorkbenchModel();
				// Logout keeps index 14 here even though it is only the third entry, the same
				// index it has in the "0" and "-1" menus. The index therefore does not follow list
				// position in this branch: the entry at position 3 reports index 14.
				item.setIndex(14);
				item.setName("注    销");
				item.setImageId(R.drawable.controlpanel112);
				list.add(item);
			}

			else if ("1".equals(role)) {
				// Role "1" has seven entries with indexes 1 to 7. Index 4 is teaching management
				// here, while in the "0" menu index 4 is the teaching plan, so an index only
				// identifies an entry together with the role that produced it.
				GdouWorkbenchModel item = new GdouWorkbenchModel();
				item.setIndex(1);
				item.setName("提    示");
				item.setImageId(R.drawable.controlpanel1111);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(2);
				item.setName("个人信息");
				item.setImageId(R.drawable.controlpanel1112);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(3);
				item.setName("通知通告");
				item.setImageId(R.drawable.controlpanel13);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(4);
				item.setName("授课管理");
				item.setImageId(R.drawable.controlpanel114);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(5);
				item.setName("公共论坛");
				item.setImageId(R.drawable.controlpanel125);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(6);
				// Reuses the same icon, controlpanel113, that the free-resources entry uses in the
				// student menus.
				item.setName("数字图书馆");
				item.setImageId(R.drawable.controlpanel113);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(7);
				// Logout is index 7 in this menu, not 14, so its index differs from role to role.
				item.setName("注    销");
				item.setImageId(R.drawable.controlpanel112);
				list.add(item);

			}

			else if ("3".equals(role)) {
				// Role "3" menu of eighteen entries. It starts with personal info at index 1, with
				// no tip entry, and uses the icon controlpanel12 instead of the controlpanel1112
				// used in the other menus.
				GdouWorkbenchModel item = new GdouWorkbenchModel();
				item.setIndex(1);
				item.setName("个人信息");
				item.setImageId(R.drawable.controlpanel12);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(2);
				item.setName("通知通告");
				item.setImageId(R.drawable.controlpanel13);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(3);
				item.setName("新闻管理");
				item.setImageId(R.drawable.controlpanel133);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(4);
				item.setName("学习中心");
				item.setImageId(R.drawable.controlpanel1341);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(5);
				item.setName("专业管理");
				item.setImageId(R.drawable.controlpanel1351);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(6);
				item.setName("层次管理");
				item.setImageId(R.drawable.controlpanel1361);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(7);
				item.setName("年级管理");
				item.setImageId(R.drawable.controlpanel1371);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(8);
				item.setName("学期管理");
				// The term-management entry reuses controlpanel138, the same icon the
				// exam-question-bank entry uses at index 10 in the "0" menu.
				item.setImageId(R.drawable.controlpanel138);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(9);
				item.setName("招生批次");
				item.setImageId(R.drawable.controlpanel139);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(10);
				item.setName("收费标准");
				item.setImageId(R.drawable.controlpanel110);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(11);
				item.setName("学生信息");
				item.setImageId(R.drawable.controlpanel1311);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(12);
				// Teacher info at index 12 exists only in the role "3" menu. Every entry after it
				// is therefore one index higher here than in the long-identifier menu below.
				item.setName("教师信息");
				item.setImageId(R.drawable.controlpanel1312);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(13);
				item.setName("教学计划");
				item.setImageId(R.drawable.controlpanel14);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(14);
				item.setName("报名查询");
				item.setImageId(R.drawable.controlpanel1314);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(15);
				item.setName("录取查询");
				item.setImageId(R.drawable.controlpanel1315);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(16);
				item.setName("学分标准");
				item.setImageId(R.drawable.controlpanel1316);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(17);
				item.setName("所开专业");
				item.setImageId(R.drawable.controlpanel1317);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(18);
				item.setName("注    销");
				item.setImageId(R.drawable.controlpanel112);
				list.add(item);
			}
			else if("ff808081272d68d201272dcf73461b9e".equals(role)){
				// Same entries, labels and images as role "3" except that teacher info is left
				// out. As a result, teaching plan is 12 here instead of 13, and logout is 17
				// instead of 18.
				GdouWorkbenchModel item = new GdouWorkbenchModel();
				item.setIndex(1);
				item.setName("个人信息");
				item.setImageId(R.drawable.controlpanel12);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(2);
				item.setName("通知通告");
				item.setImageId(R.drawable.controlpanel13);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(3);
				item.setName("新闻管理");
				item.setImageId(R.drawable.controlpanel133);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(4);
				item.setName("学习中心");
				item.setImageId(R.drawable.controlpanel1341);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(5);
				item.setName("专业管理");
				item.setImageId(R.drawable.controlpanel1351);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(6);
				item.setName("层次管理");
				item.setImageId(R.drawable.controlpanel1361);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(7);
				item.setName("年级管理");
				item.setImageId(R.drawable.controlpanel1371);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(8);
				item.setName("学期管理");
				item.setImageId(R.drawable.controlpanel138);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(9);
				item.setName("招生批次");
				item.setImageId(R.drawable.controlpanel139);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(10);
				item.setName("收费标准");
				item.setImageId(R.drawable.controlpanel110);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(11);
				item.setName("学生信息");
				item.setImageId(R.drawable.controlpanel1311);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(12);
				item.setName("教学计划");
				item.setImageId(R.drawable.controlpanel14);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(13);
				item.setName("报名查询");
				item.setImageId(R.drawable.controlpanel1314);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(14);
				item.setName("录取查询");
				item.setImageId(R.drawable.controlpanel1315);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(15);
				item.setName("学分标准");
				item.setImageId(R.drawable.controlpanel1316);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(16);
				item.setName("所开专业");
				item.setImageId(R.drawable.controlpanel1317);
				list.add(item);

				item = new GdouWorkbenchModel();
				item.setIndex(17);
				// Logout again comes last, so it is the only entry whose index changes when an
				// entry is added to or removed from this menu.
				item.setName("注    销");
				item.setImageId(R.drawable.controlpanel112);
				list.add(item);
			}
			// The list is returned directly, so the caller owns it and may modify it without
			// affecting later calls.
			return list;
		} catch (Exception e) {
			// Any exception, including a RuntimeException from a setter, is replaced by an
			// EngineImplExcepton with a fixed message. The original exception is not passed to it,
			// so its type and stack trace do not reach the caller.
			throw new EngineImplExcepton("初始化工作室出错！");
		}
    }
}
