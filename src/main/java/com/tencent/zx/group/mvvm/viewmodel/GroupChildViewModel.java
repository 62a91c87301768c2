/*
 * Loads the study groups for one read status into the refresh list. setStatus must be called
 * before loadData, which requests statistics for that status. Each group gets a local icon and
 * display name by its type, mList is replaced wholesale, and the refresh indicator stops when the
 * stream completes.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.group.GroupReadBean;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.model.GroupChildModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

public class GroupChildViewModel extends BaseRefreshViewModel<GroupReadBean, GroupChildModel>
{

    /**
     * Null until setStatus is called. It is passed unchanged as readStatus on each load.
     */
    private String mStatus;

    public GroupChildViewModel(Application application, GroupChildModel model) {
        super(application, model);
    }

    public void getGroupStatis(String readStatus) {
        mModel.getGroupStatis(readStatus).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<GroupReadBean>>(this, true)
                {
                    @Override
                    public void onNext(List<GroupReadBean> groupTopics) {
                        super.onNext(groupTopics);
                        // Types 1 and 2 both get the name 委员研学群 but different icons. Type 3 shares
                        // type 2's icon with the name 会议群, and any other type is left as the
                        // server sent it.
                        for(GroupReadBean bean : groupTopics){
                           if(bean.getType() ==1){
                               bean.setHeadImg(R.mipmap.ic_country_read_group);
                               bean.setName("委员研学群");
                           }else if(bean.getType() ==2){
                               bean.setHeadImg(R.mipmap.ic_local_read_group);
                               bean.setName("委员研学群");
                           }else if(bean.getType() ==3){
                               bean.setHeadImg(R.mipmap.ic_local_read_group);
                               bean.setName("会议群");
                           }
                        }
                        // Clearing before adding makes each load replace the previous contents
                        // instead of appending a page.
                        mList.clear();
                        mList.addAll(groupTopics);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops the refresh indicator once the stream completes, after the base
                        // class completion handling.
                        postStopRefreshEvent();
                    }
                });
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    @Override
    public void loadData() {
        getGroupStatis(mStatus);
    }
}
