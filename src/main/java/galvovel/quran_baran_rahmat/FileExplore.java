/*
 * Lets the user browse the device's folders and pick one to hold the app's data files. onCreate
 * starts at MainActivity.data_path, or at "/" when that is empty. loadFileList then fills DirList
 * with the non-hidden subfolders of path, addParentEntry puts a go-up entry first, and setAdapter
 * rebuilds the list from DirList. Each click on a folder or on the go-up entry changes path and
 * reruns those three steps in that order. Confirm checks that the folder is writable, stores it in
 * the setting table under LocationFile, and asks MainActivity to reload it.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.General;

import java.io.File;
import java.io.FilenameFilter;

@SuppressLint("InflateParams")
public class FileExplore extends Activity {
  
  /**
   * Name of the last clicked entry, relative to path.
   */
  private String chosenFile;
  /**
   * Entries shown in the list, in order. onItemClick reads DirList[position], so setAdapter must
   * run after every reassignment to keep positions matching.
   */
  String[] DirList;
  String LastDir = "";
  String[] DirListImage;
  Button btnConfirm, btnCancel;
  
  /**
   * Folder currently shown. Navigation replaces it, and confirm stores its absolute path.
   */
  private File path;
  ListView listDire;
  TextView txtPath;
  private static final String TAG = "F_PATH";
  ArrayAdapter<String> adapter;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_file_explore);
    
    // Starts at the filesystem root when no data folder has been stored yet.
    String mainPath = "/";
    if (!MainActivity.data_path.equals("")) {
      try {
        mainPath = MainActivity.data_path;
      } catch (Exception e) {
        mainPath = "" + Environment.getRootDirectory();
      }
    }
    
    path = new File(mainPath);
    setTitle("\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u0633\u06cc\u0631 \u0641\u0627\u06cc\u0644 \u0647\u0627");
    
    txtPath = (TextView) findViewById(R.id.txtPath);
    btnConfirm = (Button) findViewById(R.id.btnConfirm);
    btnConfirm.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        try {
          // probe whether the chosen folder is writable
          String TempPath = path.getAbsolutePath() + "/temp_itb";
          File dir = new File(TempPath);
          dir.mkdirs();
          // mkdirs failed, so the folder is treated as not writable. An error screen opens and
          // this screen stays, so the user can pick again.
          if (!dir.exists()) {
            Intent intent = new Intent(getBaseContext(), MsgConfirmActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ConfirmText", "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u0633\u06cc\u0631 \u0641\u0627\u06cc\u0644 \u0647\u0627. \u0634\u0645\u0627 \u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u06cc\u0646 \u0645\u0633\u06cc\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f");
            intent.putExtra("ConfirmBtnAccept", "0");
            intent.putExtra("ConfirmBtnCancel", "1");
            startActivityForResult(intent, 1);
          } else {
            // Removes the probe so it does not stay behind in the user's folder.
            dir.delete();
            DataBase db = new DataBase(getBaseContext());
            db.open();
            // Example: choosing /sdcard/Music stores /sdcard/Music/ followed by
            // General.DefaultFolder and a slash.
            String selectedPath = path.getAbsolutePath() + "/";
            // The stored path always ends in General.DefaultFolder plus a slash. Unless the user
            // chose that folder itself, the folder name is appended rather than the choice stored
            // bare.
            if (!selectedPath.endsWith("/" + General.DefaultFolder + "/")) {
              selectedPath += General.DefaultFolder + "/";
            }
            // Single quotes are doubled so a folder name with an apostrophe stays inside the SQL
            // string literal.
            db.executeSql("update setting set value='" + selectedPath.replace("'", "''") + "' where key='LocationFile'");
            db.close();
            // Runs only after the new value is written and the database closed.
            MainActivity.setDataFilesPath();
            finish();
          }
        } catch (Exception e2) {
        }
      }
    });
    
    btnCancel = (Button) findViewById(R.id.btnCancel);
    btnCancel.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    
    listDire = (ListView) findViewById(R.id.listDir);
    loadFileList();
    setAdapter();
    
    listDire.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        try {
          chosenFile = DirList[position];
          // Entries are bare names, so they are resolved against the current folder.
          File sel = new File(path + "/" + chosenFile);
          // A real subfolder: descend into it.
          if (sel.isDirectory()) {
            DirList = null;
            path = new File("" + sel);
            loadFileList();
            setAdapter();
          } else if (chosenFile.equalsIgnoreCase(" \u067e\u0648\u0634\u0647 \u0642\u0628\u0644\u06cc ") && !sel.exists()) {
            // go up one level
            final String[] allPath = path.getAbsolutePath().split("/");
            
            String pathTemp = "";
            // Rebuilds the path without its last part. Example: /sdcard/Music splits to "",
            // "sdcard", "Music", and joining the first two gives //sdcard, which File normalizes
            // to /sdcard. At "/" the split yields no parts and pathTemp stays empty.
            for (int i = 0; i < allPath.length - 1; i++) {
              pathTemp += "/" + allPath[i];
            }
            File temp = new File(pathTemp);
            // Moves up only if the parent folder exists; otherwise path and the list stay as they
            // are.
            if (temp.exists()) {
              path = new File(pathTemp);
              DirList = null;
              loadFileList();
              setAdapter();
            }
          }
        } catch (Exception e) {
        }
      }
    });
    
    General.ViewHelpWebView(this, true, "HelpSettingFileExplore", "change", "help_file_explore.html");
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }
  
  private void loadFileList() {
    try {
      // Creates path if it is missing. A SecurityException returns early and leaves DirList as it
      // was.
      path.mkdirs();
    } catch (SecurityException e) {
      Log.e(TAG, "unable to write on the sd card ");
      return;
    }
    
    try {
      
      if (path.exists()) {
        // Keeps only non-hidden directories, so plain files never appear in the list.
        FilenameFilter filter = new FilenameFilter() {
          
          @Override
          public boolean accept(File dir, String filename) {
            File sel = new File(dir, filename);
            return (sel.isDirectory() && (!sel.isHidden()));
          }
        };
        
        String[] fList = path.list(filter);
        // list returns null when the folder cannot be read. The go-up label is then the only
        // entry, so the user can still back out.
        if (fList == null) {
          String[] allPath = { " \u067e\u0648\u0634\u0647 \u0642\u0628\u0644\u06cc " };
          DirList = allPath;
        } else {
          DirList = new String[fList.length];
          for (int i = 0; i < fList.length; i++) {
            DirList[i] = fList[i];
          }
          // The go-up entry is added only after a successful listing.
          addParentEntry();
        }
      } else {
        Log.e(TAG, "path does not exist");
      }
    } catch (Exception e2) {
    }
  }
  
  /**
   * Caches a row's views in its tag, so recycled rows skip the findViewById lookups.
   */
  static class ViewHolder {
    
    ImageView img;
    TextView txt;
  }
  
  public void setAdapter() {
    try {
      txtPath.setText(path.toString());
      final LayoutInflater layoutInflater = LayoutInflater.from(getBaseContext());
      adapter = new ArrayAdapter<String>(this, R.layout.list_row_layout_file_explore, R.id.txt1, DirList) {
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          ViewHolder holder;
          // A null convertView means a new row. Otherwise the row is recycled and its holder is
          // read back from the tag.
          if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_row_layout_file_explore, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.imgFolderImage);
            holder.txt = (TextView) convertView.findViewById(R.id.txt1);
            convertView.setTag(holder);
          } else {
            holder = (ViewHolder) convertView.getTag();
          }
          if (DirList != null) {
            int resID;
            // The go-up label gets the back icon and every other entry gets the folder icon. Both
            // drawables are looked up by name at run time.
            if (DirList[position].equals(" \u067e\u0648\u0634\u0647 \u0642\u0628\u0644\u06cc ")) {
              resID = getResources().getIdentifier("ic_action_back_black", "drawable", getPackageName());
              holder.img.setImageResource(resID);
            } else {
              resID = getResources().getIdentifier("ic_action_collection_black", "drawable", getPackageName());
              holder.img.setImageResource(resID);
            }
            holder.txt.setText(DirList[position]);
            
          }
          
          return convertView;
        }
      };
      
      listDire.setAdapter(adapter);
      
    } catch (Exception e) {
    }
  }
  
  // prepends the "parent folder" entry when the parent directory exists
  public void addParentEntry() {
    try {
      // Computes the parent path the same way onItemClick does. At "/" pathTemp stays empty and
      // the File for it does not exist, so no entry is added.
      final String[] allPath = path.getAbsolutePath().split("/");
      String pathTemp = "";
      for (int i = 0; i < allPath.length - 1; i++) {
        pathTemp += "/" + allPath[i];
      }
      File temp = new File(pathTemp);
      if (temp.exists()) {
        // Makes an array one longer with entries shifted right, e.g. [a, b] becomes [label, a, b],
        // so the label is always first.
        String[] headerPath = new String[1 + DirList.length];
        for (int i = 0; i < DirList.length; i++) {
          headerPath[i + 1] = DirList[i];
        }
        headerPath[0] = " \u067e\u0648\u0634\u0647 \u0642\u0628\u0644\u06cc ";
        DirList = headerPath;
      }
    } catch (Exception e) {
    }
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
