package com.hn.cc.report;

import java.util.HashMap;

/** The device's facts, as the device-info SDK reports them (field name to value). */
public class DeviceConfig extends HashMap<String, Object> {
}
