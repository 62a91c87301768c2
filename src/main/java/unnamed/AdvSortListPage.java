/*
 * Builds the listDispatch request for a filtered book list and turns its JSON reply into one
 * book-list card plus filter state. On each load the address is rebuilt from the page arguments: a
 * filter model under "searchParams" yields tag and id strings, and without one a gender preference
 * is used. parseJson rebuilds the filter model from the reply's info object and writes it back to
 * the arguments, so the next load uses it. Title tip and help tip come from the same info object,
 * and copyFrom carries this state to another page instance.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.ListCard4Book;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentForADVStack;
import com.qq.reader.module.bookstore.qnative.model.BookAdvSortSelectModel;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* 分类列表页面
*/
public class AdvSortListPage extends BundlePage implements StatNode {

    public JSONObject infoJson;
    public String helpTip;
    public BookAdvSortSelectModel sortModel;
    public String titleTip;

    public AdvSortListPage(Bundle bundle) {
        super(bundle);
    }

    /**
     * 获取dispatch的url
     */
    @Override
    public String buildUrl(Bundle bundle) {
        StringBuilder urlBuilder = new StringBuilder("listDispatch?");
        BookAdvSortSelectModel sortSelectModel = (BookAdvSortSelectModel) bundle.getSerializable("searchParams");
        // Kept as the current model so getSortModel reflects the filter the address was built
        // from, even before a reply arrives.
        sortModel = sortSelectModel;
        // createDispatcher writes KEY_ACTIONTAG and KEY_ACTIONID into this same bundle before
        // wrapping it, so the keys are in place when build runs.
        UrlBuilder builder = createDispatcher(sortSelectModel, bundle);
        return builder.build(UrlConfig.SERVER_URL, urlBuilder.toString());
    }

    /**
     * 创建url dispatcher
     *
     * @param bundle action[tag,id]
     */
    public UrlBuilder createDispatcher(BookAdvSortSelectModel sortSelectModel, Bundle bundle) {
        UrlBuilder urlBuilder;
        StringBuilder actiondIdSB = new StringBuilder();
        StringBuilder actiondTagSB = new StringBuilder();
        String defaultTag = ",-1,-1,-1,-1,101";
        // Splitting keeps the leading empty field, giving six slots: "", -1, -1, -1, -1, 101;
        // state and word selections overwrite the slot at their subId.
        String[] arr = defaultTag.split(",");
        if (sortSelectModel != null) {
            int size = sortSelectModel.getSize();
            for (int i = 0; i < size; i++) {
                BookAdvSortSelectModel.SortItem item = sortSelectModel.get(i);
                String col = item.header.key;
                String id = item.id + "";
                // 是否勾选
                if (item.selected) {
                    // Other columns are collected as a comma list of ids, e.g. selected ids 3 and
                    // 7 become "3,7".
                    if (!col.equals("state") && !col.equals("word")) {
                        actiondIdSB.append(id + ",");
                    } else {
                        int subId = item.subId;
                        // A subId of six or more is dropped without effect.
                        if (subId < arr.length) {
                            arr[subId] = item.id + "";
                        }
                    }
                }
            }
            // Rejoined with commas and the trailing comma removed, e.g. state id 5 at subId 2
            // gives ",-1,5,-1,-1,101".
            for (String s : arr) {
                actiondTagSB.append(s + ",");
            }
            if (actiondTagSB.length() > 0) {
                actiondTagSB.deleteCharAt(actiondTagSB.length() - 1);
            }
            if (actiondIdSB.length() > 0) {
                actiondIdSB.deleteCharAt(actiondIdSB.length() - 1);
            }
            bundle.putString("KEY_ACTIONTAG", actiondTagSB.toString());
            bundle.putString("KEY_ACTIONID", actiondIdSB.toString());
            urlBuilder = new UrlBuilder(bundle);

        } else {
            // 1 = boy, 2 = girl, -1 = 未指定
            int gender = 1;
            String preference = bundle.getString("key_preference");
            // Only "boy" keeps 1 and "girl" gives 2; an empty or any other value falls back to the
            // stored preference from getDefaultGender.
            if (!TextUtils.isEmpty(preference)) {
                if (!"boy".equals(preference)) {
                    if ("girl".equals(preference)) {
                        gender = 2;
                    } else {
                        gender = -1;
                    }
                }
            } else {
                gender = -1;
            }
            if (gender < 0) {
                gender = getDefaultGender();
            }
            // When no gender is known, KEY_ACTIONID is not written, so any value already in the
            // bundle stays.
            if (gender != -1) {
                actiondIdSB.append(gender);
                bundle.putString("KEY_ACTIONID", actiondIdSB.toString());
            }
            urlBuilder = new UrlBuilder(bundle);
        }

        return urlBuilder;
    }

