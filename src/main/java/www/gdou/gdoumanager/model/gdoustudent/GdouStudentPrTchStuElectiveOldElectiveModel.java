/*
 * Represents one course from a student's past elective handbook: code, name, category, credit,
 * semester, elective date and elective attribute. All fields are String values defaulting to "",
 * and the elective date is kept as text with no date parsing. Getters and setters are the only
 * members, with no ordering needs.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

/**
 * 以往的选修手册的课程的model
 */
public class GdouStudentPrTchStuElectiveOldElectiveModel implements Serializable {
    /**
     * The explicit ID ties serialized data to this class across builds. Fields added later come
     * back null from older streams, because the "" initialisers are not run during
     * deserialization.
     */
    private static final long serialVersionUID = -2941822945661167055L;
    /**
     * 课程代码
     */
    private String code = "";
    /**
     * 课程名
     */
    private String name = "";
    /**
     * 课程类别
     */
    private String peTchCoursegroup = "";
    /**
     * 学分
     */
    private String credit = "";
    /**
     * 选课学期
     */
    private String peSemester = "";
    /**
     * 选课时间
     */
    private String electiveDate = "";
    /**
     * 选课属性
     */
    private String note = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getPeTchCoursegroup() {
        return peTchCoursegroup;
    }

    public void setPeTchCoursegroup(String peTchCoursegroup) {
        this.peTchCoursegroup = peTchCoursegroup;
    }

    public String getPeSemester() {
        return peSemester;
    }

    public void setPeSemester(String peSemester) {
        this.peSemester = peSemester;
    }

    /**
     * The date is stored as whatever text the setter receives, so any sorting or comparing by date
     * needs the caller to parse it into a real date type first.
     */
    public String getElectiveDate() {
        return electiveDate;
    }

    public void setElectiveDate(String electiveDate) {
        this.electiveDate = electiveDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
