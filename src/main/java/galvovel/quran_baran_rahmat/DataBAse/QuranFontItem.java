/*
 * Pairs a matn string with a font string through plain accessors; toString prints both for
 * logging.
 */
package galvovel.quran_baran_rahmat.DataBAse;

public class QuranFontItem {

    private String matn;
    private String font;

    public String getMatn() {
        return matn;
    }
    public void setMatn(String Matn) {
        this.matn = Matn;
    }

    public String getFont() {
        return font;
    }
    public void setFont(String Font) {
        this.font = Font;
    }

    @Override
    public String toString() {
        return "[ MATN=" + matn + ", Font="+ font + "]";
    }
}
