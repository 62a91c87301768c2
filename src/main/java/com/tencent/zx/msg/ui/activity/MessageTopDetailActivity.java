/*
 * Shows one pinned message in detail and lets a permitted user show it again or cancel its
 * pinning. The message and the operation flag are read from intent extras into mTopMessage and
 * mIshowOp. initView renders the text with emoji handling and in-app link handling, and
 * initViewObservable wires the view model's results back to the screen. A change in pin state sets
 * the result REFRESH_DATA, which the list screen checks before it reloads.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.zx.api.dto.message.TopMessageListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityMsgTopDetailBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.MsgTopDetailVM;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * 置顶消息详情
 *
 */
public class MessageTopDetailActivity extends BaseMvvmActivity<ActivityMsgTopDetailBinding, MsgTopDetailVM> {
    private static final String SHOW_AS_TOP_MSG = "1";
    /**
     * A RotationStatus equal to this value means the message is no longer shown; any other value
     * counts as shown.
     */
    private static final int STOP_SHOW = 0;
    public TopMessageListBean.TopMessage mTopMessage;
    public boolean mIshowOp;

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_group_top)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        // With no message passed, the bound views keep their layout defaults, but the click
        // listeners below are still attached.
        if (mTopMessage != null) {
            mViewModel.mTopMessage.set(mTopMessage);
            //获取TextView的文本可以加载出url
            FaceManager.handlerEmojiText(mBinding.tvMsgContent, mTopMessage.MsgContent, false);
            CharSequence text = mBinding.tvMsgContent.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) text;
                URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
                //重新保存每个URLSpan
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                //清空sp所有Span
                style.clearSpans();
                for (URLSpan urlSpan : urlSpans) {
                    //在替换后的链接点击回调中处理点击事件
                    MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
                    //循环保存每个URLSpan，注意保存的时候按照原先的位置保存，不然显示的text不可点击的地方会乱
                    style.setSpan(myURLSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                FaceManager.handlerEmojiText(mBinding.tvMsgContent, style, false);
            }
            mBinding.tvTopTime.setText(mTopMessage.CreateTime);
            mBinding.tvMsgTitle.setText(mTopMessage.ShowName + getString(R.string.msg_top_hint));
            // Example: RotationStatus 0 hides the "is shown" label and offers the show button;
            // status 1 does the opposite.
            mBinding.tvIsShow.setVisibility(mTopMessage.RotationStatus == STOP_SHOW ? View.GONE : View.VISIBLE);
            mBinding.tvShow.setVisibility(mTopMessage.RotationStatus == STOP_SHOW ? View.VISIBLE : View.GONE);
        }
        mBinding.tvShow.setOnClickListener(this::onShowTopClick);
        mBinding.tvCancelTop.setOnClickListener(this::onCancelTopClick);
    }

    /**
     * Replaces the default link behaviour: a tapped URL opens the app's web view route with the
     * URL and a visible title.
     */
    public class MyURLSpan extends ClickableSpan {
        private String url;

        public MyURLSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
            postcard.withString("webViewUrl", url);
            postcard.withBoolean("hidden_title", false);
            postcard.navigation();
        }
    }


    @Override
    public void initViewObservable() {
        mViewModel.mIsDelete.observe(this, this::onDeleteFinished);
        mViewModel.mUpdateMsg.observe(this, this::updateTopStatus);
        // The whole bottom action bar depends on the operation flag, so users without it never see
        // the show or cancel buttons.
        mBinding.llBottomLayout.setVisibility(mIshowOp ? View.VISIBLE : View.GONE);
    }

    /**
     * Only a true result closes the screen. The REFRESH_DATA result tells the list screen to
     * reload when it is returned to.
     */
    private void onDeleteFinished(Boolean isDeleted) {
        if (isDeleted) {
            setResult(MessageTopListActivity.REFRESH_DATA);
            finish();
        }
    }

    /**
     * Unlike initView, this only touches the show button when operations are allowed, so the
     * button is never revealed to users without them.
     */
    private void updateTopStatus(TopMessageListBean.TopMessage topMessage) {
        setResult(MessageTopListActivity.REFRESH_DATA);
        mBinding.tvIsShow.setVisibility(topMessage.RotationStatus == STOP_SHOW ? View.GONE : View.VISIBLE);
        if (mIshowOp) {
            mBinding.tvShow.setVisibility(topMessage.RotationStatus == STOP_SHOW ? View.VISIBLE : View.GONE);
        }
    }

    private void onShowTopClick(View view) {
        // "1" is the same status value the list screen sends when re-pinning from a row.
        mViewModel.modifyTopMessage(SHOW_AS_TOP_MSG);
    }

    private void onCancelTopClick(View view) {
        mViewModel.delTopMessage();
    }


    @Override
    public int onBindLayout() {
        return R.layout.activity_msg_top_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<MsgTopDetailVM> onBindViewModel() {
        return MsgTopDetailVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

}
