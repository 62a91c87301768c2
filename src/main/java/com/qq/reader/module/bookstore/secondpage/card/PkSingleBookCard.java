/*
 * Binds a PK card that sets one red book against one blue book, using the first item of each
 * SearchHint. attachContentView resolves the root view, finds the name, cover and cover-container
 * views for both sides, then binds each side on its own. A click on a cover reports the book id
 * with position 0 for red or 1 for blue and opens the book detail page. isShowCard shows the card
 * when the pkVote head and body lists each have at least one item.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.SearchHint;
import unnamed.StringPair;
import unnamed.ViewFinder;

public class PkSingleBookCard extends PkBaseCard{

    public PkSingleBookCard(NativeBasePage mType, String type)
    {
        super(mType, type);
    }


    @Override
    public void attachContentView(View contentView, SearchHint Redvotehint, SearchHint Bluevotehint) {

        // Uses the card root view when none is supplied, and stops if there is still none or if
        // either hint is null.
        if(contentView==null)
        {
            contentView=getCardRootView();
        }

        if(contentView==null)return;


        if(Redvotehint==null ||Bluevotehint==null)return;

        TextView book_name_red=(TextView) ViewFinder.find(contentView, R.id.pk_red_bookename);
        TextView book_name_blue=(TextView)ViewFinder.find(contentView,R.id.pk_blue_bookename);
        ImageView book_cover_red=(ImageView)ViewFinder.find( contentView,R.id.pk_red_book_img);
        ImageView book_cover_blue=(ImageView)ViewFinder.find( contentView,R.id.pk_blue_book_img);
        final View book_cover_view_red=ViewFinder.find(contentView,R.id.fl_book_image);
        final View book_cover_view_blue=ViewFinder.find(contentView,R.id.fl_book_image2);

        // Each side is bound only when its first item exists. The cover and the click handler
        // are set even when the name is empty.
        if(Redvotehint!=null&&Redvotehint.items.size()>0&&Redvotehint.items.get(0)!=null)
        {

            final StringPair pair =  Redvotehint.items.get(0);
            if(pair!=null&& !TextUtils.isEmpty(pair.second))
            {
                book_name_red.setText(pair.second);
            }
            // pair.first is parsed as a long to build the cover URL, so a missing or non-numeric
            // id throws here and the blue side is then not bound either.
            ImageLoader3.with(getEvnetListener().getFromActivity()).load(Utility.getCoverUrl(Long.parseLong(pair.first)),book_cover_red, ImageOptions.getInstance().getCoverOptions());
            book_cover_view_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statItemClick("bid",pair.first,0);
                    goBookDetail(pair.first);
                }
            });

        }

        if(Bluevotehint!=null &&Bluevotehint.items.size()>0&&Bluevotehint.items.get(0)!=null)
        {
            final StringPair pair =  Bluevotehint.items.get(0);
            if(pair!=null&& !TextUtils.isEmpty(pair.second))
            {
                book_name_blue.setText(pair.second);
            }
            ImageLoader3.with(getEvnetListener().getFromActivity()).load(Utility.getCoverUrl(Long.parseLong(pair.first)),book_cover_blue, ImageOptions.getInstance().getCoverOptions());
            book_cover_view_blue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statItemClick("bid",pair.first,1);
                    goBookDetail(pair.first);
                }
            });
        }


    }

    @Override
    public void attachView() {
        super.attachView();
    }

    @Override
    public String getPkCardType() {
        return "single";
    }

    @Override
    public int getResLayoutId() {
        return R.layout.pk_singlebook_card_layout;
    }

    @Override
    public boolean isShowCard(SearchHint Redvotehint, SearchHint Bluevotehint) {
       // One item per side is enough here, where PkMutiBooksCard requires three; the two hint
       // arguments are not read.
       if(pkVote.headStyle.items!=null&&pkVote.headStyle.items.size()>0)
       {

           if(pkVote.bodyStyle.items!=null&&pkVote.bodyStyle.items.size()>0) {

               return  true;
           }

           return false;
       }
        return false;

    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        return super.parseData(jsonObject);
    }
}
