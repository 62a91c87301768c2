/*
 * Keeps the inherited alias items under the shared PushLock.LOCK and, when a string matches an
 * item's name, sets that item's status: setTag sets it to 2 and setUrl sets it to 1. After a
 * change the list is saved. In setTag the whole list is cleared instead when the first item
 * already equals its target status. getRecommend returns the first item, and getChannel returns
 * that item only while it still differs from its target.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class AliasPushManager extends BasePushAliasManager implements IAliasManager {

    public AliasPushManager(Context context) {
        super(context);
    }

    @Override
    public AliasItem getChannel() {
        // getRecommend yields null for an empty list, so getChannel returns null both when there
        // are no items and when the first item has reached its target status.
        AliasItem channel = getRecommend();
        if(channel != null && channel.getTargetStatus() != channel.getStatus())
            return channel;
        return null;
    }

    @Override
    public void setTag(String tag) {
        synchronized (PushLock.LOCK) {
            boolean isChanged = false;
            if (!TextUtils.isEmpty(tag)) {
                for (AliasItem item : items) {
                    // Only the first item whose name equals the tag and whose status is not
                    // already 2 changes. A null or empty tag changes nothing, and then nothing is
                    // saved or cleared.
                    if (item.getName().equals(tag) && item.getStatus() != 2) {
                        item.setStatus(2);
                        isChanged = true;
                        break;
                    }
                }
            }
            if (isChanged) {
                AliasItem channel = getRecommend();
                // A null result means the list is empty, so there is nothing to save.
                if(channel == null) {
                    return;
                } else if (channel.getStatus() == channel.getTargetStatus()) {
                    clearItems();
                } else {
                    saveItems(items);
                }
            }
        }
    }

    @Override
    public void setUrl(String url) {
        synchronized (PushLock.LOCK) {
            boolean isChanged = false;
            if (!TextUtils.isEmpty(url)) {
                for (AliasItem item : items) {
                    // Unlike setTag, there is no target-status check here, so any change is simply
                    // saved.
                    if (item.getName().equals(url) && item.getStatus() != 1) {
                        item.setStatus(1);
                        isChanged = true;
                        break;
                    }
                }
            }
            if (isChanged) {
                saveItems(items);
            }
        }
    }

    @Override
    public AliasItem getRecommend() {
        synchronized (PushLock.LOCK) {
            for (AliasItem item : items) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String getAliasAppPackage() {
        return "com.vivo.pushservice.app.alias";
    }
}
