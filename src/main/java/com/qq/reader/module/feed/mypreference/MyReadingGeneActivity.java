/*
 * Shows a reading profile built from GeneData: four statistics, up to ten category circles sized
 * by percentage, and a list of recent actions. onCreate renders whatever ReadingGeneCache already
 * holds, then loadGeneData queries on ReaderTaskExecutor; the callback stores geneData and sends
 * FLAG_RENDER_VIEWS, and handleMessageImp calls refreshViews to redraw all three sections. The
 * gene-update broadcast starts the same reload. Circles sit at pixel offsets read from
 * string-array resources and are placed around a centre by RoundRelativeLayout.
 */
package com.qq.reader.module.feed.mypreference;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DbConstants;
import unnamed.GeneData;
import unnamed.GeneListCache;
import unnamed.ImageLoader4;
import unnamed.ReaderTaskExecutor;
import unnamed.ReadingGeneCache;
import unnamed.DefaultShareContent;
import unnamed.ShareContent;
import unnamed.UrlConfig;

public class MyReadingGeneActivity extends ReaderBaseActivity implements View.OnClickListener {
  public TextView dayWordCountView;
  public TextView totalWordCountView;
  public TextView bookCountView;
  public TextView dayCountView;
  public LinearLayout actionContainer;
  public RoundRelativeLayout outerContainer;
  public RoundRelativeLayout innerContainer;
  /**
   * Null until the cache or a query supplies data; each render method checks it and shows an empty
   * state when it is absent.
   */
  public GeneData geneData;
  public RelativeLayout titleBar;
  public TextView titleView;
  public ImageView backButton;
  public Button modifyButton;
  public LinearLayout shareLayout;

