/*
 * Registers the route-plan module's mapper once at construction, so each instance of this mapper
 * can resolve that module's layouts.
 */
package androidx.databinding;

/**
 * The application's data-binding mapper, which DataBindingUtil loads by this name: the module
 * mappers that own layouts of this app (the route-plan module, and through it its dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenvolin.buslineplan.DataBinderMapperImpl());
    }
}
