/*
 * Holds the extra graduation requirements of a teaching plan beside the credits already earned,
 * all as String fields defaulting to "". Because minimum credit, earned credit, required averages
 * and semester limits are stored as text, any comparison between them must parse the values first.
 * This class does no parsing, and it has no behaviour beyond getters and setters.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

/**
 * 教学计划的额外要求
 */
public class GdouStudentPeTchProgramToProgramParameterModel implements Serializable {
    /**
     * A fixed serialization ID lets stored instances survive compatible field changes; a field
     * added later deserializes as null from older data instead of its "" default.
     */
    private static final long serialVersionUID = -8725134772456642971L;
    /**
     * 要求的最低总学分
     */
    private String graduateMinCredit = "";
    /**
     * 已修总学分
     */
    private String alreadyCredit = "";
    /**
     * 要求的平均学分绩点
     */
    private String degreeAvgScore = "";
    /**
     * 要求的论文平均学分绩点
     */
    private String degreepaperScore = "";
    /**
     * 完成论文最低学制
     */
    private String paperMinSemester = "";
    /**
     * 完成论文最低学时
     */
    private String paperMinCreditHour = "";
    /**
     * 毕业选修手册最高要求
     */
    private String maxElective = "";
    /**
     * 学制
     */
    private String maxSemester = "";
    /**
     * 最低修业年限
     */
    private String minSemester = "";
    /**
     * 说明
     */
    private String note = "";

    public String getGraduateMinCredit() {
        return graduateMinCredit;
    }

    public void setGraduateMinCredit(String graduateMinCredit) {
        this.graduateMinCredit = graduateMinCredit;
    }

    /**
     * To compare this with graduateMinCredit, both strings must be converted to numbers. The ""
     * default makes Double.parseDouble throw NumberFormatException, so callers must handle unset
     * values before parsing.
     */
    public String getAlreadyCredit() {
        return alreadyCredit;
    }

    public void setAlreadyCredit(String alreadyCredit) {
        this.alreadyCredit = alreadyCredit;
    }

    /**
     * Kept as text alongside degreepaperScore, with no numeric range enforced here, so a value
     * such as "2.0" and an unset "" are equally accepted by the setter.
     */
    public String getDegreeAvgScore() {
        return degreeAvgScore;
    }

    public void setDegreeAvgScore(String degreeAvgScore) {
        this.degreeAvgScore = degreeAvgScore;
    }

    public String getDegreepaperScore() {
        return degreepaperScore;
    }

    public void setDegreepaperScore(String degreepaperScore) {
        this.degreepaperScore = degreepaperScore;
    }

    public String getPaperMinSemester() {
        return paperMinSemester;
    }

    public void setPaperMinSemester(String paperMinSemester) {
        this.paperMinSemester = paperMinSemester;
    }

    public String getPaperMinCreditHour() {
        return paperMinCreditHour;
    }

    public void setPaperMinCreditHour(String paperMinCreditHour) {
        this.paperMinCreditHour = paperMinCreditHour;
    }

    public String getMaxElective() {
        return maxElective;
    }

    public void setMaxElective(String maxElective) {
        this.maxElective = maxElective;
    }

    /**
     * maxSemester and minSemester are independent strings, and nothing here ensures that the
     * minimum does not exceed the maximum.
     */
    public String getMaxSemester() {
        return maxSemester;
    }

    public void setMaxSemester(String maxSemester) {
        this.maxSemester = maxSemester;
    }

    public String getMinSemester() {
        return minSemester;
    }

    public void setMinSemester(String minSemester) {
        this.minSemester = minSemester;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
