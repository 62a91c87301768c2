/*
 * Maps this module's data binding ids. It has no layouts of its own, so its binder and layout
 * lookups find nothing and return null or 0. Actual bindings come from the other modules' mappers
 * listed by collectDependencies, and a fixed table turns variable ids 0 to 3 back into their
 * names.
 */
package com.tencent.zxreader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns its default 0 for every id, the tag check is skipped and both
   * getDataBinder methods return null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both a null tag and an unknown tag yield 0, meaning no layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray returns null for ids outside 0 to 3; for example 2 gives "referInfo".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the eleven mappers added below, one for each module whose bindings this
    // mapper hands off.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tencent.zx.academy.DataBinderMapperImpl());
    result.add(new com.tencent.zx.base.DataBinderMapperImpl());
    result.add(new com.tencent.zx.group.DataBinderMapperImpl());
    result.add(new com.tencent.zx.main.DataBinderMapperImpl());
    result.add(new com.tencent.zx.me.DataBinderMapperImpl());
    result.add(new com.tencent.zx.msg.DataBinderMapperImpl());
    result.add(new com.tencent.zx.res.DataBinderMapperImpl());
    result.add(new com.tencent.zx.service.DataBinderMapperImpl());
    result.add(new com.tencent.zx.sign.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Mirrors the BR constants, so id 3 converts back to "viewModel".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "referInfo");
      sKeys.put(3, "viewModel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Empty, which is why getLayoutId always answers 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {}
  }
}
