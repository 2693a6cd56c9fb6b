/*
 * Four private string fields with no accessors or constructors.
 */
package io.dcloud.uniplugin.bean;

public class CommentBean {
    private String image;
    private String msg;
    private String name;
    private String time;

}
