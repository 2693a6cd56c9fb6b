package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates by this name: it hands each layout to the mapper
 * of the module that owns it (the anchor area's, and the ones that mapper depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mivevio.live.DataBinderMapperImpl());
  }
}
