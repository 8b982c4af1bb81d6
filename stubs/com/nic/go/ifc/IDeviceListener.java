// Stand-in for the device-info SDK (com.nic.go.ifc): the listener that receives the device's facts.
package com.nic.go.ifc;

import org.json.JSONObject;

public interface IDeviceListener {
    void onResult(JSONObject deviceInfo);
}
