/*
 * Shows the user's growth level as a rank and five stars, plus the privileges of each rank, a gift
 * entry and rule links. onResume calls loadData, which shows the loading view and runs
 * UserGradeInfoTask with the last saved grade time. The task callback parses the JSON into a
 * DownloadInfo and posts it to the fragment's handler. handleLoadMessage then hands it to
 * onGradeInfoLoaded, which fills the header, rebuilds the title and body pagers from the privilege
 * JSON, and updates the gift red tip. The two pagers stay linked by an offset of one, because the
 * title pager has a leading placeholder item.
 */
package com.qq.reader.module.usercenter.fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.module.usercenter.protocol.UserGradeInfoTask;
import com.qq.reader.module.usercenter.view.IndicatorViewPager;
import com.qq.reader.module.usercenter.view.PrivilegeBodyView;
import com.qq.reader.module.usercenter.view.PrivilegeLineView;
import com.tencent.util.WeakReferenceHandler;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FixedScroller;
import unnamed.DownloadCategory;
import unnamed.DownloadInfo;
import unnamed.MonthlyGiftDialog;
import unnamed.PrivilegeBodyAdapter;
import unnamed.PrivilegeDetailDialog;
import unnamed.PrivilegeGroup;
import unnamed.PrivilegeItem;
import unnamed.PrivilegeLineAdapter;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;
import unnamed.TitleItem;
import unnamed.UrlConfig;
import unnamed.ViewClickListener;

public class UserCenterGrowLevelFragment extends BaseFragment {
   /**
    * Margins in dp. computeItemWidth and the title pager padding both read them, so changing them
    * changes the width of every title item.
    */
   public int sideMargin = 18;
   public int contentMargin = 30;
   public View rootView;
   public View headerView;
   public ImageView levelImage;
   public TextView detailText;
   public ImageView introIcon;
   public TextView countText;
   public TextView gapCountText;
   public LinearLayout unreachSixLayout;
   public LinearLayout reachSixLayout;
   public TextView allCountText;
   public ImageView starImage1;
   public ImageView starImage2;
   public ImageView starImage3;
   public ImageView starImage4;
   public ImageView starImage5;
   public ViewPager bodyPager;
   public View giftLayout;
   public View ruleLayout;
   public IndicatorViewPager titlePager;
   /**
    * One entry per rank found in the powerList JSON, in rank order. Created in onCreateView and
    * cleared before each parse.
    */
   public List<PrivilegeGroup> privilegeGroups;
   public View bodyView;
   public DownloadInfo growInfo;
   /**
    * Rank from the last response, written by applyLevelInfo. restoreCurrentPage reads it to choose
    * the starting pages.
    */
   public int currentLevel = 1;
   /**
    * Comma-joined ids from the response's redTab array, such as "12,34". The gift click prefers
    * them over the ids saved in config.
    */
   public String giftIds = "";
   public View readStoryView;
   public ImageView giftRedTip;
   public View bottomView;
   public View loadingLayout;
   public View failedLayout;
   public View contentLayout;
   public ImageView giftView;
   public LottieAnimationView loadingAnimView;
   /**
    * Repeating pop-and-shake animator on the gift view. It is replaced on each load and ended in
    * onDestroy.
    */
   public ObjectAnimator starAnimator;
   /**
    * Peak shake angle in degrees. createStarAnimator multiplies it by the amplitude argument.
    */
   public float rotationAngle = 20.0F;
   /**
    * Title items fed to the title pager. Index 0 is the placeholder, so the item for group i sits
    * at i + 1.
    */
   public List<PrivilegeLineView> titleViews = new ArrayList();
   /**
    * One body page per privilege group, at the same index as the group.
    */
   public List<View> bodyViews = new ArrayList();

   public static ImageView getGiftRedTip(UserCenterGrowLevelFragment fragment) {
      return fragment.giftRedTip;
   }

   public static void invokeLoadData(UserCenterGrowLevelFragment fragment) {
      fragment.loadData();
   }

   /**
    * getMessageHandler, getErrorHandler and getTaskHandler each return the same handler. The task
    * callbacks use them to post results back to the fragment.
    */
   public static WeakReferenceHandler getMessageHandler(UserCenterGrowLevelFragment fragment) {
      return fragment.handler;
   }

   public static WeakReferenceHandler getErrorHandler(UserCenterGrowLevelFragment fragment) {
      return fragment.handler;
   }

   public static WeakReferenceHandler getTaskHandler(UserCenterGrowLevelFragment fragment) {
      return fragment.handler;
   }

   public static IndicatorViewPager getTitlePager(UserCenterGrowLevelFragment fragment) {
      return fragment.titlePager;
   }

