package androidx.databinding;

/**
 * The mapper DataBindingUtil creates. A data binding build generates it naming the app's mapper,
 * which names those of its libraries; until the app's mapper is built it names the core library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.renrifen.mad.core.DataBinderMapperImpl());
  }
}
