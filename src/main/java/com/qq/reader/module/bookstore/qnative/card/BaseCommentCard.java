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
  public String TAG = getClass().getSimpleName();
  public String kols;
  private int mCtype;
  private String mGroup;
  private String mSignal;

  public BaseCommentCard(NativeBasePage paramNativeBasePage, String paramString, int paramInt)
  {
    super(paramNativeBasePage, paramString);
    this.mCtype = paramInt;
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
    // 8 is View.GONE, so the hidden layout takes no space.
    KOLLayout localKOLLayout = (KOLLayout)ViewFinder.find(getCardRootView(), R.id.kollayout);
    if (localKOLLayout != null)
      localKOLLayout.setVisibility(View.GONE);
  }

  public void parseKols(JSONObject paramJSONObject)
  {
    // Reset first so that a missing "user" object clears kols left from an earlier parse.
    this.kols = "";
    if (paramJSONObject != null)
    {
      JSONObject localJSONObject = paramJSONObject.optJSONObject("user");
      if (localJSONObject != null)
        this.kols = localJSONObject.optString("kols");
    }
  }

  public void setGroup(String paramString)
  {
    this.mGroup = paramString;
  }

  public void setSignal(String paramString)
  {
    this.mSignal = paramString;
  }

  public void showKolLayout(int paramInt)
  {
    // An empty kols hides the layout instead of leaving earlier data visible.
    if (!TextUtils.isEmpty(this.kols))
    {
      KOLLayout localKOLLayout = (KOLLayout)ViewFinder.find(getCardRootView(), R.id.kollayout);
      if (localKOLLayout != null)
      {
        localKOLLayout.setFromActivity(getEvnetListener().getFromActivity());
        localKOLLayout.setData(this.kols, paramInt);
      }
    }
    else
    {
      hideKollayout();
    }
  }
}
