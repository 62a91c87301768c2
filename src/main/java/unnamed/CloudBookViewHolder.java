/*
 * Caches the views of one cloud-bookshelf row, looked up once by id in the constructor, and
 * exposes setters that fill them. The setters control tag visibility, the title margin, the format
 * label and cover, and the download progress and state icons. setUpdateVisible reads newAddTag's
 * current visibility, so the tag setters share state through the views themselves.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.download.task.state.TaskStateEnum;
import com.qq.reader.view.ProgressBar;

public class CloudBookViewHolder {

	public TextView titleView;

	public TextView infoView;

	public ImageView coverView;

	public TextView updateStatusView;

	public TextView newAddTag;

	public TextView recentReadTag;

	public TextView updateTag;

	public ImageView downloadStatusBg;

	public ImageView downloadStatusIcon;

	public ProgressBar downloadProgressBar;

	public FrameLayout downloadLayout;

	public TextView formatLabel;

	public Context context;

	public CloudBookViewHolder(View view, Context context) {
		// Used only to resolve the 30dp title margin in the tag setters.
		this.context = context;

		// Each cast assumes the inflated row holds a view of that type under the id; a missing id
		// leaves the field null.
		titleView = (TextView) view
				.findViewById(R.id.bookshelf_cloud_book_title);
		infoView = (TextView) view
				.findViewById(R.id.bookshelf_cloud_book_info);

		coverView = (ImageView) view.findViewById(R.id.bookshelf_cloud_cover);

		updateStatusView = (TextView) view
				.findViewById(R.id.bookshelf_cloud_book_update_status);

		newAddTag = (TextView) view.findViewById(R.id.bookshelf_cloud_new_add);
		recentReadTag = (TextView) view
				.findViewById(R.id.bookshelf_cloud_recentread);
		updateTag = (TextView) view.findViewById(R.id.bookshelf_cloud_update);
		downloadStatusIcon = (ImageView) view
				.findViewById(R.id.download_status);
		downloadStatusBg = (ImageView) view
				.findViewById(R.id.download_status_bg);
		downloadLayout = (FrameLayout) view.findViewById(R.id.download_layout);
		downloadProgressBar = (ProgressBar) view
				.findViewById(R.id.download_progress);
		formatLabel = (TextView) view.findViewById(R.id.bookshelf_format);
	}

	public void setTitle(String title) {

		titleView.setText(title);

	}

	public void updateDownloadProgress(boolean loading, int progress,
			boolean isSD) {
		// The bar shows only while loading, not on SD, with progress from 0 to 100; for example,
		// -1 or 101 hides the whole layout.
		if (loading && progress >= 0 && progress <= 100 && (!isSD)) {
			downloadLayout.setVisibility(View.VISIBLE);
			downloadProgressBar.setProgress(progress);
		} else {
			downloadLayout.setVisibility(View.GONE);
		}
	}

	// Shows the file extension as the format label, or the default cover when there is none
	public void setFormat(String theLabel) {
		String label = null;
		if(theLabel != null) {
			// "book.EPUB" gives "epub"; a name without a dot, or one ending in a dot such as
			// "book.", gives no label and takes the else branch.
			int idx = theLabel.lastIndexOf(".");
			if(idx != -1) {
				label = theLabel.substring(idx + 1, theLabel.length());
			}
		}
		if (label != null && label.length() > 0) {
            formatLabel.setText(label.toLowerCase());
            formatLabel.setVisibility(View.VISIBLE);
            coverView.setImageResource(R.drawable.book_default);
        } else {
            formatLabel.setVisibility(View.GONE);
            coverView.setImageResource(R.drawable.skin_color_106);
        }
	}


	public void setRecentReadVisible(boolean visible) {
		recentReadTag.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setNewAddVisible(boolean visible) {
		newAddTag.setVisibility(visible ? View.GONE : View.VISIBLE);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView
				.getLayoutParams();
		if (!visible) {
			layoutParams.leftMargin = context.getResources()
					.getDimensionPixelOffset(R.dimen.common_dp_30);
		} else {
			layoutParams.leftMargin = 0;
		}
		titleView.setLayoutParams(layoutParams);
	}

	public void setUpdateVisible(boolean visible) {
		updateTag.setVisibility(visible ? View.VISIBLE : View.GONE);
		// The cast requires the title to sit in a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView
				.getLayoutParams();
		if (visible) {
			layoutParams.leftMargin = context.getResources()
					.getDimensionPixelOffset(R.dimen.common_dp_30);
		} else {
			// A visible new-add tag keeps its 30dp offset, so hiding the update tag resets the
			// margin only when neither tag is visible.
			if (newAddTag.getVisibility() != View.VISIBLE) {
				layoutParams.leftMargin = 0;
			}
		}
		titleView.setLayoutParams(layoutParams);
	}

	public void setInfo(String info) {
		if (info != null && info.length() > 0) {
			infoView.setText(info);
		} else {
			// Null or empty text writes a single space instead of clearing the view.
			infoView.setText(" ");
		}
	}

	public void setUpdateStatus(String info) {
		if (info != null && info.length() > 0) {
			updateStatusView.setText(info);
		} else {
			updateStatusView.setText(" ");
		}

	}

	public void updateDownloadState(TaskStateEnum state, boolean networkWorsing,
			boolean hasFailedInAllQueue) {
		// Paused shows the pause icon only when networkWorsing is false; a paused task with it
		// true falls to the last branch and hides both views.
		if (state == TaskStateEnum.Paused && (!networkWorsing)) {
			downloadStatusIcon.setVisibility(View.VISIBLE);
			downloadStatusBg.setVisibility(View.VISIBLE);
			downloadStatusIcon
					.setBackgroundResource(R.drawable.bookcase_book_pause_nor);
		} else if (state == TaskStateEnum.Failed) {
			downloadStatusIcon.setVisibility(View.VISIBLE);
			downloadStatusBg.setVisibility(View.VISIBLE);
			downloadStatusIcon
					.setBackgroundResource(R.drawable.bookcase_book_fail_nor);
		} else if (state == TaskStateEnum.Started
				|| state == TaskStateEnum.DeactiveStarted) {
			// Started states show the icon without setting its drawable, so it keeps whichever one
			// the last pause or fail state set.
			downloadStatusIcon.setVisibility(View.VISIBLE);
			downloadStatusBg.setVisibility(View.VISIBLE);
		} else {
			downloadStatusIcon.setVisibility(View.GONE);
			downloadStatusBg.setVisibility(View.GONE);
		}
	}

}
