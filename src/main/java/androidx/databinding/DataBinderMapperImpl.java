package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name: the app's mapper, which
 * collects the mappers of every module it binds layouts in.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tencent.zxreader.DataBinderMapperImpl());
  }
}
