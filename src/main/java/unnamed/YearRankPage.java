package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.fragment.NativePageFramentforTenYearsRank;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A rank page over the years (NativePageFramentforTenYearsRank shows it): its title, the years it
 * lists with the row each year starts at (a year rank: the fragment shows the years' side index),
 * the row to open at, and its ranks (the filter's items; the one the arguments' KEY_ACTIONID names
 * is selected).
 */
public class YearRankPage extends BaseCardPage {
    public String title;
    public int position = -1;
    public String[] yearLetters = new String[0];
    public List<Integer> yearStarts = new ArrayList<Integer>();

    public YearRankPage(Bundle arguments) {
        super(arguments);
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        title = jsonObject.optString("title");
        position = jsonObject.optInt("position", -1);
        JSONArray years = jsonObject.optJSONArray("years");
        int count = years != null ? years.length() : 0;
        yearLetters = new String[count];
        yearStarts.clear();
        for (int i = 0; i < count; i++) {
            JSONObject year = years.optJSONObject(i);
            yearLetters[i] = year != null ? year.optString("year") : "";
            yearStarts.add(year != null ? year.optInt("index") : 0);
        }
        JSONArray ranks = jsonObject.optJSONArray("ranks");
        filter = new ActionTagList();
        if (ranks != null) {
            String actionId = arguments != null ? arguments.getString("KEY_ACTIONID") : null;
            for (int i = 0; i < ranks.length(); i++) {
                JSONObject rank = ranks.optJSONObject(i);
                if (rank == null) {
                    continue;
                }
                ActionTagList.RankSortItem item = new ActionTagList.RankSortItem();
                item.title = rank.optString("title");
                item.actionTag = rank.optString("actionTag");
                item.actionId = rank.optString("actionId");
                item.selected = item.actionId.equals(actionId);
                filter.sortItems.add(item);
            }
        }
    }

    /** The page lists its rows by year (it has years). */
    public boolean isYearRank() {
        return yearLetters.length > 0;
    }

    public String[] getYearLetters() {
        return yearLetters;
    }

    public String getTitle() {
        return title;
    }

    /** The row the list opens at; -1: none. */
    public int getPosition() {
        return position;
    }

    @Override
    public Class getFragmentClass() {
        return NativePageFramentforTenYearsRank.class;
    }
}
