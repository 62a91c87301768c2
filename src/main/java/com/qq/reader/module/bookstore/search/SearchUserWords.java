/*
 * Holds one search suggestion read from JSON (highlight flag, title and a stat_params object) and
 * reports it to statistics through collect. parseJson must run before collect, because collect
 * reads origin, title, statParams and algID, which parseJson fills from that one stat_params
 * object.
 */
package com.qq.reader.module.bookstore.search;

import com.qq.reader.statistics.data.DataSet;

import org.json.JSONObject;

import unnamed.DataCollector;
import unnamed.StatParamsHelper;

public class SearchUserWords extends AbsSearchWords implements DataCollector {
  private int highlight;

  private String title;

  private String statParams;

  private String origin;

  private String algID;

  @Override
  public void collect(DataSet dataSet) {
    dataSet.put2("cl", origin);
    dataSet.put2("dt", "text");
    dataSet.put2("did", title);
    StatParamsHelper.appendStatParams(dataSet, statParams, algID);
  }

  public String getAlgID() {
    return algID;
  }

  public int getHighlight() {
    return highlight;
  }

  public String getOrigin() {
    return origin;
  }

  public String getStatParams() {
    return statParams;
  }

  public String getTitle() {
    return title;
  }

  /**
   * 设置算法相关信息
   */
  public void setAlgID(String algID) {
    this.algID = algID;
  }

  public void setHighlight(int highlight) {
    this.highlight = highlight;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public void setStatParams(String statParams) {
    this.statParams = statParams;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public SearchUserWords parseJson(JSONObject json) {
    setHighlight(json.optInt("highlight"));
    setTitle(json.optString("title"));
    JSONObject statObj = json.optJSONObject("stat_params");
    // A missing or non-object stat_params is replaced by an empty object, so the lines below still
    // run and origin and algID become empty.
    if (statObj == null) {
      statObj = new JSONObject();
    }
    // The whole object is kept as text for StatParamsHelper in collect, while origin and algo_info
    // are also read out on their own.
    setStatParams(statObj.toString());
    setOrigin(statObj.optString("origin"));
    setAlgID(statObj.optString("algo_info"));
    return this;
  }
}
