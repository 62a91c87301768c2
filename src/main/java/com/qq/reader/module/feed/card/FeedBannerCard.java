/*
 * Shows a swipeable image banner in the feed, built from the entries of the "adList" JSON list,
 * and falls back to a placeholder image when there is nothing to show. parseItem turns each JSON
 * entry into a BannerItem. showItems then hides the placeholder, fills the HeadViewPager through
 * BannerPagerAdapter, and passes the image URLs to the event listener using function types 18 and
 * 17. Two page-change listeners react to swipes: the pager's listener sends the selected image
 * URL, and the indicator's listener records an exposure. Pager positions are used as indices into
 * getItemList(), so that list must line up with the items handed to the adapter.
 */
package com.qq.reader.module.feed.card;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.stat.newstat.StatManager;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.subtab.recommend.fragment.FeedRecommendFragment;
import com.qq.reader.view.CirclePageIndicator;
import com.qq.reader.view.HeadViewPager;
import com.qq.reader.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BaseFeedPage;
import unnamed.BasePagerAdapter;
import unnamed.CardItem3;
import unnamed.StatBuilder;
import unnamed.ViewFinder;

public class FeedBannerCard extends FeedCommonBaseCard {
  public static final String TAG = "FeedBannerCard";
  private FrameLayout container_fl;
  private HeadViewPager vpBannerContainer;

  public FeedBannerCard(NativeBasePage page) {
    this(page, 16, 2);
  }

  public FeedBannerCard(NativeBasePage page, int min, int max) {
    super(page, TAG, min, max);
  }

  /**
   * Keeps item order, so index i of the result is the image of page i; an item without imageUrl
   * contributes null, and an empty input gives an empty list.
   */
  private ArrayList<String> getBannerImaneUrlList(List<BannerItem> items) {
    ArrayList<String> imageUrlList = new ArrayList<String>();
    for (BannerItem item : items) {
      imageUrlList.add(item.getImageUrl());
    }
    return imageUrlList;
  }

  @Override
  public int getResLayoutId() {
    return R.layout.qr_card_layout_feed_banner;
  }

  @Override
  public String getListName() {
    return "adList";
  }

  @Override
  public int getMinShowItemCount() {
    return 0;
  }

  @Override
  public boolean isNeedShowDefault() {
    return true;
  }

  @Override
  public void refresh() {

  }

