/*
 * A two-button prompt whose title, description, button texts and listener are copied onto the
 * fragment by Builder.build. onCreateView binds them into the public_dialog_common layout. An
 * empty title hides the title view. Clicks go only to the listener, and the dialog never dismisses
 * itself on a click.
 */
package com.tencent.zx.base.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tencent.zx.base.R;

/**
 * 标题、描述与左右两个按钮的提示框，由Builder构建；按钮点击交给OnDialogClickListener
 */
public class CommonDialogFragment extends DialogFragment {
    private String mTitle;
    private String mDescribe;
    private String mLeftBtn;
    private String mRightBtn;
    private OnDialogClickListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps cannot close the dialog, so it stays until code dismisses it.
        setCancelable(false);
        // Rebuilt by the system (device turned, process restored): the Builder's texts and
        // listener are not saved, so the dialog is closed instead of shown empty.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.public_dialog_common, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);
        // A null or empty title hides the title view entirely rather than leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        tvTitle.setText(mTitle);
        tvContent.setText(mDescribe);
        tvLeft.setText(mLeftBtn);
        tvRight.setText(mRightBtn);
        // With no listener set, both buttons do nothing and the dialog stays open.
        tvLeft.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLeftBtnClick(v);
            }
        });
        tvRight.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRightBtnClick(v);
            }
        });
        return view;
    }

    public interface OnDialogClickListener {
        void onLeftBtnClick(View view);

        void onRightBtnClick(View view);
    }

    /**
     * Collects the texts and the listener. Each build() makes a new fragment, and fragments from
     * one builder share the same listener.
     */
    public static class Builder {
        private String title;
        private String describe;
        private String leftBtn;
        private String rightBtn;
        private OnDialogClickListener listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescribe(String describe) {
            this.describe = describe;
            return this;
        }

        public Builder setLeftBtn(String leftBtn) {
            this.leftBtn = leftBtn;
            return this;
        }

        public Builder setRightBtn(String rightBtn) {
            this.rightBtn = rightBtn;
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonDialogFragment build() {
            CommonDialogFragment fragment = new CommonDialogFragment();
            // The fields are set directly, not through setArguments, so they are lost when the
            // system recreates the fragment.
            fragment.mTitle = title;
            fragment.mDescribe = describe;
            fragment.mLeftBtn = leftBtn;
            fragment.mRightBtn = rightBtn;
            fragment.mListener = listener;
            return fragment;
        }
    }
}
