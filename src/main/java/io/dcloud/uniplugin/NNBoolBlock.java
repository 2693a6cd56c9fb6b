/*
 * Single-method callback that receives a boxed Boolean flag, which may be null.
 */
package io.dcloud.uniplugin;

public interface NNBoolBlock {
    void block(Boolean needRefresh);
}
