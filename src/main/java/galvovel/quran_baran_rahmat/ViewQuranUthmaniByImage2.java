package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.General;
import galvovel.quran_baran_rahmat.Desin.PersianReshape;

import java.io.File;
import java.util.Locale;

/**
 * Page-image reader. It shows the page in the "value" extra from pageNNN.img, looked up first in
 * the built-in images and then in the downloaded ones under MainActivity.data_path. A missing page
 * is downloaded with ImageDownloderActivity when online; offline, MsgChangeRasmolkhatActivity
 * offers the text script instead. When the script setting is no longer IMAGE, ViewPageByGrid
 * takes over.
 */
public class ViewQuranUthmaniByImage2 extends Activity implements View.OnClickListener {

    ImageView imgQuranPage;
    TextView txtFooterPageNumber;
    public int pageJari = 1;
    String viewType = "NOGRID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_quran_uthmani_by_image2);
        Bundle extras = getIntent().getExtras();
        viewType = extras.getString("viewType");

        imgQuranPage = (ImageView) findViewById(R.id.imgQuranPage);
        txtFooterPageNumber = (TextView) findViewById(R.id.txtFooterPageNumber);
        General.setTypeFace(getBaseContext(), txtFooterPageNumber, "BZar.ttf");
        findViewById(R.id.imgFooterBackPage).setOnClickListener(this);
        findViewById(R.id.imgFooterNextPage).setOnClickListener(this);

        showPage(Integer.valueOf(extras.getString("value")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors ViewPageByGrid.onResume: with another script selected, the text reader opens at
        // this page.
        DataBase db = new DataBase(this);
        db.open();
        String[] quranRasmAlKhat = db.getQueryArrayString("SELECT setting.value FROM setting where key='selectQuranRasmAlKhat'");
        db.close();
        if (quranRasmAlKhat.length > 0 && !quranRasmAlKhat[0].equals("IMAGE")) {
            Intent in = new Intent(this, ViewPageByGrid.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.putExtra("type", "page");
            in.putExtra("value", "" + pageJari);
            in.putExtra("bookmark", "0");
            in.putExtra("viewType", viewType);
            startActivity(in);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgFooterNextPage:
                showPage(pageJari + 1);
                break;
            case R.id.imgFooterBackPage:
                showPage(pageJari - 1);
                break;
            default:
                break;
        }
    }

    /**
     * The built-in image if there is one, otherwise the downloaded one (which may not exist).
     */
    private File getPageFile(String PageName) {
        File file = new File("/data/data/" + getPackageName() + "/images/width_1024/page" + PageName + ".img");
        if (!file.exists())
            file = new File(MainActivity.data_path + "image/page" + PageName + ".img");
        return file;
    }

    /**
     * Pages run from 1 to 604. A missing page is handled as the callers' checkDownloadImagePage
     * does; the page shows once its download has ended with the file in place.
     */
    public void showPage(final int page) {
        if (page < 1 || page > 604)
            return;
        // Locale.US keeps ASCII digits in the file name whatever the device language is.
        final String PageName = String.format(Locale.US, "%03d", page);
        File file = getPageFile(PageName);
        if (file.exists()) {
            pageJari = page;
            imgQuranPage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            txtFooterPageNumber.setText(" صفحه " + PersianReshape.persianNumber(String.valueOf(page)));
        } else if (!isNetworkAvailable()) {
            Intent intent = new Intent(this, MsgChangeRasmolkhatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("value", String.valueOf(page));
            intent.putExtra("page", String.valueOf(page));
            intent.putExtra("bookmark", "0");
            intent.putExtra("sore", "");
            intent.putExtra("aye", "");
            intent.putExtra("quranID", "");
            intent.putExtra("viewType", viewType);
            startActivity(intent);
        } else {
            DataBase db = new DataBase(this);
            db.open();
            String baseImageUrl = db.getQueryArrayString("select `value` from setting where key='BaseUrlImageFile' limit 1")[0];
            db.close();

            ImageDownloderActivity.DownloadLevel = 1;
            ImageDownloderActivity.ActivityName = "ViewQuranUthmaniByImage2";
            ImageDownloderActivity.DownloadLink = new String[]{baseImageUrl + "width_1024/page" + PageName + ".png"};
            ImageDownloderActivity.DirectoryPath = new String[]{"image/"};
            ImageDownloderActivity.Subject = new String[]{"دریافت صفحه " + page + " از قرآن کریم "};
            ImageDownloderActivity.FileName = new String[]{"page" + PageName + ".img"};

            Intent intent = new Intent(this, ImageDownloderActivity.class);
            intent.putExtra("Title", " در حال دریافت صفحه " + page + " از قرآن کریم ... ");
            startActivity(intent);

            // Polls once a second until the downloader reports 2, then shows the page if its file
            // is there, or -1 for a failed download.
            final Handler timerHandler = new Handler();
            timerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ImageDownloderActivity.DownloadLevel == 2) {
                        if (getPageFile(PageName).exists())
                            showPage(page);
                    } else if (ImageDownloderActivity.DownloadLevel != -1 && !isDestroyed())
                        timerHandler.postDelayed(this, 1000);
                }
            });
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
