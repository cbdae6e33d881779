/*
 * Holds one list entry: int id, pos, countAye and countAyeNotDownloaded, a sore string and a
 * checked flag, with accessors and a toString for logging.
 */
package galvovel.quran_baran_rahmat.DataBAse;

public class SoreItem {

    private int id;
    private int pos;
    private int countAye;
    private int countAyeNotDownloaded;
    /**
     * A boxed Boolean starts as null, so unboxing getChecked() before setChecked has been called
     * throws a NullPointerException.
     */
    private Boolean is_checked;
    private String sore;
    public int getID() {
        return id;
    }

    public void setID(int ID) {

        this.id = ID;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int Pos) {
        this.pos = Pos;
    }

    public int getCountAye() {
        return countAye;
    }

    public void setCountAye(int CountAye) {
        this.countAye = CountAye;
    }

    public int getCountAyeNotDownloaded() {
        return countAyeNotDownloaded;
    }

    public void setCountAyeNotDownloaded(int CountAyeNotDownloaded) {
        this.countAyeNotDownloaded = CountAyeNotDownloaded;
    }

    public String getSore() {
        return sore;
    }

    public void setSore(String Sore) {
        this.sore = Sore;
    }

    public Boolean getChecked() {
        return is_checked;
    }

    public void setChecked(Boolean Is_checked) {
        this.is_checked = Is_checked;
    }


    /**
     * The checked flag is left out of this string form.
     */
    @Override
    public String toString() {
        return "[ POS=" + pos + ",COUNTAYE="+ countAye +",COUNTAYENOTDOWNLOADED=" + countAyeNotDownloaded+",SORE="+sore+",ID="+id+"]";
    }
}
