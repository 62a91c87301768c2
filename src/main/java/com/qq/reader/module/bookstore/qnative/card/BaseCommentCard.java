/*
 * Base for comment cards. It holds a ctype fixed in the constructor, group and signal strings that
 * are set later, and a kols string read from the JSON "user" object. parseKols must run before
 * showKolLayout, which shows the KOL layout with that string or hides it when the string is empty.
 */
package com.qq.reader.module.bookstore.qnative.card;

import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.widget.kol.KOLLayout;

import org.json.JSONObject;

import unnamed.ViewFinder;

public abstract class BaseCommentCard extends BaseCard
{
  /**
   * Set to the concrete subclass's simple name when the object is created.
   */
  public String TAG = getClass().getSimpleName();
  public String kols;
  private int mCtype;
  private String mGroup;
  private String mSignal;

  public BaseCommentCard(NativeBasePage page, String cardId, int ctype)
  {
    super(page, cardId);
    this.mCtype = ctype;
  }

  public int getCtype()
  {
    return this.mCtype;
  }

  public int getFloorIndex()
  {
    return 0;
  }

  public String getGroup()
  {
    return this.mGroup;
  }

  public String getSignal()
  {
    return this.mSignal;
  }

  public void hideKollayout()
  {
    KOLLayout kolLayout = (KOLLayout)ViewFinder.find(getCardRootView(), R.id.kollayout);
    // The lookup can return null when the root view has no KOL layout, so hiding is skipped in
    // that case.
    if (kolLayout != null)
      kolLayout.setVisibility(View.GONE);
  }

  public void parseKols(JSONObject json)
  {
    // Resetting kols first means a null json or a missing "user" object leaves it empty, not
    // holding a value from an earlier parse.
    this.kols = "";
    if (json != null)
    {
      JSONObject user = json.optJSONObject("user");
      if (user != null)
        this.kols = user.optString("kols");
    }
  }

  public void setGroup(String group)
  {
    this.mGroup = group;
  }

  public void setSignal(String signal)
  {
    this.mSignal = signal;
  }

  public void showKolLayout(int origin)
  {
    // A null or empty kols string hides the layout.
    if (!TextUtils.isEmpty(this.kols))
    {
      KOLLayout kolLayout = (KOLLayout)ViewFinder.find(getCardRootView(), R.id.kollayout);
      if (kolLayout != null)
      {
        kolLayout.setFromActivity(getEvnetListener().getFromActivity());
        kolLayout.setData(this.kols, origin);
      }
    }
    else
    {
      hideKollayout();
    }
  }
}
