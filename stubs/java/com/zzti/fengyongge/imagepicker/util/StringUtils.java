/**
 * Stand-in for the unserved library ImagePicker (com.zzti.fengyongge.imagepicker): its string helper,
 * only the empty check the app calls.
 */
package com.zzti.fengyongge.imagepicker.util;

public class StringUtils {

    /**
     * True unless the text is null or "".
     */
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
