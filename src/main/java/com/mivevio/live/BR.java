/*
 * Holds the single binding-variable id, _all, with value 0, for this package.
 */
package com.mivevio.live;

public class BR {
  public static final int _all = 0;
}
