package galvovel.quran_baran_rahmat.Desin;

/**
 * Turns Quran text into the glyph codes of the app's own Quran fonts, with the tables of
 * CHARACTERS_UTHMANI: marks take their font codes, each letter takes its isolated, initial, medial
 * or final form from the joining of its neighbours, and lam + alef becomes one ligature.
 * FONTS_LOCATION_PATH holds the font file name the text is shaped for; the shaping is the same for
 * every font.
 */
public class ArabicUtilitiesUthmani {
    public static String FONTS_LOCATION_PATH = "";

    /**
     * Never throws: on any error the input comes back unchanged.
     */
    public static String reshape(String Str) {
        try {
            // The special sequences are written in original code points, except two that match
            // only after BASE_REPLACE_CHAR, so replaceSpecialChar runs on both sides of it.
            char[] chars = CHARACTERS_UTHMANI.replaceSpecialChar(CHARACTERS_UTHMANI.BASE_REPLACE_CHAR(
                    CHARACTERS_UTHMANI.replaceSpecialChar(new ITB_Reshape().ReshapeString(Str)))).toCharArray();
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                char[] glyph = getGlyph(chars, i);
                if (glyph == null) {
                    result.append(chars[i]);
                    continue;
                }
                char[] before = getGlyph(chars, getNeighbour(chars, i, -1));
                int next = getNeighbour(chars, i, 1);
                char[] after = getGlyph(chars, next);
                // Type 4 letters join on both sides, type 2 letters only to the letter before them.
                boolean joinRight = before != null && before[5] == 4;
                boolean joinLeft = glyph[5] == 4 && after != null;
                char[] lamAlef = glyph == CHARACTERS_UTHMANI.LAM_FIX && after != null ? getLamAlef(after[0]) : null;
                if (lamAlef != null) {
                    // The ligature takes the lam's place, and the lam's marks follow it.
                    result.append(lamAlef[joinRight ? 1 : 2]).append(chars, i + 1, next - i - 1);
                    i = next;
                } else
                    result.append(glyph[joinRight ? (joinLeft ? 3 : 4) : (joinLeft ? 2 : 1)]);
            }
            // replaceSpecialChar keeps the length with U+0000, which must not reach the screen.
            return result.toString().replace("\u0000", "");
        } catch (Exception e) {
            return Str;
        }
    }

    /**
     * The nearest index in direction step that is not a mark, or -1. Hamza sits among the marks
     * but is a letter that joins nothing, so it stops the search.
     */
    private static int getNeighbour(char[] chars, int i, int step) {
        for (i += step; i >= 0 && i < chars.length; i += step) {
            if (chars[i] == CHARACTERS_UTHMANI.CHAR_HAMZA1 || !CHARACTERS_UTHMANI.char_check(CHARACTERS_UTHMANI.HARAKATE, chars[i]))
                return i;
        }
        return -1;
    }

    /**
     * The ARABIC_GLPHIES row whose isolated form is at index i, or null.
     */
    private static char[] getGlyph(char[] chars, int i) {
        if (i < 0) return null;
        for (char[] glyph : CHARACTERS_UTHMANI.ARABIC_GLPHIES) {
            if (glyph[1] == chars[i]) return glyph;
        }
        return null;
    }

    private static char[] getLamAlef(char alef) {
        for (char[] lamAlef : CHARACTERS_UTHMANI.LAM_ALEF_GLPHIES) {
            if (lamAlef[0] == alef) return lamAlef;
        }
        return null;
    }
}