   public static ViewPager getBodyPager(UserCenterGrowLevelFragment fragment) {
      return fragment.bodyPager;
   }

   public static String getGiftIds(UserCenterGrowLevelFragment fragment) {
      return fragment.giftIds;
   }

   /**
    * Star slots count from 1. With stars = 3, slots 1 to 3 get the solid drawable and slots 4 and
    * 5 the hollow one.
    */
   public final int getStarDrawable(int stars, int position) {
      int resId;
      if (stars >= position) {
         resId = R.drawable.star_solid;
      } else {
         resId = R.drawable.star_hollow;
      }

      return resId;
   }

   /**
    * Maps 1 to 6 to the matching Chinese numeral. Any other value, including 0 or 7, gives an
    * empty string.
    */
   public final String chineseNumeral(int number) {
      String text;
      switch(number) {
      case 1:
         text = "一";
         break;
      case 2:
         text = "二";
         break;
      case 3:
         text = "三";
         break;
      case 4:
         text = "四";
         break;
      case 5:
         text = "五";
         break;
      case 6:
         text = "六";
         break;
      default:
         text = "";
      }

      return text;
   }

   /**
    * Joins the rank numeral, the rank suffix, the star numeral and the star suffix. For example,
    * (2, 3) gives "二阶三星". A star count outside 1 to 6 leaves its numeral empty.
    */
   public final String buildLevelText(int level, int stars) {
      StringBuilder builder = new StringBuilder();
      builder.append(this.chineseNumeral(level));
      builder.append("阶");
      builder.append(this.chineseNumeral(stars));
      builder.append("星");
      return builder.toString();
   }

   public final void initBaseViews() {
      this.headerView = this.rootView.findViewById(R.id.user_grade_header);
      this.bodyView = this.rootView.findViewById(R.id.user_grade_body);
      this.bottomView = this.rootView.findViewById(R.id.user_grade_bottom);
      this.giftView = (ImageView)this.rootView.findViewById(R.id.user_grade_gifts);
      this.loadingLayout = this.rootView.findViewById(R.id.loading_layout);
      this.loadingAnimView = (LottieAnimationView)this.loadingLayout.findViewById(R.id.default_progress);
      this.failedLayout = this.rootView.findViewById(R.id.loading_failed_layout);
      this.contentLayout = this.rootView.findViewById(R.id.conntent_rl);
   }

   public final void initLevelViews() {
      this.levelImage = (ImageView)this.headerView.findViewById(R.id.user_grade_level_img);
      this.detailText = (TextView)this.headerView.findViewById(R.id.user_grade_detail);
      this.introIcon = (ImageView)this.headerView.findViewById(R.id.user_grade_intro);
      this.countText = (TextView)this.headerView.findViewById(R.id.user_grade_count);
      this.gapCountText = (TextView)this.headerView.findViewById(R.id.user_grade_gap_count);
      this.allCountText = (TextView)this.headerView.findViewById(R.id.user_grade_all_count);
      this.unreachSixLayout = (LinearLayout)this.headerView.findViewById(R.id.user_grade_unreach_six_ll);
      this.reachSixLayout = (LinearLayout)this.headerView.findViewById(R.id.user_grade_reach_six_ll);
      this.starImage1 = (ImageView)this.headerView.findViewById(R.id.user_grade_star1_img);
      this.starImage2 = (ImageView)this.headerView.findViewById(R.id.user_grade_star2_img);
      this.starImage3 = (ImageView)this.headerView.findViewById(R.id.user_grade_star3_img);
      this.starImage4 = (ImageView)this.headerView.findViewById(R.id.user_grade_star4_img);
      this.starImage5 = (ImageView)this.headerView.findViewById(R.id.user_grade_star5_img);
   }

   /**
    * Both pagers get the custom scroller before their listeners are bound. bindPageListeners needs
    * titlePager and bodyPager to be set already.
    */
   public final void initTitlePager() {
      this.titlePager = (IndicatorViewPager)this.bodyView.findViewById(R.id.user_grade_vp_title);
      this.bodyPager = (ViewPager)this.bodyView.findViewById(R.id.user_grade_vp_body);
      this.replaceScroller(this.titlePager);
      this.replaceScroller(this.bodyPager);
      this.bindPageListeners();
   }

   public final void initGiftViews() {
      this.giftLayout = this.bottomView.findViewById(R.id.user_grade_gift_rl);
      this.readStoryView = this.bottomView.findViewById(R.id.read_story);
      this.ruleLayout = this.bottomView.findViewById(R.id.user_grade_rule_ll);
      this.giftRedTip = (ImageView)this.bottomView.findViewById(R.id.user_grade_gift_redtip);
   }

