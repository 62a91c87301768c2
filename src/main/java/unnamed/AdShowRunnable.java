/*
 * Reveals the floating ad inside a ReaderMenuDialog and keeps what a later tap needs. showAd posts
 * it to the UI thread, and run loads the ad image into the dialog's ad view. It then attaches an
 * AdClickListener that reads adItem, isPrimary and the already-logged params back from this
 * object.
 */
package unnamed;

import android.view.View;

import com.qq.reader.module.tts.manager.TTSSourceManager;

import java.util.HashMap;

public class AdShowRunnable implements Runnable {
        public final ReaderMenuDialog dialog;
        public final AdData.AdItem adItem;
        public final boolean isPrimary;
        /**
         * The same map that was sent with the show event, reused for the click event.
         */
        public final HashMap params;

        public AdShowRunnable(ReaderMenuDialog dialog, AdData.AdItem adItem, boolean isPrimary, HashMap params) {
            this.dialog = dialog;
            this.adItem = adItem;
            this.isPrimary = isPrimary;
            this.params = params;
        }

        @Override
        public void run() {
            // While TTS is active or the audio player is floating, the ad stays hidden and gets no
            // click listener, even though showAd already logged the show event.
            if (!TTSSourceManager.getInstance().isActive() && !AudioFloatingManager.getInstance().isFloating()) {
                ReaderMenuDialog.getFloatAdView(this.dialog).setVisibility(View.VISIBLE);
                ImageLoader3.with(ReaderMenuDialog.getMenuContext(this.dialog)).load(this.adItem.imageUrl, ReaderMenuDialog.getFloatAdView(this.dialog));
                ReaderMenuDialog.getFloatAdView(this.dialog).setOnClickListener(new AdClickListener(this));
            }
        }
    }
