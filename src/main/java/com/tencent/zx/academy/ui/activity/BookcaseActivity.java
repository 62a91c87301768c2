/*
 * Shows the bookcase as a grid and offers an edit mode for selecting and removing books. Edit mode
 * and select-all live in the view model's isEditState and isAllSelected LiveData, whose observers
 * repaint the toolbar feature button and the bottom bar. The feature button's current text decides
 * what a click on it means. The edit flag, the feature text and a per-position selection map are
 * mirrored into shared preferences, so the BookCaseList observer can restore edit state and
 * selection. finish() clears these values, while onDestroy of a screen that is not finishing saves
 * the selection for the next instance.
 */
package com.tencent.zx.academy.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.BookCaseAdapter;
import com.tencent.zx.academy.databinding.ActivityBookcaseBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.BookcaseVM;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookcaseActivity extends BaseMvvmRefreshActivity<ActivityBookcaseBinding, BookcaseVM> {
    /**
     * Assigned in initView. The cancel and remove listeners and the LiveData observers all reach
     * the selection through it, so they rely on initView having run first.
     */
    BookCaseAdapter mAdapter;

    //进入的时候需要判断
    private static final String TAG_0 = "0";//编辑状态
    private static final String TAG_1 = "1";//编辑状态，之前没有全选，进入该页面，还是让它保持原状态
    private static final String TAG_2 = "2";//编辑状态，之前全选了的，进入该页面，保持全选状态
    public String ynBJ = "-1";//编辑标识:进入该页面默认不是编辑状态
    /**
     * Feature-button text read from preferences during toolbar and view setup; it falls back to
     * the edit label.
     */
    public String textChoose ;


    /**
     * Branches on the toolbar's current text rather than on view-model state, so the three labels
     * act as states: edit leads to select all, select all leads to cancel select all, and cancel
     * leads back to select all. Each branch stores the next label and its flag before changing
     * LiveData, so the observers and a later restore see matching values.
     */
    private void onFeatureClick(View v) {
        if (TextUtils.equals(getToolbar().getFeature().getText(),getString(R.string.academy_select_all))) {//点击了全选
            SPUtils.put(this,"BookcaseActivitytextChoose",getString(R.string.academy_select_all_cancel));
            SPUtils.put(this,"BookcaseActivityynBJ",TAG_2);
            // The adapter selection changes first, then isAllSelected, whose observer rewrites the
            // feature text only while edit state is true.
            mAdapter.setAllSelect();
            mViewModel.isAllSelected.setValue(true);

        } else if (TextUtils.equals(getToolbar().getFeature().getText(),getString(R.string.academy_select_all_cancel)) ){//点击了全选取消
            SPUtils.put(this,"BookcaseActivitytextChoose",getString(R.string.academy_select_all));
            SPUtils.put(this,"BookcaseActivityynBJ",TAG_1);
            mAdapter.setUnAllSelect();
            mViewModel.isAllSelected.setValue(false);
        } else {//点击的编辑
            SPUtils.put(this,"BookcaseActivityynBJ",TAG_0);
            SPUtils.put(this,"BookcaseActivitytextChoose",getString(R.string.academy_select_all));
            // The edit-state observer then shows the select-all label and clears any existing
            // selection.
            mViewModel.isEditState.setValue(true);
        }
        }

    /**
     * Entering edit state shows select all in black, shows the bottom bar, turns pull-to-refresh
     * off through the view model and clears every selection. Leaving it restores the edit label in
     * blue, hides the bar and turns refresh back on. A null value throws NullPointerException when
     * unboxed at the if.
     */
    private void onEditStateChanged(Boolean isEditState) {
        mAdapter.setEditState(isEditState);
        if (isEditState) {
            getToolbar().setFeatureText(getString(R.string.academy_select_all));
            getToolbar().setFeatureTextColor(getResources().getColor(R.color.public_color_000000));
            mBinding.llBottom.setVisibility(View.VISIBLE);
            mViewModel.postEnableRefreshLiveEvent(false);
            mAdapter.setUnAllSelect();
        } else {
            getToolbar().setFeatureText(getString(R.string.academy_edit));
            getToolbar().setFeatureTextColor(getResources().getColor(R.color.public_color_2163E0));
            mBinding.llBottom.setVisibility(View.GONE);
            mViewModel.postEnableRefreshLiveEvent(true);
        }
    }
    /**
     * Does nothing while isEditState is false or null, so a select-all value set outside edit mode
     * leaves the toolbar alone. Inside edit mode the cancel label is shown in blue and the
     * select-all label in black.
     */
    private void onSelectAllChanged(Boolean isAllSelected) {
        Boolean isEditState = mViewModel.isEditState.getValue();
        if (isEditState != null && isEditState) {//判断如果是编辑状态
            if (isAllSelected) {   //点击全选或者选中的消息都为全选时
                getToolbar().setFeatureText(getString(R.string.academy_select_all_cancel));
                getToolbar().setFeatureTextColor(getResources().getColor(R.color.public_color_2163E0));
            } else {
                getToolbar().setFeatureText(getString(R.string.academy_select_all));
                getToolbar().setFeatureTextColor(getResources().getColor(R.color.public_color_000000));
            }
        }
    }

    /**
     * Runs before onDestroy, which does not write the selection again for a finishing screen, so
     * the selection cleared here stays cleared.
     */
    @Override
    public void finish() {
        // With an empty string the BookCaseList observer skips getMap. getMap itself would also
        // return an empty map, because parsing an empty string throws.
        SPUtils.put(this,"BookcaseActivityyngetSelectIds","");
        SPUtils.put(this,"BookcaseActivityynBJ","-1");//编辑标识:重置为不是编辑状态
        SPUtils.put(this,"BookcaseActivitytextChoose",getString(R.string.academy_edit));//点击编辑没有进行操作直接退出页面还原
        super.finish();
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Parses the stored string, a JSON array of objects keyed by position, into
     * position-to-selected pairs. For example, "[{"0":true,"3":false}]" yields {0=true, 3=false},
     * and a key repeated in a later object overwrites the earlier one. A parse error from an empty
     * or malformed string or a non-numeric key is printed, and the entries read before it are
     * kept.
     */
    public Map<Integer, Boolean> getMap() {
        String thisResult = (String) SPUtils.get(this, "BookcaseActivityyngetSelectIds", "");
        Map<Integer, Boolean> addressMap = new HashMap<Integer, Boolean>();
        try {
            JSONArray jsonArray = new JSONArray(thisResult);//把指定的字符转为JSonArray
            //遍历jsonArray
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);//每次获取一个jsonObject
                JSONArray name = jsonObject.names();
                if (name != null) {
                    for (int j = 0; j < name.length(); j++) {
                        int key = name.getInt(j);//key获取这个jsonObject里面
                        // The key is turned back into a string to look the value up; a value that
                        // cannot be read as a boolean throws and ends parsing.
                        boolean value =jsonObject.getBoolean(""+key);
                        addressMap.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressMap;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initData() {
        mViewModel.refreshData();
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {

        //编辑标识(默认不进行编辑),
       // 全选标识（不是全选状态）,
       // 当前页面的编辑状态(编辑？)
        ynBJ = (String) SPUtils.get(this,"BookcaseActivityynBJ","-1");
        // Restoring the label means a recreated screen in edit mode shows select all or cancel
        // select all instead of edit. onFeatureClick then picks its branch from that text.
        textChoose = (String) SPUtils.get(this,"BookcaseActivitytextChoose",getString(R.string.academy_edit));

        // The label starts blue; the two state observers recolour it once their LiveData deliver
        // values.
        customToolbar.setContent(getString(R.string.academy_bookcase))
                .setFeatureText(textChoose)
                .setFeatureTextColor(getResources().getColor(R.color.public_color_2163E0))
                .setFeatureVisible(true)
                .featureListener(v -> onFeatureClick(v))
                .setCommonImageStyle();
    }

    @Override
    public void initView() {

        ynBJ = (String) SPUtils.get(this,"BookcaseActivityynBJ","-1");
        textChoose = (String) SPUtils.get(this,"BookcaseActivitytextChoose",getString(R.string.academy_edit));

        // Tablets in landscape get eight columns, while portrait tablets and non-tablet devices
        // get three.
        if (DeviceUtils.isPad(this)) {
            if (!isScreenOriatationPortrait(this)) {
                mBinding.rlvBooks.setLayoutManager(new ZGridLayoutManager(this,8));
            } else {
                mBinding.rlvBooks.setLayoutManager(new ZGridLayoutManager(this,3));
            }
        } else {
            mBinding.rlvBooks.setLayoutManager(new ZGridLayoutManager(this,3));
        }
        mAdapter = new BookCaseAdapter(this, mViewModel.getList(), mViewModel);
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rlvBooks.setAdapter(mAdapter);
        // Registers a callback built for this adapter on the view model's observable list, so
        // edits to the list reach the adapter.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rlvBooks.addItemDecoration(new GridItemDecoration.Builder(getContext())
                .color(R.color.public_color_white)
                .verSize(DisplayUtil.dip2px(12))
                .verColor(R.color.public_color_white)
                .horSize(DisplayUtil.dip2px(32))
                .showLastDivider(false)
                .build());

        // Both listeners hold this activity to reach mViewModel and mAdapter, so they are created
        // after mAdapter is assigned.
        mBinding.rtvCancel.setOnClickListener(new BookcaseActivity$2(this));
        mBinding.rtvConfirmRemove.setOnClickListener(new BookcaseActivity$3(this));
    }

    @Override
    public void initViewObservable() {
        mViewModel.isEditState.observe(this, isEditState -> onEditStateChanged(isEditState));
        mViewModel.isAllSelected.observe(this, isAllSelected -> onSelectAllChanged(isAllSelected));
        // Runs each time BookCaseList is set and reads the flag fresh from preferences rather than
        // from the field. Flags "0" and "1" re-enter edit state and reload the saved selection map
        // when one is stored, and "1" also clears select-all. Flag "2" re-enters edit state with
        // everything selected. Any other value drops the selection.
        mViewModel.BookCaseList.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean SystemMessage) {

                //编辑状态，是不是全选状态，状态保持原样
                ynBJ = (String) SPUtils.get(BookcaseActivity.this, "BookcaseActivityynBJ", "-1");

                if (ynBJ.equals(TAG_0)) {
                   // Edit state is set before the map is restored because onEditStateChanged
                   // clears every selection; restoring afterwards keeps the saved one.
                   mViewModel.isEditState.setValue(true);
                    String thisResult = (String) SPUtils.get(BookcaseActivity.this, "BookcaseActivityyngetSelectIds", "");
                    if (!thisResult.equals("")){
                        mAdapter.mSelectMap = getMap();
                    }

                } else if (ynBJ.equals(TAG_1)) {
                    mViewModel.isEditState.setValue(true);
                    String thisResult = (String) SPUtils.get(BookcaseActivity.this, "BookcaseActivityyngetSelectIds", "");
                    if (!thisResult.equals("")){
                        mAdapter.mSelectMap = getMap();
                    }
                    mViewModel.isAllSelected.setValue(false);

                } else if (ynBJ.equals(TAG_2)) {
                    mViewModel.isEditState.setValue(true);
                    // setAllSelect comes after isEditState so the clear inside onEditStateChanged
                    // does not undo it.
                    mAdapter.setAllSelect();
                    mViewModel.isAllSelected.setValue(true);
                } else {
                    // The default flag "-1" or an unknown value leaves edit state untouched and
                    // starts from an empty selection.
                    mAdapter.mSelectMap = new HashMap<>();
                }

            }
        });
    }

    public boolean isScreenOriatationPortrait(Context context) {
        // Any orientation other than portrait, undefined included, is treated as landscape in
        // initView.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_bookcase;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<BookcaseVM> onBindViewModel() {
        return BookcaseVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onDestroy() {
        // Persists the selection so a later instance in edit state can restore it. A finishing
        // screen does not write back the selection that finish cleared.
        if (!isFinishing()) {
            setMap(mAdapter.mSelectMap);//map就是选中的位置集合对象
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the list whenever the stopped screen comes back, in addition to the load started
        // in initData.
        mViewModel.refreshData();

    }

    /**
     * Serializes the map into a one-object JSON array, the format getMap reads back. For example,
     * {0=true, 3=false} becomes "[{"0":true,"3":false}]" and an empty map becomes "[{}]", which is
     * not empty, so the observer parses it into an empty map. A null map throws
     * NullPointerException, and an entry whose put throws JSONException is skipped.
     */
    public void setMap(Map<Integer, Boolean> map) {
        JSONArray jsonArray = new JSONArray();
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();//所有映射来做遍历
        Iterator iterator = set.iterator();
        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = (Map.Entry) iterator.next();
            try {
                jsonObject.put(String.valueOf(entry.getKey()), entry.getValue());

            } catch (JSONException e) {

            }
        }
        jsonArray.put(jsonObject);
        SPUtils.put(this, "BookcaseActivityyngetSelectIds", jsonArray.toString());
    }
}
