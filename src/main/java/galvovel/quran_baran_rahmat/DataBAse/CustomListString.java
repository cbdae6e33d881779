/*
 * Adapts a list of display strings to ListView rows, pairing each string with the download link at
 * the same index in a parallel list. getView inflates or reuses a row and highlights the row whose
 * text equals selectedString, recording its position. It shows a download label only when the row
 * has a link and fileExist finds no local copy. Tapping the label checks connectivity, the shared
 * downloading flag in MyApplication and MainActivity.data_path, then asks for confirmation and
 * starts a FileDownloader. fileExist also unpacks a zip it finds, so drawing a row can change
 * files on disk.
 */
package galvovel.quran_baran_rahmat.DataBAse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.ZipUtils;
import galvovel.quran_baran_rahmat.FileDownloader;
import galvovel.quran_baran_rahmat.MainActivity;
import galvovel.quran_baran_rahmat.MsgConfirmActivity;
import galvovel.quran_baran_rahmat.MyApplication;
import galvovel.quran_baran_rahmat.R;

import java.io.File;
import java.util.ArrayList;

public class CustomListString extends BaseAdapter {

    /**
     * Layout inflated for each row; it must contain the views txt1, List_row_Layout and
     * imgDownload, or getView fails on the first bind.
     */
    private int resource;
    /**
     * ListStringItem and ListDownloadLink are parallel: index i of the links belongs to item i,
     * and an empty string means the item has no download. The link list must be at least as long
     * as the item list, because getCount uses only the items.
     */
    private ArrayList<String> ListStringItem;
    private ArrayList<String> ListDownloadLink;
    /**
     * Directory appended directly to MainActivity.data_path and then to the file name, so it needs
     * its own separators; it is also passed to FileDownloader.
     */
    private String LocalSaveFilePath;
    /**
     * Extension that a .zip download is expected to unpack to; fileExist uses it in place of "zip"
     * when looking for the unpacked file.
     */
    private String FileType;
    private LayoutInflater layoutInflater;
    public Context contextMain;
    /**
     * getView compares each item's text with this value; only an exact match is highlighted.
     */
    public String selectedString = "";
    /**
     * Starts at -1 and is set during drawing to the last rendered row whose text equals
     * selectedString, so it stays -1 until that row has been drawn.
     */
    public int SelecetedItemPosition;
    Typeface tfItem;
    /**
     * Holds the most recently started download; each confirmed tap replaces it.
     */
    FileDownloader downloadTask;
    /**
     * Shared application object whose downloading flag keeps a second download from starting while
     * one runs.
     */
    public MyApplication MyApplicationMain;

    public CustomListString(Context context, ArrayList<String> ListStringItem, ArrayList<String> ListDownloadLink, String ListLocationPath, String FileType, int Resource, String SelectedString, MyApplication MyApplication) {
        this.resource = Resource;
        this.ListStringItem = ListStringItem;
        this.ListDownloadLink = ListDownloadLink;
        this.LocalSaveFilePath = ListLocationPath;
        this.FileType = FileType;
        layoutInflater = LayoutInflater.from(context);
        contextMain = context;
        selectedString = SelectedString;
        SelecetedItemPosition=-1;
        // The font is loaded once per adapter and shared by every row.
        tfItem = Typeface.createFromAsset(contextMain.getAssets(), "fonts/BMitra.ttf");
        this.MyApplicationMain=MyApplication;
    }

    @Override
    public int getCount() {
        return ListStringItem.size();
    }

    @Override
    public Object getItem(int position) {
        return ListStringItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the lists change order.
        return position;
    }

