/*
 * Combines a main-course reserver time-check result with a list of main-course reserver view rows
 * for a caller. Both fields start as new empty objects, so getters stay non-null until a setter is
 * passed null. The class is not Serializable, unlike the course and score models beside it.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.util.ArrayList;

public class GdouStudentPrExamBookingMainCourseReserverViewGroupModel {
    private GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel isActive = new GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel();
    private ArrayList<GdouStudentPrExamBookingMainCourseReserverViewModel> arrayList = new ArrayList<GdouStudentPrExamBookingMainCourseReserverViewModel>();

    public GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel getIsActive() {
        return isActive;
    }

    public void setIsActive(GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel isActive) {
        this.isActive = isActive;
    }

    /**
     * Gives back the same ArrayList instance the group holds, so sorting or clearing it through
     * this reference changes the group itself.
     */
    public ArrayList<GdouStudentPrExamBookingMainCourseReserverViewModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<GdouStudentPrExamBookingMainCourseReserverViewModel> arrayList) {
        this.arrayList = arrayList;
    }
}
