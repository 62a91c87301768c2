package com.qq.reader.common.stat.newstat;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ReaderApplication;

import unnamed.StatBuilder;
import unnamed.StatInfo;
import unnamed.StatNode;

/** The statistics side of the pages: the page registered last is the one reports are made for. */
public class StatManager {
    public static WeakReference<StatNode> currentPage;

    public static void register(StatNode page) {
        currentPage = new WeakReference<StatNode>(page);
    }

    // Cards' statistics (feed cards): an item of a card, or the card itself, reported with the card's page and column.
    public static void onExposure(StatBuilder item, BaseCard card) {
        card.stat("item_exposure", item.build());
    }

    public static void onClick(StatBuilder item, BaseCard card) {
        card.stat("item_click", item.build());
    }

    public static void statCardClick(BaseCard card) {
        card.stat("column_click", new HashMap<String, String>());
    }

    /** A click on a page's item: the page, the page before, the item, its data type and id, more values. */
    public static void reportClick(String pageName, String fromPage, String item, String dataType, String dataId,
                                   Map<String, String> extra) {
        Map<String, String> params = new HashMap<String, String>();
        if (extra != null) {
            params.putAll(extra);
        }
        params.put("pn", pageName);
        params.put("from", fromPage);
        params.put("item", item);
        params.put("dt", dataType);
        params.put("did", dataId);
        RDM.stat("event_click", params, ReaderApplication.getApp());
    }

    /** An item came into view on a page: the item's record, reported for the page (its StatInfo's name). */
    public static void reportExposure(StatBuilder item, StatNode page) {
        statForPage("event_exposure", item.build(), page);
    }

    /** A click on an item of a page: the item's record, reported for the page (its StatInfo's name). */
    public static void reportClick(StatBuilder item, StatNode page) {
        statForPage("event_click", item.build(), page);
    }

    /** A page came into view: reported under its StatInfo's name. */
    public static void reportPageShow(StatNode page) {
        statForPage("event_page_show", new HashMap<String, String>(), page);
    }

    /** Reports event with params, named for the page (its StatInfo's name) when it has one. */
    private static void statForPage(String event, Map<String, String> params, StatNode page) {
        if (page == null && currentPage != null) {
            page = currentPage.get();
        }
        StatInfo info = page != null ? page.getStatInfo() : null;
        if (info != null) {
            params.put("pn", info.getName());
        }
        RDM.stat(event, params, ReaderApplication.getApp());
    }

    /** A page came into view: the page, the page before it, more values. */
    public static void onPageExposure(String pageName, String fromPage, Map<String, String> extra) {
        Map<String, String> params = new HashMap<String, String>();
        if (extra != null) {
            params.putAll(extra);
        }
        params.put("pn", pageName);
        params.put("from", fromPage);
        RDM.stat("event_page_exposure", params, ReaderApplication.getApp());
    }
}
