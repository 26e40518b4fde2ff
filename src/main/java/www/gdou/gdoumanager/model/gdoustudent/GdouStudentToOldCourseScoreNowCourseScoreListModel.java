/*
 * Describes one course in the current-term score list: code, name, category, credit, semester,
 * usual score, exam score, total, status and teachers. Every field is a String set to "" at
 * construction, so unset scores read as empty text rather than null or zero. The three scores are
 * held separately, and the class never derives the total from the usual and exam marks.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

/**
 * 当前课程成绩的单个课程的model
 */
public class GdouStudentToOldCourseScoreNowCourseScoreListModel implements Serializable {
    /**
     * With the ID fixed at 1, adding a field keeps old serialized rows readable, though that field
     * will deserialize as null instead of "".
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
     * 平时成绩
     */
    private String scoreUsual = "";
    /**
     * 考试成绩
     */
    private String scoreExam = "";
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
     * scoreUsual, scoreExam and scoreTotal are stored independently, so setting one never updates
     * the others. A caller that changes a component mark must set the total itself if it should
     * match.
     */
    public String getScoreUsual() {
        return scoreUsual;
    }

    public void setScoreUsual(String scoreUsual) {
        this.scoreUsual = scoreUsual;
    }

    public String getScoreExam() {
        return scoreExam;
    }

    public void setScoreExam(String scoreExam) {
        this.scoreExam = scoreExam;
    }

    public String getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(String scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    /**
     * scoreStatus is free text beside scoreTotal, and nothing here checks that the two agree.
     */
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
