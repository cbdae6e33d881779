package galvovel.quran_baran_rahmat.DataBAse;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Storage roots for the data folder: "sdCard" is the primary external storage, and
 * "externalSdCard" a second mounted storage, present only when one is found.
 */
public class ExternalStorage {

    public static Map<String, File> getAllStorageLocations() {
        Map<String, File> map = new HashMap<String, File>();
        File sdCard = Environment.getExternalStorageDirectory();
        map.put("sdCard", sdCard);
        // SECONDARY_STORAGE may list several paths separated by ':'; the first one is taken.
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (secondary != null && !secondary.equals("")) {
            File externalSdCard = new File(secondary.split(":")[0]);
            if (externalSdCard.isDirectory() && !externalSdCard.equals(sdCard))
                map.put("externalSdCard", externalSdCard);
        }
        return map;
    }
}
