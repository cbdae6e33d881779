/*
 * Holds one bookmark row as plain strings. Every field is read and written through its own getter
 * and setter, and nothing is checked or converted. toString prints the row for debugging but
 * leaves out quranID and aye.
 */
package galvovel.quran_baran_rahmat.DataBAse;

public class BookmarkItem {
		private String id;
		private String quranID;
		private String aye;
		private String title;
		private String data;
		private String type;
		private String pos;
		private String sore;
		private String page;
		public String getQuranID() {
			return quranID;
		}
		public void setQuranID(String quranID) {
			this.quranID = quranID;
		}
		public String getAye() {
			return aye;
		}
		public void setAye(String aye) {
			this.aye = aye;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String Title) {
			this.title = Title;
		}
		public String getData() {
			return this.data;
		}
		public void setData(String Data) {
			this.data = Data;
		}
		public String getType() {
			return this.type;
		}
		public void setType(String Type) {
			this.type = Type;
		}
		public String getPos() {
			return this.pos;
		}
		public void setPos(String Pos) {
			this.pos = Pos;
		}
		public String getSore() {
			return this.sore;
		}
		public void setSore(String Sore) {
			this.sore = Sore;
		}
		public String getPage() {
			return this.page;
		}
		public void setPage(String Page) {
			this.page = Page;
		}
		public String getID() {
			return this.id;
		}
		public void setID(String ID) {
			this.id = ID;
		}
		public String toString()
		{
			String sep=", ";
		    // Separators are not uniform: for example data d, title t, type x, pos p, sore s, page
		    // n and id i give "[ DATA=d, TITLE=t, TYPE=x ,POS=p,SORE=s,PAGE=n,ID=i]". Null fields
		    // print as "null".
		    return "[ DATA="+  data + sep + "TITLE="+  this.title + sep+"TYPE="+  this.type  + " ," + 
		    	   "POS="+  this.pos + "," + "SORE="+  this.sore + ","+ "PAGE="+  this.page + ","+ "ID="+  this.id + "]";
		}
	}
