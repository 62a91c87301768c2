package com.tencent.qcloud.tim.uikit.modules.forward.message;

// SKELETON
public abstract class ForwardMessageEmptyHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ForwardMessageEmptyHolder(android.view.View v) { super(v); }
}
