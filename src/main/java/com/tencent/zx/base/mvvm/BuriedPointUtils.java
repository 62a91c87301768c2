/*
 * Lazily created singleton that posts records of video watching, daily login, group viewing and
 * file viewing through BuriedPointModel. Each method builds a request body with JsonUtils, applies
 * RxAdapter's scheduler transformer, and subscribes with an observer that ignores errors and
 * completion. Video watching is a pair of calls: getBeginWatch stores the server-returned record
 * id in the caller's SingleLiveEvent, and getFinishWatch sends that id with a progress value and
 * then clears it. A successful daily login record saves the current date in shared preferences,
 * while group and file views are sent without using the reply.
 */
package com.tencent.zx.base.mvvm;

import com.tencent.zx.api.dto.me.MemberDailyLoginRecordBean;
import com.tencent.zx.api.dto.message.BeginReadBean;
import com.tencent.zx.api.dto.message.FileViewBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.model.BuriedPointModel;
import com.tencent.zx.res.http.RxAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class BuriedPointUtils {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BuriedPointUtils instance;
    public static BuriedPointUtils getInstance(){
        if(instance == null){
            instance = new BuriedPointUtils();
        }
        return instance;
    }

    // 视频观看（开始）
    public void getBeginWatch(String id,String id2,SingleLiveEvent<String> ldWatchId){
        // The body carries the video id under VideoId and id2 under VideoName.
        RequestBody pars = JsonUtils.json("VideoId",id,"VideoName",id2);
        BuriedPointModel.getInstance().getBeginWatch(pars)
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<BeginReadBean>() {
                    // The Disposable is not kept, so callers cannot cancel this request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BeginReadBean beginReadBean) {
                        // Only a reply with a non-null response wrapper updates the event; its
                        // data becomes the record id that getFinishWatch later sends.
                        if(beginReadBean != null && beginReadBean.getResponse() != null){
                            ldWatchId.setValue(beginReadBean.getResponse().getData());
                        }
                    }

                    // Errors are dropped, leaving ldWatchId unchanged.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 视频观看（结束）
    public void getFinishWatch(long time,SingleLiveEvent<String> ldWatchId){
        // Reads the id stored by getBeginWatch; if no begin reply has arrived yet, the current
        // value, possibly null, is sent with the progress time.
        RequestBody pars = JsonUtils.json("Id",ldWatchId.getValue(),"ProgressBar",time);
        BuriedPointModel.getInstance().getFinishWatch(pars)
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<BeginReadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BeginReadBean beginReadBean) {
                        // The id is cleared on any reply, so a later finish call cannot report the
                        // same record again.
                        ldWatchId.setValue(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 每日登录记录，成功后保存当天日期
     */
    public void getMemberDailyLoginRecord(){
        BuriedPointModel.getInstance().getMemberDailyLoginRecord()
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<MemberDailyLoginRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(MemberDailyLoginRecordBean beginReadBean) {
                        Date currentTime = new Date();
                        // The day-month-year pattern gives two-digit day and month and a
                        // four-digit year, using the device's default time zone.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                        String dateString = formatter.format(currentTime);
                        // Stored under the key MemberDailyLoginRecord and only after a successful
                        // reply; on error nothing is written.
                        SPUtils.put(BaseApplication.getInstance(), "MemberDailyLoginRecord",dateString);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 分组查看统计
    public void getViewGroup(String id,int id2){
        // Strips an appointment suffix from the id; for example "g1_mainAppointment" becomes "g1",
        // and "a_b_subAppointment" becomes "a_b" because the cut is at the last underscore. A null
        // id throws NullPointerException.
        if(id.endsWith("_mainAppointment") || id.endsWith("_subAppointment")){
            id = id.substring(0,id.lastIndexOf("_"));
        }
        // id2 is sent as the IsOnlooker value.
        RequestBody pars = JsonUtils.json("GroupId",id,"IsOnlooker",id2);
        BuriedPointModel.getInstance().getViewGroup(pars)
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<BeginReadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // The reply is not used; this request only records the view.
                    @Override
                    public void onNext(BeginReadBean beginReadBean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 资料库查阅
    public void getFileView(String id){
        // Only the file id is sent, under FileId.
        RequestBody pars = JsonUtils.json("FileId",id);
        BuriedPointModel.getInstance().getViewFile(pars)
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<FileViewBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // The returned FileViewBean is ignored, as are errors below.
                    @Override
                    public void onNext(FileViewBean beginReadBean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
