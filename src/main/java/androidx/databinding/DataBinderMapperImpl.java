package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name: the mappers of the app
 * and of each module it binds layouts in, looked up by their packages.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("androidx.databinding.library.baseAdapters");
    addMapper("com.chad.library");
    addMapper("com.tencent.zx.res");
    addMapper("com.tencent.zx.service");
    addMapper("com.tencent.zx.sign");
    addMapper("com.tencent.zx.base");
    addMapper("com.tencent.zx.main");
    addMapper("com.tencent.zx.me");
    addMapper("com.tencent.zx.msg");
    addMapper("com.tencent.zx.group");
    addMapper("com.tencent.zx.academy");
  }
}
