/*
 * Fetches the reading-guide tab list, with no arguments, from the message service. It returns the
 * list composed with RxAdapter.schedulersTransformer() and unsubscribed.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.ReadingGuideTabBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observable;

public class ReadingGuideNewModel extends BaseModel {
    /**
     * The field is final and assigned once in the constructor, so getTabList always uses the
     * instance obtained then.
     */
    private final MessageService mMsgService;

    public ReadingGuideNewModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
    }

    public Observable<RespRootDTO<List<ReadingGuideTabBean>>> getTabList() {
        return mMsgService.getReadingGuideTab().compose(RxAdapter.schedulersTransformer());
    }
}
