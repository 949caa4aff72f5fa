// Part of the DatePickerPopWin stand-in (com.app.widget.picker.popwin): the listener type its
// Builder takes. Own code written from the app's callers; not the vendor's.
package app.widget.dialog.base;

public final class ActivityListenerHost {
    private ActivityListenerHost() {
    }

    /**
     * Told the date picked in the picker; month is 1-based, dateDesc is "year-month-day".
     */
    public interface ActivityListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }
}