    /**
     * Returns whether the file named by the last "/" segment of Url exists under data_path + Path.
     * For a .zip name it first looks for the unpacked file, built by dropping the last three
     * characters and appending FileType: "x/a1.zip" with "txt" gives "a1.txt". If only the zip
     * exists, it is unzipped into the same folder and deleted, and the result stays true. Any
     * exception, including one thrown while unzipping, returns false.
     */
    public static boolean fileExist(String Url,String Path,String FileType) {
        boolean Exist=true;
        try {
            String []result=Url.split("/");
            String FileName = result[result.length-1];
            if (FileName.endsWith(".zip")) {
                String FileNametxt = FileName.substring(0, FileName.length() - 3) + FileType;
                File file = new File(MainActivity.data_path + Path + FileNametxt);
                if (!file.exists()) {
                    file = new File(MainActivity.data_path + Path + FileName);
                    if (file.exists()) {
                        ZipUtils.unzipFile(MainActivity.data_path + Path + FileName,MainActivity.data_path + Path, null, null);
                        file.delete();

                    } else Exist=false;
                }
            } else {
                File file = new File(MainActivity.data_path + Path + FileName);
                if (!file.exists()) Exist=false;
            }
        }catch (Exception e) {
            Exist = false;
        }
        return  Exist;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and styled only when no recycled view is given; the holder stored as
        // the tag saves the findViewById lookups on reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(resource, null);
            holder = new ViewHolder();
            holder.matn = (TextView) convertView.findViewById(R.id.txt1);
            holder.List_row_Layout = (LinearLayout) convertView.findViewById(R.id.List_row_Layout);
            holder.imgDownload = (TextView) convertView.findViewById(R.id.imgDownload);
            holder.imgDownload.setTextColor(contextMain.getResources().getColor(R.color.Gray));
            holder.imgDownload.setTypeface(tfItem, Typeface.BOLD);
            holder.matn.setTextColor(contextMain.getResources().getColor(R.color.Gray));
            LinearLayout.LayoutParams paramsMatn = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            // The weight of 1.0 lets the text take the row width that the download label leaves
            // over.
            paramsMatn.setMargins(5, 5, 5, 5);
            holder.matn.setPadding(15, 15, 15, 15);
            holder.matn.setLayoutParams(paramsMatn);
            holder.matn.setTypeface(tfItem, Typeface.BOLD);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set on every branch because a recycled row may still show the state of the
        // item it held before.
        if (!ListDownloadLink.get(position).equals("")) {
            if (!fileExist(ListDownloadLink.get(position),LocalSaveFilePath,FileType)){
                holder.imgDownload.setVisibility(View.VISIBLE);
            }else{
                holder.imgDownload.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.imgDownload.setVisibility(View.INVISIBLE);
        }
        holder.matn.setText(ListStringItem.get(position));
        // Both backgrounds are set explicitly for the same recycling reason, and drawing the
        // matching row updates SelecetedItemPosition.
        if (ListStringItem.get(position).equals(selectedString)) {
            SelecetedItemPosition=position;
            holder.List_row_Layout.setBackgroundResource(R.drawable.tarjome_background_hover);
        } else {
            holder.List_row_Layout.setBackgroundResource(R.drawable.tarjome_background);
        }


        // A new listener is attached on each bind so that it captures this row's position. The
        // checks run in order: no network, an empty link, a download already in progress, then an
        // empty data_path. The confirmation dialog appears only when all of them pass.
        holder.imgDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each failure opens MsgConfirmActivity, passing the message text and the two
                // button flags as extras.
                if (!isNetworkAvailable()) {
                    Intent intent = new Intent(contextMain, MsgConfirmActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("ConfirmText", "خطای ارسال . لطفا دستگاه را به اینترنت متصل نمایید");
                    intent.putExtra("ConfirmBtnAccept", "0");
                    intent.putExtra("ConfirmBtnCancel", "1");
                    contextMain.startActivity(intent);
                }
                else if (ListDownloadLink.get(position).equals("")) {
                    Intent intent = new Intent(contextMain, MsgConfirmActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("ConfirmText", "خطا در اتصال");
                    intent.putExtra("ConfirmBtnAccept", "0");
                    intent.putExtra("ConfirmBtnCancel", "1");
                    contextMain.startActivity(intent);
                    MyApplicationMain.setDownloadingFile(false);
                }else if (MyApplicationMain.getDownloadingFile()) {
                    Intent intent = new Intent(contextMain, MsgConfirmActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("ConfirmText", "در حال دریافت دیتا...");
                    intent.putExtra("ConfirmBtnAccept", "0");
                    intent.putExtra("ConfirmBtnCancel", "1");
                    contextMain.startActivity(intent);
                } else {
                    if (!MainActivity.data_path.equals("")) {
                        final Dialog dialog = new Dialog(contextMain);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.activity_msg_confirm);
                        TextView text = (TextView) dialog.findViewById(R.id.txt_activity_msg_update_version_details);
                        text.setText("آیا مایل به دریافت دیتا " + ListStringItem.get(position) + " هستید؟ ");
                        ImageView acceptmain = (ImageView) dialog.findViewById(R.id.btnUpdate);
                        acceptmain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resets the static DownloadLevel before the task is built. The
                                // task gets the local path, the file type and this item's text,
                                // and runs with this row's link.
                                FileDownloader.DownloadLevel=0;
                                downloadTask = new FileDownloader(contextMain, MyApplicationMain, LocalSaveFilePath,FileType, ListStringItem.get(position));
                                downloadTask.execute(ListDownloadLink.get(position));
                                dialog.dismiss();

                            }
                        });
                        ImageView cancelmain = (ImageView) dialog.findViewById(R.id.btnCancel);
                        cancelmain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling clears the shared downloading flag before closing the
                                // dialog.
                                MyApplicationMain.setDownloadingFile(false);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        Intent intent = new Intent(contextMain, MsgConfirmActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ConfirmText", "لطفا به قسمت تنظیمات رفته و گزینه مسیر فایلها را تعیین نمایید.");
                        intent.putExtra("ConfirmBtnAccept", "0");
                        intent.putExtra("ConfirmBtnCancel", "1");
                        contextMain.startActivity(intent);
                    }
                }
            }
        });

        return convertView;
    }
    /**
     * True only when an active network exists and reports itself connected; a null active network
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) contextMain.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Caches the three row views, so a recycled row skips the lookups.
     */
    static class ViewHolder {
        TextView matn;
        TextView imgDownload;
        LinearLayout List_row_Layout;
    }

}
