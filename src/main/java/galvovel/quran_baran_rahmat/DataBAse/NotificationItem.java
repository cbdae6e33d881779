/*
 * Holds one notification record entirely as strings: two titles, details, insert, start and end
 * dates, a read marker and an id. Dates and the read marker are kept exactly as set, with no
 * parsing or validation, so comparing or sorting them is left to the code that reads them.
 */
package galvovel.quran_baran_rahmat.DataBAse;

public class NotificationItem {

    private String title;
    private String title2;
    private String details;
    private String insert_date;
    private String start_date;
    private String end_date;
    private String is_read;
    private String id;


    public String getTitle() {
        return title;
    }
    public void setTitle(String Title) {
        this.title = Title;
    }

    public String getTitle2() {
        return title2;
    }
    public void setTitle2(String Title2) {
        this.title2 = Title2;
    }

    public String getDetails() {
        return details;
    }
    public void setDetails(String Details) {
        this.details = Details;
    }

    public String getInsert_date() {
        return insert_date;
    }
    public void setInsert_date(String Insert_date) {
        this.insert_date = Insert_date;
    }

    public String getStart_date() {
        return start_date;
    }
    public void setStart_date(String Start_date) {
        this.start_date = Start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
    public void setEnd_date(String End_date) {
        this.end_date = End_date;
    }

    /**
     * The read marker is a String, so callers compare text values rather than booleans.
     */
    public String getIs_read() {
        return is_read;
    }
    public void setIs_read(String Is_read) {
        this.is_read = Is_read;
    }

    public String getID() {
        return id;
    }
    public void setID(String ID) {
        this.id = ID;
    }

    /**
     * The read marker is left out of this string form.
     */
    @Override
    public String toString() {
        return "[ DETAILS=" + details + ", TITLE="+ title +", TITLE2="+ title2 +" , INSERT_DATE="+insert_date+",START_DATE="+start_date+",END_DATE="+end_date+",ID="+id+"]";
    }
}
