/*
 * Holds one course from the previous term's score list: code, name, category, credit, semester,
 * total score, status and teachers. Unlike the current-term model, it keeps only the total, with
 * no usual or exam component. Each field starts as "", and the class does nothing beyond getters
 * and setters.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

/**
 * 上期成绩的单门课程model
 */
public class GdouStudentToOldCourseScoreToOldCourseScoreModel implements Serializable {

    /**
     * The constant ID of 1 keeps older serialized copies loadable. Any field they lack is restored
     * as null, since deserialization skips the "" initialisers.
     */
    private static final long serialVersionUID = 1L;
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
     * 开课学期
     */
    private String peSemester = "";
    /**
     * 总评
     */
    private String scoreTotal = "";
    /**
     * 成绩信息
     */
    private String scoreStatus = "";
    /**
     * 任课教师
     */
    private String courseTeachers = "";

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

    public String getPeTchCoursegroup() {
        return peTchCoursegroup;
    }

    public void setPeTchCoursegroup(String peTchCoursegroup) {
        this.peTchCoursegroup = peTchCoursegroup;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getPeSemester() {
        return peSemester;
    }

    public void setPeSemester(String peSemester) {
        this.peSemester = peSemester;
    }

    /**
     * The total is kept as text, so "" for an unset score and a non-numeric grade label pass the
     * setter alike. Numeric use requires parsing that can fail.
     */
    public String getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(String scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public String getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(String scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public String getCourseTeachers() {
        return courseTeachers;
    }

    public void setCourseTeachers(String courseTeachers) {
        this.courseTeachers = courseTeachers;
    }


}
