/*
 * Supplies the more-functions menu of the user center. parseItems takes the items parsed from the
 * functionExt section and keeps only those whose ids are in functionIds, in that list's order. A
 * click opens the item's URL through URLCenter from the host's activity.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.common.qurl.URLCenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MoreFunctionsPresenter implements FunctionProvider {
    public UserCenterMenu functionSource;
    /**
     * 包含正常加载的功能列表
     **/
    public ArrayList<Integer> functionIds;
    public CardEventListener host;

    public MoreFunctionsPresenter(UserCenterMenu functionSource,CardEventListener card) {
        this.functionSource = functionSource;
        host = card;
        initFunctionIds();
    }

    @Override
    public ArrayList<FunctionItem> parseItems(JSONObject json) {
        // A null map gives a null result, which differs from the empty list returned when no
        // listed id is present.
        HashMap<Integer,FunctionItem> functions = functionSource.parseMenuItems(json,"functionExt");
        if(functions == null) {
            return null;
        }
        ArrayList<FunctionItem> result = new ArrayList<>();
        FunctionItem item;
        // Order follows functionIds and ids missing from the map are skipped; with functionIds
        // holding only 14, the result has at most one item.
        for(int i=0;i<functionIds.size();i++){
            int type = functionIds.get(i);
            item = functions.get(functionIds.get(i));
            if(item != null){
                if(type == 15){
                    item.getUrl();
                }
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void handleClick(FunctionItem item) {
        if (item == null) {
            return;
        }

        String url = item.getUrl();
        // Clicks are ignored when the URL is empty or no host exists; exceptions from opening the
        // URL are printed and not rethrown.
        if (!TextUtils.isEmpty(url) && host!=null) {
            try {
                URLCenter.excuteURL(host.getFromActivity(), url, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void initFunctionIds() {
        functionIds = new ArrayList<Integer>();
        functionIds.add(Integer.valueOf(14));
    }

    @Override
    public boolean isNoLoginNeedRefresh() {
        return false;
    }
    @Override
    public String getTitle(){
        return "更多功能";
    }
}
