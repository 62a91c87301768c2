package unnamed;

import android.os.Bundle;

/** The editor recommend page, the page NativePageFragmentForEditorRecommend shows (it checks for this type). */
public class EditorRecommendPage extends BaseCardPage {
    public EditorRecommendPage(Bundle arg) {
        super(arg);
    }
}
