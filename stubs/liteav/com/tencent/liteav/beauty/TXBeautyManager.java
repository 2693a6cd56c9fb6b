/*
 * Stand-in for the Tencent LiteAV SDK (not served): a pusher's beauty-filter settings. The app only
 * hands it from the pusher to the beauty panel; no image is filtered here, so it holds nothing.
 */
package com.tencent.liteav.beauty;

public class TXBeautyManager {
}
