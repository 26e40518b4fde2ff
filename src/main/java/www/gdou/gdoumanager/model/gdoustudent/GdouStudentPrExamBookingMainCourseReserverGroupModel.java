/*
 * Couples a main-course reserver time-check result with the list of main-course reserver rows it
 * goes with. Both fields are created empty at construction, so callers can add to the list at
 * once, without setting it first. This group is not Serializable.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.util.ArrayList;

public class GdouStudentPrExamBookingMainCourseReserverGroupModel {
    private GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel isActive = new GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel();
    private ArrayList<GdouStudentPrExamBookingMainCourseReserverModel> arrayList = new ArrayList<GdouStudentPrExamBookingMainCourseReserverModel>();

    public GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel getIsActive() {
        return isActive;
    }

    public void setIsActive(GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel isActive) {
        this.isActive = isActive;
    }

    /**
     * Returns the live list rather than a copy. setArrayList replaces the reference, so lists
     * obtained earlier no longer belong to this group after a set.
     */
    public ArrayList<GdouStudentPrExamBookingMainCourseReserverModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<GdouStudentPrExamBookingMainCourseReserverModel> arrayList) {
        this.arrayList = arrayList;
    }
}
