/*
 * Stand-in for the Xinstall attribution SDK (not served): the data of one install or wake-up.
 */
package com.xinstall.model;

import java.util.Map;

public class XAppData {
    private final String channelCode;
    private final Map<String, String> extraData;
    private final String timeSpan;

    public XAppData(String channelCode, Map<String, String> extraData, String timeSpan) {
        this.channelCode = channelCode;
        this.extraData = extraData;
        this.timeSpan = timeSpan;
    }

    public String getChannelCode() { return channelCode; }

    public Map<String, String> getExtraData() { return extraData; }

    public String getTimeSpan() { return timeSpan; }
}
