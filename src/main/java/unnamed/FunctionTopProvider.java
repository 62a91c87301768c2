/*
 * Supplies the top row of a user-center function menu. It chooses which function ids appear and in
 * what order, turns parsed menu JSON into FunctionItem objects for those ids, and opens the
 * matching page when an item is clicked. initFunctionIds runs once from the constructor, so the id
 * list, including whether entry 12 is offered, is fixed for the provider's life. parseItems then
 * adds ad data and red-dot flags to the items. handleClick dispatches on the item type and starts
 * every screen from pageHost's activity.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.activity.OnlineHistoryActivity;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.reddot.RedDotManager;
import com.qq.reader.common.utils.AnimationComm;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.module.bookstore.qnative.activity.NativeNewTabTwoLevelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FunctionTopProvider implements FunctionProvider {
    public UserCenterMenu dataProvider;
    public CardEventListener pageHost;
    public ArrayList<Integer> functionIds;

    public FunctionTopProvider(UserCenterMenu dataProvider, CardEventListener pageHost) {
        this.dataProvider = dataProvider;
        this.pageHost = pageHost;
        // Must run after dataProvider is assigned, because initFunctionIds asks it whether it is
        // enabled.
        initFunctionIds();
    }

    @Override
    public boolean isNoLoginNeedRefresh() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getTitle() {
        return "";
    }


    @Override
    public ArrayList<FunctionItem> parseItems(JSONObject obj) {
        // Items are parsed under the "functionTop4" key. A null map makes the whole result null,
        // while an id missing from the map is simply left out of the list.
        HashMap<Integer , FunctionItem> dataMap = dataProvider.parseMenuItems(obj,"functionTop4");
        if(dataMap == null){
            return null;
        }
        ArrayList<FunctionItem> resultList = new ArrayList<FunctionItem>(); //返回结果

        for(int i=0;i<functionIds.size();i++){
            int id = functionIds.get(i);
            FunctionItem functionItem = dataMap.get(functionIds.get(i));
            if(functionItem != null){
                if(id == 12){
                    // The first ad in the slot, when present, overrides the item's title and link;
                    // the red dot then follows the tab red-dot switch whether or not an ad was
                    // found.
                    List<AdItem> cache = AdvertisementHandle.getInstance(ReaderApplication.getApp()).getAdvList("104038");
                    if (cache != null && cache.size()>0) {
                        AdItem item = cache.get(0);
                        if (item != null) {
                            String url = item.getUrl();
                            functionItem.setTitle(item.getTitle());
                            functionItem.setQurl(url);
                        }
                    }
                    if(AdManager.isTabRedDotEnabled()){
                        functionItem.setShowRedDot(true);
                    }else{
                        functionItem.setShowRedDot(false);
                    }
                }

                if(id == 4) {

                    // A red dot is shown when the user holds any of privileges 1, 2 or 3.
                    if(Config.UserSettings.hasPrivilege(pageHost.getFromActivity(), 2)||
                            Config.UserSettings.hasPrivilege(pageHost.getFromActivity(), 1)||
                            Config.UserSettings.hasPrivilege(pageHost.getFromActivity(), 3)
                            ){
                        functionItem.setShowRedDot(true);
                    }else{
                        functionItem.setShowRedDot(false);
                    }
                }
                // Every returned item is marked unselected, whatever the parsed data said.
                functionItem.setSelected(false);

                resultList.add(functionItem);
            }
        }
        return resultList;
    }

    @Override
    public void handleClick(FunctionItem functionItem) {
        if(functionItem == null){
            return;
        }
        String url = functionItem.getUrl();
        int code = functionItem.getType();
        // Types other than 4, 6, 8 and 12 are ignored.
        switch (code){
            case 4: openPermissionPage(); break;
            case 6: openHistory(); break;
            case 8: openCommentCenter(); break;
            case 12: openUrl(url); break;
        }
    }


    public final void initFunctionIds(){
        functionIds = new ArrayList<Integer>();
        functionIds.add(4);
        functionIds.add(6);
        functionIds.add(8);
        Logger2.log(dataProvider.isEnabled());
        List<AdItem> adItemList = AdvertisementHandle.getInstance(ReaderApplication.getApp()).getAdvList("104038");

        // Entry 12 is added only when the data provider is disabled and the ad slot already holds
        // at least one ad at construction time.
        if(!dataProvider.isEnabled() && adItemList != null && adItemList.size() > 0){
            functionIds.add(12);
        }
    }


    public final CardEventListener getPageHost() {
        return pageHost;
    }

    public void openUrl(String url) {

        try {
            // An empty link falls back to a built-in default page.
            if (TextUtils.isEmpty(url))
                url = "https://authors.example/intro?ADTAG=yd.az";
            URLCenter.excuteURL(pageHost.getFromActivity(),url);
            RDM.stat("event_D228", null, ReaderApplication.getApp());
            // The first click while the tab red dot is enabled marks the slot and turns the tab
            // dot off; later clicks leave both alone.
            if (!RedDotManager.getInstance().isMarked("104038") && AdManager.isTabRedDotEnabled()) {
                RedDotManager.getInstance().mark("104038");
                AdManager.setTabRedDot("usercenter_tab", false);
            }
        } catch (Exception e) {
            Logger.e("Error", e.getMessage());
        }
    }

    public final void openCommentCenter() {
        // 评论中心点击
        RDM.stat("event_D132", null, ReaderApplication.getApp());
        Intent intent = new Intent(getPageHost().getFromActivity(), NativeNewTabTwoLevelActivity.class);
        // These extras tell the two-level activity which page to show.
        intent.putExtra("KEY_ACTIONTAG", "0");
        intent.putExtra("KEY_JUMP_PAGENAME", "user_center_more_comment");
        getPageHost().getFromActivity().startActivity(intent);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("origin","0");
        RDM.stat("event_Z74",map,ReaderApplication.getApp());
    }

    public final void openHistory() {
        Intent intent = new Intent();
        intent.setClass(getPageHost().getFromActivity(), OnlineHistoryActivity.class);
        // The background colour extra is passed only when page-turn animation is enabled.
        if (FeatureFlags.enablePageTurnAnim) {
            intent.putExtra("NATIVE_BG_COLOR_Resource", R.color.concept_divider_bg);
        }
        AnimationComm.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getPageHost().getFromActivity().startActivity(intent);
    }


    public final void openPermissionPage(){
        // Privileges are checked in the order 1, 2, 3 and mapped to 0, 1, 2. With none of them,
        // the exchange page opens with 0, the same value as for privilege 1.
        int exchangePrivilege = 0;
        if(Config.UserSettings.hasPrivilege(getPageHost().getFromActivity(), 1)){
            exchangePrivilege = 0;
        }else if(Config.UserSettings.hasPrivilege(getPageHost().getFromActivity(), 2)){
            exchangePrivilege = 1;
        }else if(Config.UserSettings.hasPrivilege(getPageHost().getFromActivity(), 3)){
            exchangePrivilege = 2;
        }
        ReaderNavigator.openPrivilegeExchange(getPageHost().getFromActivity(), exchangePrivilege, null);
        RDM.stat("event_C151",null, getPageHost().getFromActivity());
    }
}
