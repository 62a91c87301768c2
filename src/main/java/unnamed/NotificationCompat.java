/*
 * Builds Android notifications through a compat layer. Builder collects content, icons, flags,
 * actions and a Style, writing some values straight into a platform Notification and keeping
 * others in its own fields. build2 hands the whole Builder to NotificationBuilder to produce the
 * result. Builder and Style point at each other, and either setter keeps both links in step. Texts
 * pass through a 5120-character cap before they are stored, and the static getExtras reads a
 * notification's extras according to the running SDK level.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.R;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Iterator;

public class NotificationCompat {
    /**
     * On SDK 19 and up the platform field is returned, and on 16 to 18 the Jellybean helper reads
     * it. Below 16 the result is null, so callers must handle that case.
     */
    public static Bundle getExtras(Notification notif) {
        if (Build.VERSION.SDK_INT >= 19) {
            return notif.extras;
        } else if (Build.VERSION.SDK_INT >= 16) {
            return NotificationCompatJellybean.getExtras(notif);
        } else {
            return null;
        }
    }

    public NotificationCompat() {
    }

    /**
     * Holds one notification action's data. Every accessor except getIcon returns its field
     * unchanged.
     */
    public static class Action {
        public Bundle extras;
        public IconCompat iconCompat;
        public RemoteInput[] remoteInputs;
        public RemoteInput[] dataOnlyRemoteInputs;
        public boolean allowGeneratedReplies;
        public boolean showsUserInterface;
        public int semanticAction;
        public boolean contextual;
        /**
         * Legacy drawable resource id, used by getIcon only while iconCompat is unset. The value 0
         * means no resource.
         */
        @Deprecated
        public int icon;
        public CharSequence title;
        public PendingIntent actionIntent;

        public PendingIntent getActionIntent() {
            return this.actionIntent;
        }

        public boolean getAllowGeneratedReplies() {
            return this.allowGeneratedReplies;
        }

        public RemoteInput[] getDataOnlyRemoteInputs() {
            return this.dataOnlyRemoteInputs;
        }

        public Bundle getExtras() {
            return this.extras;
        }

        /**
         * On first call, creates the IconCompat from the resource id, with no Resources and an
         * empty package name, and caches it in iconCompat. When both the icon and iconCompat are
         * unset, it returns null.
         */
        public IconCompat getIcon() {
            int i;
            if (this.iconCompat == null && (i = this.icon) != 0) {
                this.iconCompat = IconCompat.createWithResource((Resources) null, "", i);
            }
            return this.iconCompat;
        }

        public RemoteInput[] getRemoteInputs() {
            return this.remoteInputs;
        }

        public int getSemanticAction() {
            return this.semanticAction;
        }

        public boolean getShowsUserInterface() {
            return this.showsUserInterface;
        }

        public CharSequence getTitle() {
            return this.title;
        }

        public boolean isContextual() {
            return this.contextual;
        }
    }

    public static final class BubbleMetadataCompat {
        public static Notification.BubbleMetadata toBubbleMetadata(BubbleMetadataCompat bubble) {
            if (bubble != null) {
                new Notification.BubbleMetadata.Builder();
                bubble.shouldAutoExpand();
                throw null;
            }
            return null;
        }

        public boolean shouldAutoExpand() {
            throw null;
        }
    }

    /**
     * Setters store values and return this so calls can be chained. Title, text and ticker are cut
     * to 5120 characters when they are set.
     */
    public static class Builder {
        public String category;
        public Bundle extras;
        public Notification publicVersion;
        public RemoteViews headsUpContentView;
        public RemoteViews bigContentView;
        public RemoteViews contentView;
        public String shortcutId;
        public long timeoutAfter;
        public BubbleMetadataCompat bubbleMetadata;
        public boolean silent;
        public CharSequence contentTitle;
        public CharSequence contentText;
        public PendingIntent contentIntent;
        public PendingIntent fullScreenIntent;
        public RemoteViews tickerView;
        public Bitmap largeIcon;
        public CharSequence contentInfo;
        public int priority;
        public boolean useChronometer;
        public Style style;
        public CharSequence subText;
        public CharSequence[] remoteInputHistory;
        public int progressMax;
        public int progress;
        public boolean progressIndeterminate;
        public String groupKey;
        public boolean groupSummary;
        public String sortKey;
        public boolean localOnly;
        public boolean colorized;
        /**
         * Both action lists start empty rather than null, so code that reads them needs no null
         * check.
         */
        public ArrayList<Action> actions = new ArrayList<>();
        public ArrayList<Action> invisibleActions = new ArrayList<>();
        public boolean showWhen = true;
        public boolean colorizedSet = false;
        public int color = 0;
        public int visibility = 0;
        public int badgeIcon = 0;
        public int groupAlertBehavior = 0;
        public Notification notification;
        public Context context;
        public String channelId;
        public int number;
        @Deprecated
        public ArrayList<String> people;
        public boolean allowSystemGeneratedContextualActions;

        /**
         * Creates the underlying Notification here and sets its when time to now. audioStreamType
         * starts at -1, the same value setSound writes.
         */
        public Builder(Context context, String channelId) {
            this.notification = new Notification();
            this.context = context;
            this.channelId = channelId;
            this.notification.when = System.currentTimeMillis();
            this.notification.audioStreamType = -1;
            this.number = 0;
            this.people = new ArrayList<>();
            this.allowSystemGeneratedContextualActions = true;
        }

        @Deprecated
        public Builder(Context context) {
            // Delegates with a null channel id.
            this(context, null);
        }

        /**
         * Returns the input unchanged when it is null or at most 5120 characters long. A
         * 6000-character text comes back as its first 5120 characters.
         */
        public static CharSequence limitLength(CharSequence cs) {
            if (cs == null || cs.length() <= 5120) {
                return cs;
            }
            return cs.subSequence(0, 5120);
        }

        /**
         * Only below SDK 27 is the bitmap shrunk to the compat maximum dimensions, keeping its
         * aspect ratio. On that path context must be non-null for getResources.
         */
        public final Bitmap scaleLargeIcon(Bitmap source) {
            if (source == null || Build.VERSION.SDK_INT >= 27) {
                return source;
            }
            Resources res = this.context.getResources();
            int idealWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int idealHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (source.getWidth() <= idealWidth && source.getHeight() <= idealHeight) {
                return source;
            }
            // Each ratio divides the allowed size by the actual size, and max(1, ...) prevents
            // division by zero. The smaller ratio makes both sides fit. Example: a 256x128 bitmap
            // with a 64x64 limit gives ratios 0.25 and 0.5, so 0.25 is used and the result is
            // 64x32.
            double widthRatio = ((double) idealWidth) / ((double) Math.max(1, source.getWidth()));
            double heightRatio = ((double) idealHeight) / ((double) Math.max(1, source.getHeight()));
            double ratio = Math.min(widthRatio, heightRatio);
            double newWidth = ratio * ((double) source.getWidth());
            double newHeight = ratio * ((double) source.getHeight());
            return Bitmap.createScaledBitmap(source, (int) Math.ceil(newWidth), (int) Math.ceil(newHeight), true);
        }

        /**
         * When value is true, the mask bits are set in notification.flags. Otherwise flags are
         * ANDed with mask ^ -1, which equals ~mask, so only those bits are cleared. Example: flags
         * 18 with mask 16 cleared becomes 2.
         */
        public final void setFlag(int mask, boolean value) {
            if (value) {
                this.notification.flags |= mask;
            } else {
                this.notification.flags &= mask ^ -1;
            }
        }

        /**
         * Passes this Builder to NotificationBuilder, whose build produces the Notification.
         */
        public Notification build2() {
            return new NotificationBuilder(this).build();
        }

        /**
         * This view is written straight onto the Notification. The big and heads-up views, by
         * contrast, stay in Builder fields.
         */
        public Builder setCustomContentView(RemoteViews contentView) {
            this.notification.contentView = contentView;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.contentTitle = limitLength(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.contentText = limitLength(text);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            this.notification.icon = icon;
            return this;
        }

        /**
         * The bitmap is scaled when it is set, not at build time.
         */
        public Builder setLargeIcon(Bitmap icon) {
            this.largeIcon = scaleLargeIcon(icon);
            return this;
        }

        /**
         * Resets audioStreamType. On SDK 21 and up it also sets fixed AudioAttributes for the
         * sound.
         */
        public Builder setSound(Uri sound) {
            this.notification.sound = sound;
            this.notification.audioStreamType = -1;
            if (Build.VERSION.SDK_INT >= 21) {
                this.notification.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
            }
            return this;
        }

        public Builder setVibrate(long[] pattern) {
            this.notification.vibrate = pattern;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        /**
         * setAutoCancel, setOngoing and setOnlyAlertOnce each toggle one bit of notification.flags
         * through setFlag, using masks 16, 2 and 8.
         */
        public Builder setAutoCancel(boolean autoCancel) {
            setFlag(16, autoCancel);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            this.contentIntent = intent;
            return this;
        }

        public Builder setCustomBigContentView(RemoteViews contentView) {
            this.bigContentView = contentView;
            return this;
        }

        public Builder setCustomHeadsUpContentView(RemoteViews contentView) {
            this.headsUpContentView = contentView;
            return this;
        }

        /**
         * Stores defaults as given. When bit 4 is set it also sets bit 1 of flags, and a later
         * call without bit 4 does not clear that flag bit.
         */
        public Builder setDefaults(int defaults) {
            this.notification.defaults = defaults;
            if ((defaults & 4) != 0) {
                this.notification.flags |= 1;
            }
            return this;
        }

        public Builder setNumber(int number) {
            this.number = number;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            setFlag(2, ongoing);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            setFlag(8, onlyAlertOnce);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            this.progressMax = max;
            this.progress = progress;
            this.progressIndeterminate = indeterminate;
            return this;
        }

        /**
         * The identity check, together with Style.setBuilder calling back here, ends the mutual
         * update after one round, because the callback sees the same style and returns. Passing
         * null drops the old style but leaves that style's builder link in place.
         */
        public Builder setStyle(Style style) {
            if (this.style != style) {
                this.style = style;
                Style style2 = this.style;
                if (style2 != null) {
                    style2.setBuilder(this);
                }
            }
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            this.notification.tickerText = limitLength(tickerText);
            return this;
        }

        public Builder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder setWhen(long when) {
            this.notification.when = when;
            return this;
        }

        /**
         * Creates the Bundle on first call, so callers can add extras before building.
         */
        public Bundle getExtras() {
            if (this.extras == null) {
                this.extras = new Bundle();
            }
            return this.extras;
        }
    }

    /**
     * Base for expanded layouts. apply installs the style on the platform builder, and the three
     * view hooks return null unless a subclass supplies a custom view.
     */
    abstract public static class Style {
        public Builder builder;
        public CharSequence bigContentTitle;
        public boolean showSummary = false;
        public CharSequence summaryText;

        public abstract void apply(NotificationBuilderProvider builder);

        public void restoreFromExtras(Bundle extras) {
        }

        /**
         * Mirror of Builder.setStyle. The identity check stops the two setters from calling each
         * other without end.
         */
        public void setBuilder(Builder builder) {
            if (this.builder != builder) {
                this.builder = builder;
                Builder builder2 = this.builder;
                if (builder2 != null) {
                    builder2.setStyle(this);
                }
            }
        }

        public RemoteViews makeBigContentView(NotificationBuilderProvider builder) {
            return null;
        }

        public RemoteViews makeContentView(NotificationBuilderProvider builder) {
            return null;
        }

        public RemoteViews makeHeadsUpContentView(NotificationBuilderProvider builder) {
            return null;
        }
    }

    /**
     * Collects lines for an inbox layout. Each line and the big title are cut to 5120 characters
     * when added.
     */
    public static class InboxStyle extends Style {
        public ArrayList<CharSequence> lines = new ArrayList<>();

        public InboxStyle addLine(CharSequence cs) {
            this.lines.add(Builder.limitLength(cs));
            return this;
        }

        public InboxStyle setBigContentTitle(CharSequence title) {
            this.bigContentTitle = Builder.limitLength(title);
            return this;
        }

        @Override
        public void apply(NotificationBuilderProvider builder) {
            // Does nothing below SDK 16. Otherwise it builds a platform InboxStyle on the
            // provider's builder with the big title, adds the summary only when showSummary is
            // true, and adds the lines in insertion order.
            if (Build.VERSION.SDK_INT >= 16) {
                Notification.InboxStyle style = new Notification.InboxStyle(builder.getBuilder()).setBigContentTitle(this.bigContentTitle);
                if (this.showSummary) {
                    style.setSummaryText(this.summaryText);
                }
                Iterator<CharSequence> it = this.lines.iterator();
                while (it.hasNext()) {
                    style.addLine(it.next());
                }
            }
        }
    }
}
