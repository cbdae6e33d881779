/*
 * Plain holder for one record: an integer ID, PNSart and PNEnd, a Sore number with a FromAye to
 * ToAye range, and Naghme and Description text. Values are stored exactly as set, with no range or
 * order checks between the paired start and end fields.
 */
package galvovel.quran_baran_rahmat.DataBAse;

public class NaghmatItem {

    private int ID;
    private int PNSart;
    private int PNEnd;
    private int Sore;
    private int FromAye;
    private int ToAye;
    private String Naghme;
    private String Description;

    public int getID() {
        return ID;
    }
    public void setID(int ID) {
        this.ID = ID;
    }

    public int getPNSart() {
        return PNSart;
    }
    public void setPNSart(int PNSart) {
        this.PNSart = PNSart;
    }

    public int getPNEnd() {
        return PNEnd;
    }
    public void setPNEnd(int PNEnd) {
        this.PNEnd = PNEnd;
    }

    public int getSore() {
        return Sore;
    }
    public void setSore(int Sore) {
        this.Sore = Sore;
    }

    public int getFromAye() {
        return FromAye;
    }
    public void setFromAye(int FromAye) {
        this.FromAye = FromAye;
    }

    public int getToAye() {
        return ToAye;
    }
    public void setToAye(int ToAye) {
        this.ToAye = ToAye;
    }

    public String getNaghme() {
        return Naghme;
    }
    public void setNaghme(String Naghme) {
        this.Naghme = Naghme;
    }

    public String getDescription() {
        return Description;
    }
    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * Prints every field in declaration order for logging; unset strings print as "null".
     */
    @Override
    public String toString() {
        return "[ ID=" + ID + ", PNSart=" + PNSart+ " , PNEnd="+PNEnd+",Sore="+Sore+",FromAye="+FromAye+",ToAye="+ToAye+",Naghme="+Naghme+",Description="+Description+"]";
    }

}
