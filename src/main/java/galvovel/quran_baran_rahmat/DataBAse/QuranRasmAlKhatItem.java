/*
 * Pairs a matn string with its rasmAlKhat string through plain accessors; toString prints both
 * fields for logging.
 */
package galvovel.quran_baran_rahmat.DataBAse;

public class QuranRasmAlKhatItem {

    private String matn;
    private String rasmAlKhat;

    public String getMatn() {
        return matn;
    }
    public void setMatn(String Matn) {
        this.matn = Matn;
    }

    public String getRasmAlKhat() {
        return rasmAlKhat;
    }
    public void setRasmAlKhat(String RasmAlKhat) {
        this.rasmAlKhat = RasmAlKhat;
    }

    @Override
    public String toString() {
        return "[ MATN=" + matn + ", RasmAlKhat="+ rasmAlKhat + "]";
    }
}
