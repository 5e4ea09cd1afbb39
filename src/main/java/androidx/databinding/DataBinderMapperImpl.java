package androidx.databinding;

/**
 * The mapper DataBindingUtil creates. A data binding build generates it naming the app's mapper,
 * which names those of its libraries (the core library's among them) through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brisadex.brisadex.DataBinderMapperImpl());
  }
}
