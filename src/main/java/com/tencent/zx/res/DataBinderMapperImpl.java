/*
 * Maps layout resources and tags to binding classes for the data-binding runtime, covering one
 * layout, public_library_last_info_layout. A layout id is first turned into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected tag
 * string before the binding is built. Tags turn back into layout ids through InnerLayoutIdLookup,
 * and variable ids into names through InnerBrLookup. Mappers from two other libraries are returned
 * as dependencies so their layouts resolve as well.
 */
package com.tencent.zx.res;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.res.databinding.PublicLibraryLastInfoLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  private static final int LAYOUT_PUBLICLIBRARYLASTINFOLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Keys are resource ids and values the local constants switched on below; unknown ids read
    // back as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_library_last_info_layout, LAYOUT_PUBLICLIBRARYLASTINFOLAYOUT);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id yields null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not registered here, so null is returned and other mappers can
    // handle it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PUBLICLIBRARYLASTINFOLAYOUT: {
          // Any other tag on a registered layout is an error rather than a null result.
          if ("layout/public_library_last_info_layout_0".equals(tag)) {
            return new PublicLibraryLastInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_library_last_info_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same not-found value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For the one layout registered here only the tag check runs, and every path ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/public_library_last_info_layout_0", R.layout.public_library_last_info_layout);
    }

    private InnerLayoutIdLookup() {}
  }
}
