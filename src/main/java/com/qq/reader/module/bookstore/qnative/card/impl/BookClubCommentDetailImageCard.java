/*
 * Shows one image from a comment's image list as a card sized to fit the screen width. Tapping it
 * opens a full-screen preview of the whole list at this image. The constructor receives the list
 * and the index, so parseData has nothing to read and only returns true. attachView renders
 * everything from those fields.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.imgpicker.activity.ImagePreviewSaveActivity;
import com.qq.reader.module.imgpicker.bean.ImageItem;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.ViewClickListener;
import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import unnamed.ViewFinder;

public class BookClubCommentDetailImageCard extends BaseCommentCard {

    private ImageItem imgItem;
    private ArrayList<ImageItem> totalImgList;
    private final int mPosition;

    public BookClubCommentDetailImageCard(NativeBasePage bindPage, String evnetListener, int type, ArrayList<ImageItem> imgList, int position) {
        super(bindPage, evnetListener, type);
        this.totalImgList = imgList;
        // get throws if position is outside the list, so callers must pass a valid index.
        this.imgItem = imgList.get(position);
        this.mPosition = position;
        dataState = 1001;
    }

    @Override
    public void attachView() {
        if (imgItem == null || totalImgList == null) {
            return;
        }
        Logger.i("ATTACH", imgItem.toString() + " card id = " +getCardId());
        ImageView imageView = ViewFinder.findView(getCardRootView(),R.id.comment_img);
        if (Config.UserConfig.nightMode && imageView != null) {
            imageView.setImageAlpha(201);
        }
        imageView.setLeft(0);
        imageView.setRight(0);
        imageView.setRight(0);
        imageView.setBottom(0);


        // 按可用宽度等比计算图片高度
        int windowWidth = DbConstants.screenWidth - Utility.dip2px(16f) *2;
        // Clamping to the image's own width keeps small images from being enlarged. The height
        // keeps the aspect ratio and is also capped at the natural height. For example, with 984px
        // available, a 2000x1000 image becomes 984x492, while a 500x400 image stays 500x400.
        windowWidth = Math.min(imgItem.width, windowWidth);
        int imgHeight = (int) (imgItem.height * ((float) windowWidth / imgItem.width));
        imgHeight = Math.min(imgHeight, imgItem.height);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // An image width of 0 makes both values 0, because the float division gives NaN and that
        // casts to 0. In that case the card falls back to the full available width and a fixed
        // height of 140dp.
        if(windowWidth != 0 && imgHeight != 0){
            layoutParams.width = windowWidth;
            layoutParams.height = imgHeight;
        }else {
            layoutParams.width = DbConstants.screenWidth - Utility.dip2px(16f) *2;
            layoutParams.height = Utility.dip2px(140f);
        }

        imageView.setLayoutParams(layoutParams);
        ImageLoader3.with(getEvnetListener().getFromActivity()).load(imgItem.path,imageView,  ImageOptions.getInstance().getDefaultOptions());

        imageView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The whole list is passed with this card's index, so the preview opens on the
                // tapped image and can page through the rest.
                ImagePreviewSaveActivity.startPreviewActivity(getEvnetListener().getFromActivity(),0, mPosition, totalImgList);
                RDM.stat("event_Z301", null, ReaderApplication.getContext());
            }
        });

    }

    @Override
    public int getResLayoutId() {
        return R.layout.comment_detail_img_item;
    }

    @Override
    public boolean parseData(JSONObject object_card) throws Exception {
        return true;
    }

}
