// Stand-in for the CSJ ad SDK: a load or render error (the stand-in never fails).
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
}
