package androidx.databinding;

/** The mapper DataBindingUtil loads: the app module's layouts, then the base adapters. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.zendavex.app.DataBinderMapperImpl());
  }
}
