package com.qq.reader.activity;

/**
 * The reader's own home screen, whose tabs (the store's stack among them) send back to its
 * bookstand tab. The app's home is com.tencent.zx.main.ui.MainActivity, so the tree holds no such
 * screen: only the member its tab pages call.
 */
public abstract class MainActivity extends ReaderBaseActivity {
    /** Turns to the tab named tabName ("bookstand_tab") without asking the user. */
    public abstract void goOtherTabWithOutUser(String tabName);

    /** The index of the tab on screen. */
    public abstract int getmCurrentTabIndex();

    /** Switches the reader to night mode (true) or day mode, as its user centre's button asks. */
    public abstract void showNightMode(boolean night);
}