  /**
   * Pixel offsets from the inner container's centre, one per slot, filled by loadPositions.
   * renderGeneCircles and fillEmptySlots index it by slot, so read_gene_pos_array needs at least
   * six entries, and ten for a full list.
   */
  public ArrayList<Point> circlePositions = new ArrayList<Point>();
  public CustomScrollView scrollView;
  /**
   * Matched in onActivityResult; resultCode starts as RESULT_CANCELED, becomes RESULT_OK after a
   * matching OK result, and is what both back paths pass to setResult.
   */
  public int requestCode = 0xff;
  public int resultCode = RESULT_CANCELED;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_read_gene);
    IntentFilter filter = new IntentFilter();
    filter.addAction(UPDATE_READING_GENE_ACTION);
    // Paired with unregisterReceiver in onDestroy.
    registerReceiver(receiver, filter);
    // Cached data comes first, so the first render has something to show before the query returns.
    geneData = ReadingGeneCache.getInstance().getGeneData();
    GeneListCache.getInstance().requestGeneList(null);
    // init must run before any render: it looks up the views and fills circlePositions, which
    // renderGeneCircles reads.
    init();
    // Renders the cached data; loadGeneData then starts the background refresh that renders again.
    scheduleRefresh();
    loadGeneData();
  }

  @Override
  public boolean handleMessageImp(Message msg) {
    switch (msg.what) {
      case FLAG_RENDER_VIEWS:
        refreshViews();
        return true;
      case FLAG_LOAD_DATA:
        loadGeneData();
        return true;
    }
    return super.handleMessageImp(msg);
  }

  public final void scheduleRefresh() {
    // A zero delay still queues the message, so rendering happens on a later pass of mHandler's
    // loop and not inside onCreate.
    mHandler.sendEmptyMessageDelayed(FLAG_RENDER_VIEWS, 0L);
  }

  public final void init() {
    ImageLoader4.load(this, findViewById(R.id.img_gene_bg), R.drawable.my_gene_bg);
    bookCountView = (TextView) findViewById(R.id.tv_book_count);
    dayCountView = (TextView) findViewById(R.id.tv_day_count);
    totalWordCountView = (TextView) findViewById(R.id.tv_total_word_count);
    dayWordCountView = (TextView) findViewById(R.id.tv_day_word_count);
    actionContainer = findViewById(R.id.action_container);
    findViewById(R.id.img_user_icon);
    findViewById(R.id.img_avatar_deco);
    outerContainer = findViewById(R.id.gene_outer_container);
    innerContainer = findViewById(R.id.gene_inner_container);
    titleBar = findViewById(R.id.common_titler);
    titleBar.setBackgroundDrawable(null);
    titleView = findViewById(R.id.profile_header_title);
    titleView.setText(getString(R.string.my_read_gene));
    titleView.setTextColor(getResources().getColor(R.color.text_color_c104));
    findViewById(R.id.title_bar_line).setVisibility(View.GONE);

    backButton = findViewById(R.id.profile_header_left_back);
    backButton.setOnClickListener(this);
    modifyButton = findViewById(R.id.btn_modify_my_gene);
    modifyButton.setOnClickListener(this);
    shareLayout = findViewById(R.id.ll_share);
    shareLayout.setOnClickListener(this);
    backButton.setImageResource(R.drawable.titlebar_icon_back_press_white);
    scrollView = (CustomScrollView) findViewById(R.id.read_gene_scrollview);
    scrollView.setSmoothScrollingEnabled(true);
    scrollView.setOnScrollListener(
        new CustomScrollView.OnScrollListener() {
          @Override
          public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // The threshold is 32 raw pixels of vertical scroll, not dp. Past it the bar gets the
            // skin background, c101 text and the plain back icon. At 32 or less it returns to the
            // state init sets: no background, c104 text and the _press_white icon. Each scroll
            // change reapplies one of these two states.
            if (t > 32) {
              titleBar.setBackgroundResource(R.drawable.skin_color_000);
              titleView.setTextColor(getResources().getColor(R.color.text_color_c101));
              backButton.setImageResource(R.drawable.titlebar_icon_back);
            } else {
              backButton.setImageResource(R.drawable.titlebar_icon_back_press_white);
              titleView.setTextColor(getResources().getColor(R.color.text_color_c104));
              titleBar.setBackgroundDrawable(null);
            }
          }
        });
    TextView tip = findViewById(R.id.tv_my_gene_tip);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tip.getLayoutParams();
    int marginTop = getResources().getDimensionPixelOffset(R.dimen.bookstore_titlerbar_height);
    // On API 19 and above the tip is pushed down by DbConstants.statusBarHeight extra pixels.
    marginTop =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? marginTop + DbConstants.statusBarHeight : marginTop;
    params.topMargin = marginTop;
    tip.setLayoutParams(params);
    // Background rings and slot positions are set up once here, before any render.
    drawBackgroundCircles();
    loadPositions();
    scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
  }

  public final void drawBackgroundCircles() {
    // These views have no margins, so RoundRelativeLayout centres all three and the 142, 214 and
    // 300 dp rings nest concentrically.
    int[] sizes = new int[]{142, 214, 300};
    int[] drawables =
        new int[]{
            R.drawable.read_gene_circle_1,
            R.drawable.read_gene_circle_2,
            R.drawable.read_gene_circle_3
        };
    for (int i = 0; i < sizes.length; i++) {
      ImageView circle = new ImageView(this);
      RelativeLayout.LayoutParams params =
          new RelativeLayout.LayoutParams(convertDipToPX(sizes[i]), convertDipToPX(sizes[i]));
      circle.setLayoutParams(params);
      circle.setBackgroundResource(drawables[i]);
      outerContainer.addView(circle);
    }
    // 绘制临时圆圈
    String[] values = getResources().getStringArray(R.array.read_gene_temp_circle_pos_array);
    for (int i = 0; i < values.length; i++) {
      String value = values[i];
      // Each entry is an "x,y" pair in dp giving an offset from the container centre, with y
      // pointing up. An entry without a comma or with non-integer parts throws while the screen is
      // built.
      String[] split = value.split(",");
      int left = convertDipToPX(Integer.parseInt(split[0]));
      int top = convertDipToPX(Integer.parseInt(split[1]));
      ImageView tempCircle = new ImageView(this);
      RelativeLayout.LayoutParams tempCircleLayoutParams =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      tempCircleLayoutParams.leftMargin = left;
      tempCircleLayoutParams.topMargin = top;
      tempCircle.setLayoutParams(tempCircleLayoutParams);
      tempCircle.setBackgroundResource(R.drawable.read_gene_temp_circle);
      outerContainer.addView(tempCircle);
    }
  }

  public final void loadPositions() {
    // Cleared first, so a second call replaces the list instead of appending to it.
    circlePositions.clear();
    String[] values = getResources().getStringArray(R.array.read_gene_pos_array);
    for (int i = 0; i < values.length; i++) {
      String value = values[i];
      String[] split = value.split(",");
      Point point = new Point();
      point.x = convertDipToPX(Integer.parseInt(split[0]));
      point.y = convertDipToPX(Integer.parseInt(split[1]));
      circlePositions.add(point);
    }
  }

  public final void refreshViews() {
    // All three sections redraw from the current geneData, and each one falls back to its own
    // empty state on null.
    renderGeneCircles();
    renderStats();
    renderActions();
  }

  public final void renderActions() {
    if (geneData != null && geneData.actions != null && geneData.actions.size() > 0) {
      LinearLayout llAction = findViewById(R.id.ll_action);
      llAction.setVisibility(View.VISIBLE);
      List<GeneData.ActionItem> actions = geneData.actions;
      // Cleared on each render, so repeated renders don't stack duplicate rows.
      actionContainer.removeAllViews();
      for (int i = 0; i < actions.size(); i++) {
        GeneData.ActionItem action = actions.get(i);
        View actionView = View.inflate(this, R.layout.read_gene_action_view, null);
        TextView bookName = (TextView) actionView.findViewById(R.id.tv_bookname);
        TextView datetime = (TextView) actionView.findViewById(R.id.tv_datetime);
        TextView actionType = (TextView) actionView.findViewById(R.id.tv_action_type);
        TextView tvCategory = (TextView) actionView.findViewById(R.id.tv_category_name);
        ImageView trend = (ImageView) actionView.findViewById(R.id.img_trend);

        bookName.setText("《" + action.bookName + "》");
        datetime.setText(action.dateTime);
        actionType.setText(action.actionType);
        tvCategory.setText(action.category);
        actionContainer.addView(actionView);
        ImageView imgTrend = trend;
        // Only a trend of exactly 0 shows the down arrow; any other value, negatives included,
        // shows the up arrow.
        if (action.trend == 0) {
          imgTrend.setImageResource(R.drawable.read_gene_trend_down);
        } else {
          imgTrend.setImageResource(R.drawable.read_gene_trend_up);
        }
      }
    } else {
      LinearLayout llAction = findViewById(R.id.ll_action);
      llAction.setVisibility(View.GONE);
    }
  }

  public final void renderGeneCircles() {
    // Removing every child also drops the previous render's placeholders before the slots are
    // rebuilt.
    innerContainer.removeAllViews();
    List<GeneData.CircleItem> circles = geneData != null ? geneData.circles : null;
    if (circles != null) {
      int size = circles.size();
      // At most ten circles are drawn. With 12 items, 10 are drawn and no placeholders are added.
      // With 3 items, 3 are drawn and fillEmptySlots(3) fills slots 3 to 5. A null list gets six
      // placeholders.
      int bound = size > 10 ? 10 : size;
      for (int i = 0; i < bound; i++) {
        GeneData.CircleItem item = circles.get(i);
        // A null item leaves its slot blank but still counts toward bound, so no placeholder fills
        // that index.
        if (item == null) {
          continue;
        }
        int dp = convertPercentToPx(item.percent);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, dp);
        Point point = circlePositions.get(i);
        layoutParams.leftMargin = point.x;
        layoutParams.topMargin = point.y;
        ReadingGeneView readingGeneView = new ReadingGeneView(this);
        readingGeneView.setLayoutParams(layoutParams);
        // An empty category, or the literal text "null", falls back to a category looked up by id.
        if (TextUtils.isEmpty(item.category) || "null".equals(item.category)) {
          readingGeneView.setCategoryById(String.valueOf(item.id));
        } else {
          readingGeneView.setCategory(item.category);
        }
        readingGeneView.setPercent(String.valueOf(item.percent));
        readingGeneView.setIconByCategoryId(String.valueOf(item.id), dp, dp);
        innerContainer.addView(readingGeneView);
      }
      // 不足6个时用空位补齐
      if (bound < 6) {
        fillEmptySlots(bound);
      }
    } else {
      fillEmptySlots(0);
    }
  }

  public final void fillEmptySlots(int startPos) {
    // Fills slots startPos through 5, so a startPos of 6 or more adds nothing. Each placeholder's
    // icon opens the editor.
    for (int i = startPos; i < 6; i++) {
      int width = getResources().getDimensionPixelOffset(R.dimen.empty_gene_width);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
      layoutParams.leftMargin = circlePositions.get(i).x;
      layoutParams.topMargin = circlePositions.get(i).y;
      ReadingGeneView readingGeneView = new ReadingGeneView(this);
      readingGeneView.setLayoutParams(layoutParams);
      readingGeneView.setIcon(R.drawable.add_gene_background);
      readingGeneView.setCategory(null);
      readingGeneView.setPercent(null);
      readingGeneView.setEmpty();
      readingGeneView.setIconOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openEditor();
            }
          });
      innerContainer.addView(readingGeneView);
    }
  }

  public final int convertPercentToPx(int percent) {
    // The diameter is 45 dp plus 45% of percent, using integer division. For 50: 2250 / 100 = 22,
    // giving 67 dp. 0 gives 45 dp and 100 gives 90 dp, before the ratio scaling in convertDipToPX.
    int dp = percent * 45 / 100 + 45;
    return convertDipToPX(dp);
  }

  public final void clearPercents() {
    // Blanks the percentage text on each ReadingGeneView in the inner container and skips any
    // other child.
    int childCount = innerContainer.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = innerContainer.getChildAt(i);
      if (child instanceof ReadingGeneView) {
        ((ReadingGeneView) child).setPercent("");
      }
    }
  }

  /**
   * Message codes handled in handleMessageImp.
   */
  private static final int FLAG_RENDER_VIEWS = 241;
  private static final int FLAG_LOAD_DATA = 242;

  public final void loadGeneData() {
    // The query runs as a ReaderIOTask on the executor. The listener only stores the result and
    // sends FLAG_RENDER_VIEWS, so view updates happen when that message is handled, not in the
    // callback.
    ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
      @Override
      public void run() {
        super.run();
        ReadingGeneCache.getInstance().queryGene(new ReadingGeneCache.ReadingGeneListener() {
          @Override
          public void onLoaded(GeneData data) {
            geneData = data;
            mHandler.sendEmptyMessage(FLAG_RENDER_VIEWS);
          }
        });
      }
    });
  }

  // dp 转 px，再按 read_gene_ratio / 10 缩放
  public int convertDipToPX(float dp) {
    // read_gene_ratio is read from resources on every call and applied in tenths, so a ratio of 10
    // leaves the plain dp conversion unchanged.
    int ratio = getResources().getInteger(R.integer.read_gene_ratio);
    float pixel =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    // The cast truncates: 284 px with a ratio of 7 gives 198.8, which is returned as 198.
    return (int) (pixel * ratio / 10f);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(receiver);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back reports resultCode to the caller before finishing, and the event still goes on to the
      // base class.
      setResult(resultCode);
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.profile_header_left_back) {
      setResult(resultCode);
      finish();
    } else if (id == R.id.btn_modify_my_gene) {
      openEditor();
    } else if (id == R.id.ll_share) {
      // Sharing needs user data; without it the tap does nothing. getShareUrl also reads
      // geneData.user and relies on this check.
      if (geneData != null && geneData.user != null) {
        String shareUrl = getShareUrl();
        GeneData.UserItem user = geneData.user;
        sharePage(shareUrl, user.url, user.text, user.extra, null);
      }
    }
  }

  public String getShareUrl() {
    return UrlConfig.BASE_URL + "readGeneShareV2.html?tf=1&qqid=" + geneData.user.qqId;
  }

  public final void openEditor() {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result for this screen's requestCode refreshes the screen; every other result
    // goes to the base class.
    if (requestCode == this.requestCode && resultCode == RESULT_OK) {
      // Remembered so that closing the screen later reports RESULT_OK to this screen's own caller.
      this.resultCode = RESULT_OK;
      clearPercents();
      // Re-reads the cache and redraws at once, without waiting for a background query.
      geneData = ReadingGeneCache.getInstance().getGeneData();
      refreshViews();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private static final String UPDATE_READING_GENE_ACTION = DbConstants.geneUpdateAction;
  public BroadcastReceiver receiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          // Each matching broadcast starts a full reload, so several in a row each start their own
          // query.
          if (UPDATE_READING_GENE_ACTION.equals(action)) {
            loadGeneData();
          }
        }
      };

  public void sharePage(
      String shareUrl, String title, String description, String timeStr, String isNew) {
    // description fills both the description and text fields, and timeStr fills both extra and
    // appId.
    final ShareContent shareContent = new DefaultShareContent();
    shareContent.setDescription(description);
    shareContent.setUrl(shareUrl);
    shareContent.setText(description);
    shareContent.setExtra(timeStr);
    shareContent.setTitle(isNew);
    shareContent.setAppId(timeStr);
    new ShareDialog(this, shareContent).show();
  }

  public final void renderStats() {
    TextView tvBookUnit = (TextView) findViewById(R.id.tv_book_count_unit);
    TextView tvDayUnit = (TextView) findViewById(R.id.tv_day_count_unit);
    TextView tvTotalWordUnit = (TextView) findViewById(R.id.tv_total_word_count_unit);
    TextView tvDayWordUnit = (TextView) findViewById(R.id.tv_day_word_count_unit);
    // Counts are shown as given. Without stats every value shows "--" and the unit labels are
    // blanked, so no unit follows the dashes.
    if (geneData != null && geneData.stats != null) {
      GeneData.StatsItem statsItem = geneData.stats;
      bookCountView.setText(statsItem.bookCount);
      dayCountView.setText(statsItem.dayCount);
      totalWordCountView.setText(statsItem.totalWordCount);
      dayWordCountView.setText(statsItem.dayWordCount);
      tvBookUnit.setText("本");
      tvDayUnit.setText("天");
      tvTotalWordUnit.setText("字");
      tvDayWordUnit.setText("字");
    } else {
      bookCountView.setText("--");
      dayCountView.setText("--");
      totalWordCountView.setText("--");
      dayWordCountView.setText("--");
      tvBookUnit.setText("");
      tvDayUnit.setText("");
      tvTotalWordUnit.setText("");
      tvDayWordUnit.setText("");
    }
  }
}
