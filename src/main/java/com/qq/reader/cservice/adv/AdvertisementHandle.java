package com.qq.reader.cservice.adv;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdItem;

/**
 * The advertisements the app holds, by position. No advertising service is part of the app, so
 * it holds only what was put into it.
 */
public class AdvertisementHandle {
    public static AdvertisementHandle instance;
    public final Map<String, List<AdItem>> ads = new HashMap<String, List<AdItem>>();

    public static synchronized AdvertisementHandle getInstance(Context context) {
        if (instance == null) {
            instance = new AdvertisementHandle();
        }
        return instance;
    }

    /** The advertisements at a position, the first to show first. */
    public synchronized List<AdItem> getAdvList(String position) {
        List<AdItem> list = ads.get(position);
        return list == null ? new ArrayList<AdItem>() : new ArrayList<AdItem>(list);
    }

    public List<AdItem> getAdvs(String position) {
        return getAdvList(position);
    }

    /** Keeps an advertisement (new or changed) at its position. */
    public synchronized void update(AdItem item) {
        List<AdItem> list = ads.get(item.position);
        if (list == null) {
            list = new ArrayList<AdItem>();
            ads.put(item.position, list);
        }
        if (!list.contains(item)) {
            list.add(item);
        }
    }

    /**
     * Whether an advert's page can show now. No advertising service fetches resources here: the
     * advert's own address is its page, so it is ready once it has one.
     */
    public static boolean isResourceReady(AdItem item) {
        return item != null && item.getUrl() != null && item.getUrl().length() > 0;
    }

    /** Nothing to fetch ahead (see isResourceReady). */
    public static void prepareResource(AdItem item) {
    }

    /** A dialog advert may show (no splash or other advert window holds the screen). */
    public static boolean canShowDialog() {
        return true;
    }

    public void updateAdv(AdItem item) {
        update(item);
    }

    /** The advert positions whose page is on screen now. */
    public static final Set<Integer> visiblePositions = new HashSet<Integer>();

    public static synchronized void setPositionVisible(int position, boolean visible) {
        if (visible) {
            visiblePositions.add(position);
        } else {
            visiblePositions.remove(position);
        }
    }

    /** Shows an advert waiting for its page: no advertising service hands one over here, so none waits. */
    public void showPendingAdv() {
    }

    /** Fetches the positions' adverts: no advertising service serves them here; the kept ones (update) are all. */
    public void loadAdvertisements() {
    }

    /** Keeps an advertisement whose red tip changed (show false: the user opened it, its count is 0). */
    public void updateRedTip(AdItem item, boolean show) {
        if (!show) {
            item.setRedTipCount(0);
        }
        update(item);
    }
}
