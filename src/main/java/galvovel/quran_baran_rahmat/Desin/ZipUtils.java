/*
 * Extracts a zip archive into a folder and rejects any entry whose canonical path falls outside
 * it. It creates folders as needed and replaces files that already exist. A running byte total
 * across all entries caps the output at MAX_UNZIPPED_SIZE. ZipListener declares a callback that
 * takes an item plus the current and maximum file counts.
 */
package galvovel.quran_baran_rahmat.Desin;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    private static final int BUFFER_SIZE = 512;
    private static final int MAX_FILES = 2048;
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes, counted over all entries together.
     */
    static int MAX_UNZIPPED_SIZE = 500*1024*1024; //500 MB

    public interface ZipListener<T> {
        void onProcessingProgress(T message, int curFile, int maxFile);
    }

    /**
     * Returns false on an IOException and true otherwise. The IllegalStateException for an entry
     * path outside the folder is not caught here, so it reaches the caller after the finally block
     * closes the archive.
     */
    public static <T> boolean  unzipFile(String fileName, String outputFolder, T item, ZipListener<T> progressListener) {
    	boolean result=true;
        ZipFile zipFile = null;
        try {
            File f = new File(fileName);
            Log.d("galvovel_hefz", "unzipping " + fileName + ", size: " + f.length());
            zipFile = new ZipFile(f, ZipFile.OPEN_READ);
            Enumeration entries = zipFile.entries();
            int n = 0;
            long total = 0L;

            // Canonical paths resolve ".." segments and links, so the containment check compares
            // the real locations.
            String destDirCanPath = new File(outputFolder).getCanonicalPath();
            while (entries.hasMoreElements()){
                ZipEntry entry = (ZipEntry) entries.nextElement();
                n++;

                File ef = new File(outputFolder, entry.getName());
                String entryFilePath = ef.getCanonicalPath();
                // entries must stay inside the destination folder itself, not a sibling sharing its prefix
                if (!entryFilePath.equals(destDirCanPath)
                        && !entryFilePath.startsWith(destDirCanPath + File.separator)) {
                    throw new IllegalStateException("Invalid zip file.");
                }

                if (entry.isDirectory()){
                    if (!ef.exists()) {
                        ef.mkdirs();
                    }
                } else {
                    if (ef.exists()) {
                        // An existing file is deleted before being written again.
                        ef.delete();
                    }
                    // Archives often list no separate entry for a file's folder.
                    ef.getParentFile().mkdirs();
                    InputStream in = zipFile.getInputStream(entry);
                    FileOutputStream ostream = new FileOutputStream(ef);
                    try {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int count = 0;
                        // stop copying once the total unzipped size would exceed the limit
                        while ((total + BUFFER_SIZE) <= MAX_UNZIPPED_SIZE && (count = in.read(buffer)) > 0) {
                            ostream.write(buffer, 0, count);
                            total += count;
                        }
                    } finally {
                        // Both streams are closed even when a read or write throws.
                        in.close();
                        ostream.close();
                    }
                }
            }

            zipFile.close();
        } catch(IOException ioe) {
        	result=false;
            Log.d("galvovel_hefz", "Error unzipping file" + ioe.getMessage().toString());
        } finally {
            // Closes the archive again on error paths, ignoring any failure on close.
            try { if (zipFile != null) zipFile.close(); } catch (IOException e) {}
        }
        return result;
    }//end unzipFile
}
