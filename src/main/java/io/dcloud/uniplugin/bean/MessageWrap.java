/*
 * A value that can only be built through the static getInstance overloads, because its
 * constructors are private. Each overload sets what, message and object in some combination and
 * leaves the rest at their defaults. It has the same shape as LifecycleEvent but no named values
 * for what.
 */
package io.dcloud.uniplugin.bean;

public class MessageWrap {

    /**
     * what starts at 0, so getInstance(String) and getInstance(String, Object) return 0 from
     * getWhat.
     */
    private int what = 0x0;
    private String message;
    private Object object;
    /**
     * No factory takes roomId, so it stays null until setRoomId is called.
     */
    private String roomId;

    private MessageWrap(int what) {
        this.what = what;
    }

    private MessageWrap(int what, Object object) {
        this.what = what;
        this.object = object;
    }

    private MessageWrap(String message) {
        this.message = message;
    }

    private MessageWrap(String message, int what) {
        this.message = message;
        this.what = what;
    }

    private MessageWrap(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }

    public static MessageWrap getInstance(int what) {
        return new MessageWrap(what);
    }

    public static MessageWrap getInstance(int what, Object object) {
        return new MessageWrap(what, object);
    }

    public static MessageWrap getInstance(String message, int what) {
        return new MessageWrap(message, what);
    }

    public static MessageWrap getInstance(String message, Object object) {
        return new MessageWrap(message, object);
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
