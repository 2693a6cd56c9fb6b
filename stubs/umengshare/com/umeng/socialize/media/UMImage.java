/*
 * Stand-in for Umeng share's image (com.umeng.socialize, not served): the app only hands one on as a
 * mini-program thumbnail.
 */
package com.umeng.socialize.media;

public class UMImage {
}
