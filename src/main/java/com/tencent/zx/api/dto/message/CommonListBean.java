/*
 * One list row: content and time come from the constructor, and the read flag starts false until
 * it is set.
 */
package com.tencent.zx.api.dto.message;

import lombok.Getter;
import lombok.Setter;

/**
 * 列表的一行：内容、时间与已读标记
 */
@Getter
@Setter
public class CommonListBean {

    private String content;
    private String time;
    private boolean read;

    public CommonListBean(String content, String time) {
        this.content = content;
        this.time = time;
    }
}
