/*
 * Holds one entry of a student's learning-course list as plain text, with every String field
 * starting as "" so getters return non-null unless a setter stores null. Credits, identifiers and
 * the forum board id are all kept as String, so this class never parses or checks them. The class
 * adds two derived flags, getBBSEnable and getLearningEnable, which turn the bbs and learning
 * texts into booleans by exact comparison with fixed labels. It is Serializable and has no shared
 * state, and its methods need no particular call order.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

/**
 * 学习课程列表的Model
 */
public class GdouStudentLearningCoursesModel implements Serializable {
    /**
     * The explicit ID keeps serialized copies loadable after recompiling, as long as the field set
     * stays compatible. A field missing from an older stream comes back as null rather than "",
     * because field initialisers do not run during deserialization.
     */
    private static final long serialVersionUID = 7331951081606651326L;
    /**
     * 课程代码
     */
    private String code = "";
    /**
     * 选课代码
     */
    private String electId = "";
    /**
     * 课程代码名
     */
    private String codeName = "";
    /**
     * 课程名
     */
    private String name = "";
    /**
     * 学分
     */
    private String credit = "";
    /**
     * 资源下载路径
     */
    private String linkURL = "";
    /**
     * 成绩制
     */
    private String scoreSystem = "";
    /**
     * 课程类型
     */
    private String courseGroupName = "";
    /**
     * 查看教材
     */
    private String book = "";
    /**
     * 教师名字
     */
    private String courseTeachers = "";
    /**
     * 是否有bbs
     */
    private String bbs = "";
    /**
     * 是否可以开始学习
     */
    private String learning = "";
    /**
     * 论坛的boardId
     */
    private String boardId = "";
    /**
     * 是否显示
     */
    private boolean isVisble = false;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getElectId() {
        return electId;
    }

    public void setElectId(String electId) {
        this.electId = electId;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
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

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public String getScoreSystem() {
        return scoreSystem;
    }

    public void setScoreSystem(String scoreSystem) {
        this.scoreSystem = scoreSystem;
    }

    public String getCourseGroupName() {
        return courseGroupName;
    }

    public void setCourseGroupName(String courseGroupName) {
        this.courseGroupName = courseGroupName;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getCourseTeachers() {
        return courseTeachers;
    }

    public void setCourseTeachers(String courseTeachers) {
        this.courseTeachers = courseTeachers;
    }

    public String getBbs() {
        return bbs;
    }

    public void setBbs(String bbs) {
        this.bbs = bbs;
    }

    public String getLearning() {
        return learning;
    }

    public void setLearning(String learning) {
        this.learning = learning;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    /**
     * Because the field is named isVisble, the bean-style accessors become isVisble/setVisble,
     * which exposes a property called "visble". Anything that binds by property name must use that
     * exact spelling.
     */
    public boolean isVisble() {
        return isVisble;
    }

    public void setVisble(boolean isVisble) {
        this.isVisble = isVisble;
    }

    /**
     * Uses an exact, case-sensitive String.equals against the literal label, so the default "" and
     * any other text give false. A null stored through setBbs(null) would throw
     * NullPointerException here, because the call is made on the field value.
     */
    public boolean getBBSEnable() {
        return this.getBbs().equals("课程论坛");
    }

    /**
     * Works like getBBSEnable: only the exact label enables learning, the default "" yields false,
     * and a null learning value makes this throw.
     */
    public boolean getLearningEnable() {
        return this.getLearning().equals("开始学习");
    }
}
