package galvovel.quran_baran_rahmat.Desin;

/**
 * Shapes Quran text with the letter tables of CHARACTERS_UTHMANI: each letter takes its isolated,
 * initial, medial or final form from the joining of its neighbours, and lam + alef becomes one
 * ligature. Marks stay the combining characters they are, so the font places them over the
 * letters; a table form outside the standard presentation forms is left to the font as the plain
 * letter. FONTS_LOCATION_PATH holds the font file name the text is shaped for; the shaping is the
 * same for every font.
 */
public class ArabicUtilitiesUthmani {
    public static String FONTS_LOCATION_PATH = "";

    private static final char[] TATWEEL = {'\u0640', '\u0640', '\u0640', '\u0640', '\u0640', 4};

    /**
     * Never throws: on any error the input comes back unchanged.
     */
    public static String reshape(String Str) {
        try {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < Str.length(); i++) {
                char[] glyph = getGlyph(Str, i);
                if (glyph == null) {
                    result.append(Str.charAt(i));
                    continue;
                }
                char[] before = getGlyph(Str, getNeighbour(Str, i, -1));
                int next = getNeighbour(Str, i, 1);
                char[] after = getGlyph(Str, next);
                // Type 4 letters join on both sides, type 2 letters only to the letter before them.
                boolean joinRight = before != null && before[5] == 4;
                boolean joinLeft = glyph[5] == 4 && after != null;
                char[] lamAlef = glyph == CHARACTERS_UTHMANI.LAM_FIX && after != null ? getLamAlef(after[0]) : null;
                if (lamAlef != null) {
                    // The ligature takes the lam's place, and the lam's marks follow it.
                    result.append(lamAlef[joinRight ? 1 : 2]).append(Str, i + 1, next);
                    i = next;
                    continue;
                }
                char form = glyph[joinRight ? (joinLeft ? 3 : 4) : (joinLeft ? 2 : 1)];
                result.append(form >= '\uFB50' && form <= '\uFBFF' || form >= '\uFE70' ? form : glyph[0]);
            }
            return result.toString();
        } catch (Exception e) {
            return Str;
        }
    }

    /**
     * The nearest index in direction step that is not a combining mark, or -1.
     */
    private static int getNeighbour(String Str, int i, int step) {
        for (i += step; i >= 0 && i < Str.length(); i += step) {
            if (Character.getType(Str.charAt(i)) != Character.NON_SPACING_MARK)
                return i;
        }
        return -1;
    }

    /**
     * The ARABIC_GLPHIES row of the letter at index i, or null for anything else.
     */
    private static char[] getGlyph(String Str, int i) {
        if (i < 0) return null;
        char c = Str.charAt(i);
        if (c == TATWEEL[0]) return TATWEEL;
        if (Character.getType(c) == Character.NON_SPACING_MARK) return null;
        for (char[] glyph : CHARACTERS_UTHMANI.ARABIC_GLPHIES) {
            if (glyph[0] == c) return glyph;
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
