/*
 * Shows the quran rows of one page or one sore in a ListView and plays the audio for each row
 * through a single MediaPlayer, keeping the header and footer labels in step with the rows.
 * setValues loads results and builds the adapter for the current extrasType/extrasValue pair.
 * setDataFromListViewPosision then copies one row into the *Jari fields, which every playback,
 * navigation and menu action reads. Audio comes from one .itb container per ghari name: playSound
 * extracts a single blob into sound/temp and plays it, and when the container or the blob is
 * missing, checkDownloadSoundInPage passes a download list to SoundVerseByVerseDownloderActivity
 * through static fields. Settings are read again in onResume, and a change of display mode closes
 * this screen and reopens the page in the matching activity.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.CustomListDataByPage;
import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.DataBAse.QuranItem;
import galvovel.quran_baran_rahmat.Desin.ArabicUtilitiesUthmani;
import galvovel.quran_baran_rahmat.Desin.General;
import galvovel.quran_baran_rahmat.Desin.PersianReshape;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * All view, playback and position state lives in fields; the listeners registered in InitializeUI
 * and the lifecycle callbacks read and change these fields directly, so the order of the calls
 * that set them matters.
 */
public class ViewPageByGrid extends Activity {

    CustomListDataByPage cu;
    /**
     * False shows text rows and true means the selectQuranRasmAlKhat setting is "IMAGE"; onResume
     * compares the stored setting against this value to detect a mode switch.
     */
    boolean ViewQuranType=false;//ViewQuranTypeOnLoad
    /**
     * Set only in onResume, and only when the stored setting no longer matches ViewQuranType.
     */
    Boolean ViewQuranTypeChanged=false;
    /**
     * Time of the previous list item click, in milliseconds. Two clicks less than 400 ms apart
     * count as a double click.
     */
    long lastClickTime=0;
    // Context
    public Context mainContext;

    /**
     * These come from intent extras and may be null; gotobookmark and the long-click handler check
     * for null before using them.
     */
    String bookmarkPos = "",bookmarkID = "";
    /**
     * When this is non-empty, gotobookmark uses it ahead of bookmarkPos and looks the row up by ID
     * rather than by position.
     */
    String extrasQuranID = "";
    /**
     * The six font fields are filled by setFont and copied onto the adapter in setValues, so
     * setFont must run before setValues for a reload to pick up new fonts.
     */
    String tarjomeFontName ="";
    String tarjomeFontSize ="";
    String tarjomeFontStyle ="";
    String quranFontName ="";
    String quranFontSize ="";
    String quranFontStyle ="";
    /**
     * Filled by getScreenSize in onCreate and used only as the scale base in publishSize.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    /**
     * The current-row fields are overwritten together by setDataFromListViewPosision or
     * setDataFromListByID. playSound, nextPage, backPage and the long-click menu intent all read
     * them, so they must be refreshed before any of those run.
     */
    public int idJari =1;
    public String nameSorejari ="";
    public int soreJari=1;
    public int AyeJAri=1;
    public int pageJari=1;
    public int jozeJari=1;
    public int hezbJari=1;
    public int tedadAye=1;
    /**
     * Index into results and into the list rows. The two indexes match because the adapter is
     * built from results in the same order.
     */
    public int posisionJari = 0;

    /**
     * Defaults used until setGhari reads the ghari row whose status is 1. ghariSelectedName_en
     * names both the .itb sound container and the footer drawable.
     */
    public int ghariSelectedID =2;
    public int ghariSelectedCode =2;
    public String ghariSelectedName ="محمد صدیق منشاوی";
    public String ghariSelectedName_en ="menshavi";
    /**
     * One player serves the whole activity: playSound stops and resets it before each clip, and
     * onDestroy releases it.
     */
    public MediaPlayer mp = new MediaPlayer();
    /**
     * RepeatCounter is how many times each row plays (1 to 8, set by the repeat button).
     * CurrentRepeatCounter counts the plays done so far and goes back to 1 whenever a new row is
     * loaded.
     */
    int RepeatCounter=1;
    int CurrentRepeatCounter=1;

    /**
     * Backing list shared with the adapter. setValues clears and refills it, and it includes
     * synthetic rows whose ID and aye are both "0".
     */
    ArrayList<QuranItem> results = new ArrayList<QuranItem>();
//------------------------------------------------------

    String viewType = "NOGRID";
    /**
     * Used both as the column name that setValues filters on and as the navigation switch: "page"
     * steps pages up to 604, any other value steps sore numbers up to 114.
     */
    String extrasType = "sore";
    String extrasValue = "1";

//-----------------------------------------------------

    public static final int progress_bar_type = 0;
    /**
     * Built and shown by onCreateDialog for id progress_bar_type.
     */
    private ProgressDialog pDialog;

    //----------Setting Variable-----------------------
    public boolean statePlay=false;
    /**
     * isPlayTarjome mirrors the playTarjome setting. When it is on, StatePlayTarjome flips on
     * every playSound call, so each row is played twice: first with the selected ghari, then with
     * the second sound file.
     */
    public boolean isPlayTarjome=false;
    public boolean StatePlayTarjome=false;
    public boolean firstRun=true;
    public boolean isShowToolbar=true;
    public boolean isSoundPanel=false;
    /**
     * Becomes false the first time ArabicUtilitiesUthmani.reshape throws, after which setLaInquran
     * passes text through unchanged for the rest of the activity's life.
     */
    public boolean ArabicUtilitiesIsWork=true;
    /**
     * Only ever written, in playSound.
     */
    boolean FirstDownloadSoundCheck=false;

    LinearLayout ln_HeaderSore, ln_FooterSore, ln_MainContent, ln_FooterPlaySound;
    RelativeLayout rl_activity_view_sore;
    ListView lv_sore;
    TextView txt_HeaderSore_nameSore, txt_HeaderSore_tedadAye, txt_HeaderSore_shomareSore, txtFooterShomareJoze, txtFooterPageNumber;
    TextView txt_txtMatn;
    ImageButton imgHeaderFullScreen,imgFullScreen,imgFooterNextPage,imgFooterBackPage,imgBackward,imgForward,imgPlayPause,imgRepeat,imgFooterPlaySound,imgFooterCloseLayoutSound,imgFooterGhariSound,imgHeaderSetting;
    TextView txtRepeat;