  /**
   * Reports only the page currently shown. The pager field is null until showDefault or showItems
   * assigns it, and an index past the list end throws; both are caught and printed rather than
   * propagated.
   */
  @Override
  public void itemsExposure() {
      try {
          BannerItem item = (BannerItem) getItemList().get(vpBannerContainer.getCurrentItem());
          // A non-empty positionId selects the position-based stat with a null item id; otherwise
          // the stat is keyed by the page index.
          if (!TextUtils.isEmpty(item.getPositionId())) {
              StatBuilder statItem = new StatBuilder();
              statItem.setPositionId(item.getPositionId());
              statItem.setItemId(null);
              statItem.setDataType(item.getDataType());
              statItem.setOrigin(item.getOrigin());
              StatManager.onExposure(statItem, FeedBannerCard.this);
          } else {
            statItemExposure(item.getDataType(), item.getOrigin(), vpBannerContainer.getCurrentItem());
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  @Override
  public CardItem3 parseItem(int entityType, JSONObject object) {
    // Every entity type is parsed the same way, so entityType is ignored.
    BannerItem item = new BannerItem();
    item.parseData(object);
    return item;
  }

  @Override
  public void showDefault() {
    super.showDefault();
    ImageView iv = (ImageView) ViewFinder.find(getCardRootView(), R.id.iv_default);
    iv.setVisibility(View.VISIBLE);
    // The pager reference is cached here as well, which gives itemsExposure a view to read even
    // when only the default was shown.
    vpBannerContainer = (HeadViewPager) ViewFinder.find(getCardRootView(), R.id.vp_banner_container);
    vpBannerContainer.setVisibility(View.GONE);
    CirclePageIndicator indicator = (CirclePageIndicator) ViewFinder.find(getCardRootView(), R.id.indicator_banner_vp);
    indicator.setVisibility(View.GONE);
    iv.setImageResource(R.drawable.img_free_tab_banner_default);
  }

  @Override
  public void showItems(List<CardItem3> items) {
    // A null or empty list returns without touching any view, leaving whatever state showDefault
    // set.
    if (items != null && items.size() > 0) {
      container_fl = (FrameLayout) ViewFinder.find(getCardRootView(), R.id.container_fl);
      // Only a FeedRecommendFragment host supplies a top offset; other hosts keep the layout's own
      // padding.
      if (this.getEvnetListener() instanceof FeedRecommendFragment) {
        int marginTop = ((FeedRecommendFragment) this.getEvnetListener())
            .getTopOffset();
        container_fl.setPadding(0, marginTop, 0, 0);
      }
      ImageView iv = (ImageView) ViewFinder.find(getCardRootView(), R.id.iv_default);
      iv.setVisibility(View.GONE);

      vpBannerContainer = (HeadViewPager) ViewFinder.find(getCardRootView(), R.id.vp_banner_container);
      vpBannerContainer.setVisibility(View.VISIBLE);
      CirclePageIndicator indicator = (CirclePageIndicator) ViewFinder.find(getCardRootView(), R.id.indicator_banner_vp);
      indicator.setVisibility(View.VISIBLE);

      // A new adapter is built on every call, so earlier page views are discarded rather than
      // reused.
      BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(getEvnetListener().getFromActivity(), items);
      vpBannerContainer.setAdapter(bannerPagerAdapter);

      Bundle bundle = new Bundle();
      bundle.putInt("function_type", 18);
      bundle.putStringArrayList("switch_banner_image_url_list",
          getBannerImaneUrlList((List<BannerItem>) (List) getItemList()));
      getEvnetListener().doFunction(bundle);

      // Sends the first image right away so the listener matches page 0 before any swipe happens;
      // onPageSelected repeats this for later pages.
      Bundle b = new Bundle();
      b.putInt("function_type", 17);
      b.putBoolean("switch_banner_update_immediately", true);
      b.putString("switch_banner_image_url", ((BannerItem) getItemList().get(0)).getImageUrl());
      getEvnetListener().doFunction(b);

      vpBannerContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
          Bundle b = new Bundle();
          b.putInt("function_type", 17);
          b.putBoolean("switch_banner_update_immediately", true);
          b.putString("switch_banner_image_url", ((BannerItem) getItemList().get(position)).getImageUrl());
          getEvnetListener().doFunction(b);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
      });

      indicator.setViewPager(vpBannerContainer);
      // Exposure is counted on selection; for a BaseFeedPage it is skipped while the page is not
      // visible, and for any other page type it is always counted.
      indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
          try {
            BannerItem item = (BannerItem) getItemList().get(position);
            if (getBindPage() instanceof BaseFeedPage) {
              if (((BaseFeedPage) getBindPage()).isPageVisible()) {
                statItemExposure(item.getDataType(), item.getOrigin(), position);
              }
            } else {
              statItemExposure(item.getDataType(), item.getOrigin(), position);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
      });
    }
  }

  /**
   * Builds one RoundImageView per item up front, and instantiateItem hands out those same
   * instances by position instead of inflating views on demand.
   */
  public class BannerPagerAdapter extends BasePagerAdapter {
    public List<ImageView> views = new ArrayList<ImageView>();
    public List<CardItem3> items;

    public BannerPagerAdapter(Context context, List<CardItem3> datas) {
      int size = datas.size();
      // items has no initializer, so it is always null at this point and gets a fresh list sized
      // to datas; views already exists from its initializer and is only cleared.
      if (items == null) {
        items = new ArrayList<CardItem3>(size);
      }
      items.clear();

      items.addAll(datas);
      if (views == null) {
        views = new ArrayList<ImageView>(size);
      }
      views.clear();

      for (int i = 0; i < size; i++) {
        RoundImageView view = new RoundImageView(context);
        view.setRadius(getEvnetListener()
                .getFromActivity()
                .getResources()
                .getDimensionPixelSize(R.dimen.common_banner_round_radius));

        // FIT_XY stretches each image to fill the page regardless of its aspect ratio.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        views.add(view);
      }
    }

    /**
     * Loads the image through setImage and attaches a click handler that records the same kind of
     * stat as itemsExposure. It then opens the target only when it is a recognised qurl; any other
     * URL, including null, does nothing after the stat.
     */
    public final void bindImage(ImageView iv, final BannerItem item, final int position) {
      setImage(iv, item.getImageUrl(), new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          if (!TextUtils.isEmpty(item.getPositionId())) {
            StatBuilder statItem = new StatBuilder();
            statItem.setPositionId(item.getPositionId());
            statItem.setItemId(null);
            statItem.setDataType(item.getDataType());
            statItem.setOrigin(item.getOrigin());
            StatManager.onClick(statItem, FeedBannerCard.this);
          } else {
            statItemClick(item.getDataType(), item.getOrigin(), position);
          }
          String url = item.getTargetUrl();
          if (URLCenter.isMatchQURL(url)) {
            try {
              URLCenter.excuteURL(getEvnetListener().getFromActivity(), url);
            } catch (Exception e) {
              e.printStackTrace();
            }
            return;
          }

        }
      });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Only detaches the view; it stays in views and is re-bound when the page is instantiated
      // again.
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Returns null for a position with no prebuilt view; isViewFromObject can then never match
      // it.
      if (position < views.size() && views.get(position) != null) {
        ImageView view = views.get(position);
        // Binding happens on every instantiation, so a re-created page gets a fresh click handler
        // for its current item.
        if (position < items.size() && items.get(position) != null) {
          bindImage(view, (BannerItem) items.get(position), position);
        }
        // Android refuses to add a child that already has a parent, so a view still attached
        // elsewhere is detached first.
        if (view.getParent() == null)
          container.addView(view);
        else {
          ((ViewGroup) view.getParent()).removeView(view);
          container.addView(view);
        }
        return view;
      }
      return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // Identity check works because instantiateItem returns the page view itself as the key
      // object.
      return view == object;
    }
  }

  /**
   * One banner entry holding the image, the click target and the fields used for exposure and
   * click stats.
   */
  public static class BannerItem extends CardItem3 {
    public String imageUrl;
    public String targetUrl;

    public String dataType;
    public String origin;
    public String positionId;

    public BannerItem() {
      super();
    }

    public String getOrigin() {
      return origin;
    }

    public String getDataType() {
      return dataType;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public String getTargetUrl() {
      return targetUrl;
    }

    public String getPositionId() {
      return positionId;
    }

    @Override
    public void parseData(JSONObject jsonObject) {
      // title and intro are read, but their results are discarded.
      jsonObject.optString("title", null);
      jsonObject.optString("intro", null);
      imageUrl = jsonObject.optString("imageUrl", null);
      targetUrl = jsonObject.optString("url", null);

      // When stat_params is absent, dataType, origin and positionId stay null. An empty positionId
      // routes exposure and clicks to the index-based stat; for example, page 2 is then reported
      // with position 2.
      JSONObject stat_params = jsonObject.optJSONObject("stat_params");
      if (stat_params != null) {
        dataType = stat_params.optString("dataType", null);
        origin = stat_params.optString("origin", null);
        positionId = stat_params.optString("dynamicPositionId", null);
      }
    }
  }
}
