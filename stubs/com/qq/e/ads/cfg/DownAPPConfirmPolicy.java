// Stand-in for the GDT ad SDK: whether app downloads ask first (the placeholder ads download nothing).
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
