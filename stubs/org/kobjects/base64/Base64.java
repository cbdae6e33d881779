// Stand-in for org.kobjects.base64.Base64: decodes through java.util.Base64, skipping line breaks.
package org.kobjects.base64;

public class Base64 {
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
