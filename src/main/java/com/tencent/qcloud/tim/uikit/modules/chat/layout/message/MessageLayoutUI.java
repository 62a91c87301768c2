/*
 * Holds the look of the message list in one Properties object shared by every list and every row
 * holder: the setters here write into it, and MessageContentHolder and MessageEmptyHolder read it
 * on each bind. Because the object is a single static instance, a setting made through one list
 * applies to every message list in the process. A change reaches a row only when that row is next
 * bound.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list's look: avatars, names, bubbles and font sizes, shared by its item holders.
 */
public abstract class MessageLayoutUI extends RecyclerView {

    /**
     * The same instance as MessageBaseHolder.properties, which is how these settings reach the
     * rows.
     */
    protected Properties properties = Properties.getInstance();

    public MessageLayoutUI(Context context) {
        super(context);
    }

    public MessageLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A stored 0 makes MessageContentHolder use its default, which shows the name only on others'
     * messages in a group chat.
     */
    public void setLeftNameVisibility(int visibility) {
        properties.leftNameVisibility = visibility;
    }

    public void setRightNameVisibility(int visibility) {
        properties.rightNameVisibility = visibility;
    }

    /**
     * MessageContentHolder applies this size in sp; 0 keeps the size the layout file gives.
     */
    public void setNameFontSize(int size) {
        properties.nameFontSize = size;
    }

    public void setChatContextFontSize(int size) {
        properties.chatContextFontSize = size;
    }

    public void setTipsMessageFontSize(int size) {
        properties.tipsMessageFontSize = size;
    }

    /**
     * MessageEmptyHolder reads this in sp for the time line above a message; 0 keeps the layout's
     * size.
     */
    public void setChatTimeFontSize(int size) {
        properties.chatTimeFontSize = size;
    }

    /**
     * The settings; 0 (or null) means "as the layout has it".
     */
    public static class Properties {

        /**
         * The one instance every getInstance call returns; its fields start at 0 and null, which
         * the readers take as unset.
         */
        private static final Properties sP = new Properties();

        private int avatar;
        private int avatarRadius;
        private int[] avatarSize;
        private int nameFontSize;
        private int nameFontColor;
        private int leftNameVisibility;
        private int rightNameVisibility;
        private Drawable leftBubble;
        private Drawable rightBubble;
        private int chatContextFontSize;
        private int tipsMessageFontSize;
        private int chatTimeFontSize;

        public static Properties getInstance() {
            return sP;
        }

        public int getAvatar() {
            return avatar;
        }

        public int getAvatarRadius() {
            return avatarRadius;
        }

        public int[] getAvatarSize() {
            return avatarSize;
        }

        public int getNameFontSize() {
            return nameFontSize;
        }

        public int getNameFontColor() {
            return nameFontColor;
        }

        public int getLeftNameVisibility() {
            return leftNameVisibility;
        }

        public int getRightNameVisibility() {
            return rightNameVisibility;
        }

        public Drawable getLeftBubble() {
            return leftBubble;
        }

        public Drawable getRightBubble() {
            return rightBubble;
        }

        public int getChatContextFontSize() {
            return chatContextFontSize;
        }

        public int getTipsMessageFontSize() {
            return tipsMessageFontSize;
        }

        public int getChatTimeFontSize() {
            return chatTimeFontSize;
        }
    }
}
