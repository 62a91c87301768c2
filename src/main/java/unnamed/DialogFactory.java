package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.qq.reader.view.AlertDialog;

/** The plain reader alert dialog that a screen's createDialog(id) then fills in for that id. */
public class DialogFactory {
    public static AlertDialog create(Activity activity, int id, Bundle bundle) {
        return new AlertDialog(activity);
    }
}
