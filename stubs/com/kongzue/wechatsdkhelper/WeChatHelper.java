// Stand-in for the WeChat SDK helper: its debug switch (nothing here logs).
package com.kongzue.wechatsdkhelper;

public class WeChatHelper {
    public static boolean DEBUGMODE;
}
