/*
 * Holds the summary figures for a student's past elective handbook: outstanding balance, payments,
 * class credit totals, earned and in-progress credits, and the PE credits needed. Every value is a
 * String starting as "", so money and credit amounts must be parsed by callers before any
 * arithmetic. The class has no behaviour beyond getters and setters, and keeps no shared state.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

/**
 * 以往的选修手册的课程的主要model
 */
public class GdouStudentPrTchStuElectiveOldElectiveMainModel implements Serializable {
    /**
     * A fixed serialization ID keeps saved instances loadable after compatible changes, but fields
     * new to the class read back as null, not "", from older data.
     */
    private static final long serialVersionUID = -3415319772833786982L;

    /**
     * 欠费余额
     */
    private String costBalance = "";
    /**
     * 班级已申报选课学分
     */
    private String electiveClassCredit = "";
    /**
     * 已缴费
     */
    private String payCost = "";
    /**
     * 已修学分[指完成并及格的课程]
     */
    private String getedCredit = "";
    /**
     * 在修学分
     */
    private String gettingCredit = "";
    /**
     * 班级选课学分合计
     */
    private String classTotalCredit = "";
    /**
     * 申请所需体育学分
     */
    private String allPeCredit = "";

    public String getCostBalance() {
        return costBalance;
    }

    public void setCostBalance(String costBalance) {
        this.costBalance = costBalance;
    }

    public String getElectiveClassCredit() {
        return electiveClassCredit;
    }

    public void setElectiveClassCredit(String electiveClassCredit) {
        this.electiveClassCredit = electiveClassCredit;
    }

    public String getPayCost() {
        return payCost;
    }

    public void setPayCost(String payCost) {
        this.payCost = payCost;
    }

    /**
     * getedCredit and gettingCredit are separate strings with no total kept here, so a sum of
     * earned and in-progress credit has to be computed by the caller.
     */
    public String getGetedCredit() {
        return getedCredit;
    }

    public void setGetedCredit(String getedCredit) {
        this.getedCredit = getedCredit;
    }

    public String getGettingCredit() {
        return gettingCredit;
    }

    public void setGettingCredit(String gettingCredit) {
        this.gettingCredit = gettingCredit;
    }

    public String getClassTotalCredit() {
        return classTotalCredit;
    }

    public void setClassTotalCredit(String classTotalCredit) {
        this.classTotalCredit = classTotalCredit;
    }

    public String getAllPeCredit() {
        return allPeCredit;
    }

    public void setAllPeCredit(String allPeCredit) {
        this.allPeCredit = allPeCredit;
    }


}
