/*
 * Data-binding id class whose only field, _all, is zero.
 */
package com.mivevio.anchor;

public class BR {
    public static final int _all = 0x00000000;
}
