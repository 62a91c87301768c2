package com.qq.reader.module.bookstore.qnative.card.impl;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ReaderNavigator;

/** A link under a comment ("title" of its section) to the address its section gives ("qurl"). */
public class CommentSpecLinkCard extends CommentLinkCard {
    public String qurl;

    public CommentSpecLinkCard(NativeBasePage bindPage, String ename, Bundle pageArguments) {
        super(bindPage, ename, pageArguments);
    }

    @Override
    public boolean parseData(JSONObject json) {
        qurl = json.optString("qurl");
        return super.parseData(json);
    }

    @Override
    public void onLinkClick() {
        ReaderNavigator.openLink(getEvnetListener().getFromActivity(), qurl, title, null, null);
    }
}
