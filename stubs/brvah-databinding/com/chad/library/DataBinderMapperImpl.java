/*
 * Stand-in for the data-binding mapper of BRVAH's data-binding module (com.chad.library, generated
 * into that module's build, not in the served BRVAH AAR). com.mivevio.live.DataBinderMapperImpl names
 * it as a dependency; the module has no layouts of its own here, so it binds none.
 */
package com.chad.library;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
