/*
 * Builds the dynamic page id from two launch arguments: a numeric action tag picks a suffix that
 * is appended to the jump page name, and when either argument is empty the inherited id is used
 * instead.
 */
package com.qq.reader.module.bookstore.secondpage.fragment;

import android.text.TextUtils;

import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentForCanLoadMore;

public class NativePageFragmentForSecondColumn extends NativePageFragmentForCanLoadMore {
    @Override
    public String getDynamicPageId() {
        String actionTag = baseArgs.getString("KEY_ACTIONTAG", "");
        String pageName = baseArgs.getString("KEY_JUMP_PAGENAME", "");
        if (!TextUtils.isEmpty(actionTag) && !TextUtils.isEmpty(pageName)) {
            try {
                // For example, tag "2" with page "rank" gives "rank_girl". Any other number
                // returns null, not the parent's id. A non-numeric tag makes parseInt throw; the
                // exception is printed and the method falls through to the parent's id.
                switch (Integer.parseInt(actionTag)) {
                    case 1:
                        return pageName + "_boy";
                    case 2:
                        return pageName + "_girl";
                    case 3:
                        return pageName + "_pub";
                    default:
                        return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getDynamicPageId();
    }
}