   /**
    * Each link click checks that the activity is still attached before opening a URL, then records
    * its own stat event. Exceptions are printed and swallowed, so a failed open leaves the screen
    * as it is.
    */
   public final void bindClickListeners() {
      this.giftView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            try {
               if (UserCenterGrowLevelFragment.this.getActivity() != null) {
                  URLCenter.excuteURL(UserCenterGrowLevelFragment.this.getActivity(), UrlConfig.UrlSet.giftUrl);
               }

               RDM.stat("event_Z136", null, ReaderApplication.getApp());
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      this.introIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            String url = UrlConfig.UrlSet.ruleUrl;

            try {
               if (UserCenterGrowLevelFragment.this.getActivity() != null) {
                  URLCenter.excuteURL(UserCenterGrowLevelFragment.this.getActivity(), url);
               }

               RDM.stat("event_Z129", null, ReaderApplication.getApp());
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      this.giftLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Bundle bundle = new Bundle();
            // Uses the ids from the latest response when there are any. Otherwise it falls back to
            // ids saved by an earlier load that were never opened.
            if (!TextUtils.isEmpty(UserCenterGrowLevelFragment.this.giftIds)) {
               String[] ids = UserCenterGrowLevelFragment.this.giftIds.split(",");
               if (ids != null) {
                  bundle.putStringArray("RANK_DECO_JUMP_EXTRA_KEY", ids);
               }
            } else {
               String savedIds = Config.GrowLevelConfig.getRedTabIds();
               if (!TextUtils.isEmpty(savedIds)) {
                  String[] ids = savedIds.split(",");
                  if (ids != null) {
                     bundle.putStringArray("RANK_DECO_JUMP_EXTRA_KEY", ids);
                  }
               }
            }

            // Opening the decoration page counts as seeing the new items. The tip is hidden and
            // the saved ids are cleared, so applyGiftIds shows the tip again only if a later
            // response brings ids.
            UserCenterGrowLevelFragment.this.giftRedTip.setVisibility(View.INVISIBLE);
            Config.GrowLevelConfig.setRedTabIds("");
            if (UserCenterGrowLevelFragment.this.getActivity() != null) {
               ReaderNavigator.openDecoration(UserCenterGrowLevelFragment.this.getActivity(), bundle, null);
            }

            RDM.stat("event_Z135", null, ReaderApplication.getApp());
         }
      });
      this.readStoryView.setOnClickListener(new ViewClickListener() {
         @Override
         public void onViewClick(View view) {
            try {
               URLCenter.excuteURL(UserCenterGrowLevelFragment.this.getActivity(), UrlConfig.UrlSet.readStoryUrl, null);
               RDM.stat("event_Z127", null, ReaderApplication.getApp());
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      this.ruleLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            String url = UrlConfig.UrlSet.ruleUrl;

            try {
               if (UserCenterGrowLevelFragment.this.getActivity() != null) {
                  URLCenter.excuteURL(UserCenterGrowLevelFragment.this.getActivity(), url);
               }

               RDM.stat("event_Z133", null, ReaderApplication.getApp());
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      View failedView = this.failedLayout;
      if (failedView != null) {
         // Tapping the failure layout retries the whole load, which shows the loading view again.
         failedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               UserCenterGrowLevelFragment.this.loadData();
            }
         });
      }

      // With no network the failure view shows at once. onResume still calls loadData afterwards.
      if (!Utility.isNetworkAvailable(this.getAppContext())) {
         this.showFailedView();
      }

   }

   public final void showFailedView() {
      this.loadingLayout.setVisibility(View.GONE);
      this.failedLayout.setVisibility(View.VISIBLE);
      this.contentLayout.setVisibility(View.GONE);
   }

   public final void showLoadingView() {
      this.loadingLayout.setVisibility(View.VISIBLE);
      Utility.initLottieView(this.getActivity(), this.loadingAnimView);
      this.failedLayout.setVisibility(View.GONE);
      // INVISIBLE rather than GONE keeps the content's space in the layout while loading.
      this.contentLayout.setVisibility(View.INVISIBLE);
   }

   public final void showContent() {
      this.loadingLayout.setVisibility(View.GONE);
      this.failedLayout.setVisibility(View.GONE);
      this.contentLayout.setVisibility(View.VISIBLE);
   }

   /**
    * Skipped when the view was not inflated or no activity is attached. The init steps run in
    * order because each one reads views that the earlier ones found.
    */
   public final void initView() {
      if (this.rootView != null && this.getActivity() != null) {
         this.initBaseViews();
         this.initLevelViews();
         this.initTitlePager();
         this.initGiftViews();
         this.bindClickListeners();
      }

   }

   public final void loadData() {
      this.showLoadingView();
      this.requestGradeInfo();
   }

   /**
    * A null result means failure. The order matters here: applyLevelInfo sets currentLevel before
    * parsePrivilegeGroups, and the page restore inside it reads that value.
    */
   public final void onGradeInfoLoaded(Object result) {
      if (result != null) {
         this.showContent();
         if (result instanceof DownloadInfo) {
            this.growInfo = (DownloadInfo)result;
            this.onDataReady();
            this.applyLevelInfo(this.growInfo.getCategory());
            this.parsePrivilegeGroups(this.growInfo.getTitle());
            this.applyGiftState(this.growInfo.getStatus());
         }
      } else {
         this.showFailedView();
      }

   }

   public final void onDataReady() {
      this.showMonthlyDialogIfNeeded();
      this.startStarAnimation();
   }

   /**
    * The dialog shows only when isShowGift is 1, the gift image is not empty, and the saved month
    * key differs from the current one.
    */
   public final void showMonthlyDialogIfNeeded() {
      String savedMonth = Config.GrowLevelConfig.getGiftDialogMonth();
      String monthKey = this.currentMonthKey();
      boolean showGift;
      if (this.growInfo.getType() == 1) {
         showGift = true;
      } else {
         showGift = false;
      }

      boolean newMonth;
      if (!savedMonth.equals(monthKey)) {
         newMonth = true;
      } else {
         newMonth = false;
      }

      String giftImage = this.growInfo.getPath();
      if (!TextUtils.isEmpty(giftImage)) {
         if (showGift && newMonth) {
            if (this.getActivity() != null) {
               MonthlyGiftDialog dialog = new MonthlyGiftDialog(this.getActivity());
               dialog.setTitle(giftImage);
               if (this.getActivity() != null && !this.getActivity().isFinishing()) {
                  dialog.show();
               }
            }

            // The month is saved even when no dialog could be shown because the activity was gone.
            // So the dialog is skipped for the rest of that month.
            Config.GrowLevelConfig.setGiftDialogMonth(monthKey);
         }

      }
   }

   /**
    * Six-digit year-and-month key. It changes only when the calendar month changes.
    */
   public final String currentMonthKey() {
      return (new SimpleDateFormat("yyyyMM", Locale.CHINA)).format(new Date());
   }

   /**
    * Any earlier animator is cancelled first, so repeated loads do not stack animations on the
    * gift view.
    */
   public final void startStarAnimation() {
      if (this.starAnimator != null) {
         this.starAnimator.cancel();
      }
      this.starAnimator = this.createStarAnimator(this.giftView, 1.0F);
      this.starAnimator.setStartDelay(1500L);
      // -1 is ValueAnimator.INFINITE. The animation repeats until onDestroy ends it, with a 1500
      // ms delay before the first run.
      this.starAnimator.setRepeatCount(-1);
      this.starAnimator.start();
   }

   public final void applyGiftState(int status) {
      this.applyGiftIds();
   }

   public final void applyLevelInfo(DownloadCategory category) {
      // setImageLevel picks the level of the level image's drawable, so the rank number chooses
      // which frame appears.
      this.levelImage.setImageLevel(category.getLevel());
      this.currentLevel = category.getLevel();
      this.starImage1.setImageResource(this.getStarDrawable(category.getStars(), 1));
      this.starImage2.setImageResource(this.getStarDrawable(category.getStars(), 2));
      this.starImage3.setImageResource(this.getStarDrawable(category.getStars(), 3));
      this.starImage4.setImageResource(this.getStarDrawable(category.getStars(), 4));
      this.starImage5.setImageResource(this.getStarDrawable(category.getStars(), 5));
      this.detailText.setText(this.buildLevelText(category.getLevel(), category.getStars()));
      // Only rank 6 with 5 stars counts as the top. It shows the total count, and every other
      // state shows the current count and the remaining gap.
      if (category.getLevel() == 6 && category.getStars() == 5) {
         this.reachSixLayout.setVisibility(View.VISIBLE);
         this.unreachSixLayout.setVisibility(View.GONE);
         StringBuilder allCount = new StringBuilder();
         allCount.append("");
         allCount.append(category.getCount());
         this.allCountText.setText(allCount.toString());
      } else {
         this.reachSixLayout.setVisibility(View.GONE);
         this.unreachSixLayout.setVisibility(View.VISIBLE);
         StringBuilder count = new StringBuilder();
         count.append("");
         count.append(category.getCount());
         this.countText.setText(count.toString());
         StringBuilder gapCount = new StringBuilder();
         gapCount.append("");
         gapCount.append(category.getGapCount());
         this.gapCountText.setText(gapCount.toString());
      }

   }

   /**
    * Converts the redTab JSON array into giftIds, shows or hides the red tip, and saves the server
    * time for the next request.
    */
   public final void applyGiftIds() {
      String redTab = this.growInfo.getUrl();
      // Both an empty string and the literal text "null" count as no new ids.
      if (!TextUtils.isEmpty(redTab) && !"null".equalsIgnoreCase(redTab)) {
         try {
            JSONArray ids = new JSONArray(redTab);
            // Rebuild the list so repeated loads do not append to the previous ids
            this.giftIds = "";
            StringBuilder builder;
            // Every id but the last gets a trailing comma. So [12,34] becomes "12,34". optInt
            // turns an entry that is not a number into 0.
            for(int index = 0; index < ids.length(); ++index) {
               if (index == ids.length() - 1) {
                  builder = new StringBuilder();
                  builder.append(this.giftIds);
                  builder.append(ids.optInt(index));
                  this.giftIds = builder.toString();
               } else {
                  builder = new StringBuilder();
                  builder.append(this.giftIds);
                  builder.append(ids.optInt(index));
                  builder.append(",");
                  this.giftIds = builder.toString();
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      } else {
         this.giftIds = "";
      }

      // The tip stays visible if either fresh ids or ids saved from an earlier load remain. Only
      // fresh ids overwrite the saved value.
      boolean noSavedIds = TextUtils.isEmpty(Config.GrowLevelConfig.getRedTabIds());
      if (TextUtils.isEmpty(this.giftIds) && noSavedIds) {
         this.giftRedTip.setVisibility(View.INVISIBLE);
      } else {
         this.giftRedTip.setVisibility(View.VISIBLE);
         if (!TextUtils.isEmpty(this.giftIds)) {
            Config.GrowLevelConfig.setRedTabIds(this.giftIds);
         }
      }

      // Stores the response's time field. requestGradeInfo sends it back as lastTime on the next
      // load.
      Config.GrowLevelConfig.setLastGradeTime(this.growInfo.getSize());
   }

   /**
    * An empty powerList hides the whole privilege section. A JSON error also hides it, but the
    * pages are still rebuilt from whatever groups were parsed.
    */
   public final void parsePrivilegeGroups(String powerList) {
      if (TextUtils.isEmpty(powerList)) {
         this.bodyView.setVisibility(View.GONE);
      } else {
         this.bodyView.setVisibility(View.VISIBLE);

         try {
            JSONObject json = new JSONObject(powerList);
            this.privilegeGroups.clear();

            // Looks up the keys "1" to "6" and skips any rank that is absent. So
            // {"1":[...],"3":[...]} yields two groups, with levels 1 and 3, at indexes 0 and 1.
            for(int level = 1; level <= 6; ++level) {
               StringBuilder key = new StringBuilder();
               key.append("");
               key.append(level);
               JSONArray itemsJson = json.optJSONArray(key.toString());
               if (itemsJson != null) {
                  PrivilegeGroup group = new PrivilegeGroup();
                  ArrayList items = new ArrayList();
                  group.level = level;

                  for(int index = 0; index < itemsJson.length(); ++index) {
                     JSONObject itemJson = itemsJson.optJSONObject(index);
                     if (itemJson != null) {
                        PrivilegeItem item = new PrivilegeItem();
                        item.parse(itemJson);
                        items.add(item);
                     }
                  }

                  group.items = items;
                  this.privilegeGroups.add(group);
               }
            }
         } catch (JSONException e) {
            Logger.e("growlevel", e.getMessage());
            this.bodyView.setVisibility(View.GONE);
         }

         // The pagers are rebuilt on every parse. Both populate methods return without change when
         // the group list is empty.
         this.refreshPages();
      }

   }

   public final void refreshPages() {
      this.populateTitleViews();
      this.populateBodyPages();
      this.restoreCurrentPage();
   }

   /**
    * Builds one title per group after a leading placeholder. Each title is told the user's rank so
    * it can draw its reached or unreached state.
    */
   public final void populateTitleViews() {
      if (this.getActivity() != null) {
         List<PrivilegeGroup> groups = this.privilegeGroups;
         if (groups != null && groups.size() > 0) {
            this.titleViews.clear();
            this.titlePager.removeAllViews();
            int itemWidth = this.computeItemWidth(this.getActivity());

            // Index -1 is the leading placeholder item before the first level
            for(int index = -1; index < this.privilegeGroups.size(); ++index) {
               PrivilegeLineView lineView;
               if (index == -1) {
                  TitleItem beginItem = new TitleItem(-1, "");
                  lineView = new PrivilegeLineView(this.getActivity(), beginItem, itemWidth);
                  lineView.setViewStatus(this.growInfo.getCategory().getLevel(), 0);
                  lineView.setBeginViewStatus();
               } else {
                  PrivilegeGroup group = this.privilegeGroups.get(index);
                  TitleItem titleItem = new TitleItem(index, this.chineseNumeral(group.level) + "阶");
                  lineView = new PrivilegeLineView(this.getActivity(), titleItem, itemWidth);
                  lineView.setViewStatus(this.growInfo.getCategory().getLevel(), group.level);
                  final int position = index;
                  lineView.setIClickListener(new PrivilegeLineView.IClickListener() {
                     @Override
                     public void onClick2() {
                        try {
                           // The title index is the group index plus one, because of the
                           // placeholder at index 0.
                           UserCenterGrowLevelFragment.this.titlePager.setCurrentItem(position + 1);
                           UserCenterGrowLevelFragment.this.bodyPager.setCurrentItem(position);
                        } catch (Exception e) {
                        }

                     }
                  });
                  // The last group's title gets the end style, and the placeholder gets the begin
                  // style.
                  if (index == this.privilegeGroups.size() - 1) {
                     lineView.setEndViewStatus();
                  }
               }

               this.titleViews.add(lineView);
            }

            PrivilegeLineAdapter adapter = new PrivilegeLineAdapter(this.titleViews);
            this.titlePager.setAdapter(adapter);
            this.titlePager.setOffscreenPageLimit(3);
            int padding;
            if (this.getActivity() != null) {
               // Both sides are padded by the two margins plus one item width, and the same value
               // is used left and right.
               padding = Utility.dip2px(this.sideMargin + this.contentMargin) + itemWidth;
            } else {
               padding = Utility.dip2px(110.0F);
            }

            this.titlePager.setPadding(padding, 0, padding, 0);
         }
      }

   }

   // Width of one title item: a quarter of the screen width minus the margins, rounded up
   public int computeItemWidth(Context context) {
      int itemWidth;
      try {
         // Subtracts both side and content margins twice, plus 8 dp, from the display width, then
         // divides by 4.
         int available = ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getWidth()
               - Utility.dip2px(this.sideMargin * 2 + this.contentMargin * 2 + 8);
         int remainder = available % 4;
         itemWidth = available / 4;
         // Rounds up. An available width of 769 px gives 769 / 4 = 192 with remainder 1, so the
         // width is 193.
         if (remainder != 0) {
            ++itemWidth;
         }

         // A zero width, or any exception while reading the display, falls back to 70 dp.
         if (itemWidth == 0) {
            itemWidth = Utility.dip2px(70.0F);
         }
      } catch (Exception e) {
         itemWidth = Utility.dip2px(70.0F);
      }

      return itemWidth == 0 ? Utility.dip2px(70.0F) : itemWidth;
   }

   // Swaps the pager's private scroller for a custom one via reflection
   public final void replaceScroller(ViewPager pager) {
      try {
         // mScroller is ViewPager's private scroller field. If it cannot be found or set, the
         // exception is printed and the pager keeps its default scroller.
         Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
         scrollerField.setAccessible(true);
         scrollerField.set(pager, new FixedScroller(pager.getContext(), null));
      } catch (NoSuchFieldException e) {
         e.printStackTrace();
      } catch (IllegalArgumentException e) {
         e.printStackTrace();
      } catch (IllegalAccessException e) {
         e.printStackTrace();
      }
   }

   public final void bindPageListeners() {
      this.bodyPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrollStateChanged(int state) {
            // State 2 is ViewPager.SCROLL_STATE_SETTLING. When the body pager starts settling, the
            // title pager moves to the body index plus one, within the title adapter's bounds.
            if (state == 2) {
               int titleIndex = UserCenterGrowLevelFragment.this.bodyPager.getCurrentItem() + 1;
               if (titleIndex >= 0 && titleIndex < UserCenterGrowLevelFragment.this.titlePager.getAdapter().getCount()) {
                  UserCenterGrowLevelFragment.this.titlePager.setCurrentItem(titleIndex);
               }
            }

         }

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageSelected(int position) {
         }
      });
      this.titlePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrollStateChanged(int state) {
         }

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageSelected(int position) {
            // The selected position is compared with indexes in titleViews, placeholder included.
            // The selected title gets the larger text and the selected background, while every
            // other title is reset.
            for(int index = 0; index < UserCenterGrowLevelFragment.this.titleViews.size(); ++index) {
               PrivilegeLineView lineView = UserCenterGrowLevelFragment.this.titleViews.get(index);
               TextView titleView = (TextView)lineView.getmTitleView();
               if (titleView != null) {
                  if (position == index) {
                     if (lineView.isArrived()) {
                        titleView.setBackgroundResource(R.drawable.round_privlege_title_arrive_sel_bg);
                     } else {
                        titleView.setBackgroundResource(R.drawable.round_privlege_title_unarrive_sel_bg);
                     }

                     // COMPLEX_UNIT_PX matches the pixel value returned by getDimensionPixelOffset. The
                     // selected title uses the class 2 size, and the others use class 1.
                     titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ReaderApplication.getApp().getResources().getDimensionPixelOffset(R.dimen.text_size_class_2));
                  } else {
                     titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ReaderApplication.getApp().getResources().getDimensionPixelOffset(R.dimen.text_size_class_1));
                     if (lineView.isArrived()) {
                        titleView.setBackgroundResource(R.drawable.round_privlege_title_arrive_bg);
                     } else {
                        titleView.setBackgroundResource(R.drawable.round_privlege_title_unarrive_bg);
                     }
                  }
               }
            }

         }
      });
   }

   /**
    * Builds one body page per group. Each page receives the user's rank, and tapping an item opens
    * a detail dialog for it.
    */
   public final void populateBodyPages() {
      if (this.getActivity() != null) {
         List<PrivilegeGroup> groups = this.privilegeGroups;
         if (groups != null && groups.size() > 0) {
            this.bodyViews.clear();
            this.bodyPager.removeAllViews();

            for(int index = 0; index < this.privilegeGroups.size(); ++index) {
               PrivilegeGroup group = this.privilegeGroups.get(index);
               // Pages are created with the rank from growInfo, so growInfo must already hold the
               // latest response.
               PrivilegeBodyView pageView = new PrivilegeBodyView(this.getActivity(), this.growInfo.getCategory().getLevel(), group);
               pageView.setOnItemClick(new PrivilegeBodyView.ItemClickListener() {
                  @Override
                  public void onItemClick(View view, int position, PrivilegeItem item) {
                     if (UserCenterGrowLevelFragment.this.getActivity() != null) {
                        PrivilegeDetailDialog dialog = new PrivilegeDetailDialog(UserCenterGrowLevelFragment.this.getActivity());
                        dialog.bindData(item);
                        if (UserCenterGrowLevelFragment.this.getActivity() != null && !UserCenterGrowLevelFragment.this.getActivity().isFinishing()) {
                           dialog.show();
                        }
                     }

                     RDM.stat("event_Z132", null, ReaderApplication.getApp());
                  }
               });
               this.bodyViews.add(pageView);
            }

            PrivilegeBodyAdapter adapter = new PrivilegeBodyAdapter(this.bodyViews);
            this.bodyPager.setAdapter(adapter);
            this.bodyPager.setOffscreenPageLimit(3);
         }
      }

   }

   /**
    * Rank 0 selects title 1. Any other rank N selects title N when it is inside the adapter's
    * count. For rank 3, that is title 3.
    */
   public final void restoreCurrentPage() {
      int level = this.currentLevel;
      if (level == 0) {
         this.titlePager.setCurrentItem(1);
      } else if (level > 0 && this.titlePager.getAdapter() != null && level < this.titlePager.getAdapter().getCount()) {
         this.titlePager.setCurrentItem(this.currentLevel);
      }

      level = this.currentLevel;
      // The body page is the rank minus one. Rank 3 selects body page 2, and only when the rank
      // does not exceed the page count.
      if (level > 0 && this.bodyPager.getAdapter() != null && level <= this.bodyPager.getAdapter().getCount()) {
         this.bodyPager.setCurrentItem(this.currentLevel - 1);
      }

   }

   /**
    * Sends the saved grade time with the request. Callbacks post message 0 with a DownloadInfo on
    * success, or message 1 on error.
    */
   public final void requestGradeInfo() {
      long lastTime = Config.GrowLevelConfig.getLastGradeTime();
      ReaderTaskExecutor.getInstance().execute(new UserGradeInfoTask(lastTime, new ProtocolTaskListener() {
         @Override
         public void onConnectionError(ReaderProtocolTask task, Exception error) {
            // A connection error sends message 1, which makes handleLoadMessage show the failure
            // view.
            Message message = UserCenterGrowLevelFragment.getTaskHandler(UserCenterGrowLevelFragment.this).obtainMessage(1, null);
            message.sendToTarget();
         }

         @Override
         public void onConnectionRecieveData(ReaderProtocolTask task, String response, long length) {
            try {
               JSONObject json = new JSONObject(response);
               DownloadInfo info = new DownloadInfo();
               DownloadCategory category = new DownloadCategory();
               // Response fields map onto DownloadInfo slots. growlevel goes to category,
               // vipStatus to status, powerList to title, isShowGift to type, giftImage to path,
               // rankInfo to tag, time to size and redTab to url. The rest of the fragment reads
               // them through those getters.
               category.parse(json.optJSONObject("growlevel"));
               int vipStatus = json.optInt("vipStatus");
               String powerList = json.optString("powerList");
               int isShowGift = json.optInt("isShowGift");
               String giftImage = json.optString("giftImage");
               String rankInfo = json.optString("rankInfo");
               long time = json.optLong("time");
               String redTab = json.optString("redTab");
               info.setCategory(category);
               info.setStatus(vipStatus);
               info.setTitle(powerList);
               info.setType(isShowGift);
               info.setPath(giftImage);
               info.setTag(rankInfo);
               info.setSize(time);
               info.setUrl(redTab);
               // The parsed result is posted to the handler as a message, and the views are
               // updated from handleLoadMessage.
               Message message = UserCenterGrowLevelFragment.getMessageHandler(UserCenterGrowLevelFragment.this).obtainMessage(0, info);
               message.sendToTarget();
            } catch (JSONException e) {
               Message message = UserCenterGrowLevelFragment.getErrorHandler(UserCenterGrowLevelFragment.this).obtainMessage(1, null);
               message.sendToTarget();
            }

         }
      }));
   }

   @Override
   public boolean handleLoadMessage(Message message) {
      boolean handled;
      try {
         switch(message.what) {
         case 0:
            this.onGradeInfoLoaded(message.obj);
            break;
         case 1:
            this.showFailedView();
         }

         handled = super.handleLoadMessage(message);
      } catch (Exception e) {
         handled = super.handleLoadMessage(message);
      }

      return handled;
   }

   public int getLayoutId() {
      return R.layout.user_center_grade_info_fragment;
   }

   @Override
   public void initView2() {
   }

   @Override
   public void loadInBackground() {
   }

   @Override
   public void onLoadFinished() {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      // The handler, growInfo and the group list are created before initView, because a load may
      // start as soon as the fragment resumes.
      this.handler = new WeakReferenceHandler(this);
      this.growInfo = new DownloadInfo();
      this.privilegeGroups = new ArrayList();
      // Inflated with no parent, so the root view is attached by the fragment machinery rather
      // than here.
      this.rootView = inflater.inflate(this.getLayoutId(), null);
      this.initView();
      return this.rootView;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      Handler messageHandler = this.handler;
      if (messageHandler != null) {
         // Drops pending result messages, so nothing reaches the views after the fragment is
         // destroyed.
         messageHandler.removeCallbacksAndMessages(null);
      }

      ObjectAnimator animator = this.starAnimator;
      if (animator != null) {
         animator.end();
         this.starAnimator.cancel();
         this.starAnimator = null;
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      Utility.initLottieView(this.getActivity(), this.loadingAnimView);
      // Reloads on every resume, so the level and red tip reflect the latest response each time
      // the screen returns.
      this.loadData();
   }

   // Short pop and shake at the start of each cycle, then idle for the rest of it
   public ObjectAnimator createStarAnimator(View view, float amplitude) {
      // Over the 4000 ms cycle, the scale peaks at 1.2 after 96 ms (0.024) and is back to 1.0 at
      // 200 ms (0.05).
      PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.0F, 1.0F),
            Keyframe.ofFloat(0.024F, 1.2F), Keyframe.ofFloat(0.05F, 1.0F), Keyframe.ofFloat(1.0F, 1.0F));
      PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0F, 1.0F),
            Keyframe.ofFloat(0.024F, 1.2F), Keyframe.ofFloat(0.05F, 1.0F), Keyframe.ofFloat(1.0F, 1.0F));
      // The rotation flips between plus and minus the angle times the amplitude every 32 ms (steps
      // of 0.008). It settles at 0 by 144 ms (0.036) and holds there for the rest of the cycle.
      PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0.0F, 0.0F),
            Keyframe.ofFloat(0.008F, this.rotationAngle * amplitude), Keyframe.ofFloat(0.016F, -this.rotationAngle * amplitude),
            Keyframe.ofFloat(0.024F, this.rotationAngle * amplitude), Keyframe.ofFloat(0.032F, -this.rotationAngle * amplitude),
            Keyframe.ofFloat(0.036F, 0.0F), Keyframe.ofFloat(0.5F, 0.0F), Keyframe.ofFloat(1.0F, 0.0F));
      return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation).setDuration(4000L);
   }
}
