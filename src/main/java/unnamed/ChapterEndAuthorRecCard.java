/*
 * Shows a recommended book on the chapter-end page (page id 112), below the page's chapter-end
 * element. When the page matches, onPageMatched reads the recommendation and current book id from
 * that element, bindData fills the texts, cover and click handlers, and the card's colors follow
 * the reader text color. The action button adds the book to the shelf, or opens its details once
 * it is on the shelf. The hasDetail flag holds that state between bindData, showDetailLabel and
 * openDetail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.web.js.JSAddToBookShelf;
import com.qq.reader.view.QRImageView;

import java.util.HashMap;

public class ChapterEndAuthorRecCard extends VisibilityController {

	public Context context;

	public QRImageView coverImage;

	public TextView bookNameView;

	public TextView authorNameView;

	public TextView addShelfView;

	public RelativeLayout baseLayout;

	public View jumpView;

	public AuthorRecBookData authorRecData;

	public long bookId;

	public int textColor = 0;

	public boolean hasDetail = false;

	@Override
	public boolean matchesPage(int pageId) {
		return pageId == 112;
	}

	public ChapterEndAuthorRecCard(Context context) {
		super();

		boolean debug = Config.DebugConfig.isDebug;

		this.context = context;

		// The view field comes from VisibilityController and is built only once. findViews must
		// run after the inflated layout is added, because it looks up the ids inside view.
		if (view == null) {
			view = new RelativeLayout(this.context);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			jumpView = LayoutInflater.from(context).inflate(
					R.layout.author_rec_book_layout, null);
			((ViewGroup) view).addView(jumpView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			findViews();
		}
	}

	/**
	 * Opens the book's details once showDetailLabel has set hasDetail (the recommended book is on
	 * the shelf); before that, puts the book on the shelf and then shows the details label.
	 */
	public final void openDetail() {
		// The add call passes "false" as its second argument. On success the label switches to
		// details, so the next tap opens the detail page. On failure the label and hasDetail stay
		// as they were, and the next tap tries the add again.
		if (hasDetail) {
			ReaderNavigator.openBookDetail((Activity) context,
					"" + authorRecData.getBookId(), null,
					null, null);
		} else {
			new JSAddToBookShelf(context).addByIdWithCallBack(authorRecData.getBookId(), "false",
					new JSAddToBookShelf.AddCallback() {
				@Override
				public void onSuccess() {
					showDetailLabel();
				}

				@Override
				public void onFailed() {
				}
			});
		}
	}

	public final void findViews() {
		// The card container starts out GONE.
		view.setVisibility(View.GONE);
		coverImage = (QRImageView) view.findViewById(R.id.cover_img);
		bookNameView = (TextView) view.findViewById(R.id.book_name);
		authorNameView = (TextView) view.findViewById(R.id.author_name);
		addShelfView = (TextView) view.findViewById(R.id.add_shelf);
		baseLayout = (RelativeLayout) view.findViewById(R.id.base_layout);
	}

	public final void refreshColors() {
		// The book name is recolored only after data has been bound. The background is a faint
		// tint of the same text color, made with an alpha factor of 0.04.
		if (authorRecData != null) {
			bookNameView.setTextColor(textColor);
		}
		if (baseLayout != null) {
			baseLayout.setBackgroundColor(ColorUtil.withAlpha(textColor, 0.04f));
		}
	}

	public final void bindData() {
		if (authorRecData == null) {
			return;
		}
		bookNameView.setText(authorRecData.getBookName());
		authorNameView.setText(authorRecData.getAuthorName());
		coverImage.setImageDrawable(authorRecData.getCoverDrawable());

		final String rbookid = authorRecData.getBookId();

		// For an empty or "0" id, the texts and cover are still filled. No click listeners are set
		// and no stat event is logged.
		if (TextUtils.isEmpty(rbookid) || "0".equals(rbookid)) {
			return;
		}

		// If the book is already on the shelf, the button shows the details label. Otherwise it
		// shows the add-to-shelf label and hasDetail is cleared, so a rebind for another book
		// resets the state.
		if (BookmarkHandle.getInstance().findBook(rbookid) != null) {
			showDetailLabel();
		} else {
			addShelfView.setText("加入书架");
			hasDetail = false;
		}

		// One map is shared by both click listeners and the exposure event. Each one overwrites
		// "uiname" before logging, so the map always carries the last event's name.
		final HashMap<String, String> statParams = new HashMap<String, String>();
		statParams.put("pn", "pn_chapterendpage");
		statParams.put("pdid", String.valueOf(bookId));
		statParams.put("dt", "bid");
		statParams.put("did", rbookid);

		addShelfView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDetail();
				// The button's label is read after openDetail has been called.
				statParams.put("uiname", addShelfView.getText().toString());
				RDM.stat("event_Z718", statParams,
						ReaderApplication.getApp());
			}
		});

		jumpView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReaderNavigator.openBookDetail((Activity) context,
						"" + authorRecData.getBookId(), null,
						null, null);

				statParams.put("uiname", "jump");
				RDM.stat("event_Z717", statParams,
						ReaderApplication.getApp());

			}

		});
		// The exposure event is logged on each bindData call with a valid id, which means every
		// time the page is matched.
		statParams.put("uiname", "jump");
		RDM.stat("event_Z716", statParams,
				ReaderApplication.getApp());

	}
	public final void showDetailLabel() {
		addShelfView.setText("详情");
		hasDetail = true;
	}

	@Override
	public void setPageHeaderColor(int pageId, int color) {
		authorNameView.setTextColor(color);
	}

	@Override
	public void setTextColor(int color) {
		textColor = color;
		refreshColors();
	}

	@Override
	public void drawView(Canvas canvas) {
		// The card is drawn opaque onto the page canvas, then made transparent again, so the live
		// view stays invisible in between draws.
		if (view != null) {
			view.setAlpha(1f);
		}

		super.drawView(canvas);

		if (view != null) {
			view.setAlpha(0f);
		}
	}

	@Override
	public void onPageMatched(BaseTextPage page, EventArgs args) {
		// The top padding puts the card below the placeholder. For example, a height of 300 plus a
		// renderer top padding of 40 gives 340 px.
		RenderItem placeholder = args.getRenderItem();
		float marginTop = placeholder.getHeight()
				+ PageRenderer.getTopPadding();

		// For any other render item, the data and bookId from the previous match are kept and
		// bound again.
		if (placeholder instanceof ChapterEndElement) {
			ChapterEndElement chapterEndElement = (ChapterEndElement) placeholder;
			authorRecData = chapterEndElement.getBookInfo()
					.getAuthorRecBookData();
			bookId = chapterEndElement.getBookInfo().getBookId();
		}
		bindData();
		refreshColors();
		view.setPadding(PageRenderer.getLeftPadding(), (int) marginTop,
				PageRenderer.getRightPadding(), 0);
		view.requestLayout();
	}

	public void onDataRefreshed() {
	}

	public void onCoverLoaded() {
	}

	public void onShelfUpdated() {
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		refreshColors();
	}

	@Override
	public boolean handleMessage(Message m) {
		// These three message codes are consumed here and go to empty hooks. All other codes go to
		// the superclass.
		switch (m.what) {
		case 1000513:
			onDataRefreshed();
			return true;
		case 10000508:
			onShelfUpdated();
			return true;
		case 10000509:
			onCoverLoaded();
			return true;
		}
		return super.handleMessage(m);
	}

}
