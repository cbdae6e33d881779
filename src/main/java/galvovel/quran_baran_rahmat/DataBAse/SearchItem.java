/*
 * Holds one search result as strings: title, data, sore, page, id, aye and joz. It has only
 * accessors and no toString, so logging it shows the default object form.
 */
package galvovel.quran_baran_rahmat.DataBAse;

public class SearchItem {

    private String title;
    private String data;
    private String sore;
    private String page;
    private String id;
    private String aye;
    private String joz;

    /**
     * The aye accessors are all lower case, unlike the others, so callers must use getaye and
     * setaye as spelled.
     */
    public String getaye() {
        return aye;
    }

    public void setaye(String aye) {
        this.aye = aye;
    }

    public String getJoz() {
        return joz;
    }

    public void setJoz(String joz) {
        this.joz = joz;
    }
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String Title) {
        this.title = Title;
    }

    public String getData() {
        return data;
    }

    public void setData(String Data) {
        this.data = Data;
    }

    public String getSore() {
        return sore;
    }

    public void setSore(String Sore) {
        this.sore = Sore;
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
}
