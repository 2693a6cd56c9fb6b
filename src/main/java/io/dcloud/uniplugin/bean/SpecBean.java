package io.dcloud.uniplugin.bean;

/**
 * One option of a spec group: its spec value id and name.
 */
public class SpecBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
