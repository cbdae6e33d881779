package galvovel.quran_baran_rahmat.Desin;

/**
 * Digit conversion between ASCII digits and Persian digits (U+06F0..U+06F9). Every other char is
 * left as it is, and null gives "".
 */
public class PersianReshape {

    public static String persianNumber(String Str) {
        if (Str == null) return "";
        char[] chars = Str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9')
                chars[i] = (char) (chars[i] - '0' + '\u06F0');
        }
        return new String(chars);
    }

    /**
     * Persian and Arabic-Indic digits become ASCII digits, so a URL can be built from the text.
     */
    public static String EngishNumber(String Str) {
        if (Str == null) return "";
        char[] chars = Str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '\u06F0' && chars[i] <= '\u06F9')
                chars[i] = (char) (chars[i] - '\u06F0' + '0');
            else if (chars[i] >= '\u0660' && chars[i] <= '\u0669')
                chars[i] = (char) (chars[i] - '\u0660' + '0');
        }
        return new String(chars);
    }
}
