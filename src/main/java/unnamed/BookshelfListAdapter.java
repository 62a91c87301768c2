/*
 * Builds the rows of a bookshelf list and the texts they show. getView inflates or reuses a row
 * and its holder, then fills it in this order: base text, the progress subtitle from bindSubtitle,
 * a text-to-speech "playing" override, decoration specific to local or download marks, the tag
 * from bindBadge, highlight and refresh, the cover image, and statistics data. bindSubtitle can
 * replace its own subtitle with a limited-free notice taken from the inherited standList, and
 * formatTimeLeft supplies that notice's remaining time. getTopLocalMarks separately collects up to
 * three marks whose book id is not positive.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.db.handle.StatParamsHandler;
import com.qq.reader.common.download.task.state.TaskStateEnum;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.cservice.download.book.DownloadBookTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.DownloadMark;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.statistics.data.DataSet;

import org.json.JSONObject;

/**
 * List-style bookshelf adapter that relies on the inherited context, standList and getMarks
 * members of BookshelfAdapter.
 */
public class BookshelfListAdapter extends BookshelfAdapter {

    public BookshelfListAdapter(Context context, boolean byLayoutActivated) {
        super(context, byLayoutActivated);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The activated layout is chosen only when a new view is inflated; a recycled view keeps
        // the layout and holder it was first built with, and is only rebound below.
        Mark mark = (Mark) getItem(position);
        BookInfo6 currentTTSBook = ReaderStateManager.getInstance().getCurrentBook();
        if (mark != null) {
            BookshelfItemHolder holder;
            if (view == null) {
                if (currentTTSBook != null && currentTTSBook.getId() == mark.getBookId()) {
                    view = LayoutInflater.from(context).inflate(R.layout.bookshelf_list_item_for_activate, null);
                    holder = new BookshelfItemHolder(view, context);
                    holder.setActivated(true);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.bookshelf_list_item, null);
                    holder = new BookshelfItemHolder(view, context);
                    holder.setActivated(false);
                }
                view.setTag(holder);
            } else {
                holder = (BookshelfItemHolder) view.getTag();
            }
            // Final copy of the holder so the anonymous Glide listeners below can reach it.
            final BookshelfItemHolder boundHolder = holder;

            final int type = mark.getType();
            final long bookId = mark.getBookId();
            // Online means a positive id that Utility also recognises as online; zero or negative
            // ids are always treated as offline.
            final boolean online = bookId > 0 && Utility.isOnlineBook(bookId);

            holder.setType(type);
            holder.setTypeIcon(type);
            holder.setPrivateProperty(mark.getPrivateProperty());
            holder.setTitle(mark.getBookShortName());
            holder.setShortName(mark.getBookShortName());
            // The default colour is set on every bind so a colour left by an earlier row on a
            // recycled view does not carry over; later steps may overwrite it.
            holder.setTextColor(R.color.text_color_c103);

            // Runs before the playback check so that a "正在播放" subtitle set below replaces the
            // progress text.
            bindSubtitle(mark, holder, online);

            boolean isPlayingThis = false;
            // Playback marking needs both the TTS source running and the player actually playing;
            // a paused session leaves the normal subtitle in place.
            if (TTSSourceManager.getInstance().isTtsRunning() && TtsPlayerManager.getInstance().isPlaying()) {
                OnlineTag onlineTag =  TTSSourceManager.getInstance().getProviderOnlineTag();
                // 在线播放判断
                if(onlineTag != null){
                    // Online playback is matched by numeric book id; Long.parseLong throws
                    // NumberFormatException if the tag's id is not a number, and nothing here
                    // catches it.
                    if(Long.parseLong(onlineTag.getBookId()) == mark.getBookId()){
                        isPlayingThis = true;
                        holder.setSubtitle("正在播放" + onlineTag.getChapterName());
                    }
                }else if(String.valueOf(TTSSourceManager.getInstance().getLocalSource().bookName).equals(mark.getBookName())){
                    // 本地播放判断
                    isPlayingThis = true;
                    // Local playback is matched by book name, not id, so two marks with the same
                    // name would both be marked as playing.
                    holder.setSubtitle("正在播放" + TTSSourceManager.getInstance().getPlayingChapterName());
                }
            }


            if (mark instanceof LocalMark) {
                // A positive sort index gets the list_item_top_bg background; zero or negative
                // gets the normal card selector.
                if (mark.getSortIndex() > 0) {
                    view.setBackgroundResource(R.drawable.list_item_top_bg);
                } else {
                    view.setBackgroundResource(R.drawable.concept_card_bg_selector);
                }
                holder.setTitle(mark.getBookShortName());
                holder.setBadgeVisibility(View.GONE);

                // 管理模式不需要动态绘制“当前书籍“
                if (holder.isNormalMode()) {
                    // Only the row of the current book loads that book's cover into badgeView;
                    // returning true on failure means the listener handles the error itself, and
                    // the badge is hidden. Returning false on success lets Glide set the drawable.
                    if (currentTTSBook != null && mark.getBookId() == currentTTSBook.getId()) {
                        holder.setSubtitle(currentTTSBook.getAuthor());
                        holder.setTextColor(R.color.text_color_c401);
                        ImageLoader2.with(context).load(currentTTSBook.getCoverUrl(), holder.badgeView, AppConfigManager.getInstance().getDefaultCover(), new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                boundHolder.badgeView.setVisibility(View.GONE);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                boundHolder.badgeView.setVisibility(View.VISIBLE);
                                return false;
                            }
                        });
                    } else {
                        // Other local rows hide the badge explicitly, because a recycled view may
                        // still show one from the current book's row.
                        holder.badgeView.setVisibility(View.GONE);
                    }
                }
            } else if (mark instanceof DownloadMark) {
                DownloadMark downloadMark = (DownloadMark) mark;
                DownloadBookTask task = downloadMark.getDownloadTask();
                holder.setBadgeVisibility(View.VISIBLE);
                // With a task, progress and state come from it, and the state also depends on
                // whether the downloaded file exists on disk.
                if (task != null) {
                    // 下载文件是否存在
                    boolean isExist = BookFileUtils.isFileReady(task.getFullName());

                    holder.setDownloadProgress(true, task.getProgress(), task.getIsOnlyDownLoadIcon());
                    holder.setDownloadState(task.getState(), task.getIsOnlyDownLoadIcon(), isExist);
                } else {
                    // task为null时，设置进度为0，状态为暂停
                    holder.setDownloadProgress(true, 0, true);
                    // With no task the row shows zero progress, the Paused state, the icon-only
                    // form and a file that is not ready.
                    holder.setDownloadState(TaskStateEnum.Paused, true, false);
                }
                view.setBackgroundResource(R.drawable.concept_card_bg_selector);
            }

            // Runs after the type-specific steps. It resets the icon and subtitle colour and picks
            // the tag, so nothing above may rely on setting those.
            bindBadge(mark, holder, online);
            if (isPlayingThis) {
                // The playing colour is applied last so it wins over the colours chosen by
                // bindSubtitle and the local-mark branch.
                holder.setTextColor(R.color.text_color_c301);
            }
            holder.setHighlighted(isPlayingThis);
            // 刷新下
            holder.refresh();

            final String bookName = mark.getBookName();
            // If the cover fails, the book name is drawn as a fallback; returning true stops Glide
            // applying its own error handling to the target.
            ImageLoader2.with(context).load(mark.getImageURI(), holder.coverView, AppConfigManager.getInstance().getListCover(), new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    boundHolder.setFallbackName(bookName);
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });

            // Looked up once per bind and captured by the collector below, so statistics use the
            // values present at bind time.
            final OriginInfo statParams = StatParamsHandler.getInstance().getStatParams("" + bookId);

            // Statistics use the book id as the reported id. Extras are added only for online
            // books that have stored params, and a malformed extra string makes JSONObject throw.
            // That exception is caught and printed, so neither "cl" nor "param" is added.
            CardUtils.bindStatData(view, new DeviceIdCollector("bid") {
                @Override
                public String getDeviceId() {
                    return String.valueOf(bookId);
                }

                @Override
                public void collectExtra(DataSet dataSet) {
                    try{
                        if(online){
                            if(statParams != null){
                                JSONObject jsonObject = new JSONObject(statParams.getExtra());
                                dataSet.put("cl", jsonObject.optString("origin", ""));
                                dataSet.put("param", jsonObject.toString());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
        // A null item returns the incoming view untouched, without binding it.
        return view;
    }

    /**
     * Integer division truncates: 2.5 hours left (9,000,000 ms) gives "2小时", and 30 min 59 s
     * (1,859,000 ms) gives "30分钟". Minutes appear only when under an hour is left. Under a minute,
     * or a time already passed, gives an empty string.
     */
    public final String formatTimeLeft(long expireTime) {
        StringBuilder text = new StringBuilder();
        long remainingTime = expireTime - System.currentTimeMillis();
        if (remainingTime > 0) {
            int remainingHour = (int) (remainingTime / 3600000L);
            if (remainingHour > 0) {
                text.append(remainingHour).append("小时");
            } else {
                int remainingMinute = (int) (remainingTime / 60000L);
                if (remainingMinute > 0) {
                    text.append(remainingMinute).append("分钟");
                }
            }
        }
        return text.toString();
    }

    /**
     * Scans getMarks in order and keeps the first three marks with bookId <= 0. Slots not filled
     * stay null, so callers must check each entry.
     */
    public Mark[] getTopLocalMarks() {
        Mark[] topLocalMarks = new Mark[3];
        int i = 0;
        for (Mark m : this.getMarks()) {
            if (m.getBookId() <= 0) {
                topLocalMarks[i] = m;
                i++;
            }
            // Checked after each increment, so the loop stops as soon as the third slot is filled
            // and never writes past index 2.
            if(i > 2){
                break;
            }
        }
        return topLocalMarks;
    }

    /**
     * Picks at most one tag, in priority order: limited-free, new content, trial, recommended
     * (online and never read), pre-collection, then none. Normal mode always gets no tag, so these
     * tags appear only in the other mode.
     */
    public final void bindBadge(Mark mark, BookshelfItemHolder holder, boolean online) {
        holder.setIconRes(0);
        holder.setSubtitleColor(context.getResources().getColor(R.color.text_color_c104));
        String tip = "";
        if (holder.isNormalMode()) {
            holder.setTagText("", -1);
        } else if (mark.isLimitFree()) {
            // If the end time gives no text, the tag is cleared, but the F313 event is still
            // recorded for every limited-free mark.
            String timeText = Utility.getLimitFreeTimeText(mark.getLimitFreeEndTime());
            if (!TextUtils.isEmpty(timeText)) {
                holder.setTagText("限免", R.drawable.shape_round_rect_booklist_tip_red);
                tip = String.format(ReaderApplication.getApp().getResources().getString(R.string.bookshelf_time_limit_tip), timeText);
            } else {
                holder.setTagText("", -1);
            }
            RDM.stat("event_F313", null, context);
        } else if (mark.hasNewContent()) {
            holder.setTagText("更新", R.drawable.shape_round_rect_booklist_tip_red);
        } else if (mark.getBookName() != null && BookFileUtils.isTrialBook(mark.getBookName())) {
            holder.setTagText("试读", R.drawable.shape_round_rect_booklist_tip_shallow_blue);
        } else if (online && mark.getReadTime() == 0) {
            holder.setTagText("推荐", R.drawable.bg_recommend_tag);
            holder.setIconRes(R.drawable.ic_recommend_star);
        } else if (mark.getmIsPrecollection() == 1) {
            holder.setTagText("预收藏", R.drawable.sharp_round_rect_booklist_tip_lightblue);
        } else {
            holder.setTagText("", -1);
        }
        // The description is the time-limit tip only in the limited-free branch; every other
        // branch sets it to an empty string.
        holder.setDescription(tip);
    }

    /**
     * For positive ids with a read time or new content, chapter counts from the online tag are
     * used unless the type is 1 or there is no tag, in which case the percent string is shown.
     * Unread books show their description (online) or author. Non-positive ids show a percent
     * string or "未读".
     */
    public final void bindSubtitle(Mark mark, BookshelfItemHolder holder, boolean online) {
        String lastUpdateChapterName = mark.getLastUpdateChapter();
        String lastReadChapterName = mark.getLastReadChapterName();
        StringBuilder subtitle = new StringBuilder();
        OnlineTag onlineTag = OnlineTagHandle.getInstance().getTag("" + mark.getBookId());
        if (mark.getBookId() > 0) {
            // 有阅读记录或有更新时，展示阅读进度或未读章节数
            if(mark.getReadTime() > 0 || mark.hasNewContent()){
                if (mark.getType() != 1 && onlineTag != null) {
                    // Equal counts mean the last chapter is reached: "已读完整本" if the book is
                    // finished, otherwise "读至最新" plus the last read chapter name.
                    if (onlineTag.getTotalChapterCount() == onlineTag.getCurrentChapter()) {
                        if (mark.getIsFinish() == 1) {
                            subtitle.append("已读完整本");
                        } else {
                            //读到最新的章节
                            subtitle.append("读至最新");
                            if (!TextUtils.isEmpty(lastReadChapterName)) {
                                subtitle.append(lastReadChapterName);
                            }
                        }
                    }else{
                        int lastReadCount =  onlineTag.getCurrentChapter();
                        // An unread book with new content counts from zero, so with 120 chapters
                        // it shows "120章未读". With read time, total 120 and current 100, it shows
                        // "20章未读".
                        int chapterRead = (mark.getReadTime() <= 0 ? 0 : lastReadCount);
                        int chapterLeft = onlineTag.getTotalChapterCount() - chapterRead;
                        // A current chapter beyond the total would go negative; clamped to 0, it
                        // drops both the count and the "·" separator, so only "更新至…" can remain.
                        if (chapterLeft < 0) {
                            chapterLeft = 0;
                        }
                        if(chapterLeft > 0){
                            subtitle.append(chapterLeft).append("章未读");
                        }
                        if (mark.hasNewContent() && !TextUtils.isEmpty(lastUpdateChapterName)) {
                            if (chapterLeft > 0) {
                                subtitle.append("·");
                            }
                            subtitle.append("更新至" + lastUpdateChapterName);
                        }
                    }

                }else{
                    subtitle.append(mark.getPercentStr());
                }
            }else if (online && !TextUtils.isEmpty(mark.getDescriptionStr())) {
                subtitle.append(mark.getDescriptionStr());
                holder.setTextColor(R.color.keep_text_color_c201);
            } else {
                subtitle.append(mark.getAuthor());
            }
        } else {
            if (mark.getReadTime() > 0) {
                subtitle.append(mark.getPercentStr());
            } else {
                subtitle.append("未读");
            }
        }

        holder.setSubtitle(subtitle.toString());

        // A standList entry whose id equals the book id replaces the subtitle, but only while its
        // expiry is in the future. When less than a minute is left, formatTimeLeft returns empty
        // and the subtitle ends in "，".
        if (standList != null && standList.size() > 0) {
            LimitFreeTag limitFreeTag = null;
            for (LimitFreeTag tag : standList) {
                if (String.valueOf(mark.getBookId()).equals(tag.getId())) {
                    limitFreeTag = tag;
                    break;
                }
            }

            long currentTime = System.currentTimeMillis();

            if (limitFreeTag != null && limitFreeTag.getExpireTime() > currentTime) {
                String timeLeft = formatTimeLeft(limitFreeTag.getExpireTime());
                String tip = "";
                if(!TextUtils.isEmpty(timeLeft)) {
                    tip = String.format(ReaderApplication.getApp().getResources().getString(R.string.bookshelf_time_limit_tip), timeLeft);
                }
                holder.setSubtitle(limitFreeTag.getName() + "，" + tip);
                holder.setTextColor(R.color.text_color_c401);
                holder.setProgressText(limitFreeTag.getTip());
            } else {
                // Progress text is cleared whenever no valid entry applies, so a recycled row
                // drops any leftover limited-free tip.
                holder.setProgressText("");
            }
        } else {
            holder.setProgressText("");
        }
    }

}
