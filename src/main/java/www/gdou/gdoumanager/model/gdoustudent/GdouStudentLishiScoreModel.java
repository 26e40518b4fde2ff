/*
 * Carries one course row from the historical score list as text fields: code, name, group, credit,
 * semester, total score, status and teachers. Each field defaults to "", and scores and credits
 * are stored without parsing or validation. The class has only getters and setters, with no shared
 * state or call order.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

/**
 * 历年成绩的单个课程的model
 */
public class GdouStudentLishiScoreModel implements Serializable {
    /**
     * The fixed ID of 1 stops the JVM from deriving one from the class shape, so adding fields
     * keeps older serialized copies readable. Fields absent from the stream are left null, not "",
     * since initialisers are skipped on deserialization.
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
     * 课程类型
     */
    private String courseGroupName = "";
    /**
     * 学分
     */
    private String credit = "";
    /**
     * 开课学期
     */
    private String peSemester = "";
    /**
     * 总评分
     */
    private String scoreTotal = "";
    /**
     * 成绩状态
     */
    private String flagScoreStatus = "";
    /**
     * 教师名字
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

    public String getCourseGroupName() {
        return courseGroupName;
    }

    public void setCourseGroupName(String courseGroupName) {
        this.courseGroupName = courseGroupName;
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

    public String getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(String scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public String getFlagScoreStatus() {
        return flagScoreStatus;
    }

    public void setFlagScoreStatus(String flagScoreStatus) {
        this.flagScoreStatus = flagScoreStatus;
    }

    public String getCourseTeachers() {
        return courseTeachers;
    }

    public void setCourseTeachers(String courseTeachers) {
        this.courseTeachers = courseTeachers;
    }

}
