/*
 * An event value that can only be built through the static getInstance overloads, because every
 * constructor is private. Each overload sets some of what, message, object and roomId. Fields an
 * overload does not take keep their defaults, and all four can still be changed through setters
 * after creation.
 */
package io.dcloud.uniplugin.bean;

public class LifecycleEvent {

    /**
     * The two named values of what, 0 and 1. Nothing limits what to these, so setWhat and
     * getInstance(int) accept any int.
     */
    public static final int WHAT_ANCHOR = 0x0;
    public static final int WHAT_AUDIENCE = 0x1;

    /**
     * Defaults to WHAT_ANCHOR, so an event made with only a message, or with a message and an
     * object, returns WHAT_ANCHOR from getWhat.
     */
    private int what = WHAT_ANCHOR;
    private String message;
    private Object object;

    private String roomId;

    private LifecycleEvent(int what) {
        this.what = what;
    }

    private LifecycleEvent(int what, Object object) {
        this.what = what;
        this.object = object;
    }

    private LifecycleEvent(String message) {
        this.message = message;
    }

    private LifecycleEvent(String message, int what) {
        this.message = message;
        this.what = what;
    }


    private LifecycleEvent(String message, int what, String roomId) {
        this.message = message;
        this.what = what;
        this.roomId = roomId;
    }

    private LifecycleEvent(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    public static LifecycleEvent getInstance(String message) {
        return new LifecycleEvent(message);
    }

    public static LifecycleEvent getInstance(int what) {
        return new LifecycleEvent(what);
    }

    public static LifecycleEvent getInstance(int what, Object object) {
        return new LifecycleEvent(what, object);
    }

    public static LifecycleEvent getInstance(String message, int what) {
        return new LifecycleEvent(message, what);
    }

    /**
     * Only this overload sets roomId; every other one leaves it null until setRoomId is called.
     */
    public static LifecycleEvent getInstance(String message, int what, String roomId) {
        return new LifecycleEvent(message, what, roomId);
    }

    public static LifecycleEvent getInstance(String message, Object object) {
        return new LifecycleEvent(message, object);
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
