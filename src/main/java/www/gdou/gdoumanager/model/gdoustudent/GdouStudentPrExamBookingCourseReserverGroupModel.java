/*
 * Groups one time-check result with the list of exam-booking course reserver rows that a caller
 * handles together. Both fields start as fresh empty objects, so getters return non-null until a
 * setter stores null. Unlike the score models, this class is not Serializable.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.util.ArrayList;

public class GdouStudentPrExamBookingCourseReserverGroupModel {
    private GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel isActive = new GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel();
    private ArrayList<GdouStudentPrExamBookingCourseReserverModel> arrayList = new ArrayList<GdouStudentPrExamBookingCourseReserverModel>();

    public GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel getIsActive() {
        return isActive;
    }

    public void setIsActive(GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel isActive) {
        this.isActive = isActive;
    }

    /**
     * Returns the held ArrayList itself, not a copy, so a caller that adds or removes rows changes
     * this group's contents directly.
     */
    public ArrayList<GdouStudentPrExamBookingCourseReserverModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<GdouStudentPrExamBookingCourseReserverModel> arrayList) {
        this.arrayList = arrayList;
    }
}