    /** The address is built from the arguments at each load, so a new filter (searchParams) takes effect. */
    @Override
    public String getPageUrl() {
        return buildUrl(getArguments());
    }

    public String getTitleTip() {
        return titleTip;
    }

    public BookAdvSortSelectModel getSortModel() {
        return sortModel;
    }

    /**
     * Only stored values 1 or 2 are accepted; anything else, including 0, means unspecified (-1).
     */
    public int getDefaultGender() {
        int gender = Config.UserConfig.getPreferGender(ReaderApplication.getContext());
        if (gender > 0 && gender < 3) {
            return gender;
        } else {
            return -1;
        }
    }

    public String getHelpTip() {
        return helpTip;
    }

    /**
     * Re-parses the existing model against the current KEY_ACTIONTAG; it does nothing unless both
     * an info object and a model are present.
     */
    public BookAdvSortSelectModel refreshSortModel() {
        if (infoJson != null && sortModel != null) {
            String tag = getArguments().getString("KEY_ACTIONTAG");
            sortModel.parseData(infoJson, tag);
        }
        return sortModel;
    }

    @Override
    public Class getFragmentClass() {
        return NativePageFragmentForADVStack.class;
    }

    @Override
    public StatInfo getStatInfo() {
        return statInfo;
    }

    public void handleAction(NativeBasePage page, boolean fling) {

    }

    @Override
    public void parseJson(JSONObject holder) {
        super.parseJson(holder);
        // Cards are cleared first, so a reply without bookList leaves the page empty and skips
        // expiry, index and filter parsing.
        cards.clear();
        JSONArray array = holder.optJSONArray("bookList");
        if (array == null) {
            return;
        }

        // expireTime is scaled by 1000, e.g. 600 becomes 600000; a missing value gives 0.
        setExpireTime(holder.optLong("expireTime") * 1000);
        pageIndex = holder.optInt("pagestamp");
        infoJson = holder.optJSONObject("info");
        if (infoJson != null) {
            //筛选条件
            String tag = getArguments().getString("KEY_ACTIONTAG");
            sortModel = new BookAdvSortSelectModel();
            sortModel.parseData(infoJson, tag);
            // Stored back as searchParams, so the next getPageUrl builds its tag and id strings
            // from this model.
            getArguments().putSerializable("searchParams", sortModel);

            //提示语
            String count = infoJson.optString("totalCount", "");
            // With totalCount 120 the tip gets the count appended in parentheses; an empty or
            // missing count gives the plain text.
            if (TextUtils.isEmpty(count)) {
                titleTip = "精彩内容全免费";
            } else {
                titleTip = "精彩内容全免费（" + count + "本）";
            }
            helpTip = infoJson.optString("helpTip");

            // A page title is stored only when none is present, so an existing title is kept
            // across reloads.
            if (!getArguments().containsKey(
                    "LOCAL_STORE_IN_TITLE")) {
                String pageTitle = infoJson.optString("pagetitle");
                if (!TextUtils.isEmpty(pageTitle)) {
                    getArguments().putString(
                            "LOCAL_STORE_IN_TITLE", pageTitle);
                }
            }
        }
        // The whole list is one ListCard4Book fed the bookList array, registered in both cards and
        // cardMap under its card id.
        BaseCard card = (BaseCard) new ListCard4Book(this, "bookList");
        card.setEventListener(getListener());
        card.fillData(array);
        cards.add(card);
        cardMap.put(card.getCardId(), card);

    }

    @Override
    public StatNode getParentStat() {
        return null;
    }

    @Override
    public StatInfo createStatInfo(Bundle desPageBundle) {
        // Joins the destination's action id and tag with "&", e.g. "3,7&,-1,5,-1,-1,101", before
        // the superclass builds the stat info.
        String tag = desPageBundle.getString("KEY_ACTIONTAG", "");
        desPageBundle.putString("KEY_JUMP_PAGEDID", desPageBundle.getString("KEY_ACTIONID", "") + "&" + tag);
        return super.createStatInfo(desPageBundle);
    }

    @Override
    public JSONObject getDataObject() {
        return dataObject;
    }

    /**
     * 从另一页面复制状态
     */
    @Override
    public void copyFrom(NativeBasePage page) {
        super.copyFrom(page);
        // The cast throws ClassCastException unless the source is an AdvSortListPage; fields are
        // assigned by reference, so both pages share the same model and JSON objects.
        AdvSortListPage sortListPage = (AdvSortListPage) page;
        sortModel = sortListPage.sortModel;
        infoJson = sortListPage.infoJson;
        helpTip = sortListPage.helpTip;
        statInfo = sortListPage.statInfo;
        titleTip = sortListPage.titleTip;
    }
}
