// Stand-in for the GDT ad SDK: the version of the SDK built in (this stand-in's own).
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "0.0.0";
    }
}
