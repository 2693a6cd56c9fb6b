package io.dcloud.uniplugin.bean;

/**
 * One spec combination of a goods item: key is the option ids joined by "|", value the goods id
 * that combination sells.
 */
public class CombinationBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
