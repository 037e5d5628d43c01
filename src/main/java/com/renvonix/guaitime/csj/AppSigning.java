/*
 * Reads the app's own signing certificates through PackageManager and turns each one into a hex
 * fingerprint of the requested digest type. getSignInfo is the entry point: it resolves the
 * package name, calls getSignatures, formats each signature with getSignatureByteString, and
 * stores the list in a static map keyed by type, so later calls for the same type return the
 * cached list. getSha1 is a shortcut that returns the first SHA1 fingerprint or an empty string.
 */
package com.renvonix.guaitime.csj;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public class AppSigning {
    public static final String DEFAULT_SHA1 = "86:A7:94:CF:04:F3:0A:2E:96:84:E2:E2:32:28:59:65:7F:C4:7F:6E";
    public static final String MD5 = "MD5";
    public static final String SHA1 = "SHA1";
    public static final String SHA256 = "SHA256";

    /**
     * Per-type cache shared by all callers for the life of the process; once an entry is put,
     * later calls return it as is, even when it is an empty list.
     */
    private static HashMap<String, ArrayList<String>> mSignMap = new HashMap<>();

    public static ArrayList<String> getSignInfo(Context context, String type) {
        // Returns null, and caches nothing, when either argument is null or the package name
        // cannot be read.
        if (context == null || type == null) {
            return null;
        }

        String packageName = context.getPackageName();
        if (packageName == null) {
            return null;
        }

        if (mSignMap.get(type) != null) {
            //直接从Map中拿签名信息
            return mSignMap.get(type);
        }

        ArrayList<String> sigList = new ArrayList<>();

        try {
            // If getSignatures returns null, the for loop throws before adding anything; the
            // exception is logged below and the empty list is still cached for this type.
            Signature[] sigs = getSignatures(context, packageName);
            for (Signature sig : sigs) {

                // A type other than MD5, SHA1 or SHA256 keeps this placeholder, so each signature
                // yields "error!".
                String sigString = "error!";
                if ("MD5".equals(type)) {
                    sigString = getSignatureByteString(sig, "MD5");
                } else if ("SHA1".equals(type)) {
                    sigString = getSignatureByteString(sig, "SHA1");
                } else if ("SHA256".equals(type)) {
                    sigString = getSignatureByteString(sig, "SHA256");
                }
                sigList.add(sigString);

            }
        } catch (Exception e) {
            Log.e("xxxxxxx", "xxxxxxx" + e.toString());
        }
        //放到Map中
        mSignMap.put(type, sigList);

        return sigList;
    }

    public static String getSha1(Context context) {
        ArrayList<String> data = getSignInfo(context,AppSigning.SHA1);
        if (data == null || data.size() == 0){
            return "";
        }
        return data.get(0);

    }

    private static Signature[] getSignatures(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (Exception e) {
            Log.e("xxxxxxx", "xxxxxxx" + e.toString());
            return null;
        }
    }

    private static String getSignatureString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // Same zero-padded formatting as getSignatureByteString, but lowercase and
                    // with no separators, for example "0aff".
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                }
                fingerprint = sb.toString();
            }
        } catch (Exception e) {
            Log.e("xxxxxxx", "xxxxxxx" + e.toString());
        }
        return fingerprint;
    }

    private static String getSignatureByteString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps a
                    // two-digit, zero-padded byte: 0x0A gives "10a", then "0A"; the byte -1 gives
                    // 0x1FF, then "FF".
                    String hexStr = Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3).toUpperCase();
                    sb.append(hexStr).append(":");
                }
                // Every byte was followed by a colon, so the last character is dropped, giving for
                // example "0A:FF" for two bytes.
                return sb.substring(0, sb.length() - 1).toString();
            }
        } catch (Exception e) {
            Log.e("xxxxxxx", "xxxxxxx" + e.toString());
        }
        // Reached when the digest algorithm cannot be obtained; the caller then stores "error!"
        // for that signature.
        return fingerprint;
    }
}
