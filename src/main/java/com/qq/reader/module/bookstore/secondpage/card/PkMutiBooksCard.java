/*
 * Binds a PK card that shows up to three books per side, red and blue, from two SearchHint lists.
 * attachContentView checks both hints and, for each side with at least three items, finds that
 * side's inner layout and passes it to setBookInfo with side index 0 for red or 1 for blue.
 * setBookInfo tints that side's three name labels and hands each of the first three pairs to
 * setSingleInfo. setSingleInfo fills the name, loads the cover and wires the click to statistics
 * and the book detail page.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.List;

import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.SearchHint;
import unnamed.StringPair;
import unnamed.ViewFinder;

public class PkMutiBooksCard extends PkBaseCard {



    /**
     * Fills the three slots of one side. dotType selects the colour (0 red, 1 blue) and offsets
     * the statistics position by three per side, so red slots report 0 to 2 and blue slots 3 to 5.
     * For example, the blue middle book gets 1 + 1*3 = 4. Items past the third are looped over but
     * match no slot, and a null pair leaves its slot as it was.
     */
    private void setBookInfo(View view,List<StringPair> items,int
        dotType) {
        TextView book_name_text1=(TextView)ViewFinder.find( view,R.id.pk_book_name_1);
        TextView book_name_text2= (TextView)ViewFinder.find(view,R.id.pk_book_name_2);
        TextView book_name_text3=(TextView)ViewFinder.find(view,R.id.pk_book_name_3);
        ImageView book_cover_image1=(ImageView)ViewFinder.find(view,R.id.pk_book_item_1) ;
        ImageView book_cover_image2= (ImageView)ViewFinder.find(view,R.id.pk_book_item_2);
        ImageView book_cover_image3= (ImageView)ViewFinder.find(view,R.id.pk_book_item_3);
        final View single_leftView=ViewFinder.find(view,R.id.ll_left);
        final View single_centerView=ViewFinder.find(view,R.id.ll_center);
        final View single_rightView=ViewFinder.find(view,R.id.ll_right);

        if(dotType==0)
        {
            setTextColor(book_name_text1,R.color.pk_muti_red_bookname);
            setTextColor(book_name_text2,R.color.pk_muti_red_bookname);
            setTextColor(book_name_text3,R.color.pk_muti_red_bookname);
        } if(dotType==1)
        {
            setTextColor(book_name_text1,R.color.pk_muti_blue_bookname);
            setTextColor(book_name_text2,R.color.pk_muti_blue_bookname);
            setTextColor(book_name_text3,R.color.pk_muti_blue_bookname);
        }

        for(int m=0;m<items.size();m++)
        {
            final StringPair pair =items.get(m);
            final int position =m+dotType*3;
            if(m==0)
            {
                if(pair!=null)
                {
                    setSingleInfo(book_name_text1,book_cover_image1,single_leftView,pair, position);
                }
            }
            else if(m==1)
            {
                if(pair!=null)
                {
                    setSingleInfo(book_name_text2,book_cover_image2,single_centerView,pair, position);
                }

            }
            else if(m==2)
            {
                if(pair!=null)
                {
                    setSingleInfo(book_name_text3,book_cover_image3,single_rightView,pair, position);
                }
            }
        }

    }

    /**
     * Binds one book slot. The name is only overwritten when it is non-empty. The slot gets a
     * cover and a click listener only when the pair's first value is non-empty; otherwise it is
     * made INVISIBLE, so it keeps its space in the row. That first value is parsed as a long for
     * the cover URL, so a non-numeric id throws NumberFormatException here.
     */
    private void setSingleInfo(TextView bookNameView, final ImageView bookCoverView, final View single_View,
        final StringPair pair, final int position) {
        if(!TextUtils.isEmpty(pair.second))
        {
            bookNameView.setText(pair.second);
        }
        if(!TextUtils.isEmpty(pair.first))
        {
            single_View.setVisibility(View.VISIBLE);
            ImageLoader3.with(getEvnetListener().getFromActivity()).load(Utility.getCoverUrl(Long.parseLong(pair.first)),bookCoverView, ImageOptions.getInstance().getCoverOptions());
            single_View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statItemClick("bid",String.valueOf(pair.first),position);
                    goBookDetail(pair.first);
                }
            });
        }else
        {
            single_View.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resolves the colour resource through the application's resources and applies it to the
     * label.
     */
    private void setTextColor(TextView bookName_text, int book_color_resid) {
       bookName_text.setTextColor( ReaderApplication.getApp().getResources().getColor
           (book_color_resid));

    }

    public PkMutiBooksCard(NativeBasePage mType, String type)
    {
        super(mType,type);
    }
    @Override
    public void attachContentView(View contentView, SearchHint Redvotehint, SearchHint Bluevotehint) {

        // Falls back to the card's own root view when no content view is passed. Nothing is bound
        // if neither view is available or if either hint is null.
        if(contentView==null)
        {
            contentView=getCardRootView();
        }
        if(contentView==null)return;

        if(Redvotehint==null ||Bluevotehint==null)return;


        // A side is bound only when it has at least three items; a side with fewer keeps whatever
        // its views already show.
        if( Redvotehint.items!=null&&Redvotehint.items.size()>=3)
        {
            View intoView= ViewFinder.find(contentView,R.id.pk_red_inner_rl);
            setBookInfo(intoView,Redvotehint.items,0);
        }
        if( Bluevotehint.items!=null&&Bluevotehint.items.size()>=3)
        {
            View intoView= ViewFinder.find(contentView,R.id.pk_blue_inner_rl);
            setBookInfo(intoView,Bluevotehint.items,1);
        }


    }

    @Override
    public void attachView() {
        super.attachView();
    }

    @Override
    public String getPkCardType() {
        return "muti";
    }

    @Override
    public int getResLayoutId() {
        return R.layout.pk_mutibooks_card_layout;
    }

    /**
     * The card is shown only when both the head and body lists on pkVote hold at least three
     * items, matching the three-slot layout; the two hint arguments are not read.
     */
    @Override
    public boolean isShowCard(SearchHint Redvotehint, SearchHint Bluevotehint) {
        if(pkVote.headStyle.items!=null&&pkVote.headStyle.items.size()>=3)
        {

            if(pkVote.bodyStyle.items!=null&&pkVote.bodyStyle.items.size()>=3) {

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
