/*
 * Shows a funding summary card with a supporter count, a goal amount and a row of up to eight
 * supporter avatars, where the first two also show names and open a profile when tapped. The
 * constructor inflates the layout into this view and initView caches its child views. setViewData
 * then fills those views from a CrowdFundInfo and sets up the click handlers. jumpToTarget picks
 * which profile page a tapped avatar opens.
 */
package com.qq.reader.module.worldnews.view;
import unnamed.ReaderApplication;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.CrowdFundInfo;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderNavigator;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;
import unnamed.ViewModeHelper;

public class WorldNewsDetailTopFundView extends LinearLayout
{
  public ImageView avatarImg;
  public TextView nickName;
  public TextView rewardFundInfoTv;
  public TextView playsCountTv;
  
  public RelativeLayout countContainer;
  /**
   * Avatar slot ids in display order; the array's length of eight caps how many players
   * setViewData can show.
   */
  public int[] topAvatarIds = {R.id.word_news_detail_top_fund_top1, 
      R.id.word_news_detail_top_fund_top2, R.id.word_news_detail_top_fund_top3, 
      R.id.word_news_detail_top_fund_top4, R.id.word_news_detail_top_fund_top5,
      R.id.word_news_detail_top_fund_top6, R.id.word_news_detail_top_fund_top7,
      R.id.word_news_detail_top_fund_top8};
  /**
   * There are only two name slots, so nicknames appear only for the first two players.
   */
  public int[] topNameIds = {R.id.word_news_detail_top_fund_top1_tv, 
      R.id.word_news_detail_top_fund_top2_tv};
  
  public WorldNewsDetailTopFundView(Context context)
  {
    this(context, null);
  }
  
  public WorldNewsDetailTopFundView(Context context, AttributeSet attrs1)
  {
    this(context, attrs1, 0);
  }

  public WorldNewsDetailTopFundView(Context context, AttributeSet attrs1, int defStyle)
  {
    super(context, attrs1, defStyle);
    // Inflating with attachToRoot true adds the layout's children directly to this view, so this
    // must run before initView's id lookups.
    LayoutInflater.from(context).inflate(R.layout.world_news_detail_topcard_top_fund_view, this, true);
    initView();
  }

  public ImageView getAvatarImg()
  {
    return this.avatarImg;
  }

  public TextView getNickName()
  {
    return this.nickName;
  }

  /**
   * Caches child views once by id. setViewData reads these fields, so it relies on the constructor
   * having called this.
   */
  public final void initView()
  {
    playsCountTv = ((TextView) ViewFinder.findView(this, R.id.word_news_detail_top_fund_count));
    rewardFundInfoTv = ((TextView) ViewFinder.findView(this, R.id.world_news_reward_fund_info));
    avatarImg = ((ImageView) ViewFinder.findView(this, R.id.word_news_detail_top_fund_top0));    
    nickName = ((TextView) ViewFinder.findView(this, R.id.word_news_detail_top_fund_top0_tv));
    countContainer = ((RelativeLayout) ViewFinder.findView(this, R.id.word_news_detail_top_count_rl));
    ViewModeHelper.setViewMode(true, countContainer, avatarImg);
  }
  
  /**
   * Groups thousands with the default locale's separator; for example, 1234567 becomes 1,234,567
   * in an English locale, and 0 becomes 0.
   */
  public final String formatNumber(long num)
  {
    return new DecimalFormat("#,###").format(num);
  }
  
  public void setViewData(final CrowdFundInfo data)
  {
    // A null info leaves every view unchanged.
    if (data == null)
      return;
    
    if (playsCountTv != null) {
      // The count is turned into a string and substituted into the localized template.
      playsCountTv.setText(String.format(ReaderApplication.getContext().getString(R.string.news_detail_topcard_fund_plays_count), data.count + ""));
    }
    
    List<CrowdFundInfo.Player> topList = data.players;
    if (topList != null && topList.size() > 0) {
      // For example, with 5 players counts is min(8, 5) = 5, so slots six to eight are not touched
      // and keep whatever an earlier call put there.
      int counts = Math.min(topAvatarIds.length, data.players.size());
      for (int i = 0; i < counts; i++) {
        final CrowdFundInfo.Player item = data.players.get(i);
        final ImageView topAvatarView = ((ImageView) ViewFinder.findView(this, topAvatarIds[i]));
        if (topAvatarView != null && item != null) {
          ImageLoader3.with(ReaderApplication.getContext()).load(item.icon, topAvatarView, ImageOptions.getInstance().getDefaultOptions());
        
          // Only the first two avatars get a click handler; the others just display images.
          if (i <= 1) {
            topAvatarView.setOnClickListener(new ViewClickListener()
            {
              @Override
              public void onViewClick(View v)
              {
                // item is a final local for each iteration, so each handler opens its own player.
                WorldNewsDetailTopFundView.clickItem(WorldNewsDetailTopFundView.this, item);
              }
            });
          }
        }
        // Names stop after index 1 because topNameIds has two entries.
        if (i < topNameIds.length) {
          TextView topNameTv = ((TextView) ViewFinder.findView(this, topNameIds[i]));
          if (topNameTv != null && item != null) {
            topNameTv.setText(item.nickname);
          }
        }
      }
    }
    
    if (rewardFundInfoTv != null) {
      String fund = formatNumber(data.goal);
      rewardFundInfoTv.setText(fund);
    }
    
    // Each call replaces the previous listener, and the new listener uses rankQurl from the data
    // passed to this call.
    countContainer.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The Activity cast and the URL dispatch are both inside the try, so an exception is
        // printed instead of escaping the click.
        try{
          URLCenter.excuteURL((Activity) getContext(), data.rankQurl, null);
        }catch(Exception e) {
          e.printStackTrace();
        }
      }
    
    });
  }
  
  /**
   * Static bridge used by the avatar handlers; it forwards to jumpToTarget on the given view.
   */
  public static void clickItem(WorldNewsDetailTopFundView view, CrowdFundInfo.Player item) {
    view.jumpToTarget(item);
  }
  
  // Opens the author page when the item carries an author id, otherwise the user page.
  public final void jumpToTarget(CrowdFundInfo.Player item) {
    // The author page needs both isManito and centerAuthorId to be positive; if either is zero or
    // below, the user center opens with uid instead. The view's context must be an Activity for
    // either call.
    if (item == null || item.isManito <= 0 || item.centerAuthorId <= 0){
      ReaderNavigator.openUserCenter((Activity) getContext(), item.uid + "",item.nickname, item.icon, null);
      return;
    }

    ReaderNavigator.openAuthorCenter((Activity) getContext(),true,item.centerAuthorId + "", item.icon, item.nickname);
  }
}
