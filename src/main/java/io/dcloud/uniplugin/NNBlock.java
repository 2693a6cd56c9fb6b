/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package io.dcloud.uniplugin;

public interface NNBlock {
    void block();
}
