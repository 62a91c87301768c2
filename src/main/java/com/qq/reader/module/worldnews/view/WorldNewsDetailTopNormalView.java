/*
 * Holds a header row with an avatar, a nickname, an info line, a reward count and a follow control
 * made of an icon, a label and their container. It only inflates its layout and caches those child
 * views. Callers fill and wire them through the getters, and the class sets no data itself.
 */
package com.qq.reader.module.worldnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.ViewFinder;
import unnamed.ViewModeHelper;

public class WorldNewsDetailTopNormalView extends LinearLayout
{
  public LinearLayout focusContainer;
  public ImageView avatarImg;
  public ImageView focusImg;
  public TextView chairmanInfo;
  public TextView nickName;
  public TextView focusTv;
  public TextView rewardCount;
  
  public WorldNewsDetailTopNormalView(Context context)
  {
    this(context, null);
  }
  
  public WorldNewsDetailTopNormalView(Context context, AttributeSet attrs1)
  {
    this(context, attrs1, 0);
  }

  public WorldNewsDetailTopNormalView(Context context, AttributeSet attrs1, int defStyle)
  {
    super(context, attrs1, defStyle);
    // Children are attached to this view before initView runs, which lets its id lookups succeed.
    LayoutInflater.from(context).inflate(R.layout.world_news_detail_topcard_top_normal_view, this, true);
    initView();
  }

  public ImageView getAvatarImg()
  {
    return this.avatarImg;
  }

  public TextView getChairmanInfo()
  {
    return this.chairmanInfo;
  }

  public ImageView getFocusImg()
  {
    return this.focusImg;
  }

  public TextView getFocusTv()
  {
    return this.focusTv;
  }

  public LinearLayout getFocusll()
  {
    return this.focusContainer;
  }

  public TextView getRewardCount()
  {
    return this.rewardCount;
  }

  public TextView getTopNormalNickName()
  {
    return this.nickName;
  }

  /**
   * Fields are assigned once here and read through the getters; none are checked, so a getter
   * returns whatever the lookup produced.
   */
  public final void initView()
  {
    rewardCount = ((TextView) ViewFinder.findView(this, R.id.world_news_reward_info));    
    nickName = ((TextView) ViewFinder.findView(this, R.id.world_news_nickname));
    avatarImg = ((ImageView) ViewFinder.findView(this, R.id.world_news_avatar));
    focusImg = ((ImageView) ViewFinder.findView(this, R.id.img_focus));
    chairmanInfo = ((TextView) ViewFinder.findView(this, R.id.world_news_chairman_info));
    focusTv = ((TextView) ViewFinder.findView(this, R.id.dofollow_tv));
    focusContainer = ((LinearLayout) ViewFinder.findView(this, R.id.world_news_focus_container));
    // Only the avatar is passed to setViewMode, with false, whereas the fund view passes true.
    ViewModeHelper.setViewMode(false, avatarImg);
  }
}
