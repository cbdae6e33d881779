/*
 * Rewrites text by replacing four fixed character sequences with their paired replacement strings,
 * each pair held in public fields. Callers may change the fields before calling ReshapeString.
 */
package galvovel.quran_baran_rahmat.Desin;

public class ITB_Reshape {
	public String laWithMadd = "لْآ";
	public String laWithMadd_replaced = "\ufef5\ufc66";
	
	public String laWithoutChar = "لْا";
	public String laWithoutChar_replaced = "\u0644\u0627\ufc66";
	
	public String laWithHamzeTop = "لْأ";
	public String laWithHamzeTop_replaced = "\u0644\u0623\ufc66";
	
	public String laWithHamzeDown = "لْإ";
	public String laWithHamzeDown_replaced = "\u0644\u0625\ufc66";
	
	
	
	
	public String ReshapeString(String STR){
		
		// Each replace covers every occurrence in the string, and the four passes run in this
		// fixed order.
		STR=STR.replace(laWithoutChar, laWithoutChar_replaced);
		STR=STR.replace(laWithMadd, laWithMadd_replaced);
		STR=STR.replace(laWithHamzeTop, laWithHamzeTop_replaced);
		STR=STR.replace(laWithHamzeDown, laWithHamzeDown_replaced);
		
		return STR;
	}
	
	
}