    /**
     * The views are looked up before portOrLandView styles them and before InitializeUI uses them.
     * RestartQuran is cleared first so the onResume that follows creation does not reload the list
     * a second time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_page_by_grid);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        General.RestartQuran = false;
        setObjectActivityID();
        mainContext = this;
        getScreenSize();

        // Same orientation test as onConfigurationChanged. Landscape picks the wide background and
        // extra list padding.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portOrLandView(false);
            firstRun = false;
        } else {
            portOrLandView(true);
        }

        General.ViewHelp(ViewPageByGrid.this, true, "HelpPageByGrid", "change", R.drawable.help_page_by_grid);

        InitializeUI();
    }

    /**
     * Reapplies the background, padding and header fonts for the new orientation, then scrolls
     * back to posisionJari, because the changed layout can move the list.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portOrLandView(false);
            firstRun = false;
        } else {
            portOrLandView(true);
        }
        setScroll();
    }


    /**
     * Runs once from onCreate. The order matters: hideSoundPanel, then setFont (fonts are copied
     * onto the adapter), then setValues (builds results), then setGhari, then gotobookmark (needs
     * results). The listeners are registered only after that.
     */
    private void InitializeUI() {

        //select setting Quran Rasm al khat
        DataBase db = new DataBase(ViewPageByGrid.this);
        String query = "SELECT setting.value FROM setting where key='selectQuranRasmAlKhat'";
        db.open();
        Cursor cur = db.getQueryRetCurser(query);
        // Only "IMAGE" selects image mode; "Addi" and any other value mean text mode. If the
        // setting row is absent, ViewQuranType keeps its default of false.
        if (cur.moveToFirst()) {
            String quranFontItem = cur.getString(0);
            if (quranFontItem.equals("Addi")) {
                ViewQuranType = false;
            } else if (quranFontItem.equals("IMAGE")) {
                ViewQuranType = true;
            } else {
                ViewQuranType = false;
            }
        }
        cur.close();
        db.close();
        //-----------------------------------------------------

        Bundle extras = getIntent().getExtras();
        // Keys missing from the extras come back as null; bookmark and quranID nulls are handled
        // in gotobookmark and in the long-click handler.
        viewType = extras.getString("viewType");
        extrasType = extras.getString("type");
        extrasValue = extras.getString("value");
        bookmarkPos = extras.getString("bookmark");
        bookmarkID = extras.getString("bookmarkID");
        extrasQuranID = extras.getString("quranID");



        hideSoundPanel();
        setFont();
        setValues(extrasType, extrasValue);
        setGhari();
        gotobookmark();
        firstRun = false;


        // The floating button that appears while the toolbar is hidden. With the sound panel open,
        // only the header comes back, because the panel takes the footer's place; otherwise header
        // and footer both return.
        imgFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isSoundPanel) {
                    showheader();
                    isShowToolbar = true;
                } else {
                showToolbar(0);
                }
            }
        });

        // Toggles the toolbar: when it is visible, header and footer are hidden at once; when it
        // is hidden, they are shown again following the same sound-panel rule as the floating
        // button.
        imgHeaderFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isShowToolbar) {
                    hideToolbar(false, 0);
                    imgFullScreen.setImageResource(R.drawable.ic_action_full_screen);
                } else {

                    if (isSoundPanel) {
                        showheader();
                        isShowToolbar = true;
                    } else {
                        showToolbar(0);
                        }
                    imgFullScreen.setImageResource(R.drawable.ic_action_full_screen);
                }
            }
        });

        imgHeaderSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingIntent = new Intent(getBaseContext(), SettingActivity.class);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(settingIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
            }
        });

        imgFooterNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                nextPage();
            }
        });

        imgFooterBackPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                backPage();
            }
        });

        // Closes the sound panel and brings back the normal footer, but only if the toolbar is
        // currently visible, so a hidden toolbar stays hidden.
        imgFooterCloseLayoutSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideSoundPanel();
                isSoundPanel = false;
                if (isShowToolbar) {
                showFooter();
                }
            }
        });
        imgFooterGhariSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent settingIntent = new Intent(getBaseContext(), SettingActivitySelectGhari.class);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(settingIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
            }
        });
        // The sound panel and the normal footer occupy the same place, so opening one hides the
        // other.
        imgFooterPlaySound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isSoundPanel = true;
                showSoundPanel();
                hideFooter();
            }
        });

        // A single click only records its time. A second click within 400 ms selects the row,
        // stops the player, and restarts playback from that row if play is on. Example: clicks at
        // 1000 and 1300 ms give 300 < 400 and act; clicks at 1000 and 1500 ms do not.
        // lastClickTime is updated on every click, so a third quick click acts as well.
        lv_sore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                long DOUBLE_CLICK_TIME_DELTA =400;//milliseconds
                long clickTime = System.currentTimeMillis();
                if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA){

                    // Clearing this makes the next playSound call start with the ghari clip rather
                    // than the second clip.
                    StatePlayTarjome = false;
                    // A position of 0 is replaced by the first visible row inside
                    // setDataFromListViewPosision, so tapping the top row while scrolled can load
                    // another row than the one tapped.
                    setDataFromListViewPosision(position);
                    posisionJari = position;
                    mp.stop();
                    if (statePlay) {
                        playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
                    }
                }
                lastClickTime = clickTime;
            }


        });

        // Loads the pressed row and opens MenuQuranActivity with its values. Synthetic rows carry
        // ID "0", so they open no menu. Returns false, which leaves the event unconsumed.
        lv_sore.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                setDataFromListViewPosision(position);
                posisionJari = position;
                if (!String.valueOf(idJari).equals("0")) {
                    Intent in = new Intent(getBaseContext(), MenuQuranActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("soreJari", String.valueOf(soreJari));
                    in.putExtra("NameSore", String.valueOf(nameSorejari));
                    in.putExtra("AyeJari", String.valueOf(AyeJAri));
                    in.putExtra("AyeCount", String.valueOf(tedadAye));
                    in.putExtra("idJari", String.valueOf(idJari));
                    in.putExtra("posJari", String.valueOf(position));
                    in.putExtra("type", extrasType);

                    // A null, empty or "0" bookmarkID is sent as "", so the menu receives only one
                    // form of "no bookmark".
                    if (bookmarkID == null) {
                        in.putExtra("bookmarkID", "");
                    } else if (bookmarkID.equals("")) {
                        in.putExtra("bookmarkID", "");

                    } else if (bookmarkID.equals("0")) {
                        in.putExtra("bookmarkID", "");
                    } else {
                        in.putExtra("bookmarkID", bookmarkID);
                    }

                    startActivity(in);
                }
                return false;
            }
        });


        // Updates only the header and footer labels from the first visible row; the *Jari fields
        // are left alone, so the labels can show another row than the one selected for playback.
        lv_sore.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                RefreshViewData(firstVisibleItem);
            }


        });

        // seek and seekAye belong to this listener instance and keep the pause point between
        // clicks.
        imgPlayPause.setOnClickListener(new View.OnClickListener() {
            int seek = 0;
            String seekAye = "";

            @Override
            public void onClick(View arg0) {
                if (statePlay) {
                    imgPlayPause.setImageResource(R.drawable.ic_action_play);
                    statePlay = false;
                    mp.pause();
                    seek = mp.getCurrentPosition();
                    seekAye = soreJari + ":" + AyeJAri;
                } else {
                    statePlay = true;
                    imgPlayPause.setImageResource(R.drawable.ic_action_pause);
                    // seek lives in this listener and is set only on pause. A positive value
                    // resumes the paused player in place while the verse is still the one paused;
                    // otherwise the current verse starts from its beginning through playSound.
                    if (seek <= 0 || !seekAye.equals(soreJari + ":" + AyeJAri)) {
                        playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
                    } else {
                        mp.seekTo(seek);
                        mp.start();
                    }
                }
            }

        });

        // Cycles the repeat count through 1 to 8. An empty label starts at 1, and each later press
        // adds one, wrapping 9 back to 1. Example: 8 becomes 9, then 1.
        imgRepeat.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View arg0) {
                if (txtRepeat.getText().toString().equals("")) {
                    RepeatCounter = 1;
                    txtRepeat.setText(String.valueOf(RepeatCounter));
                } else {
                    RepeatCounter = RepeatCounter + 1;
                    if (RepeatCounter == 9) {
                        RepeatCounter = 1;
                    }
                    txtRepeat.setText(String.valueOf(RepeatCounter));
                }
            }

        });

        // Moves one row down and plays it if play is on. On the last row it hands over to
        // nextPage, which loads the next page or sore.
        imgForward.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View arg0) {
                StatePlayTarjome = false;
                if ((posisionJari + 1) < lv_sore.getCount()) {
                    posisionJari = posisionJari + 1;

                    setDataFromListViewPosision(posisionJari);
                    mp.stop();
                    setScroll();
                    if (statePlay) {
                        playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
                    }
                } else {
                    nextPage();
                }
            }

        });

        // Moves one row up. At index 0 it calls backPage instead, which loads the previous page or
        // sore from its first row.
        imgBackward.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View arg0) {
                StatePlayTarjome = false;
                if (posisionJari > 0) {
                    posisionJari = posisionJari - 1;
                    setDataFromListViewPosision(posisionJari);
                    mp.stop();
                    setScroll();
                    if (statePlay) {
                        playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
                    }
                } else {
                    backPage();
                }

            }

        });

        // Drives continuous playback. With RepeatCounter 3, a row plays, then CurrentRepeatCounter
        // goes 1→2 and 2→3 with a replay each time, and at 3 it is reset and playback advances.
        // When translation playback is on, StatePlayTarjome is still true after the ghari clip, so
        // the index is not advanced and playSound plays the second clip for the same row before
        // moving on.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                if (statePlay) {
                    if (CurrentRepeatCounter >= RepeatCounter) {
                        CurrentRepeatCounter = 1;
                        if (!StatePlayTarjome) {
                            posisionJari = posisionJari + 1;
                        }

                        // Running past the last row loads the next page or sore; nextPage plays
                        // its first row itself if play is still on.
                        if (posisionJari == lv_sore.getCount()) {
                            nextPage();
                        } else {
                            setScroll();
                            setDataFromListViewPosision(posisionJari);
                            playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
                        }
                    } else {
                        CurrentRepeatCounter++;
                        playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
                    }
                }
            }
        });

    }


    /**
     * setSelection jumps straight to the row. The smooth scroll then settles it 55 px below the
     * top with zero duration.
     */
    @SuppressLint("NewApi")
    public void setScroll() {
        lv_sore.setSelection(posisionJari);
        lv_sore.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        lv_sore.smoothScrollToPositionFromTop(posisionJari, 55, 0);

    }

    /**
     * Takes the first ghari row with status 1. getIdentifier returns 0 when no drawable named
     * "ghari_"+name exists. A playTarjome value of exactly "0" turns translation playback off, and
     * any other value turns it on.
     */
    private void setGhari() {
        DataBase db = new DataBase(ViewPageByGrid.this);
        String query = "SELECT id,ghari_code,ghari_name,ghari_name_en from ghari where status=1";

        db.open();
        Cursor cur = db.getQueryRetCurser(query);
        if (cur.moveToFirst()) {
            ghariSelectedID = Integer.valueOf(cur.getString(0));
            ghariSelectedCode = Integer.valueOf(cur.getString(1));
            ghariSelectedName = cur.getString(2);
            ghariSelectedName_en = cur.getString(3);
        }
        cur.close();

        int resID = getResources().getIdentifier("ghari_" + ghariSelectedName_en, "drawable", getPackageName());
        imgFooterGhariSound.setImageResource(resID);


        if (db.getQueryArrayString("select value from setting where key='playTarjome'")[0].equals("0")) {
            isPlayTarjome = false;
        } else {
            isPlayTarjome = true;
        }

        db.close();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_page_by_grid, menu);
        return true;
    }

    /**
     * Same reload as in onResume. Whichever of the two callbacks sees the flag first clears it, so
     * the reload runs only once per flag.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (General.RestartQuran) {
            General.RestartQuran = false;
            setFont();
            setValues(extrasType, extrasValue);
            setDataFromListViewPosision(posisionJari);
            setGhari();
            if (statePlay) {
                playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
            }
            setScroll();
        }

    }

    /**
     * Reads the display setting again on every resume. After onCreate it matches the value
     * InitializeUI just read, so no switch happens on first start.
     */
    @Override
    protected void onResume() {
        super.onResume();

        ViewQuranTypeChanged = false;

        //select setting Quran Rasm al kha
        DataBase db = new DataBase(ViewPageByGrid.this);
        String query = "SELECT setting.value FROM setting where key='selectQuranRasmAlKhat'";
        db.open();
        Cursor cur = db.getQueryRetCurser(query);
        if (cur.moveToFirst()) {
            String quranFontItem = cur.getString(0);
            if (quranFontItem.equals("Addi")) {
                if (ViewQuranType){
                    ViewQuranTypeChanged=true;
                    ViewQuranType=false;
                }

            } else if (quranFontItem.equals("IMAGE")) {
                if (!ViewQuranType){
                    ViewQuranTypeChanged=true;
                    ViewQuranType=true;
                }
            } else {
                if (ViewQuranType){
                    ViewQuranTypeChanged=true;
                    ViewQuranType=false;
                }
            }
        }
        cur.close();
        db.close();
        //-----------------------------------------------------

        if (ViewQuranTypeChanged){
            try {
                if (ViewQuranType) {
                    String PageIdTemp;
                    // The page number is left-padded to three digits for the image file name.
                    // Example: 7 gives "007", 45 gives "045", and 604 stays "604".
                    if (pageJari < 10) {
                        PageIdTemp = "00" + String.valueOf(pageJari);
                    } else if (pageJari >= 10 && pageJari < 100) {
                        PageIdTemp = "0" + String.valueOf(pageJari);
                    } else {
                        PageIdTemp = String.valueOf(pageJari);
                    }
                    // Opens the image viewer now if the page image is already stored, or starts
                    // its download and polling; this activity finishes right after either way.
                    checkDownloadImagePage(ViewQuranType, PageIdTemp, String.valueOf(pageJari), "0", "", "", "", viewType);
                    finish();
                    return;

                } else {
                    // Switching back to text starts a fresh instance in page mode for the current
                    // page, with bookmark "0" and the same viewType.
                    Intent in = new Intent(ViewPageByGrid.this, ViewPageByGrid.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("type", "page");
                    in.putExtra("value", ""+pageJari);
                    in.putExtra("bookmark", "0");
                    in.putExtra("viewType", viewType);
                    startActivity(in);
                    finish();
                    return;
                }
            }catch (Exception e){
            }

        }

        // Reloads fonts, rows and ghari after the flag is raised while away, restores the current
        // row by index, and resumes audio if it was playing.
        if (General.RestartQuran) {
            General.RestartQuran = false;
            setFont();
            setValues(extrasType, extrasValue);
            setDataFromListViewPosision(posisionJari);
            setGhari();
            if (statePlay) {
                playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
            }
            setScroll();
        }

        // A set flag starts playback of the current row as soon as the screen is back, with the
        // button showing pause.
        if (SoundVerseByVerseDownloderActivity.ReplaySound) {
            SoundVerseByVerseDownloderActivity.ReplaySound=false;
            statePlay = true;
            imgPlayPause.setImageResource(R.drawable.ic_action_pause);
            playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
        }
    }


    /**
     * State is saved only when background playback is not allowed ("1"). In that case the player
     * is paused here and the row, sore, aye, seek position and play flag are stored.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        String Value = "";

        DataBase db = new DataBase(ViewPageByGrid.this);
        String query = "SELECT setting.value FROM setting where key='AlowPlaySoundInBackGround'";

        db.open();
        Cursor cur = db.getQueryRetCurser(query);
        if (cur.moveToFirst()) {
            Value = cur.getString(0);
        }
        cur.close();
        db.close();

        if (!Value.equals("1")){

            outState.putInt("possitionSound", mp.getCurrentPosition());
            outState.putInt("possitionJari", posisionJari);
            outState.putInt("soreJari", soreJari);
            outState.putInt("ayeJari", AyeJAri);
            outState.putBoolean("statePlay", statePlay);
            mp.pause();
            super.onSaveInstanceState(outState);

        }


    }

    /**
     * Mirrors onSaveInstanceState with the same setting test: restores the row index and play
     * flag, hides the toolbar, and restarts the clip at the saved offset when it was playing.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        String Value = "";

        DataBase db = new DataBase(ViewPageByGrid.this);
        String query = "SELECT setting.value FROM setting where key='AlowPlaySoundInBackGround'";

        db.open();
        Cursor cur = db.getQueryRetCurser(query);
        if (cur.moveToFirst()) {
            Value = cur.getString(0);
        }
        cur.close();
        db.close();

        if (!Value.equals("1")){
            statePlay = savedInstanceState.getBoolean("statePlay");
            posisionJari = savedInstanceState.getInt("possitionJari");
            setDataFromListViewPosision(posisionJari);
            lv_sore.setSelection(posisionJari);
            lv_sore.smoothScrollToPosition(posisionJari);
            hideToolbar(false, 0);
            // Milliseconds into the clip at save time; playSound seeks to this point after
            // prepare.
            int seek = savedInstanceState.getInt("possitionSound");
            if (statePlay) {
                imgPlayPause.setImageResource(R.drawable.ic_action_pause);
                showSoundPanel();
                playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, seek);
            } else {
                imgPlayPause.setImageResource(R.drawable.ic_action_play);
                hideSoundPanel();
            }
            super.onRestoreInstanceState(savedInstanceState);

        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Opens settings with isView set to "true"; any failure to start it is swallowed, and
            // the item still counts as handled.
            case R.id.action_settings:
                try {
                    Intent settingIntent = new Intent(getBaseContext(), SettingActivity.class);
                    settingIntent.putExtra("isView", "true");
                    settingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(settingIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
                } catch (Exception ex) {
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Results are ignored; the shown code starts every activity with startActivity only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


	/* --------------------------------Support class -------------------------------------- */

    @Override
    public void onDestroy() {
        // The player is used from creation until here; it is stopped and then released once the
        // activity ends.
        super.onDestroy();
        mp.stop();
        mp.release();
    }

    /**
     * Portrait uses the page background without padding. Landscape uses the wide background with
     * 10 dp top and bottom padding on the list. The header, footer and repeat labels get the
     * BTitrBd font from assets in both orientations.
     */
    @SuppressLint("NewApi")
    public void portOrLandView(boolean isPort) {
        if (isPort) {
            rl_activity_view_sore.setBackgroundResource(R.drawable.quran_page);
            lv_sore.setPadding(0, 0, 0, 0);
        } else {
            rl_activity_view_sore.setBackgroundResource(R.drawable.quran_page_land);
            lv_sore.setPadding(0, General.DpToPx(ViewPageByGrid.this, 10), 0, General.DpToPx(ViewPageByGrid.this, 10));
        }
        Typeface tf;
        tf = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BTitrBd.ttf");
        txt_HeaderSore_nameSore.setTypeface(tf);
        txt_HeaderSore_shomareSore.setTypeface(tf);
        txt_HeaderSore_tedadAye.setTypeface(tf);
        txtFooterPageNumber.setTypeface(tf);
        txtFooterShomareJoze.setTypeface(tf);
        txtRepeat.setTypeface(tf);
    }


    /**
     * Newer platforms report the size through Point; older ones fall back to the deprecated
     * getWidth and getHeight. Both give the default display size in pixels.
     */
    @SuppressLint("NewApi")
    public void getScreenSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            //noinspection deprecation
            screenWidth = display.getWidth();  // deprecated
            //noinspection deprecation
            screenHeight = display.getHeight();  // deprecated
        }
    }

    /**
     * Scales by horizontal xdpi rather than the density bucket. Example: xdpi 320 over
     * DENSITY_DEFAULT 160 is a factor of 2, so 10 dp gives 20 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getBaseContext().getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Inverse of dpToPx with the same xdpi factor. Example: 20 px at xdpi 320 gives 10 dp.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getBaseContext().getResources().getDisplayMetrics();
        int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    /**
     * Scales a size designed for a 740 px reference edge: the width in portrait, the height in
     * landscape. Example: width 1080 and size 20 give 1080/740*20 = 29.19, truncated to 29.
     */
    public int publishSize(int size, boolean portrait) {
        if (portrait) {
            return (int) ((double) screenWidth / 740 * size);
        } else {
            return (int) ((double) screenHeight / 740 * size);
        }
    }


    /**
     * Plays one clip for the given aye. It resets the player, checks that the .itb container
     * exists, extracts the blob into sound/temp, then prepares, highlights the selected row, seeks
     * and starts. When the container or blob is missing, it starts the download flow and turns
     * play off.
     */
    public void playSound(String type, int page, int sore, int aye, int seek) {
        mp.stop();
        mp.reset();

        // Alternates the clip per call: an odd call plays the ghari clip and sets the flag, and
        // the next call clears it and plays "gooya_kabiri" for the same row instead.
        if (isPlayTarjome) {
            if (StatePlayTarjome) {
                StatePlayTarjome = false;
                type = "gooya_kabiri";
                FirstDownloadSoundCheck = false;
            } else {
                StatePlayTarjome = true;
            }
        }

        String path = MainActivity.data_path + "sound/" + type + ".itb";

        File file = new File(path);

        if (file.exists()) {
            String AyeID = "";
            // Builds the blob id from soreJari and a three-digit aye. Example: soreJari 2, aye 5
            // gives "2005"; aye 120 gives "2120". An aye of 0 outside sore 9 maps to "1001", the
            // id used for the synthetic row's clip.
            if ((aye == 0) && (sore != 9)) {
                AyeID = "1001";
            } else {
                if (aye < 10) {
                    AyeID = String.valueOf(soreJari) + "00" + String.valueOf(aye);

                }

                if (aye >= 10 && aye < 100) {
                    AyeID = String.valueOf(soreJari) + "0" + String.valueOf(aye);
                }

                if (aye >= 100) {
                    AyeID = String.valueOf(soreJari) + String.valueOf(aye);
                }
            }
            try {

                // A null result means the container has no audio for this id yet, so the page's
                // missing clips are queued for download and playback stops.
                FileOutputStream fos = getSoundByte(type, AyeID);
                if (fos == null) {
                    checkDownloadSoundInPage(type, page);
                    imgPlayPause.setImageResource(R.drawable.ic_action_play);
                    statePlay = false;
                    mp.pause();
                    return;
                } else {
                    // getSoundByte has just written this file; the player reads it from disk, not
                    // from the blob.
                    mp.setDataSource(MainActivity.data_path + "sound/temp/" + AyeID + ".mp3");
                }

            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (SecurityException e1) {
                e1.printStackTrace();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {

                // prepare is synchronous, so seekTo and start run only once the clip is loaded.
                // Failures are printed and leave the player idle.
                mp.prepare();
                changeListviewSelectedColor();
                mp.seekTo(seek);
                mp.start();

            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // With no container file, the download list also includes the container itself.
            checkDownloadSoundInPage(type, page);
            statePlay = false;
            imgPlayPause.setImageResource(R.drawable.ic_action_play);
        }

    }

    /**
     * Collects download entries for every clip on a page and returns true when nothing is missing.
     * Otherwise it fills the downloader's static arrays, which are index-aligned (one entry per
     * file), launches the downloader and returns false. With no network it shows a message screen
     * and returns false.
     */
    public boolean checkDownloadSoundInPage(String GhariName, int page) {
        // check network connection
        if (!isNetworkAvailable()) {
            Intent intent = new Intent(mainContext, MsgConfirmActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ConfirmText", "خطا در اتصال به اینترنت . لطفا دستگاه خود را به اینترنت متصل نمایید");
            intent.putExtra("ConfirmBtnAccept", "0");
            intent.putExtra("ConfirmBtnCancel", "1");
            mainContext.startActivity(intent);
            return false;
        } else {
            ArrayList<String> DownloadLink = new ArrayList<String>();
            ArrayList<String> StateDownloadLink = new ArrayList<String>();
            ArrayList<String> DirectoryPath = new ArrayList<String>();
            ArrayList<String> Subject = new ArrayList<String>();
            ArrayList<String> FileName = new ArrayList<String>();
            ArrayList<String> FileType = new ArrayList<String>();

            String filePath = MainActivity.data_path + "sound/";
            String db_path = "sound/";
            String db_name = GhariName + "" + ".itb";
            File file = new File(filePath + db_name);

            // With no container, every row on the page is queued, and the container comes first
            // with rename state "0". Because the list then always holds that entry, this branch
            // always ends in the downloader.
            if (!file.exists()) {
                DataBase db = new DataBase(ViewPageByGrid.this);

                db.open();
                String query = "select `value` from setting where key='BaseUrlFile' limit 1";
                Cursor cur1 = db.getQueryRetCurser(query);
                String baseUrl = "";
                if (cur1.moveToFirst()) {
                    do {
                        baseUrl = cur1.getString(0);
                    } while (cur1.moveToNext());
                }
                cur1.close();

                // The remote layout is baseUrl/ghari/ghari.itb for the container and
                // baseUrl/ghari/sore/aye.mp3 for each clip.
                DownloadLink.add(baseUrl + GhariName + "/" + GhariName + ".itb");
                StateDownloadLink.add("0");
                DirectoryPath.add(MainActivity.data_path + "sound/");
                Subject.add("فایل اولیه");
                FileName.add(GhariName);
                FileType.add("itb");

                // Reads the sore and aye of every quran row on this page, in table order.
                query = "select Sore,Aye from quran where page='" + page + "'";
                Cursor cur = db.getQueryRetCurser(query);
                String FileID = "";
                boolean checkBesmellah = false;
                if (cur.moveToFirst()) {
                    do {
                        String sore = cur.getString(0);
                        String aye = cur.getString(1);
                        String NameSore = mainContext.getResources().getStringArray(R.array.sura_names)[Integer.parseInt(sore) - 1];

                        //-----set besmellah
                        if (Integer.parseInt(sore) != 9 && Integer.parseInt(sore) != 1) {
                            if (Integer.parseInt(aye) == 1) {
                                if (!checkBesmellah) {
                                    checkBesmellah = true;
                                    FileID = FileID + "1001,";
                                    DownloadLink.add(baseUrl + GhariName + "/1/001.mp3");
                                    StateDownloadLink.add("1");
                                    DirectoryPath.add(MainActivity.data_path + "sound/");
                                    Subject.add("صوت بسم الله الرحمن الرحیم");
                                    FileName.add("1001");
                                    FileType.add("mp3");
                                }
                            }
                        }
                        //-----end set besmellah

                        if (aye.length() == 1) {
                            aye = "00" + aye;
                        } else if (aye.length() == 2) {
                            aye = "0" + aye;
                        }

                        FileID = FileID + sore + aye + ",";

                        DownloadLink.add(baseUrl + GhariName + "/" + sore + "/" + aye + ".mp3");
                        StateDownloadLink.add("1");
                        DirectoryPath.add(MainActivity.data_path + "sound/");
                        Subject.add(" سوره " + NameSore + " آیه " + cur.getString(1));
                        FileName.add(sore + "" + aye);
                        FileType.add("mp3");
                    } while (cur.moveToNext());
                }
                cur.close();
                db.close();

            } else {//check table value

                DataBase db = new DataBase(ViewPageByGrid.this);


                db.open();
                String query = "select `value` from setting where key='BaseUrlFile' limit 1";
                Cursor cur1 = db.getQueryRetCurser(query);
                String baseUrl = "";
                if (cur1.moveToFirst()) {
                    do {
                        // Concatenates every returned value, though the query returns at most one
                        // row because of limit 1.
                        baseUrl = baseUrl + cur1.getString(0);
                    } while (cur1.moveToNext());
                }
                cur1.close();

                query = "select Sore,Aye from quran where page='" + page + "'";
                Cursor cur = db.getQueryRetCurser(query);
                String FileID = "";
                boolean checkBesmellah = false;
                if (cur.moveToFirst()) {
                    do {
                        String sore = cur.getString(0);
                        String aye = cur.getString(1);

                        //-----set besmellah
                        if (Integer.parseInt(sore) != 9 && Integer.parseInt(sore) != 1) {
                            if (Integer.parseInt(aye) == 1) {
                                if (!checkBesmellah) {
                                    checkBesmellah = true;
                                    FileID = FileID + "1001,";
                                }
                            }
                        }
                        if (aye.length() == 1) {
                            aye = "00" + aye;
                        } else if (aye.length() == 2) {
                            aye = "0" + aye;
                        }
                        FileID = FileID + sore + aye + ",";
                    } while (cur.moveToNext());
                }
                cur.close();
                db.close();
                // Drops the trailing comma to form an IN list. Example: "1001,2005,2006," becomes
                // "1001,2005,2006".
                if (FileID != "") {
                    FileID = FileID.substring(0, FileID.length() - 1);
                    DataBase dbSound = new DataBase(getBaseContext(), db_path, GhariName + ".itb");

                    dbSound.open();
                    Cursor cr = dbSound.getQueryRetCurser("select id from tb where id in(" + FileID + ") and value is null");

                    if (cr.moveToFirst()) {
                        do {
                            String ID = cr.getString(0);
                            String Sore, Aye;
                            // Splits the id back into sore and a three-digit aye by total length.
                            // Example: "2005" gives 2 and 005, "12034" gives 12 and 034, and
                            // "114006" gives 114 and 006.
                            if (ID.length() == 4) {
                                Sore = ID.substring(0, 1);
                                Aye = ID.substring(1);
                            } else if (ID.length() == 5) {
                                Sore = ID.substring(0, 2);
                                Aye = ID.substring(2);
                            } else {
                                Sore = ID.substring(0, 3);
                                Aye = ID.substring(3);
                            }
                            String NameSore = mainContext.getResources().getStringArray(R.array.sura_names)[Integer.parseInt(Sore) - 1];

                            DownloadLink.add(baseUrl + GhariName + "/" + Sore + "/" + Aye + ".mp3");
                            StateDownloadLink.add("1");
                            DirectoryPath.add(MainActivity.data_path + "sound/");
                            if ("1001".equals(ID)) {
                                Subject.add("صوت بسم الله الرحمن الرحیم");
                            } else {
                                Subject.add(" سوره " + NameSore + " آیه " + Integer.parseInt(Aye));
                            }
                            FileName.add(Sore + Aye);
                            FileType.add("mp3");

                        } while (cr.moveToNext());
                    }
                    cr.close();
                    dbSound.close();
                }

            }

            // An empty list means every clip on the page is already stored.
            if (DownloadLink.size() == 0) {
                return true;
            } else {

                // The downloader reads these static fields rather than intent extras, so they must
                // be set before the activity starts. ReplaySound is cleared here and checked again
                // in onResume.
                SoundVerseByVerseDownloderActivity.ActivityName = "ViewPageByGrid";
                SoundVerseByVerseDownloderActivity.ReplaySound = false;
                SoundVerseByVerseDownloderActivity.DownloadLink = DownloadLink
                        .toArray(new String[0]);
                SoundVerseByVerseDownloderActivity.DownloadIsRename = StateDownloadLink
                        .toArray(new String[0]);
                SoundVerseByVerseDownloderActivity.DirectoryPath = DirectoryPath
                        .toArray(new String[0]);
                SoundVerseByVerseDownloderActivity.Subject = Subject
                        .toArray(new String[0]);
                SoundVerseByVerseDownloderActivity.FileName = FileName
                        .toArray(new String[0]);
                SoundVerseByVerseDownloderActivity.FileType = FileType
                        .toArray(new String[0]);
                SoundVerseByVerseDownloderActivity.db_path = db_path;
                SoundVerseByVerseDownloderActivity.db_name = db_name;


                Intent intent = new Intent(mainContext, SoundVerseByVerseDownloderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Title", " در حال دانلود صوت " + ghariSelectedName + " ... ");
                mainContext.startActivity(intent);

                return false;
            }
        }
    }

    /**
     * Marks posisionJari as the highlighted row in the adapter and redraws the list. playSound
     * calls it once the clip has prepared.
     */
    public void changeListviewSelectedColor() {
        cu.mSelected = posisionJari;
        cu.notifyDataSetChanged();
    }

    /**
     * Linear scan for the row whose ID matches, which also sets posisionJari. Without a match the
     * fields keep their old values, but the labels are still redrawn and the repeat count is
     * reset.
     */
    public void setDataFromListByID(int ID) {
        for (int i = 0; i < results.size(); i++) {
            int TempID = Integer.valueOf(results.get(i).getID());
            if (TempID == ID) {
                idJari = Integer.valueOf(results.get(i).getID());
                nameSorejari = results.get(i).getNameSore();
                soreJari = Integer.valueOf(results.get(i).getSore());
                AyeJAri = Integer.valueOf(results.get(i).getAye());
                pageJari = Integer.valueOf(results.get(i).getPage());
                jozeJari = Integer.valueOf(results.get(i).getJoze());
                hezbJari = Integer.valueOf(results.get(i).getHezb());
                tedadAye = Integer.valueOf(results.get(i).getTedadAye());
                posisionJari = i;
                break;
            }
        }

        txt_HeaderSore_nameSore.setText(" سوره " + nameSorejari);
        txt_HeaderSore_tedadAye.setText(PersianReshape.persianNumber(String.valueOf(tedadAye)));
        txt_HeaderSore_shomareSore.setText(PersianReshape.persianNumber(String.valueOf(soreJari)));
        txtFooterPageNumber.setText(" صفحه " + PersianReshape.persianNumber(String.valueOf(pageJari)));
        txtFooterShomareJoze.setText(" جزء " + PersianReshape.persianNumber(String.valueOf(jozeJari)));
        CurrentRepeatCounter = 1;
    }


    /**
     * A position of 0 is replaced by the first visible list row, so callers that pass 0 after a
     * fresh setAdapter get index 0 only if the list shows its top. Any other value is used as-is.
     * posisionJari is not set here; callers set it.
     */
    public void setDataFromListViewPosision(int posision) {
        int pos = 0;
        if (posision == 0) {
            pos = lv_sore.getFirstVisiblePosition();

        } else {
            pos = posision;

        }
        idJari = Integer.valueOf(results.get(pos).getID());
        nameSorejari = results.get(pos).getNameSore();
        soreJari = Integer.valueOf(results.get(pos).getSore());
        AyeJAri = Integer.valueOf(results.get(pos).getAye());
        pageJari = Integer.valueOf(results.get(pos).getPage());
        jozeJari = Integer.valueOf(results.get(pos).getJoze());
        hezbJari = Integer.valueOf(results.get(pos).getHezb());
        tedadAye = Integer.valueOf(results.get(pos).getTedadAye());
        txt_HeaderSore_nameSore.setText(" سوره " + nameSorejari);
        txt_HeaderSore_tedadAye.setText(PersianReshape.persianNumber(String.valueOf(tedadAye)));
        txt_HeaderSore_shomareSore.setText(PersianReshape.persianNumber(String.valueOf(soreJari)));
        txtFooterPageNumber.setText(" صفحه " + PersianReshape.persianNumber(String.valueOf(pageJari)));
        txtFooterShomareJoze.setText(" جزء " + PersianReshape.persianNumber(String.valueOf(jozeJari)));
        CurrentRepeatCounter = 1;

    }

    /**
     * Same position rule as setDataFromListViewPosision, but it only redraws the five labels from
     * the raw strings in results and changes no fields.
     */
    public void RefreshViewData(int posision) {
        int pos = 0;
        if (posision == 0) {
            pos = lv_sore.getFirstVisiblePosition();
        } else {
            pos = posision;
        }

        txt_HeaderSore_nameSore.setText(" سوره " + results.get(pos).getNameSore());
        txt_HeaderSore_tedadAye.setText(PersianReshape.persianNumber(results.get(pos).getTedadAye()));
        txt_HeaderSore_shomareSore.setText(PersianReshape.persianNumber(results.get(pos).getSore()));
        txtFooterPageNumber.setText(" صفحه " + PersianReshape.persianNumber(results.get(pos).getPage()));
        txtFooterShomareJoze.setText(" جزء " + PersianReshape.persianNumber(results.get(pos).getJoze()));

    }

    /**
     * Rebuilds results and the adapter for the rows where the extrasType column equals value,
     * ordered by ID. The translation settings read first are then reused for every row.
     */
    public void setValues(String type, String value) {
        DataBase db = new DataBase(ViewPageByGrid.this);

        db.open();
        results.clear();

        // Each getQueryArrayString(...)[0] here expects at least one result row.
        String query = " select value from setting where key='showTarjome'";
        String ShowTranslate = db.getQueryArrayString(query)[0];

        query = " select table_name from motarjem where status=1";
        String TranslateTableName = db.getQueryArrayString(query)[0];

        query = " select download_link from motarjem where status=1";
        String TranslateDownloadLink = db.getQueryArrayString(query)[0];

        // set Quran rasm al khat
        String QuranRasmAlKhat = "Matn_uthmani";
        try {
            query = " select value from setting where key='selectQuranRasmAlKhat'";
            if (db.getQueryArrayString(query)[0].equals("SIMPLE")) {
                QuranRasmAlKhat = "Matn_simple";
            } else {
                QuranRasmAlKhat = "Matn_uthmani";
            }
        } catch (Exception ex) {
        }

        int LayoutResource = R.layout.list_row_layout_view_quran_by_grid;
        // tedadAye counts every quran row with the same Sore. The column name goes through
        // quoteColumnName and the value through sqlEscapeString, so type "page" with value "3"
        // filters on "page"='3'.
        query = " select id,aye,Sore," + QuranRasmAlKhat + ",NameSore,(SELECT count(*) from quran q1 where q1.sore=quran.Sore ) tedadAye,joze,hezb,page  from quran  where " + quoteColumnName(type) + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(value)) + "  order by ID asc";
        Cursor cur = db.getQueryRetCurser(query);
        boolean checkFirstAye = true;
        if (cur.moveToFirst()) {
            do {
                QuranItem quranData;

                // Before an aye-1 row of any sore other than 1 and 9, a synthetic row is inserted.
                // It has ID "0" and aye "0", carries the text of quran id 1 and the translation of
                // ID "1", and copies sore, count, joze, hezb and page from the row that follows
                // it.
                if ((cur.getString(1).equals("1")) && (!cur.getString(2).equals("1")) && (!cur.getString(2).equals("9"))) {
                    query = " select id,aye,Sore," + QuranRasmAlKhat + ",NameSore from quran  where id='1' ";
                    Cursor curBesmellah = db.getQueryRetCurser(query);
                    if (curBesmellah.moveToFirst()) {
                        do {
                            quranData = new QuranItem();
                            quranData.setID("0");
                            quranData.setAye("0");
                            quranData.setSore(cur.getString(2));

                            if (checkFirstAye) {
                                quranData.setMatn(setLaInquran(curBesmellah.getString(3)));
                                checkFirstAye = false;
                            } else {
                                quranData.setMatn(setLaInquran(curBesmellah.getString(3)));
                            }

                            quranData.setNameSore(cur.getString(4));
                            quranData.setTarjome(GetAyeTranslate(ShowTranslate, TranslateDownloadLink, TranslateTableName, "1"));
                            quranData.setTedadAye(cur.getString(5));
                            quranData.setJoze(cur.getString(6));
                            quranData.setHezb(cur.getString(7));
                            quranData.setPage(cur.getString(8));

                            results.add(quranData);

                        } while (curBesmellah.moveToNext());
                    }
                    curBesmellah.close();
                }

                quranData = new QuranItem();
                quranData.setID(cur.getString(0));
                quranData.setAye(cur.getString(1));
                quranData.setSore(cur.getString(2));
                if (checkFirstAye) {
                    quranData.setMatn(setLaInquran(cur.getString(3)));
                    checkFirstAye = false;
                } else {
                    quranData.setMatn(setLaInquran(cur.getString(3)));
                }
                quranData.setNameSore(cur.getString(4));
                quranData.setTarjome(GetAyeTranslate(ShowTranslate, TranslateDownloadLink, TranslateTableName, cur.getString(0)));
                quranData.setTedadAye(cur.getString(5));
                quranData.setJoze(cur.getString(6));
                quranData.setHezb(cur.getString(7));
                quranData.setPage(cur.getString(8));

                results.add(quranData);
            } while (cur.moveToNext());
        }
        cur.close();

        // The font fields must already be loaded by setFont, because they are copied onto the new
        // adapter here before it is attached to the list.
        cu = new CustomListDataByPage(ViewPageByGrid.this,
                results, LayoutResource);

        cu.isSetAye = true;
        cu.isSetAyeNumber = true;
        cu.isSetTarjome = true;

        cu.tarjomeFontName = tarjomeFontName;
        cu.tarjomeFontSize = tarjomeFontSize;
        cu.tarjomeFontStyle = tarjomeFontStyle;

        cu.quranFontName = quranFontName;
        cu.quranFontSize = quranFontSize;
        cu.quranFontStyle = quranFontStyle;

        lv_sore.setAdapter(cu);
        cur.close();
        db.close();

    }

    /**
     * Wraps the name in double quotes and doubles any inner quote. Example: page becomes "page",
     * and a"b becomes "a""b".
     */
    private static String quoteColumnName(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * The translation font comes from the BYGRID setting only when the active motarjem type ends
     * with "FA"; otherwise "english.ttf" is used. Every query expects a row.
     */
    public void setFont() {
        DataBase db = new DataBase(ViewPageByGrid.this);
        db.open();
        if (db.getQueryArrayString("select type from motarjem where status='1'")[0].endsWith("FA")){
            tarjomeFontName = db.getQueryArrayString("select value from setting where key='selectTarjomeFontName' and typeView='BYGRID'")[0];
        }else{
            tarjomeFontName = "english.ttf";
        }
        tarjomeFontSize = db.getQueryArrayString("select value from setting where key='selectTarjomeFontSize'")[0];
        tarjomeFontStyle = db.getQueryArrayString("select value from setting where key='selectTarjomeFontStyle'")[0];
        quranFontName = db.getQueryArrayString("select value from setting where key='selectQuranFontName' and typeView='BYGRID'")[0];
        quranFontSize = db.getQueryArrayString("select value from setting where key='selectQuranFontSize'")[0];
        quranFontStyle = db.getQueryArrayString("select value from setting where key='selectQuranFontStyle'")[0];

        db.close();
    }

    /**
     * Picks the start row in priority order: a non-empty quranID is looked up by ID; an empty
     * quranID, or a missing or empty bookmark, loads the first visible row; otherwise bookmark is
     * a list index that is scrolled to and loaded.
     */
    public void gotobookmark() {
        if (extrasQuranID != null) {
            if (!extrasQuranID.equals("")) {
                setDataFromListByID(Integer.valueOf(extrasQuranID));
                setScroll();
            } else {
                setDataFromListViewPosision(0);
            }
        } else if (bookmarkPos == null) {
            setDataFromListViewPosision(0);
        } else if (bookmarkPos.equals("")) {
            setDataFromListViewPosision(0);
        } else {
            posisionJari = Integer.valueOf(bookmarkPos);
            setScroll();
            setDataFromListViewPosision(posisionJari);
        }

    }

    /**
     * Acts only while the toolbar is hidden. A positive duration hides it again after that many
     * milliseconds, while 0, which every shown caller passes, keeps it visible.
     */
    public void showToolbar(int duration) {
        if (!isShowToolbar) {
            isShowToolbar = true;
            showheader();
            showFooter();
            if (duration > 0) {
                hideToolbar(true, duration);
            }
        }
    }

    /**
     * With isTimer the hide is posted to run after duration ms on a new Handler; otherwise it runs
     * at once. Both paths bring back the floating full-screen button.
     */
    public void hideToolbar(boolean isTimer, int duration) {
        if (isTimer) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideheader();
                    hideFooter();
                    isShowToolbar = false;
                    imgFullScreen.setVisibility(View.VISIBLE);
                }
            }, duration);

        } else {
            hideheader();
            hideFooter();
            isShowToolbar = false;
            imgFullScreen.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Header and floating button are shown one at a time: showing the header hides the button, and
     * hideheader does the reverse.
     */
    public void showheader() {
        Animation slide_ln_HeaderSore = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        ln_HeaderSore.startAnimation(slide_ln_HeaderSore);
        ln_HeaderSore.setVisibility(View.VISIBLE);
        Animation slide_ln_fullcreen = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        imgFullScreen.startAnimation(slide_ln_fullcreen);
        imgFullScreen.setVisibility(View.GONE);
    }

    public void hideheader() {
        Animation slide_ln_HeaderSore = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        ln_HeaderSore.startAnimation(slide_ln_HeaderSore);
        ln_HeaderSore.setVisibility(View.GONE);
        Animation slide_ln_fullcreen = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        imgFullScreen.startAnimation(slide_ln_fullcreen);
        imgFullScreen.setVisibility(View.VISIBLE);
    }

    public void showFooter() {
        Animation slide_ln_FooterSore = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down2);
        ln_FooterSore.startAnimation(slide_ln_FooterSore);
        ln_FooterSore.setVisibility(View.VISIBLE);
    }

    public void hideFooter() {
        Animation slideln_FooterSore = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up2);
        ln_FooterSore.startAnimation(slideln_FooterSore);
        ln_FooterSore.setVisibility(View.GONE);
    }

    /**
     * Uses the same slide animations as the footer because the two panels occupy the same place.
     */
    public void showSoundPanel() {
        Animation slide_ln_FooterSore = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down2);
        ln_FooterPlaySound.startAnimation(slide_ln_FooterSore);
        ln_FooterPlaySound.setVisibility(View.VISIBLE);
    }

    public void hideSoundPanel() {
        Animation slideln_FooterSore = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up2);
        ln_FooterPlaySound.startAnimation(slideln_FooterSore);
        ln_FooterPlaySound.setVisibility(View.GONE);
    }

    /**
     * Must run before any other method touches a view, since every view field is assigned only
     * here.
     */
    public void setObjectActivityID() {
        rl_activity_view_sore = (RelativeLayout) findViewById(R.id.rl_activity_view_sore);
        ln_HeaderSore = (LinearLayout) findViewById(R.id.ln_HeaderSore);
        ln_MainContent = (LinearLayout) findViewById(R.id.ln_MainContent);
        ln_FooterSore = (LinearLayout) findViewById(R.id.ln_FooterSore);
        ln_FooterPlaySound = (LinearLayout) findViewById(R.id.ln_FooterPlaySound);
        lv_sore = (ListView) findViewById(R.id.lv_ViewSore);
        txt_HeaderSore_nameSore = (TextView) findViewById(R.id.txt_HeaderSore_nameSore);
        txt_HeaderSore_tedadAye = (TextView) findViewById(R.id.txt_HeaderSore_tedadAye);
        txt_HeaderSore_shomareSore = (TextView) findViewById(R.id.txt_HeaderSore_shomareSore);
        txtFooterShomareJoze = (TextView) findViewById(R.id.txtFooterShomareJoze);
        txtFooterPageNumber = (TextView) findViewById(R.id.txtFooterPageNumber);
        txt_txtMatn = (TextView) findViewById(R.id.txtMATN);
        imgFullScreen = (ImageButton) findViewById(R.id.imgFullScreen);
        // Hidden at start because the toolbar starts visible.
        imgFullScreen.setVisibility(View.GONE);
        imgFooterNextPage = (ImageButton) findViewById(R.id.imgFooterNextPage);
        imgFooterBackPage = (ImageButton) findViewById(R.id.imgFooterBackPage);
        imgBackward = (ImageButton) findViewById(R.id.imgBackward);
        imgForward = (ImageButton) findViewById(R.id.imgForward);
        imgRepeat = (ImageButton) findViewById(R.id.imgRepeat);
        txtRepeat = (TextView) findViewById(R.id.txtRepeat);
        imgPlayPause = (ImageButton) findViewById(R.id.imgPlayPause);
        imgFooterPlaySound = (ImageButton) findViewById(R.id.imgFooterPlaySound);
        imgFooterCloseLayoutSound = (ImageButton) findViewById(R.id.imgFooterCloseLayoutSound);
        imgFooterGhariSound = (ImageButton) findViewById(R.id.imgFooterGhariSound);
        imgHeaderSetting = (ImageButton) findViewById(R.id.imgHeaderSetting);
        imgHeaderFullScreen = (ImageButton) findViewById(R.id.imgHeaderFullScreen);
    }


    /**
     * In page mode it steps back one page while the page is above 1; in other modes it steps back
     * one sore while the sore is above 1. At the lower bound nothing happens. The list is reloaded
     * from its first row and replayed if play is on.
     */
    public void backPage() {
        if (extrasType.equals("page")) {
            if (pageJari > 1) {
                StatePlayTarjome = false;
                pageJari = pageJari - 1;

                posisionJari = 0;
                Animation slide1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_in);
                slide1.setDuration(250);
                // Detaching the old adapter before setValues rebuilds results keeps the list from
                // drawing a list that is being cleared.
                lv_sore.setAdapter(null);
                rl_activity_view_sore.startAnimation(slide1);
                extrasValue = String.valueOf(pageJari);
                setValues(extrasType, extrasValue);
                // Loads index 0, since a fresh adapter starts at the top; the aye is then taken
                // again from results at posisionJari, which is 0.
                setDataFromListViewPosision(0);
                AyeJAri = Integer.valueOf(results.get(posisionJari).getAye());
                mp.stop();
                if (statePlay) {
                    playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
                }
            }
        } else {
            if (soreJari > 1) {
                StatePlayTarjome = false;
                soreJari = soreJari - 1;

                posisionJari = 0;
                Animation slide1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_in);
                slide1.setDuration(250);
                lv_sore.setAdapter(null);
                rl_activity_view_sore.startAnimation(slide1);
                extrasValue = String.valueOf(soreJari);
                setValues(extrasType, extrasValue);
                setDataFromListViewPosision(0);
                AyeJAri = Integer.valueOf(results.get(posisionJari).getAye());
                mp.stop();
                if (statePlay) {
                    playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
                }
            }
        }
    }

    /**
     * Steps forward up to page 604 in page mode or sore 114 otherwise, and does nothing at the
     * bound. Sore and aye are re-read from the first loaded row, so playback starts from that
     * row's real values, including a synthetic aye "0" row.
     */
    public void nextPage() {
        if (extrasType.equals("page")) {
            if (pageJari < 604) {
                StatePlayTarjome = false;
                pageJari = pageJari + 1;

                posisionJari = 0;
                Animation slide1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_in);
                slide1.setDuration(250);
                lv_sore.setAdapter(null);
                rl_activity_view_sore.startAnimation(slide1);
                extrasValue = String.valueOf(pageJari);
                setValues(extrasType, extrasValue);
                setDataFromListViewPosision(0);
                AyeJAri = Integer.valueOf(results.get(posisionJari).getAye());
                soreJari = Integer.valueOf(results.get(posisionJari).getSore());
                mp.stop();
                if (statePlay) {
                    playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
                }
            }
        } else {
            if (soreJari < 114) {
                StatePlayTarjome = false;
                soreJari = soreJari + 1;

                posisionJari = 0;
                Animation slide1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_in);
                slide1.setDuration(250);
                lv_sore.setAdapter(null);
                rl_activity_view_sore.startAnimation(slide1);
                extrasValue = String.valueOf(soreJari);
                setValues(extrasType, extrasValue);
                setDataFromListViewPosision(0);
                AyeJAri = Integer.valueOf(results.get(posisionJari).getAye());
                soreJari = Integer.valueOf(results.get(posisionJari).getSore());
                mp.stop();
                if (statePlay) {
                    playSound(ghariSelectedName_en, pageJari, soreJari, AyeJAri, 0);
                }
            }
        }
    }

    /**
     * Returns its input unchanged.
     */
    public String setErab(String Matn) {
        return Matn;
    }

    /**
     * Sets the font path for the reshaper before each call, then reshapes the text. The first
     * exception disables reshaping for every later row, so the raw text is used from then on.
     */
    public String setLaInquran(String Matn) {

        ArabicUtilitiesUthmani.FONTS_LOCATION_PATH = quranFontName;
        String MatnRes = Matn;

        if (ArabicUtilitiesIsWork) {
            try {
                MatnRes = ArabicUtilitiesUthmani.reshape(Matn);
            } catch (Exception ex) {
                ArabicUtilitiesIsWork = false;
                MatnRes = Matn;
            }
        }
        MatnRes = SetColor(MatnRes);
        return MatnRes;
    }

    /**
     * Returns its input unchanged.
     */
    public String SetColor(String MatnRes) {
        return MatnRes;
    }

    /**
     * Depth-first delete: children are removed before their directory, so the final delete meets
     * an empty directory.
     */
    public void deleteTemp(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteTemp(child);
            }

        }

        fileOrDirectory.delete();
    }

    /**
     * Returns null when the id has no row or its blob is null. Otherwise it empties sound/temp,
     * writes the blob as id.mp3 and returns the stream, which is already closed; callers use only
     * whether it is null.
     */
    public FileOutputStream getSoundByte(String GhariName, String SondFile) throws IOException {
        FileOutputStream fos = null;
        DataBase dbSound = new DataBase(getBaseContext(), "sound/", GhariName + ".itb");
        dbSound.open();
        Cursor cr = dbSound.getQueryRetCurser("select value from tb where id='" + SondFile + "'");
        byte[] byteAudio;
        if (cr.moveToFirst()) {
            byteAudio = cr.getBlob(0);
            if (byteAudio == null) {
                cr.close();
                dbSound.close();
                fos = null;
            } else {
                try {
                    // The temp directory is wiped on every extraction, so at most the file just
                    // written remains in it.
                    File f = new File(MainActivity.data_path + "sound/temp/");
                    if (f.exists()) {
                        deleteTemp(f);
                        f.mkdirs();
                    } else {
                        f.mkdirs();
                    }

                    fos = new FileOutputStream(f.getAbsolutePath() + "/" + SondFile + ".mp3");
                    fos.write(byteAudio);
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        cr.close();
        dbSound.close();

        return fos;
    }

    /**
     * Builds a horizontal 0–100 progress dialog for id progress_bar_type (0). Any other id gets
     * null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type: // we set this to 0
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mainContext.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns "" when ShowTranslate is not "1". An empty download link reads TableName from the
     * main database. Otherwise the translation file named by the link is used when present, and
     * table q_t_makarem in the main database when not. Any exception, or a result count other than
     * one, gives "".
     */
    public String GetAyeTranslate(String ShowTranslate, String DownloadLink, String TableName, String QuranID) {
        String translation = "";

        if (!ShowTranslate.equals("1")) {
            translation = "";
        } else {
            try {
                if (DownloadLink.equals("")) {
                    DataBase db = new DataBase(mainContext);
                    db.open();
                    String[] ret = db.getQueryArrayString("select Tarjome from " + TableName + " where ID='" + QuranID + "'");
                    db.close();
                    translation = (ret.length == 1) ? ret[0] : "";

                } else {
                    // The file name is the last path segment of the link, with a .zip ending
                    // renamed to .itb. Example: a/b/fa_x.zip becomes fa_x.itb.
                    String[] arr = DownloadLink.split("/");
                    String FileName = arr[arr.length - 1];
                    if (FileName.endsWith(".zip")) {
                        FileName = FileName.substring(0, FileName.length() - 3) + "itb";

                    }

                    String Path = MainActivity.data_path + "translate/";
                    File f = new File(Path + FileName);
                    if (f.exists()) {
                        DataBase dbTranslate = new DataBase(getBaseContext(), "translate/", FileName);
                        dbTranslate.open();
                        String[] ret = dbTranslate.getQueryArrayString("select Tarjome from " + TableName + " where ID='" + QuranID + "'");
                        dbTranslate.close();
                        translation = (ret.length == 1) ? ret[0] : "";

                    } else {
                        DataBase db = new DataBase(mainContext);
                        db.open();
                        String[] ret = db.getQueryArrayString("select Tarjome from q_t_makarem where ID='" + QuranID + "'");
                        db.close();
                        translation = (ret.length == 1) ? ret[0] : "";
                    }

                }
            } catch (Exception ex) {
            }
        }

        return translation;
    }


    /**
     * Opens the target viewer at once when page<PageName>.img exists. Without network it opens the
     * change-mode message screen with the same position extras and returns false. Otherwise it
     * starts the image download and polls until it ends; in both of those cases it returns true.
     */
    public boolean checkDownloadImagePage(boolean ViewQuranType, final String PageName, final String Page, final String Pos, String sore, String aye, final String quranID, final String viewType) {
        String baseImageUrl = "";

        String filePath = MainActivity.data_path + "image/page" + PageName + ".img";
        final File file = new File(filePath);

        if (!file.exists()) {

            if (!isNetworkAvailable()) {

                Intent intent = new Intent(mainContext, MsgChangeRasmolkhatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("value", Page);
                intent.putExtra("page", Page);
                intent.putExtra("bookmark", Pos);
                intent.putExtra("sore", sore);
                intent.putExtra("aye", aye);
                intent.putExtra("quranID", quranID);
                mainContext.startActivity(intent);

                return false;
            } else {

                DataBase db = new DataBase(ViewPageByGrid.this);

                db.open();
                String query = "select `value` from setting where key='BaseUrlImageFile' limit 1";
                Cursor cur1 = db.getQueryRetCurser(query);
                if (cur1.moveToFirst()) {
                    do {
                        baseImageUrl = cur1.getString(0);
                    } while (cur1.moveToNext());
                }
                cur1.close();
                db.close();
                // One-element arrays: the 1024-wide png is fetched and stored under image/ with
                // the .img name that the existence check looks for.
                final String[] DownloadLink = {baseImageUrl + "width_1024/page" + PageName + ".png"};
                final String[] Subject = {"دریافت صفحه " + Integer.valueOf(Page).toString() + " از قرآن کریم "};
                final String[] DirectoryPath = {"image/"};
                final String[] FileName = {"page" + PageName + ".img"};

                //---set Data

                ImageDownloderActivity.DownloadLevel = 1;
                // DownloadLevel is set to 1 before launch so the poll below keeps waiting until
                // the downloader moves it to 2 or -1.
                ImageDownloderActivity.ActivityName = "ViewQuranUthmaniByImage2";
                ImageDownloderActivity.DownloadLink = DownloadLink;
                ImageDownloderActivity.DirectoryPath = DirectoryPath;
                ImageDownloderActivity.Subject = Subject;
                ImageDownloderActivity.FileName = FileName;


                Intent intent = new Intent(mainContext, ImageDownloderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Title", " در حال دریافت صفحه " + Integer.valueOf(PageName).toString() + " از قرآن کریم ... ");
                try {
                    mainContext.startActivity(intent);
                } catch (Exception ex) {
                }


                // poll every second until the download finishes or fails
                final Handler timerHandler = new Handler();
                // Checks once per second: 2 opens the viewer and stops polling, -1 stops without
                // opening anything, and any other value schedules the next check.
                Runnable timerRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (ImageDownloderActivity.DownloadLevel == 2) {
                            OpenActivity(ViewQuranType, Page, Pos, sore, aye, quranID, viewType);
                            timerHandler.removeCallbacksAndMessages(null);
                        } else if (ImageDownloderActivity.DownloadLevel == -1) {

                            timerHandler.removeCallbacksAndMessages(null);
                        } else {
                            timerHandler.postDelayed(this, 1000);
                        }
                    }
                };
                // The first check runs synchronously, so a level already at 2 opens the viewer
                // before this method returns.
                timerRunnable.run();

            }
        } else {

            OpenActivity(ViewQuranType, Page, Pos, sore, aye, quranID, viewType);
        }

        return true;
    }


    /**
     * Chooses the image viewer or this grid screen by ViewQuranType and always opens in page mode,
     * with the value also sent as "page" and the remaining position extras passed unchanged.
     */
    public void OpenActivity(boolean ViewQuranType, String Value, String bookmark, String sore, String aye, String quranID, String viewType) {
        Intent in;
        if (ViewQuranType) {
            in = new Intent(ViewPageByGrid.this, ViewQuranUthmaniByImage2.class);
        } else {
            in = new Intent(this, ViewPageByGrid.class);
        }

        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("type", "page");
        in.putExtra("value", Value);
        in.putExtra("page", Value);
        in.putExtra("bookmark", bookmark);
        in.putExtra("sore", sore);
        in.putExtra("aye", aye);
        in.putExtra("quranID", quranID);
        in.putExtra("viewType", viewType);
        startActivity(in);

    }


}
