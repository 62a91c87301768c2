/*
 * Callback that is handed a Date through onTimeSelectChanged.
 */
package unnamed;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelectChanged(Date date);
}
