package androidx.databinding;

/**
 * Normally generated: DataBindingUtil does "new DataBinderMapperImpl()" on this exact class name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obbetia.user.DataBinderMapperImpl());
    }
}
