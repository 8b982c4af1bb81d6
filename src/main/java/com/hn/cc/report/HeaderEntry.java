/*
 * An immutable name and value pair; ProbeExecutor sets each one as a connection request property.
 */
package com.hn.cc.report;

// One request header.
public class HeaderEntry {
    public final String name;
    public final String value;

    public HeaderEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
