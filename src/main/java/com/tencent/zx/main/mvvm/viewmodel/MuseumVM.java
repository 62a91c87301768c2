/*
 * Runs the museum screen's two keyword searches: art classifications, capped by a count of SIZE,
 * and museum article classifications. Each search has two forms, one reading the bound mKeyword
 * field and one taking the keyword as an argument. Art results go to mArtDatas and museum results
 * to mDatas. The two forms of each search differ only in where the keyword comes from.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.academy.ArtClassifyBean;
import com.tencent.zx.api.dto.academy.MusemAriticClassifyBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.mvvm.model.MuseumModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

public class MuseumVM extends BaseViewModel<MuseumModel> {

    /**
     * Sent as "Count" on art-classification requests only. The museum-classification request sends
     * no count.
     */
    public static final int SIZE = 5;

    /**
     * Bound search text, which starts empty rather than null and is read by the no-argument
     * searches at call time.
     */
    public ObservableField<String> mKeyword = new ObservableField<>("");

    /**
     * Each event receives the whole response list of one request, so a newer search replaces what
     * observers see.
     */
    public SingleLiveEvent<List<MusemAriticClassifyBean>> mDatas = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ArtClassifyBean>> mArtDatas = new SingleLiveEvent<>();

    public MuseumVM(Application application, MuseumModel mModel) {
        super(application, mModel);
    }

    /**
     * Builds the body {"Keywords": current mKeyword, "Count": 5}. For example, typing "bronze"
     * sends Keywords "bronze" with Count 5.
     */
    public void getArtClassify() {
        RequestBody requestBody = JsonUtils.json(
                "Keywords", mKeyword.get(),
                "Count", SIZE);
        mModel.getArtClassify(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<ArtClassifyBean>>(this, 1, true) {

                    @Override
                    public void onNext(List<ArtClassifyBean> artClassifyDTOS) {
                        super.onNext(artClassifyDTOS);
                        mArtDatas.setValue(artClassifyDTOS);
                    }
                });
    }
    /**
     * Reads mKeyword when called, so the field must be set before this runs.
     */
    public void getMusemClassify() {
        RequestBody requestBody = JsonUtils.json(
                "Keywords", mKeyword.get());
        mModel.getMusemClassify(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<MusemAriticClassifyBean>>(this, 1, true) {

                    @Override
                    public void onNext(List<MusemAriticClassifyBean> musemAriticClassifyDTOS) {
                        super.onNext(musemAriticClassifyDTOS);
                        mDatas.setValue(musemAriticClassifyDTOS);
                    }
                });
    }
    /**
     * Overload that takes the keyword directly and leaves mKeyword unchanged.
     */
    public void getMusemClassify(String keyWord) {
        RequestBody requestBody = JsonUtils.json(
                "Keywords", keyWord);
        mModel.getMusemClassify(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<MusemAriticClassifyBean>>(this, 1, true) {

                    @Override
                    public void onNext(List<MusemAriticClassifyBean> musemAriticClassifyDTOS) {
                        super.onNext(musemAriticClassifyDTOS);
                        mDatas.setValue(musemAriticClassifyDTOS);
                    }
                });
    }
    /**
     * Same as getArtClassify() but with an explicit keyword, still capped at SIZE results by the
     * Count field.
     */
    public void getArtClassify(String keyWord) {
        RequestBody requestBody = JsonUtils.json(
                "Keywords", keyWord,
                "Count", SIZE);
        mModel.getArtClassify(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<ArtClassifyBean>>(this, 1, true) {

                    @Override
                    public void onNext(List<ArtClassifyBean> artClassifyDTOS) {
                        super.onNext(artClassifyDTOS);
                        mArtDatas.setValue(artClassifyDTOS);
                    }
                });
    }
}
