/*
 * Registers the app's own generated mapper when built, so every binding lookup is answered by it.
 */
package androidx.databinding;

/**
 * The data-binding compiler's root mapper for this app: it hands lookups on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renlevel.huayuancrm.DataBinderMapperImpl());
    }
}
