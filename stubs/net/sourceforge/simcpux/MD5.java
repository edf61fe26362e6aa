// Stand-in of the MD5 helper of the WeChat sample app (net.sourceforge.simcpux, served by no registry): lowercase hex MD5 of bytes, as used for app signatures.
package net.sourceforge.simcpux;

import java.security.MessageDigest;

public final class MD5 {

    private MD5() {
    }

    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
