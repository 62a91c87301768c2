/*
 * Loads template sources from the app's assets under themeDir, returning each file's whole content
 * as one string, and registers under the key name android.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class ThemeAssetLoader extends AbstractTemplateLoader
{	
    public Context context = null;
	public String themeDir = "themes";

	public ThemeAssetLoader(Context context) {
		this.context = context;
	}
	
    @Override
    public String readSource(String name) throws IOException
    {
        String path = themeDir + "/" + name;
    	InputStream is = context.getAssets().open(path);
    	
        // the "\A" delimiter reads the whole stream as a single token
    	Scanner s = new Scanner(is).useDelimiter("\\A");
        try {
            // An empty asset has no token, so the result is an empty string.
            return s.hasNext() ? s.next() : "";
        } finally {
            s.close();
        }
    }

    @Override
    public String getKeyName()
    {
        return "android";
    }
}
