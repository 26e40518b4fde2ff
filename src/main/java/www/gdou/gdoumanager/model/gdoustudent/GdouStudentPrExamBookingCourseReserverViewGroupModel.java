/*
 * Bundles a time-check result with a list of exam-booking course reserver view rows for a caller.
 * Each field begins as a new empty instance, so reading before any set gives an empty list rather
 * than null. The class does not implement Serializable.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.util.ArrayList;

public class GdouStudentPrExamBookingCourseReserverViewGroupModel {
    private GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel isActive = new GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel();
    private ArrayList<GdouStudentPrExamBookingCourseReserverViewModel> arrayList = new ArrayList<GdouStudentPrExamBookingCourseReserverViewModel>();

    public GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel getIsActive() {
        return isActive;
    }

    public void setIsActive(GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel isActive) {
        this.isActive = isActive;
    }

    /**
     * Hands out the internal list directly, so changes made through the returned reference are
     * seen by every holder of this group.
     */
    public ArrayList<GdouStudentPrExamBookingCourseReserverViewModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<GdouStudentPrExamBookingCourseReserverViewModel> arrayList) {
        this.arrayList = arrayList;
    }
}
