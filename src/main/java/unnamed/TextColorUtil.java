/*
 * Sets one color resource on every non-null TextView given. A null array does nothing, and the
 * color is looked up again for each view.
 */
package unnamed;

import android.widget.TextView;

public class TextColorUtil
{
    static public void setTextColorForAll(int resColorId, TextView... views){
        if(views == null) return;
        for (int i = 0; i < views.length; i++)
        {
            TextView textView = views[i];
            if(textView != null)
                textView.setTextColor(ReaderApplication.getApp().getResources().getColor(resColorId));
        }
    }
}
