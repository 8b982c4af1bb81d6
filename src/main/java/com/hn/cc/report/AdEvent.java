/*
 * Lists the six ad events; each constant carries the lower-case name it is reported under, read
 * through getEventName.
 */
package com.hn.cc.report;

/** The events of an ad, as reported. */
public enum AdEvent {
    READY("ready"),
    SHOW("show"),
    CLICK("click"),
    DISMISS("dismiss"),
    REWARD("reward"),
    FAIL("fail");

    private final String eventName;

    AdEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
