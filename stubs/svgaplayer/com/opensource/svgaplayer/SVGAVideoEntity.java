/*
 * Stand-in for SVGAPlayer's decoded animation (com.opensource.svgaplayer, not served): the bytes of
 * the .svga file, not decoded further (there is no renderer).
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
