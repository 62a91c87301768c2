/*
 * Keeps one BaseFragment per ViewPager page, adding and removing them through one
 * FragmentTransaction per pager update and saving each removed page's state by position, so a page
 * created again at that position gets its state back. Pages are tracked in items, indexed by
 * position, and each entry pairs the fragment with a subclass-supplied key so getItemPosition can
 * tell whether a page moved. After each committed update, each reused page and each return of the
 * pager to idle, a message is posted 100 ms later. When that message runs and no scroll is in
 * progress, the current page loads its data and the others load with delay. Listener objects from
 * getPageChangeListener or getInternalPageListener keep currentPosition and scrolling current; if
 * neither is attached to the pager, these stay at 0 and false.
 */
package com.qq.reader.module.bookstore.qweb;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.widget.RankBaseViewPager.ViewPagerSyncListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.FeatureFlags;
import unnamed.ReaderApplication;
import unnamed.ReaderToast;

public abstract class SlipedFragmentStatePagerAdapter<T> extends PagerAdapter implements Handler.Callback {
    /**
     * Builds a fragment tag from the container's resource entry name and the page index: a
     * container named pager at index 2 gives android:switcher:pager:2. If the lookup throws or
     * yields an empty name, the name part becomes -1.
     */
    public static String makeFragmentName(int viewId, long index) {
        String sViewId = null;
        try {
            sViewId = ReaderApplication.getContext().getResources().getResourceEntryName(viewId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(sViewId)) {
            return "android:switcher:-1:" + index;
        }
        return "android:switcher:" + sViewId + ":" + index;
    }

    /**
     * When set, pages get dispatchOnShow and dispatchOnHide only after this host has resumed, and
     * its currentChildFragment follows the primary page.
     */
    public BaseFragment hostFragment;
    public ViewPagerSyncListener internalPageListener;
    /**
     * Written only by the page listener's onPageSelected; it decides which page loads at once and
     * which loads with delay.
     */
    public int currentPosition = 0;
    public boolean scrolling = false;
    public FragmentManager fragmentManager;
    /**
     * Opened on demand by instantiateItem or destroyItem and committed then cleared in
     * finishUpdate, so all adds and removes of one pager update go into one commit.
     */
    public FragmentTransaction curTransaction = null;
    /**
     * Indexed by page position, with null where a page has no saved state.
     */
    public ArrayList<Fragment.SavedState> savedStates = new ArrayList();
    /**
     * Indexed by page position; a null slot is a page that is not instantiated now.
     */
    public ArrayList<ItemInfo<T>> items = new ArrayList();
    public Fragment primaryItem = null;
    /**
     * Set by getItemPosition and cleared by rebuildItems, which does nothing while it is false.
     */
    public boolean dataChanged = false;
    public Handler handler;
    /**
     * While true, getItemPosition treats every page as changed even when its key still matches;
     * notifyDataSetChanged resets it after the pager has asked for positions.
     */
    public boolean refreshing;
    public OnPageChangeListener pageChangeListener;

    public Runnable delayedRunnable = new Runnable() {
        public void run() {
            try {
                Logger.i("SlipedFragmentStatePagerAdapter", "延时xxx毫秒之后的  Runnable begin " + SlipedFragmentStatePagerAdapter.this.scrolling);
                // The whole pass is skipped while a scroll is in progress;
                // onPageScrollStateChanged posts a fresh message when the pager settles.
                if (!SlipedFragmentStatePagerAdapter.this.scrolling) {
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        ItemInfo info = (ItemInfo) it.next();
                        if (info != null) {
                            // Only the page at currentPosition loads right away; an exception from
                            // any page ends the pass and is only printed.
                            if (info.position == SlipedFragmentStatePagerAdapter.this.currentPosition) {
                                info.fragment.executeLoadData();
                            } else {
                                info.fragment.executeLoadDataWithDelay();
                            }
                        }
                    }
                    Logger.i("SlipedFragmentStatePagerAdapter", "延时xxx毫秒之后的  Runnable end");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Raised each time a delayed load message is posted; handleMessage acts only on the message
     * whose arg2 equals the latest value, so a message posted before a newer one is ignored.
     */
    public int requestIndex = 0;

    /**
     * The object the pager holds for each page. Its position can be rewritten by getItemPosition,
     * and rebuildItems then moves the entry to that slot.
     */
    public static class ItemInfo<T> {
        public BaseFragment fragment;
        public int position;
        public T key;

        public ItemInfo(BaseFragment f, T k, int p) {
            this.fragment = f;
            this.key = k;
            this.position = p;
        }
    }

    public SlipedFragmentStatePagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
        // Bound to the main looper, so the delayed load pass runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.refreshing = false;
    }

    /**
     * Handles only message 10001 and always returns false. arg1 carries the position at posting
     * time and is only logged; arg2 is compared with requestIndex.
     */
    public boolean handleMessage(Message msg) {
        if (msg.what == 10001) {
            if (msg.arg2 != this.requestIndex) {
                Logger.i("SlipedFragmentStatePagerAdapter", "msg.arg1=" + msg.arg1 + " mCurrPosition=" + this.currentPosition + " msg.arg2=" + msg.arg2 + " requestIndex=" + this.requestIndex);
                return false;
            }
            this.delayedRunnable.run();
        }
        return false;
    }

    public void startUpdate(ViewGroup container) {
    }

    @SuppressLint({"CommitTransaction"})
    public Object instantiateItem(ViewGroup container, int position) {
        // A pending load pass is cancelled before any page is created or reused.
        this.handler.removeMessages(10001);
        if (this.items.size() > position) {
            ItemInfo<T> iiOld = (ItemInfo) this.items.get(position);
            if (iiOld != null) {
                // An entry is reused only if it still records this position. If getItemPosition
                // moved it, rebuildItems places it in its new slot and a new fragment is still
                // created here.
                if (iiOld.position == position) {
                    Logger.i("SlipedFragmentStatePagerAdapter", "instantiateItem  return ii ");
                    onItemReused(iiOld.fragment, getItemKey(position));
                    this.handler.removeMessages(10001);
                    Handler handler = this.handler;
                    this.requestIndex++;
                    // Reusing a page commits no transaction, so finishUpdate would post nothing;
                    // the load pass is posted here instead.
                    handler.sendMessageDelayed(handler.obtainMessage(10001, this.currentPosition, this.requestIndex), 100);
                    return iiOld;
                } else {
                    rebuildItems();
                }
            }
        }
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        BaseFragment f = createFragment(position);
        f.setSavedStateFlag(false);
        // A state saved when this position was destroyed earlier is restored into the new
        // fragment.
        if (this.savedStates.size() > position) {
            Fragment.SavedState fss = this.savedStates.get(position);
            if (fss != null) {
                f.setInitialSavedState(fss);
            }
        }
        // Pads with nulls so set() below works for a position past the end.
        while (this.items.size() <= position) {
            this.items.add(null);
        }
        // The page stays hidden from menus and user until setPrimaryItem picks it.
        f.setMenuVisibility(false);
        f.setUserVisibleHint(false);
        ItemInfo<T> ii = new ItemInfo(f, getItemKey(position), position);
        this.items.set(position, ii);
        // The fragment is only queued here; it is attached when finishUpdate commits.
        this.curTransaction.add(container.getId(), f, makeFragmentName(container.getId(), (long) position));
        Logger.i("SlipedFragmentStatePagerAdapter", "instantiateItem  return iiNew ");
        return ii;
    }

    /** Gives a page fragment made for item what it needs before it is shown (a tab's title as its page name). */
    public void initFragmentArgs(BaseFragment f, T item) {
        if (item instanceof TabInfo) {
            f.setPageName(((TabInfo) item).title);
        }
    }

    /**
     * Hook called when instantiateItem returns an existing page, with the key for the position
     * now; does nothing by default.
     */
    public void onItemReused(BaseFragment result, T key) {

    }

    /**
     * The fragment's state is saved only while it is added. The fragment is then removed, so
     * neither its view nor the instance stays in the fragment manager.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        ItemInfo ii = (ItemInfo) object;
        // Any loading the page started is cancelled before it is removed.
        ii.fragment.cancelLoadData();
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        // Pads with nulls so the state for any position can be stored.
        while (this.savedStates.size() <= position) {
            this.savedStates.add(null);
        }
        this.savedStates.set(position, ii.fragment.isAdded() ? this.fragmentManager.saveFragmentInstanceState(ii.fragment) : null);
        // The slot is emptied so a later instantiateItem creates a new fragment rather than
        // reusing this one.
        if (!(this.items == null || this.items.size() <= position || this.items.get(position) == null)) {
            this.items.set(position, null);
        }
        this.curTransaction.remove(ii.fragment);
    }

    /**
     * Commits the queued adds and removes. The load pass is posted only when a transaction was
     * open, with a new requestIndex so older pending messages are ignored.
     */
    public void finishUpdate(ViewGroup container) {
        if (this.curTransaction != null) {
            this.curTransaction.commit();
            this.curTransaction = null;
            try {
                this.fragmentManager.isStateSaved();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.i("SlipedFragmentStatePagerAdapter", "finishUpdate  ");
            this.handler.removeMessages(10001);
            Handler handler = this.handler;
            this.requestIndex++;
            handler.sendMessageDelayed(handler.obtainMessage(10001, this.currentPosition, this.requestIndex), 100);
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        // Matches the pager's child view to the page entry by its fragment's view.
        return ((ItemInfo) object).fragment.getView() == view;
    }

    /**
     * The superclass call makes the pager ask getItemPosition for each page, which sets
     * dataChanged and new positions; refreshing is cleared only after that, and rebuildItems then
     * moves entries to their new slots.
     */
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (this.refreshing) {
            this.refreshing = false;
        }
        rebuildItems();
        checkPageListenerBinding();
    }

    /**
     * Runs only when FeatureFlags mode two is enabled; it shows a toast and logs a warning if
     * neither page listener has been created.
     */
    public final void checkPageListenerBinding() {
        if (!FeatureFlags.isModeTwoEnabled()) {
            return;
        }
        if (this.pageChangeListener == null && this.internalPageListener == null) {
            ReaderToast.makeText(ReaderApplication.getContext(), "警告,该页面ViewPager没有和SlipedFragmentStatePagerAdapter滑动关联,请核对", Toast.LENGTH_SHORT).show();
            Logger.w("SlipedFragmentStatePagerAdapter", "该页面ViewPager没有和SlipedFragmentStatePagerAdapter滑动关联,请核对");
            return;
        }
        Logger.i("SlipedFragmentStatePagerAdapter", this.pageChangeListener + " |==========| " + this.internalPageListener);
    }

    /**
     * Rebuilds items so that each entry sits at the slot named by its own position. For items
     * [A(0), B(2), null], the result is [A, null, B]; an entry whose position is negative, such as
     * -2 from getItemPosition, is dropped, and the list grows when a position lies past its end.
     */
    public final void rebuildItems() {
        if (this.dataChanged) {
            int i;
            this.dataChanged = false;
            ArrayList<ItemInfo<T>> tmps = new ArrayList(this.items.size());
            for (i = 0; i < this.items.size(); i++) {
                tmps.add(null);
            }
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                ItemInfo<T> info = (ItemInfo) it.next();
                if (info != null && info.position >= 0) {
                    while (true) {
                        i = tmps.size();
                        if (i > info.position) {
                            break;
                        }
                        tmps.add(null);
                    }
                    tmps.set(info.position, info);
                }
            }
            this.items = tmps;
        }
    }

    /**
     * Subclasses return the key of the page at a position; with the default null, every page key
     * matches, so pages are kept unless refreshing is set.
     */
    public T getItemKey(int position) {
        return null;
    }

    /**
     * Subclasses return where a key now sits; the default -2 is PagerAdapter.POSITION_NONE, so a
     * page that is asked about is removed.
     */
    public int getItemKeyPosition(T t) {
        return -2;
    }

    // Reads the named private field of target and calls the named no-arg method on its value.
    public final void invokeReflectively(Object target, String fieldName, String name, Object... args) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses; any
            // failure is printed and swallowed.
            Field field = target.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object mCoreFragmentManager = field.get(target);
            Method mhs = mCoreFragmentManager.getClass().getDeclaredMethod(name, new Class[0]);
            mhs.setAccessible(true);
            mhs.invoke(mCoreFragmentManager, args);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
        } catch (InvocationTargetException e4) {
            e4.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns null for a negative or out-of-range position or an empty slot.
     */
    public BaseFragment getFragment(int position) {
        if (this.items == null || this.items.size() <= position || position < 0 || this.items.get(position) == null) {
            return null;
        }
        return ((ItemInfo) this.items.get(position)).fragment;
    }

    /**
     * Reads back what saveState wrote: the states array and one fragment per key f followed by its
     * index. Both lists are cleared first, so nothing from before the restore remains.
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            try {
                Bundle bundle = (Bundle) state;
                bundle.setClassLoader(loader);
                Parcelable[] fss = bundle.getParcelableArray("states");
                this.savedStates.clear();
                this.items.clear();
                if (fss != null) {
                    for (Parcelable parcelable : fss) {
                        this.savedStates.add((Fragment.SavedState) parcelable);
                    }
                }
                Iterator it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (key.startsWith("f")) {
                        // A key such as f3 puts its fragment at slot 3, padding with nulls before
                        // it.
                        int index = Integer.parseInt(key.substring(1));
                        Fragment f = this.fragmentManager.getFragment(bundle, key);
                        if (f != null) {
                            while (this.items.size() <= index) {
                                this.items.add(null);
                            }
                            f.setMenuVisibility(false);
                            // The entry takes the key the subclass gives for that index now, not
                            // the key it had when saved.
                            ItemInfo<T> newItem = new ItemInfo((BaseFragment) f, getItemKey(index), index);
                            this.items.set(index, newItem);
                        } else {
                            Logger.i("SlipedFragmentStatePagerAdapter", "Bad fragment at key " + key);
                        }
                    }
                }
            } catch (Exception localException2) {
                // On any failure, such as a non-BaseFragment stored under an f key, both lists are
                // cleared and the fragment manager's mAdded and mActive fields are cleared by
                // reflection.
                try {
                    localException2.printStackTrace();
                    this.savedStates.clear();
                    this.items.clear();
                    invokeReflectively(this.fragmentManager, "mAdded", "clear", new Object[0]);
                    invokeReflectively(this.fragmentManager, "mActive", "clear", new Object[0]);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when there are no saved states and no added page. With three saved states and
     * only page 1 added, the bundle holds a three-entry states array and the key f1.
     */
    public Parcelable saveState() {
        Bundle state = null;
        if (this.savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[this.savedStates.size()];
            this.savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) != null) {
                Fragment f = ((ItemInfo) this.items.get(i)).fragment;
                if (f != null && f.isAdded()) {
                    if (state == null) {
                        state = new Bundle();
                    }
                    String key = "f" + i;
                    try {
                        this.fragmentManager.putFragment(state, key, f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return state;
    }

    /**
     * Acts only when the primary page changes. The old page is hidden and the new one shown
     * through menu visibility and user-visible hint; the show and hide callbacks go out only if
     * there is no host or the host has resumed.
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof ItemInfo) {
            BaseFragment f = ((ItemInfo) object).fragment;
            if (f != this.primaryItem) {
                if (this.primaryItem != null) {
                    this.primaryItem.setMenuVisibility(false);
                    this.primaryItem.setUserVisibleHint(false);
                    if ((this.primaryItem instanceof BaseFragment) && (this.hostFragment == null || this.hostFragment.hasCalledOnResumed())) {
                        ((BaseFragment) this.primaryItem).dispatchOnHide();
                    }
                }
                if (f != null) {
                    f.setMenuVisibility(true);
                    f.setUserVisibleHint(true);
                    if ((f instanceof BaseFragment) && (this.hostFragment == null || this.hostFragment.hasCalledOnResumed())) {
                        f.dispatchOnShow();
                    }
                }
                this.primaryItem = f;
                if (this.hostFragment != null) {
                    this.hostFragment.currentChildFragment = f;
                }
            }
        }
    }

    public void setHostFragment(BaseFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    /**
     * Null-safe equality: two nulls are equal, one null is not equal to a value.
     */
    public final boolean objectsEqual(T a, T b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * Returns POSITION_UNCHANGED (-1) when the page's key still matches its slot and refreshing is
     * off. Otherwise it asks getItemKeyPosition, maps any negative result to POSITION_NONE (-2)
     * and stores it on the entry for rebuildItems. For example, a page keyed K at slot 0 that the
     * subclass now places at 3 returns 3 and moves to slot 3. An object not in items stays
     * unchanged.
     */
    public final int getItemPosition(Object object) {
        dataChanged = true;
        ItemInfo<T> ii = (ItemInfo) object;
        int position = items.indexOf(ii);
        if (position >= 0) {
            if (objectsEqual(ii.key, getItemKey(position)) && !refreshing) {
                return -1;
            }
            int newKeyPositon = getItemKeyPosition(ii.key);
            if (newKeyPositon < 0) {
                newKeyPositon = -2;
            }
            ii = (ItemInfo) items.get(position);
            if (ii == null) {
                return newKeyPositon;
            }
            ii.position = newKeyPositon;
            return newKeyPositon;
        }
        return -1;
    }

    /**
     * Created once and reused, so the internal listener and this one share currentPosition and
     * scrolling.
     */
    public OnPageChangeListener getPageChangeListener() {
        if (this.pageChangeListener == null) {
            this.pageChangeListener = new OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                public void onPageSelected(int i) {
                    SlipedFragmentStatePagerAdapter.this.currentPosition = i;
                    Logger.i("SlipedFragmentStatePagerAdapter", "onPageSelected " + SlipedFragmentStatePagerAdapter.this.currentPosition);
                }

                public void onPageScrollStateChanged(int i) {
                    // State 0 is ViewPager's idle state: scrolling is cleared and a load pass is
                    // posted for 100 ms later.
                    if (i == 0) {
                        SlipedFragmentStatePagerAdapter.this.scrolling = false;
                        Logger.i("SlipedFragmentStatePagerAdapter", "onPageScrollStateChanged  idle");
                        SlipedFragmentStatePagerAdapter.this.handler.removeMessages(10001);
                        Handler handler = SlipedFragmentStatePagerAdapter.this.handler;
                        Handler messageHandler = SlipedFragmentStatePagerAdapter.this.handler;
                        int position = SlipedFragmentStatePagerAdapter.this.currentPosition;
                        SlipedFragmentStatePagerAdapter.this.requestIndex = SlipedFragmentStatePagerAdapter.this.requestIndex + 1;
                        handler.sendMessageDelayed(messageHandler.obtainMessage(10001, position, requestIndex), 100);
                        return;
                    }
                    // While dragging or settling, any pending load pass is cancelled.
                    SlipedFragmentStatePagerAdapter.this.scrolling = true;
                    Logger.i("SlipedFragmentStatePagerAdapter", "onPageScrollStateChanged  scroll");
                    SlipedFragmentStatePagerAdapter.this.handler.removeMessages(10001);
                }
            };
        }
        return this.pageChangeListener;
    }

    /**
     * Forwards each callback to the shared page listener, creating it if needed, so either
     * listener can be attached to the pager.
     */
    public ViewPagerSyncListener getInternalPageListener() {
        if (this.internalPageListener == null) {
            this.internalPageListener = new ViewPagerSyncListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    getPageChangeListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int i) {
                    getPageChangeListener().onPageSelected(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    getPageChangeListener().onPageScrollStateChanged(i);
                }
            };
        }
        return this.internalPageListener;
    }

    /**
     * Called from instantiateItem for each position with no reusable entry; the result is added to
     * the container's transaction.
     */
    public abstract BaseFragment createFragment(int i);
}
