package unnamed;

import android.content.Intent;

/** Tells the screens that show genes that a new list of genes came, so they load theirs again. */
public class GeneListUpdater {
    public static void onUpdated() {
        ReaderApplication.getApp().sendBroadcast(new Intent(DbConstants.geneUpdateAction));
    }
}
