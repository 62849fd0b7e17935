/*
 * Makes the app's own generated binding mapper one of those MergedDataBinderMapper consults, by
 * adding it at construction.
 */
package androidx.databinding;

/** Generated into the app by the data binding compiler; DataBindingUtil loads it by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.caldaro.android.azuki.DataBinderMapperImpl());
  }
}
