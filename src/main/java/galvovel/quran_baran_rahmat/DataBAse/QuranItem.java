/*
 * Holds one record with every column stored as a String: id, aye, page, joze, hezb, sore, nameSore
 * and tedadAye, plus the texts matn, bedonErab, tarjome and tafsir. Numeric-looking fields are
 * never parsed here, so callers must convert them before doing arithmetic or ordering.
 */
package galvovel.quran_baran_rahmat.DataBAse;

public class QuranItem {

    private String id;
    private String aye;
    private String page;
    private String joze;
    private String bedonErab;
    private String tarjome;
    private String matn;
    private String sore;
    private String nameSore;
    private String hezb;
    private String tedadAye;
    private String tafsir;

    public String getMatn() {
        return matn;
    }
    public void setMatn(String Matn) {
        this.matn = Matn;
    }

    public String getTarjome() {
        return tarjome;
    }
    public void setTarjome(String Tarjome) {
        this.tarjome = Tarjome;
    }

    /**
     * This getter is spelled with a lower-case t, unlike setTafsir, so callers must use that exact
     * name.
     */
    public String gettafsir() {
        return tafsir;
    }
    public void setTafsir(String Tafsir) {
        this.tafsir = Tafsir;
    }

    public String getAye() {
        return aye;
    }
    public void setAye(String Aye) {
        this.aye = Aye;
    }

    public String getPage() {
        return page;
    }
    public void setPage(String Page) {
        this.page = Page;
    }

    public String getID() {
        return id;
    }
    public void setID(String ID) {
        this.id = ID;
    }

    public String getJoze() {
        return joze;
    }
    public void setJoze(String Joze) {
        this.joze = Joze;
    }

    public String getBedonErab() {
        return bedonErab;
    }
    public void setBedonErab(String BedonErab) {
        this.bedonErab = BedonErab;
    }

    public String getSore() {
        return sore;
    }
    public void setSore(String Sore) {
        this.sore = Sore;
    }

    public String getNameSore() {
        return nameSore;
    }
    public void setNameSore(String NameSore) {
        this.nameSore = NameSore;
    }

    public String getHezb() {
        return hezb;
    }
    public void setHezb(String Hezb) {
        this.hezb = Hezb;
    }

    public String getTedadAye() {
        return tedadAye;
    }
    public void setTedadAye(String TedadAye) {
        this.tedadAye = TedadAye;
    }

    /**
     * Prints all twelve fields for logging, starting with the text fields.
     */
    @Override
    public String toString() {
        return "[ MATN=" + matn + ", TARJOME="+ tarjome +" , TAFSIR="+tafsir+",AYE="+aye+",ID="+id+",PAGE="+page+",JOZE="+joze+",BEDONERAB="+bedonErab+",NAMESORE="+nameSore+",HEZB="+hezb+",TEDADEAYE="+tedadAye+",SORE="+sore+"]";
    }
}
