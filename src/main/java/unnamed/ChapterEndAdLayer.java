/*
 * Builds and manages the ad view shown at a chapter's end page, and fills it with one of three
 * variants: an author-recommended book card, a text ad, or a large image. When a matched page
 * arrives, onPageMatched reads the page state's ad item, binds one variant, sends a show stat, and
 * positions the view by top padding. Theme colors come in through setTextColor and
 * setPageHeaderColor, are stored in mainTextColor and subTextColor, and applyTextColors reapplies
 * them to whichever variant is visible. Clicks open a URL or book detail, or add the book to the
 * shelf, and redraws go through a handler message.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.web.js.JSAddToBookShelf;
import com.qq.reader.view.QRImageView;
import com.qq.reader.view.RoundImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterEndAdLayer extends VisibilityController{

	public Context context;
	public TextView headerTitleView;
	public LinearLayout headerBaseLayout;
	public RoundImageView advImage;
	public RelativeLayout baseLayout;
	public TextView titleView;
	public TextView leftIconView;
	public View adArea;
	public ImageView rightIconView;
	public View recBookView;
	public QRImageView coverImage;
	public TextView bookNameView;
	public TextView authorNameView;
	public TextView subtitleView;
	public TextView addShelfView;
	/**
	 * Set only by bindBookAd. It is null before any book ad is bound and after an extInfo parse
	 * failure. openBook and the book card's click read it.
	 */
	public AuthorRecBookData adModel;
	/**
	 * Selects openBook's branch. showDetailButton sets it, and bindBookAd clears it when the book
	 * is not on the shelf.
	 */
	public boolean showingDetail = false;
	/**
	 * Zero means no color has been set yet, and applyTextColors then skips the book-card text. The
	 * text-ad title and the background tints use this value whatever it is.
	 */
	public int mainTextColor = 0;
	public int subTextColor = 0;


	/**
	 * The layout is inflated with no parent, so its layout params are set explicitly afterwards.
	 * The view starts GONE until a page match binds content.
	 */
	public ChapterEndAdLayer(final Context context) {
		this.context  = context;
		view = LayoutInflater.from(context).inflate(R.layout.readerpage_adv_layer, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		titleView = (TextView) view.findViewById(R.id.bookshelf_advheader_title);
		leftIconView = (TextView) view.findViewById(R.id.bookshelf_advheader_lefticon);
		adArea = (View) view.findViewById(R.id.readerpage_adv_area);
		rightIconView = (ImageView) view.findViewById(R.id.bookshelf_advheader_righticon);
		recBookView = (View) view.findViewById(R.id.author_rec_book);
		coverImage = (QRImageView) view.findViewById(R.id.cover_img);
		bookNameView = (TextView) view.findViewById(R.id.book_name);
		authorNameView = (TextView) view.findViewById(R.id.author_name);
		subtitleView = (TextView) view.findViewById(R.id.tv_title);
		headerTitleView = (TextView) view.findViewById(R.id.header_title);
		addShelfView = (TextView) view.findViewById(R.id.add_shelf);
		baseLayout = (RelativeLayout)view.findViewById(R.id.base_layout);
		headerBaseLayout = (LinearLayout)view.findViewById(R.id.header_base_layout);
		advImage = (RoundImageView) view.findViewById(R.id.image_adv);
		// The image corners are rounded by 2dp, converted to pixels.
		advImage.setRadius(Utility.dipToPx(2.0f));
		view.setVisibility(View.GONE);
	}

	@Override
	public void onPageMatched(BaseTextPage page, EventArgs args) {
		if(this.view != null) {
			AnimationState state = args.getState();
			// The state's top plus the renderer offset becomes the top padding below, which places
			// the content at that height. The cast at the padding call drops any fraction.
			float top = state.getTop() + PageRenderer.getTopOffset();
			if(state instanceof ChapterEndItem) {
				ChapterEndItem chapterState = (ChapterEndItem)state;
				AdItem item = chapterState.getAdItem();
				long pdid = chapterState.getBookId();
				int position = chapterState.getPosition();
				if(item != null) {
					// The same stat fields are reused for the show event in every branch. Only the
					// event fires, and only when a variant was bound.
					final HashMap<String, String> map = new HashMap<String, String>();
					map.put("pn", "pn_chapterendpage");
					map.put("pdid", String.valueOf(pdid));
					map.put("cl", item.getStatParam("position"));
					map.put("uiname", "jump");
					map.put("dt", "aid");
					map.put("did", String.valueOf(item.getId()));
					map.put("origin", item.getStatParam("position"));	
					if(item.getShowType() == 1){
						// 展示作者推荐
						bindBookAd(item, position, pdid);
						RDM.stat("event_Z719", map, ReaderApplication.getApp());
					} else if("1".equals(item.getTextAdFlag())){
						// 展示文字广告
						bindTextAd(item, pdid);
						RDM.stat("event_Z719", map, ReaderApplication.getApp());
					} else if(Config.imageAdMode == 1){
						// 展示图片广告
						bindImageAdv(item, pdid);
						RDM.stat("event_Z719", map, ReaderApplication.getApp());
					}
					// Runs after binding, so it sees the variant that binding just made visible.
					// It also overrides the theme title color that bindTextAd set.
					applyTextColors();
					view.setPadding(PageRenderer.getLeftPadding(), (int) top, PageRenderer.getRightPadding(), 0);
					view.requestLayout();
				}
			}
		}
	}

	//展示添加书架后的详情按钮
	public final void showDetailButton() {
		addShelfView.setText("详情");
		showingDetail = true;
	}

	//跳转去书籍详情页面；不在书架时先加入书架，加入后按钮变为详情
	public final void openBook() {
		if (showingDetail) {
			ReaderNavigator.openBookDetail(getActivity(), "" + adModel.getBookId(), null, null, null);
		} else {
			new JSAddToBookShelf(getActivity()).addByIdWithCallBack(adModel.getBookId(), "false", new JSAddToBookShelf.AddCallback() {
				@Override
				public void onSuccess() {
					showDetailButton();
					scheduleRedraw();
				}

				@Override
				public void onFailed() {
				}
			});
		}
	}

	//大图广告
	public final void bindImageAdv(final AdItem adItem, final long pdid) {
		advImage.setVisibility(View.VISIBLE);
		recBookView.setVisibility(View.GONE);
		adArea.setVisibility(View.GONE);

		advImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The URL runs only if it matches the scheme check and an activity exists. The
				// click stat below is sent either way.
				if (URLCenter.isMatchQURL(adItem.getQurl())) {
					if (getActivity() != null) {
						try {
							URLCenter.excuteURL(getActivity(), adItem.getQurl());
							RDM.stat("event_B151", null, ReaderApplication.getApp());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				final HashMap<String, String> map = new HashMap<String, String>();
				map.put("pn", "pn_chapterendpage");
				map.put("pdid", String.valueOf(pdid));
				map.put("cl", adItem.getStatParam("position"));
				map.put("uiname", "jump");
				map.put("dt", "aid");
				map.put("did", String.valueOf(adItem.getId()));
				map.put("origin", adItem.getStatParam("position"));
				RDM.stat("event_Z721", map, ReaderApplication.getApp());
			}
		});
		if (!TextUtils.isEmpty(adItem.getImageUrl())) {
			ImageLoader3.getInstance(getActivity()).displayImage(adItem.getImageUrl(), advImage, ImageOptions.getInstance().getDefaultOptions(), new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					scheduleRedraw();
					return false;
				}
			});
		}
	}

	/**
	 * Removing any pending 1249 message first collapses repeated calls into a single queued
	 * message. Without a handler, nothing is scheduled.
	 */
	public final void scheduleRedraw() {
		Handler handler = ChapterEndAdLayer.this.getHandler();
		if (handler != null) {
			handler.removeMessages(1249);
			handler.sendEmptyMessageDelayed(1249, 0);
		}
	}

	public final void bindBookAd(final AdItem adItem, int position, final long pdid) {
		// The model is parsed again from each item's extInfo. If extInfo is not valid JSON,
		// adModel stays null and the book views are left unbound.
		adModel = null;
		try {
			JSONObject obj = new JSONObject(adItem.getExtInfo());
			adModel = new AuthorRecBookData();
			adModel.parse(obj, position, getHandler());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (adModel != null) {
			bookNameView.setText(adModel.getBookName());
			authorNameView.setText(adModel.getAuthorName());
			coverImage.setImageDrawable(adModel.getCoverDrawable());
			if(!TextUtils.isEmpty(adItem.getTitle())) {
				subtitleView.setVisibility(View.VISIBLE);
				subtitleView.setText(adItem.getTitle());
			} else {
				subtitleView.setVisibility(View.GONE);
			}
			// An empty or "0" book id hides the other two variants and returns before any click
			// listener is attached.
			String bookId = adModel.getBookId();
			if (TextUtils.isEmpty(adModel.getBookId()) || "0".equals(bookId)) {
				adArea.setVisibility(View.GONE);
				advImage.setVisibility(View.GONE);
				return;
			}
			// The shelf lookup picks the initial label. A book already on the shelf shows the
			// detail button, and any other book shows the add button with the flag cleared.
			if (BookmarkHandle.getInstance().findShelfBook(bookId) != null) {
				// 书架已经存在
				showDetailButton();
			} else {
				addShelfView.setText("加入书架");
				showingDetail = false;
			}
			//加入书架
			addShelfView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// This adds the book to the shelf, or navigates once showDetailButton has run.
					// The stat below records the button's label at the tap as uiname, so the two
					// button states are told apart.
					openBook();
					final HashMap<String, String> map = new HashMap<String, String>();
					map.put("pn", "pn_chapterendpage");
					map.put("pdid", String.valueOf(pdid));
					map.put("cl", adItem.getStatParam("position"));
					map.put("uiname", addShelfView.getText().toString());
					map.put("dt", "aid");
					map.put("did", String.valueOf(adItem.getId()));
					map.put("origin", adItem.getStatParam("position"));
					RDM.stat("event_Z720", map, ReaderApplication.getApp());
				}
			});
			recBookView.setVisibility(View.VISIBLE);
			// Tapping the card itself always opens book detail, whatever the shelf button shows.
			recBookView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ReaderNavigator.openBookDetail(getActivity(), "" + adModel.getBookId(), null, null, null);
					final HashMap<String, String> map = new HashMap<String, String>();
					map.put("pn", "pn_chapterendpage");
					map.put("pdid", String.valueOf(pdid));
					map.put("cl", adItem.getStatParam("position"));
					map.put("uiname", "jump");
					map.put("dt", "aid");
					map.put("did", String.valueOf(adItem.getId()));
					map.put("origin", adItem.getStatParam("position"));
					RDM.stat("event_Z721", map, ReaderApplication.getApp());
				}
			});
		}
		// Reached after a successful bind and after a parse failure alike, so the text and image
		// variants end up hidden in both cases.
		adArea.setVisibility(View.GONE);
		advImage.setVisibility(View.GONE);
	}

	public final void bindTextAd(final AdItem adItem, final long pdid) {
		String title = adItem.getTitle();
		// The title is trimmed and then formatted at the view's current text size.
		titleView.setText(TextFormatter.formatText(getActivity(), title.trim(), titleView.getTextSize()));
		titleView.setTextColor(ReaderTheme.current.titleColor);
		String lefticon = adItem.getLeftIconText();
		// An empty left-icon text leaves the view's current text in place.
		if (!TextUtils.isEmpty(lefticon)) {
			leftIconView.setText(lefticon);
		}

		adArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (URLCenter.isMatchQURL(adItem.getQurl())) {
					if (getActivity() != null) {
						try {
							URLCenter.excuteURL(getActivity(), adItem.getQurl());
							RDM.stat("event_B151", null, ReaderApplication.getApp());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				final HashMap<String, String> map = new HashMap<String, String>();
				map.put("pn", "pn_chapterendpage");
				map.put("pdid", String.valueOf(pdid));
				map.put("cl", adItem.getStatParam("position"));
				map.put("uiname", "jump");
				map.put("dt", "aid");
				map.put("did", String.valueOf(adItem.getId()));
				map.put("origin", adItem.getStatParam("position"));
				RDM.stat("event_Z721", map, ReaderApplication.getApp());
			}
		});
		// Shows only the text area and hides the image and the book card.
		adArea.setVisibility(View.VISIBLE);
		advImage.setVisibility(View.GONE);
		recBookView.setVisibility(View.GONE);
	}

	// Applies the current theme colors to whichever ad variant is visible
	public final void applyTextColors() {
		// The book card wins when adModel is set and the card is visible. Each text color is
		// applied only when it is non-zero, and the cover gets the night mask.
		if (adModel != null && recBookView.getVisibility() == View.VISIBLE) {
			if (mainTextColor != 0) {
				bookNameView.setTextColor(mainTextColor);
				if (headerTitleView != null) {
					headerTitleView.setTextColor(mainTextColor);
				}
			}
			if (subTextColor != 0) {
				authorNameView.setTextColor(subTextColor);
				if (subtitleView != null) {
					subtitleView.setTextColor(subTextColor);
				}
			}
			ViewUtil.applyNightMask(coverImage);
		} else if (advImage.getVisibility() == View.VISIBLE) {
			ViewUtil.applyNightMask(advImage);
		} else if (adArea.getVisibility() == View.VISIBLE) {
			titleView.setTextColor(mainTextColor);
		}

		// Both backgrounds are tinted from mainTextColor with a 0.04 factor on every call,
		// whichever variant is visible.
		baseLayout.setBackgroundColor(ColorUtil.withAlpha(mainTextColor, 0.04f));
		headerBaseLayout.setBackgroundColor(ColorUtil.withAlpha(mainTextColor, 0.04f));
	}

	@Override
	public void drawView(Canvas canvas) {
		if(this.view != null) {
			this.view.setAlpha(1);
		}
		super.drawView(canvas);
		if(this.view != null) {
			this.view.setAlpha(0);
		}
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		applyTextColors();
	}

	@Override
	public void setPageHeaderColor(int pageType, int color) {
		if(color!=0){
			rightIconView.setImageDrawable(Utility.tintDrawable(context.getResources().getDrawable(R.drawable.list_item_enter_icon), ColorStateList.valueOf(color)));
			subTextColor = color;
		}
		applyTextColors();
	}

	@Override
	public void setTextColor(int color) {
		mainTextColor = color;
		applyTextColors();
	}

	@Override
	public boolean matchesPage(int type) {
		return 104 == type;
	}
	
}
