/*
 * Turns a column key string into a preconfigured BaseColumnData for the book store's second page.
 * A static table maps each of the nine known keys to a number, and createColumn switches on that
 * number to chain the setters that column needs. Titles come from string resources through a
 * shared application context, and some more-links come from ConfigManager. Fields a case does not
 * set keep BaseColumnData's defaults, so only some columns get a title or a non-default layout
 * type.
 */
package com.qq.reader.module.bookstore.secondpage;
import unnamed.ReaderApplication;

import android.content.Context;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

import unnamed.UrlConfig;
import unnamed.CardConstants;
import unnamed.ConfigManager;
import java.util.HashMap;

public class SecondPageColumnCreator {

    /**
     * Taken once when the class loads, so the application context must already exist by the first
     * use of this class.
     */
    public static Context context = ReaderApplication.getContext();
    /**
     * Lookups are exact and case-sensitive, so "limiteFree" must be passed with that spelling and
     * capital F. The numbers only select a case in createColumn.
     */
    public static HashMap<String, Integer> columnIds = new HashMap<>();


    static {
        columnIds.put("goodzone", 1);
        columnIds.put("finishedbooks", 2);
        columnIds.put("qualitybooks", 3);
        columnIds.put("discountbooks", 4);
        columnIds.put("weeklyreading", 5);
        columnIds.put("specialcolumn", 6);
        columnIds.put("limiteFree", 7);
        columnIds.put("pkreviewboy", 8);
        columnIds.put("pkreviewgirl",9);
    }


    public enum SecondPageTabType {
        MULTITAB, SINGLE;
    }


    /**
     * Checks the key table only, so a key can pass here while createColumn still returns null if
     * its number has no case.
     */
    public static boolean containsColumn(String columnKey) {
        return columnIds.containsKey(columnKey);
    }


    /**
     * An unknown or null key returns null before the switch; otherwise unboxing the null from get
     * would throw.
     */
    public static BaseColumnData createColumn( String columnKey) {
        if(!containsColumn(columnKey)){
            return null;
        }
        switch (columnIds.get(columnKey)) {
            case 1: {
                return new BaseColumnData("goodzone")
                .setDataKey(UrlConfig.SecondPage.GOOD_ZONE)
                        .setTitle(context.getString(R.string.secondpage_good_zone_girl_title))
                        .setTabKey("2")
                        .setLayoutType(CardConstants.LAYOUT_TYPE_BOOK_COLUMN)
                        .setTabType(SecondPageColumnCreator.SecondPageTabType.SINGLE);
            }
            // Example: "finishedbooks" maps to 2, giving a MULTITAB column whose tab key comes
            // from Utility.getDefaultTabKey() and whose more-link is ConfigManager's URL for 19.
            // Its title stays the empty default.
            case 2: {


                return new BaseColumnData("finishedbooks")
                        .setDataKey(UrlConfig.SecondPage.FINISHED_BOOKS)
                        .setTabType(SecondPageTabType.MULTITAB)
                        .setTabKey(Utility.getDefaultTabKey())
                        .setLayoutType(CardConstants.LAYOUT_TYPE_BOOK_COLUMN)
                        .setMoreUrl(ConfigManager.getInstance().getUrl(19));

            }
            // The single-tab text columns 3, 4 and 6 share tab key "3", differ only in data key
            // and title, and leave the layout type at its default.
            case 3: {
                return new BaseColumnData("qualitybooks")
                        .setDataKey(UrlConfig.SecondPage.QUALITY_BOOKS)
                        .setTabType(SecondPageTabType.SINGLE)
                        .setTabKey("3")
                        .setTitle(context.getString(R.string.secondpage_qualitybooks_title));
            }
            case 4: {
                return new BaseColumnData("discountbooks")
                        .setDataKey(UrlConfig.SecondPage.DISCOUNT_BOOKS)
                        .setTabType(SecondPageTabType.SINGLE)
                        .setTabKey("3")
                        .setTitle(context.getString(R.string.secondpage_discountbooks_title));
            }
            case 5: {


                return new BaseColumnData("weeklyreading")
                        .setDataKey(UrlConfig.SecondPage.WEEKLY_READING)
                        .setTabType(SecondPageTabType.MULTITAB)
                        .setTabKey(Utility.getDefaultTabKey())
                        .setMoreUrl(ConfigManager.getInstance().getUrl(18));
            }
            case 6: {
                return new BaseColumnData("specialcolumn")
                        .setDataKey(UrlConfig.SecondPage.SPECIAL_COLUMN)
                        .setTabType(SecondPageTabType.SINGLE)
                        .setTabKey("3")
                        .setTitle(context.getString(R.string.secondpage_specialcolumn_title));
            }
            case 7: {
                return new BaseColumnData("limiteFree")
                        .setDataKey(UrlConfig.SecondPage.LIMITED_FREE)
                        .setTabType(SecondPageTabType.MULTITAB)
                        .setTabKey(Utility.getDefaultTabKey())
                           .setLayoutType(CardConstants.LAYOUT_TYPE_LIMITED_FREE)
                        .setMoreUrl(ConfigManager.getInstance().getUrl(21));
            }
            // Both review columns use the same data key and style 1 and are told apart only by tab
            // key "1" versus "2" and their titles.
            case 8: {
                return new BaseColumnData("pkreviewboy")
                        .setDataKey(UrlConfig.SecondPage.PK_REVIEW)
                        .setTitle(context.getString(R.string.secondpage_pkreviewboy_title))
                        .setTabKey("1")
                        .setStyle(1)
                        .setTabType(SecondPageTabType.SINGLE);
            }
            case 9: {
                return new BaseColumnData("pkreviewgirl")
                        .setDataKey(UrlConfig.SecondPage.PK_REVIEW)
                        .setTitle(context.getString(R.string.secondpage_pkreviewgirl_title))
                        .setTabKey("2")
                        .setStyle(1)
                        .setTabType(SecondPageTabType.SINGLE);
            }
        }
        // Reached only when a number in the table has no matching case, such as a key put into the
        // public map without a new branch.
        return null;

    }
}
