package com.qq.reader.module.usercenter.view;

/**
 * Follow relation between two users. EXFOLLOW means both follow each other.
 */
public enum FollowTextView$StateType {
        NOFOLLOW,//未关注
        ALREADYFOLLOW,//已关注
        EXFOLLOW//互相关注
    }
