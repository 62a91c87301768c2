/*
 * Same shape as NewsDetailCurdEvent: a raw BaseEvent built from one int code.
 */
package com.tencent.zx.api.event.me;

import com.tencent.zx.api.event.BaseEvent;

public class NewsTypeCrudEvent extends BaseEvent {

    public NewsTypeCrudEvent(int code) {
        super(code);
    }
}
