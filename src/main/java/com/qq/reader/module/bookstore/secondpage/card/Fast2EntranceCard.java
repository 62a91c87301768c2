/*
 * Shows a two-entrance card with an issue count, a book count, three book covers and two tappable
 * halves that each open a fixed in-app URL. parseData fills the counts and the list of cover book
 * ids, and accepts the card only when at least three ids arrived. attachView then reads those
 * fields to fill the views, loads the first three covers, wires the two click handlers and reports
 * exposure.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.UrlConfig;
import unnamed.ViewFinder;

public class Fast2EntranceCard extends SecondPageBaseCard {

    private int totalFilms = 0;
    private int totalFilmBooks = 0;
    /**
     * Book ids as decimal strings in server order; the first three become the cover images.
     */
    private List<String> bookCoverList;

    private String url = UrlConfig.BASE_URL+"filmList.html?share=0&themeid=";
    private String link_url = "uniteqqreader://nativepage/category/list?actionId=13121&actionTag=,-1,-1,-1,-1,6&pagestamp=1";

    public Fast2EntranceCard(NativeBasePage page, String sourceFrom) {
        super(page, sourceFrom);
    }


    @Override
    public boolean parseData(JSONObject json) throws Exception {
        totalFilms = json.optInt("totalFilms");
        totalFilmBooks = json.optInt("totalFilmBooks");
        // The list is reused across repeated parses and cleared so that ids from an earlier
        // response don't linger.
        if (null==bookCoverList)
            bookCoverList = new ArrayList<>();
        else
            bookCoverList.clear();
        JSONArray jsArray = json.optJSONArray("bookCoverList");
        for (int i = 0; i < jsArray.length(); i++) {
            // The parsed value is discarded; this call only makes a non-numeric id throw
            // NumberFormatException out of parseData, so the later Long.parseLong calls in
            // attachView don't meet such entries.
            Long.parseLong(jsArray.getString(i));
            bookCoverList.add(jsArray.getString(i));
        }
        // Three covers are needed because attachView indexes entries 0, 1 and 2 directly; for
        // example, two ids give false.
        if (bookCoverList.size() < 3)
            return false;
        return true;
    }

    /**
     *   * 暴光
     *
     */
    private void exposure() {
        statColumnExposure();
        // Reports the column once, then each cover id with its list index as the position.
        if(bookCoverList!=null && bookCoverList.size() >0){
            for(int i = 0 ; i < bookCoverList.size();i++){
                statItemExposure("bid",bookCoverList.get(i),i);
            }
        }

    }

    @Override
    public void attachView() {

        this.mDis = System.currentTimeMillis();
        ImageView left_mast = (ImageView) ViewFinder.findView(getCardRootView(), R.id.left_mast);
        ImageView right_mast = (ImageView) ViewFinder.findView(getCardRootView(), R.id.right_mast);

        TextView tv_original_count = (TextView) ViewFinder.findView(getCardRootView(), R.id.tv_original_count);
        TextView tv_library_count = (TextView) ViewFinder.findView(getCardRootView(), R.id.tv_library_count);

        // The labels read 'N issues in total' and 'N volumes in total', using the parsed counts,
        // which are 0 if the keys were absent.
        tv_original_count.setText("共" + totalFilms +"期");
        tv_library_count.setText("共" + totalFilmBooks +"册");

        ImageView band_1_icon = (ImageView) ViewFinder.findView(getCardRootView(), R.id.band_1_icon);
        ImageView band_2_icon = (ImageView) ViewFinder.findView(getCardRootView(), R.id.band_2_icon);
        ImageView band_3_icon = (ImageView) ViewFinder.findView(getCardRootView(), R.id.band_3_icon);

        // Each of the three slots gets the cover URL derived from the numeric book id at the same
        // list index.
        ImageLoader3.with(this.getEvnetListener().getFromActivity())
                .load(Utility.getCoverUrl(Long.parseLong(bookCoverList.get(0))),band_1_icon, ImageOptions.getInstance().getDefaultOptions());

        ImageLoader3.with(this.getEvnetListener().getFromActivity())
                .load(Utility.getCoverUrl(Long.parseLong(bookCoverList.get(1))),band_2_icon, ImageOptions.getInstance().getDefaultOptions());


        ImageLoader3.with(this.getEvnetListener().getFromActivity())
                .load(Utility.getCoverUrl(Long.parseLong(bookCoverList.get(2))),band_3_icon, ImageOptions.getInstance().getDefaultOptions());


        // The left half reports a click at position 0 and opens the film-list page; any exception
        // is only printed.
        left_mast.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                try {
                    statItemClick("jump", null, 0);
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The right half reports position 1 and opens the fixed category-list link.
        right_mast.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                try {
                    statItemClick("jump", null, 1);
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), link_url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        exposure();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fast_2_entrance_layout;
    }
}
