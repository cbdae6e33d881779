/*
 * Shows and edits the app's settings for Quran text, translation, commentary, sound, storage path
 * and version updates. onCreate loads two asset fonts, wires every row to this activity as click
 * listener, reads the current values from the setting table into checkboxes and typeView, and adds
 * touch listeners that only swap row backgrounds. onClick routes by view id: checkbox handlers
 * write "1" or "0" back to the setting table, label rows toggle their checkbox and then persist
 * it, and the other rows open other settings screens. Resetting to defaults goes through a confirm
 * dialog with request code 1, and onActivityResult then copies the asset trees again. Checking for
 * updates either binds to an installed store's update service or runs a background web check
 * guarded by an app-wide busy flag.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.farsitel.bazaar.IUpdateCheckService;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.General;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The touch listeners below never call performClick. Each returns false, so the event still
 * reaches the view's normal handling and its click listener.
 */
@SuppressLint("ClickableViewAccessibility")
public class SettingActivity extends Activity implements OnClickListener {

    RelativeLayout list_row_Layout;
    TextView txtSettingActivePlaySoundInBackGround, txtSettingActiveTarjome, txtSettingSelectSound, txtSettingSoundDownloadManager, txtTitleSound, txtTitleQuran, txtTitleTarjome,
            txtSettingActiveTarjomeSound, txtSettingSelectTarjome, txtSettingSelectFontTarjome, txtSettingSelectFontSizeTarjome,
            txtSettingSelectFontQuran, txtSettingSelectFontSizeQuran, txtSettingReturnBaseSeeting, txtSettingSelectTafsir, txtSettingSelectFontTafsir, txtSettingSelectFontSizeTafsir, txtTitleTafsir, txtTitleGeneralSetting, txtSettingSelectQuranRasmAlKhat;
    TextView txtTitleInformationSoftware, txtVersionName, txtUpdateVersion, txtTitleUpdate, txtSettingSaveDataPath, txtSettingUpdateVersion;
    /**
     * Holds the SelectTypeView setting read in onCreate. The value "NOGRID" disables both
     * font-size rows, in their touch listeners and again in onClick.
     */
    String typeView = "";
    CheckBox chkSettingActiveTarjome, chkSettingActiveTarjomeSound, chkSettingPlaySoundInBackGround, chkSettingUpdateVersion;
    LinearLayout lnlayeSound, lnlayeTarjome, lnlayePlaySoundInBackGround, lnlayeUpdateversion;
    DataBase db1;
    ScrollView scrollView;
    /**
     * Static so onActivityResult can pass it to General.SaveDBLastVersion. It is set on every
     * onCreate.
     */
    private static Context mContext;
    /**
     * Becomes false only when the launching intent carries the extra "isView" equal to "false".
     */
    boolean isSetView = true;

    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mContext = this;
        this.db1 = new DataBase(this);

        // getExtras() returns null when the activity starts without extras. The resulting
        // exception lands in the catch, so a plain launch keeps isSetView true.
        try {
            if (getIntent().getExtras().getString("isView").equals("false")) {
                isSetView = false;
            }
        } catch (Exception ee) {
            isSetView = true;
        }
        list_row_Layout = (RelativeLayout) findViewById(R.id.List_row_Layout);

        lnlayeTarjome = (LinearLayout) findViewById(R.id.lnlayeTarjome1);
        lnlayeSound = (LinearLayout) findViewById(R.id.lnlayeSound);
        // The sound container starts hidden. The touch listeners for the translation sound rows
        // still change its background.
        lnlayeSound.setVisibility(View.GONE);
        lnlayePlaySoundInBackGround = (LinearLayout) findViewById(R.id.lnlayePlaySoundInBackGround);
        lnlayeUpdateversion = (LinearLayout) findViewById(R.id.lnlayeUpdateversion);

        // The bold face is for section titles and the second face is for item rows. Both are read
        // from the APK assets on every onCreate.
        Typeface tfTitle = Typeface.createFromAsset(this.getBaseContext().getAssets(), "fonts/BTitrBd.ttf");
        Typeface tfItem = Typeface.createFromAsset(this.getBaseContext().getAssets(), "fonts/BZar.ttf");

        txtTitleQuran = (TextView) findViewById(R.id.txtTitleQuran);
        txtTitleQuran.setTypeface(tfTitle);
        txtTitleTarjome = (TextView) findViewById(R.id.txtTitleTarjome);
        txtTitleTarjome.setTypeface(tfTitle);
        txtTitleTafsir = (TextView) findViewById(R.id.txtTitleTafsir);
        txtTitleTafsir.setTypeface(tfTitle);

        txtTitleSound = (TextView) findViewById(R.id.txtTitleSound);
        txtTitleSound.setTypeface(tfTitle);
        txtTitleGeneralSetting = (TextView) findViewById(R.id.txtTitleGeneralSetting);
        txtTitleGeneralSetting.setTypeface(tfTitle);
        txtTitleUpdate = (TextView) findViewById(R.id.txtTitleUpdate);
        txtTitleUpdate.setTypeface(tfTitle);

        /// Tarjome ///////
        // 1
        chkSettingActiveTarjome = (CheckBox) findViewById(R.id.chkSettingActiveTarjome);
        // Each checkbox and the text beside it both report to onClick. A tap on the text toggles
        // the checkbox in code before the value is saved.
        chkSettingActiveTarjome.setOnClickListener(this);
        // 2
        txtSettingActiveTarjome = (TextView) findViewById(R.id.txtSettingActiveTarjome);
        txtSettingActiveTarjome.setOnClickListener(this);
        txtSettingActiveTarjome.setTypeface(tfItem);
        // 3
        txtSettingSelectTarjome = (TextView) findViewById(R.id.txtSettingSelectTarjome);
        txtSettingSelectTarjome.setOnClickListener(this);
        txtSettingSelectTarjome.setTypeface(tfItem);
        // 4
        txtSettingSelectFontTarjome = (TextView) findViewById(R.id.txtSettingSelectFontTarjome);
        txtSettingSelectFontTarjome.setOnClickListener(this);
        txtSettingSelectFontTarjome.setTypeface(tfItem);
        //5
        txtSettingSelectFontSizeTarjome = (TextView) findViewById(R.id.txtSettingSelectFontSizeTarjome);
        txtSettingSelectFontSizeTarjome.setOnClickListener(this);
        txtSettingSelectFontSizeTarjome.setTypeface(tfItem);

        /// Qaraan ////////////
        // 1
        txtSettingSelectQuranRasmAlKhat = (TextView) findViewById(R.id.txtSettingSelectQuranRasmAlKhat);
        txtSettingSelectQuranRasmAlKhat.setOnClickListener(this);
        txtSettingSelectQuranRasmAlKhat.setTypeface(tfItem);
        //2
        txtSettingSelectFontQuran = (TextView) findViewById(R.id.txtSettingSelectFontQuran);
        txtSettingSelectFontQuran.setOnClickListener(this);
        txtSettingSelectFontQuran.setTypeface(tfItem);
        //3
        txtSettingSelectFontSizeQuran = (TextView) findViewById(R.id.txtSettingSelectFontSizeQuran);
        txtSettingSelectFontSizeQuran.setOnClickListener(this);
        txtSettingSelectFontSizeQuran.setTypeface(tfItem);

        txtSettingSelectTafsir = (TextView) findViewById(R.id.txtSettingSelectTafsir);
        txtSettingSelectTafsir.setOnClickListener(this);
        txtSettingSelectTafsir.setTypeface(tfItem);
        txtSettingSelectFontTafsir = (TextView) findViewById(R.id.txtSettingSelectFontTafsir);
        txtSettingSelectFontTafsir.setOnClickListener(this);
        txtSettingSelectFontTafsir.setTypeface(tfItem);
        txtSettingSelectFontSizeTafsir = (TextView) findViewById(R.id.txtSettingSelectFontSizeTafsir);
        txtSettingSelectFontSizeTafsir.setOnClickListener(this);
        txtSettingSelectFontSizeTafsir.setTypeface(tfItem);

        ///// Sound //////////
        //1
        txtSettingActiveTarjomeSound = (TextView) findViewById(R.id.txtSettingActiveTarjomeSound);
        txtSettingActiveTarjomeSound.setOnClickListener(this);
        txtSettingActiveTarjomeSound.setTypeface(tfItem);
        //2
        txtSettingActivePlaySoundInBackGround = (TextView) findViewById(R.id.txtSettingActivePlaySoundInBackGround);
        txtSettingActivePlaySoundInBackGround.setOnClickListener(this);
        txtSettingActivePlaySoundInBackGround.setTypeface(tfItem);
        //3
        txtSettingSelectSound = (TextView) findViewById(R.id.txtSettingSelectSound);
        txtSettingSelectSound.setOnClickListener(this);
        txtSettingSelectSound.setTypeface(tfItem);
        //4
        txtSettingSoundDownloadManager = (TextView) findViewById(R.id.txtSettingSoundDownloadManager);
        txtSettingSoundDownloadManager.setOnClickListener(this);
        txtSettingSoundDownloadManager.setTypeface(tfItem);
        //5
        chkSettingActiveTarjomeSound = (CheckBox) findViewById(R.id.chkSettingActiveTarjomeSound);
        chkSettingActiveTarjomeSound.setOnClickListener(this);
        //6
        chkSettingPlaySoundInBackGround = (CheckBox) findViewById(R.id.chkSettingPlaySoundInBackGround);
        chkSettingPlaySoundInBackGround.setOnClickListener(this);
        ///// General ///////
        //1
        txtSettingReturnBaseSeeting = (TextView) findViewById(R.id.txtSettingReturnBaseSeeting);
        txtSettingReturnBaseSeeting.setOnClickListener(this);
        txtSettingReturnBaseSeeting.setTypeface(tfItem);
        //2
        txtSettingSaveDataPath = (TextView) findViewById(R.id.txtSettingSaveDataPath);
        txtSettingSaveDataPath.setOnClickListener(this);
        txtSettingSaveDataPath.setTypeface(tfItem);

        ////// UpdateVersion //////
        txtTitleInformationSoftware = (TextView) findViewById(R.id.txtTitleInformationSoftware);
        txtTitleInformationSoftware.setOnClickListener(this);
        txtTitleInformationSoftware.setTypeface(tfTitle);

        // set version name
        txtVersionName = (TextView) findViewById(R.id.txtVersionName);
        txtVersionName.setOnClickListener(this);
        txtVersionName.setTypeface(tfItem);
        // If the package lookup fails, versionData stays empty and the version line shows no text.
        PackageInfo pInfo = null;
        String versionData = "";
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionData = this.getResources().getString(R.string.title_txt_about_version_product) + " : " + pInfo.versionName;
        } catch (NameNotFoundException e1) {
            e1.printStackTrace();
        }
        txtVersionName.setText(versionData);

        txtUpdateVersion = (TextView) findViewById(R.id.txtUpdateVersion);
        txtUpdateVersion.setOnClickListener(this);
        txtUpdateVersion.setTypeface(tfItem);
        chkSettingUpdateVersion = (CheckBox) findViewById(R.id.chkSettingUpdateVersion);
        chkSettingUpdateVersion.setOnClickListener(this);
        txtSettingUpdateVersion = (TextView) findViewById(R.id.txtSettingUpdateVersion);
        txtSettingUpdateVersion.setOnClickListener(this);
        txtSettingUpdateVersion.setTypeface(tfItem);

        // A single connection serves every read below and is closed at the end of the block. Each
        // query reads the first element of the result, so each key needs a row in the setting
        // table.
        DataBase db = new DataBase(this);
        db.open();
        String query = "select value from setting where key='showTarjome'";
        String[] arr = db.getQueryArrayString(query);
        // The stored value is parsed as an integer. For example, "1" checks the box and "0" or any
        // other number leaves it unchecked.
        if (Integer.valueOf(arr[0]) == 1) {
            chkSettingActiveTarjome.setChecked(true);
        } else {
            chkSettingActiveTarjome.setChecked(false);
        }

        query = "select value from setting where key='playTarjome'";
        arr = db.getQueryArrayString(query);
        if (Integer.valueOf(arr[0]) == 1) {
            chkSettingActiveTarjomeSound.setChecked(true);
        } else {
            chkSettingActiveTarjomeSound.setChecked(false);
        }
        //app can play sound in BackGround
        query = "select value from setting where key='AlowPlaySoundInBackGround'";
        arr = db.getQueryArrayString(query);
        if (Integer.valueOf(arr[0]) == 1) {
            chkSettingPlaySoundInBackGround.setChecked(true);
        } else {
            chkSettingPlaySoundInBackGround.setChecked(false);
        }
        // select type view
        query = "select value from setting where key='SelectTypeView'";
        arr = db.getQueryArrayString(query);
        typeView = arr[0];
        // List view greys out the Quran and translation font-size rows to mark them unavailable.
        // Their touch listeners then show a message instead.
        if (typeView.equals("NOGRID")) {
            txtSettingSelectFontSizeQuran.setBackgroundResource(R.color.LightGrey);
            txtSettingSelectFontSizeTarjome.setBackgroundResource(R.color.LightGrey);
        }

        if (!isSetView) {
        }

        //// Update Version ///////
        query = "select value from setting where key='AlowAutoVersionUpdate'";
        arr = db.getQueryArrayString(query);
        if (Integer.valueOf(arr[0]) == 1) {
            chkSettingUpdateVersion.setChecked(true);

        } else {
            chkSettingUpdateVersion.setChecked(false);
        }
        db.close();

        // Highlights the whole translation row while the checkbox is pressed. DOWN sets the hover
        // background and UP or CANCEL restores it. CANCEL must also restore it, or a drag off the
        // view would leave the row highlighted.
        chkSettingActiveTarjome.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lnlayeTarjome.setBackgroundResource(R.drawable.setting_button_hover);
                        break;
                    case MotionEvent.ACTION_UP:
                        lnlayeTarjome.setBackgroundResource(R.drawable.setting_button);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        lnlayeTarjome.setBackgroundResource(R.drawable.setting_button);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Same press feedback for the translation sound checkbox, drawn on the sound container.
        chkSettingActiveTarjomeSound.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lnlayeSound.setBackgroundResource(R.drawable.setting_button_hover);
                        break;
                    case MotionEvent.ACTION_UP:
                        lnlayeSound.setBackgroundResource(R.drawable.setting_button);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        lnlayeSound.setBackgroundResource(R.drawable.setting_button);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Same press feedback for the background playback checkbox, drawn on its own row
        // container.
        chkSettingPlaySoundInBackGround.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lnlayePlaySoundInBackGround.setBackgroundResource(R.drawable.setting_button_hover);
                        break;
                    case MotionEvent.ACTION_UP:
                        lnlayePlaySoundInBackGround.setBackgroundResource(R.drawable.setting_button);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        lnlayePlaySoundInBackGround.setBackgroundResource(R.drawable.setting_button);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Plain text rows highlight themselves through setColorTextView instead of a surrounding
        // container.
        txtSettingSaveDataPath.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setColorTextView(txtSettingSaveDataPath, event.getAction());

                return false;
            }
        });

        txtSettingReturnBaseSeeting.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setColorTextView(txtSettingReturnBaseSeeting, event.getAction());
                return false;
            }
        });

        //////////////Tafsir /////////
        txtSettingSelectTafsir.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setColorTextView(txtSettingSelectTafsir, event.getAction());

                return false;
            }
        });
        txtSettingSelectFontTafsir.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setColorTextView(txtSettingSelectFontTafsir, event.getAction());

                return false;
            }
        });
        txtSettingSelectFontSizeTafsir.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                setColorTextView(txtSettingSelectFontSizeTafsir, event.getAction());

                return false;
            }
        });

        /////// Sound ///////
        txtSettingActiveTarjomeSound.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lnlayeSound.setBackgroundResource(R.drawable.setting_button_hover);
                        break;
                    case MotionEvent.ACTION_UP:
                        lnlayeSound.setBackgroundResource(R.drawable.setting_button);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        lnlayeSound.setBackgroundResource(R.drawable.setting_button);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Shares its container with chkSettingPlaySoundInBackGround, for the same reason.
        txtSettingActivePlaySoundInBackGround.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lnlayePlaySoundInBackGround.setBackgroundResource(R.drawable.setting_button_hover);
                        break;
                    case MotionEvent.ACTION_UP:
                        lnlayePlaySoundInBackGround.setBackgroundResource(R.drawable.setting_button);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        lnlayePlaySoundInBackGround.setBackgroundResource(R.drawable.setting_button);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        txtSettingSoundDownloadManager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                setColorTextView(txtSettingSoundDownloadManager, event.getAction());
                return false;
            }
        });
        /////// Tarjome ///////
        txtSettingSelectTarjome.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setColorTextView(txtSettingSelectTarjome, event.getAction());
                return false;
            }
        });
        // Shares the translation container with chkSettingActiveTarjome.
        txtSettingActiveTarjome.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lnlayeTarjome.setBackgroundResource(R.drawable.setting_button_hover);
                        break;
                    case MotionEvent.ACTION_UP:
                        lnlayeTarjome.setBackgroundResource(R.drawable.setting_button);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        lnlayeTarjome.setBackgroundResource(R.drawable.setting_button);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        txtSettingSelectFontTarjome.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setColorTextView(txtSettingSelectFontTarjome, event.getAction());

                return false;
            }
        });
        txtSettingSelectFontSizeTarjome.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the explanation dialog, so it opens once per tap rather than
                // on every touch event. Returning false still lets the click reach onClick, which
                // ignores this row in NOGRID view.
                if (typeView.equals("NOGRID")) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Intent intent = new Intent(getBaseContext(), MsgConfirmActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ConfirmText", "متاسفیم\n" + "این گزینه در حالت نمایش بصورت لیست فعال می باشد");
                        intent.putExtra("ConfirmBtnAccept", "0");
                        intent.putExtra("ConfirmBtnCancel", "1");
                        startActivity(intent);
                    }

                } else
                    setColorTextView(txtSettingSelectFontSizeTarjome, event.getAction());

                return false;
            }
        });
        /////// Qoran ///////

        txtSettingSelectQuranRasmAlKhat.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setColorTextView(txtSettingSelectQuranRasmAlKhat, event.getAction());

                return false;
            }
        });
        txtSettingSelectFontQuran.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                setColorTextView(txtSettingSelectFontQuran, event.getAction());

                return false;
            }
        });
        // Mirrors the translation font-size row: in list view the message opens on ACTION_UP, and
        // otherwise the row only gets press feedback.
        txtSettingSelectFontSizeQuran.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (typeView.equals("NOGRID")) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Intent intent = new Intent(getBaseContext(), MsgConfirmActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ConfirmText", "متاسفیم\n" + "این گزینه در حالت نمایش بصورت لیست فعال می باشد");
                        intent.putExtra("ConfirmBtnAccept", "0");
                        intent.putExtra("ConfirmBtnCancel", "1");
                        startActivity(intent);
                    }

                } else
                    setColorTextView(txtSettingSelectFontSizeQuran, event.getAction());
                return false;
            }
        });

        //////// UpdateVersion //////////
        txtUpdateVersion.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setColorTextView(txtUpdateVersion, event.getAction());
                return false;
            }
        });
        // The update label and its checkbox both highlight lnlayeUpdateversion.
        txtSettingUpdateVersion.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lnlayeUpdateversion.setBackgroundResource(R.drawable.setting_button_hover);
                        break;
                    case MotionEvent.ACTION_UP:
                        lnlayeUpdateversion.setBackgroundResource(R.drawable.setting_button);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        lnlayeUpdateversion.setBackgroundResource(R.drawable.setting_button);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        chkSettingUpdateVersion.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lnlayeUpdateversion.setBackgroundResource(R.drawable.setting_button_hover);
                        break;
                    case MotionEvent.ACTION_UP:
                        lnlayeUpdateversion.setBackgroundResource(R.drawable.setting_button);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        lnlayeUpdateversion.setBackgroundResource(R.drawable.setting_button);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Returns true without adding items, so the options menu has nothing to show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so every view given this activity as click listener in onCreate
        // needs a case here or it falls to default and does nothing.
        switch (v.getId()) {
            case R.id.chkSettingActiveTarjome:
                chkSettingActiveTarjome_click();
                break;
            // The order matters: the toggle runs first, so the save reads the new checked state.
            // Swapped, the text row would store the old value.
            case R.id.txtSettingActiveTarjome:
                txtSettingActiveTarjome_click();
                chkSettingActiveTarjome_click();
                break;
            case R.id.txtSettingSelectTarjome:
                txtSettingSelectTarjome_click();
                break;
            case R.id.txtSettingSelectFontTarjome:
                txtSettingSelectFontTarjome_click();
                break;
            // Paired with the touch listener. In list view the touch listener shows the message
            // and this skips the size screen.
            case R.id.txtSettingSelectFontSizeTarjome:
                if (!typeView.equals("NOGRID"))
                    txtSettingSelectFontSizeTarjome_click();
                break;
            case R.id.txtSettingSelectFontQuran:
                txtSettingSelectFontQuran_click();
                break;
            case R.id.txtSettingSelectFontSizeQuran:
                if (!typeView.equals("NOGRID"))
                    txtSettingSelectFontSizeQuran_click();
                break;
            case R.id.txtSettingSelectQuranRasmAlKhat:
                txtSettingSelectQuranRasmAlKhat_click();
                break;
            case R.id.txtSettingReturnBaseSeeting:
                txtSettingReturnBaseSeeting_click();
                break;
            case R.id.txtSettingSaveDataPath:
                txtSettingSaveDataPath_click();
                break;
            case R.id.txtSettingSelectTafsir:
                txtSettingSelectTafsir_click();
                break;
            case R.id.txtSettingSelectFontTafsir:
                txtSettingSelectFontTafsir_click();
                break;
            case R.id.txtSettingSelectFontSizeTafsir:
                txtSettingSelectFontSizeTafsir_click();
                break;
            ///////Sound ////////
            case R.id.txtSettingActiveTarjomeSound:
                txtSettingActiveTarjomeSound_click();
                chkSettingActiveTarjomeSound_click();
                break;
            case R.id.txtSettingActivePlaySoundInBackGround:
                txtSettingActivePlaySoundInBackGround_click();
                chkSettingPlaySoundInBackGround_click();
                break;

            case R.id.txtSettingSelectSound:
                txtSettingSelectSound_click();
                break;
            case R.id.txtSettingSoundDownloadManager:
                txtSettingSoundDownloadManager_click();
                break;
            case R.id.chkSettingActiveTarjomeSound:
                chkSettingActiveTarjomeSound_click();
                break;
            case R.id.chkSettingPlaySoundInBackGround:
                chkSettingPlaySoundInBackGround_click();
                break;
            ///// Android version /////////
            case R.id.txtUpdateVersion:
                txtUpdateVersion_click();
                break;

            case R.id.chkSettingUpdateVersion:
                chkSettingUpdateVersion_click();
                break;
            // Same toggle-then-save order for the auto-update option.
            case R.id.txtSettingUpdateVersion:
                txtSettingUpdateVersion_click();
                chkSettingUpdateVersion_click();
                break;
            default:
                break;
        }
    }

    /**
     * Reads isChecked when called. Directly from the checkbox this is the state after Android's
     * own toggle, and from the text row it is the state after txtSettingUpdateVersion_click. The
     * value goes to key AlowAutoVersionUpdate as "1" or "0".
     */
    public void chkSettingUpdateVersion_click() {
        String value;
        if (chkSettingUpdateVersion.isChecked())
            value = "1";
        else
            value = "0";
        DataBase db = new DataBase(this);
        db.open();
        String query = "update setting set value='" + value + "' where key='AlowAutoVersionUpdate'";
        db.executeSql(query);
        db.close();
    }

    /**
     * Only flips the checkbox. Saving is left to the caller, which calls
     * chkSettingUpdateVersion_click next.
     */
    public void txtSettingUpdateVersion_click() {
        if (chkSettingUpdateVersion.isChecked())
            chkSettingUpdateVersion.setChecked(false);
        else
            chkSettingUpdateVersion.setChecked(true);
    }

    /**
     * Opens the folder chooser with a fade transition. Any exception from starting it is
     * swallowed, so the tap then does nothing.
     */
    private void txtSettingSaveDataPath_click() {

        try {
            Intent mainIntent = new Intent(this, FileExplore.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.fadein, R.anim.fade_out);
        } catch (Exception Ex) {
        }
    }

    /**
     * Any exception from the update check is swallowed.
     */
    private void txtUpdateVersion_click() {
        try {
            msgupdateversion();
        } catch (Exception Ex) {
        }
    }

    /**
     * Both buttons are enabled in the confirm dialog. Request code 1 is the code onActivityResult
     * checks before restoring defaults.
     */
    private void txtSettingReturnBaseSeeting_click() {
        Intent intent = new Intent(this, MsgConfirmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ConfirmText", "آیا می خواهید به تنظیمات پیش فرض برنامه باز گردید؟");
        intent.putExtra("ConfirmBtnAccept", "1");
        intent.putExtra("ConfirmBtnCancel", "1");
        startActivityForResult(intent, 1);
    }

    /**
     * Restores defaults after the confirm dialog returns RESULT_OK for request code 1. The
     * database and images folders are copied again from the assets, and the last database version
     * is recorded. MainActivity then refreshes its data path, and the screen closes. Any other
     * result leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // restore the default database and images from the assets
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Builds the path from the package name under /data/data, the same base copyFileOrDir
            // writes to.
            String path = "/data/data/" + this.getPackageName() + "/database";
            File dir = new File(path);
            if (dir.exists()) {
                dir.delete();
                // copyFileOrDir overwrites each file it copies, so the asset files replace what is
                // on disk whether or not the folder was present.
                copyFileOrDir(this, "database");
            } else {
                copyFileOrDir(this, "database");
            }
            String pathImages = "/data/data/" + this.getPackageName() + "/images";
            File dirImages = new File(pathImages);
            if (dirImages.exists()) {
                dirImages.exists();
                copyFileOrDir(this, "images");
            } else {
                copyFileOrDir(this, "images");
            }
            // Must follow the copies so the recorded version matches the files just written.
            General.SaveDBLastVersion(mContext);
            MainActivity.setDataFilesPath();
            finish();
        }
    }

    /**
     * Saves the translation visibility under key showTarjome. It also raises General.RestartQuran,
     * unlike the other save handlers.
     */
    public void chkSettingActiveTarjome_click() {
        String value;
        if (chkSettingActiveTarjome.isChecked())
            value = "1";
        else
            value = "0";
        DataBase db = new DataBase(this);
        db.open();
        String query = "update setting set value='" + value + "' where key='showTarjome'";
        db.executeSql(query);
        db.close();

        General.RestartQuran = true;
    }

    public void txtSettingActiveTarjome_click() {
        if (chkSettingActiveTarjome.isChecked())
            chkSettingActiveTarjome.setChecked(false);
        else
            chkSettingActiveTarjome.setChecked(true);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target in the task and clears any
     * activities above it. The same flag is on every settings screen opened here.
     */
    public void txtSettingSelectTarjome_click() {
        Intent in = new Intent(this, SettingActivitySelectTarjome.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }

    /**
     * One font-name screen serves three categories. The "type" extra picks "Tarjome", "Quran" or
     * "Tafsir".
     */
    public void txtSettingSelectFontTarjome_click() {
        Intent in = new Intent(this, SettingActivitySelectFontName.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("type", "Tarjome");
        startActivity(in);
    }

    /**
     * The font-size screen is shared the same way through the "type" extra. onClick blocks this
     * call in list view.
     */
    public void txtSettingSelectFontSizeTarjome_click() {
        Intent in = new Intent(this, SettingActivitySelectFontSize.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("type", "Tarjome");
        startActivity(in);
    }

    public void txtSettingSelectQuranRasmAlKhat_click() {

        Intent in = new Intent(this, SettingActivitySelectQuranRasmAlKhat.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }

    public void txtSettingSelectFontQuran_click() {
        Intent in = new Intent(this, SettingActivitySelectFontName.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("type", "Quran");
        startActivity(in);
    }

    public void txtSettingSelectFontSizeQuran_click() {
        Intent in = new Intent(this, SettingActivitySelectFontSize.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("type", "Quran");
        startActivity(in);
    }

    /**
     * Shared press feedback for plain rows. DOWN sets the hover background, and UP or CANCEL
     * restores the normal one. Any other action, such as a move, leaves the current background.
     */
    public void setColorTextView(TextView txtView, int event) {
        switch (event) {
            case MotionEvent.ACTION_DOWN:
                txtView.setBackgroundResource(R.drawable.setting_button_hover);
                break;
            case MotionEvent.ACTION_UP:
                txtView.setBackgroundResource(R.drawable.setting_button);
                break;
            case MotionEvent.ACTION_CANCEL:
                txtView.setBackgroundResource(R.drawable.setting_button);
                break;
            default:
                break;
        }
    }

    ////// Sound ///////////

    public void chkSettingActiveTarjomeSound_click() {
        String value;
        if (chkSettingActiveTarjomeSound.isChecked())
            value = "1";
        else
            value = "0";
        DataBase db = new DataBase(this);
        db.open();
        String query = "update setting set value='" + value + "' where key='playTarjome'";
        db.executeSql(query);
        db.close();
    }

    /**
     * Same pattern for key AlowPlaySoundInBackGround.
     */
    public void chkSettingPlaySoundInBackGround_click() {
        String value;
        if (chkSettingPlaySoundInBackGround.isChecked())
            value = "1";
        else
            value = "0";
        DataBase db = new DataBase(this);
        db.open();
        String query = "update setting set value='" + value + "' where key='AlowPlaySoundInBackGround'";
        db.executeSql(query);
        db.close();
    }

    /**
     * Only flips the checkbox; onClick calls the matching save next.
     */
    public void txtSettingActiveTarjomeSound_click() {
        if (chkSettingActiveTarjomeSound.isChecked())
            chkSettingActiveTarjomeSound.setChecked(false);
        else
            chkSettingActiveTarjomeSound.setChecked(true);
    }

    /**
     * Only flips the checkbox; onClick calls chkSettingPlaySoundInBackGround_click next.
     */
    public void txtSettingActivePlaySoundInBackGround_click() {
        if (chkSettingPlaySoundInBackGround.isChecked())
            chkSettingPlaySoundInBackGround.setChecked(false);
        else
            chkSettingPlaySoundInBackGround.setChecked(true);
    }

    public void txtSettingSelectSound_click() {
        Intent in = new Intent(this, SettingActivitySelectGhari.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }

    /**
     * Opens the sound download manager with the ghari_selected extra set to an empty string.
     */
    public void txtSettingSoundDownloadManager_click() {
        Intent in = new Intent(this, SettingActivitySoundDownloadManager.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("ghari_selected", "");
        startActivity(in);
    }

    public void txtSettingSelectFontTafsir_click() {
        Intent in = new Intent(this, SettingActivitySelectFontName.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("type", "Tafsir");
        startActivity(in);
    }

    public void txtSettingSelectFontSizeTafsir_click() {
        Intent in = new Intent(this, SettingActivitySelectFontSize.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("type", "Tafsir");
        startActivity(in);
    }

    public void txtSettingSelectTafsir_click() {
        Intent in = new Intent(this, SettingActivitySelectTafsir.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }

    // ///////////// Android version ////////////

    private static final String TAG = "UpdateCheck";

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. It is only valid while a
     * binding is live.
     */
    IUpdateCheckService service;
    /**
     * Non-null while a binding may be active. initService and releaseService both rely on this.
     */
    UpdateServiceConnection connection;

    /**
     * Binds by explicit package plus action. BIND_AUTO_CREATE starts the service if needed. The
     * result is not available on return; it comes through UpdateServiceConnection. A binding left
     * from an earlier tap is released first.
     */
    private void initService() {
        if (connection != null)
            releaseService();
        connection = new UpdateServiceConnection();
        Intent i = new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND");
        i.setPackage("com.farsitel.bazaar");
        bindService(i, connection, Context.BIND_AUTO_CREATE);

    }

    /**
     * unbindService throws if the connection is not bound, and the catch swallows that. connection
     * is cleared only when the unbind succeeds.
     */
    private void releaseService() {
        try {
            unbindService(connection);
            connection = null;
        } catch (Exception Ex) {
        }
    }

    /**
     * Releases any update-service binding so it does not outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseService();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which this
     * turns into false. Any other exception is not caught.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Callbacks for the bound update service arrive on the main thread. onServiceConnected asks
     * the service for the published version code of this app's package and compares it with the
     * installed versionCode. For example, online 12 against installed 10 opens the new-version
     * screen, and 10 against 10 opens the already-latest message.
     */
    class UpdateServiceConnection implements ServiceConnection {

        public void onServiceConnected(ComponentName className, IBinder boundService) {

            // Wraps the raw binder in the AIDL proxy. Calls on it are IPC and can throw
            // RemoteException.
            service = IUpdateCheckService.Stub.asInterface(boundService);

            try {
                long vOnlineCode = service.getVersionCode("galvovel.quran_baran_rahmat");

                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                long verCode = pInfo.versionCode;
                // A strictly greater online code counts as newer. Equal or lower codes take the
                // already-latest path.
                if (vOnlineCode > verCode) {
                    Intent intent = new Intent(getBaseContext(), MsgLastVersionBazaarActivity.class);
                    // The screen is started from the Application context, which needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplication().startActivity(intent);
                } else {
                    Intent intent = new Intent(getBaseContext(), MsgConfirmActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ConfirmText", "شما آخرین نسخه نرم افزار را در اختیار دارید");
                    intent.putExtra("ConfirmBtnAccept", "0");
                    intent.putExtra("ConfirmBtnCancel", "1");
                    // Shown with only the cancel button.
                    startActivityForResult(intent, 1);
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }
        }

        /**
         * Called when the service process goes away. Clearing the reference stops later use of a
         * dead proxy.
         */
        public void onServiceDisconnected(ComponentName className) {
            service = null;
        }

    }

    /**
     * Shared between the background check and its UI callback. It holds either the download link
     * for MsgLastVersionActivity or the message text for the confirm dialog.
     */
    String UrlForLastVersion;

    /**
     * Two paths: if the store package is installed, the check goes through its bound service.
     * Otherwise a web check runs off the main thread. The app-wide flag in MyApplication allows
     * one web check at a time, and a second tap while it is set only shows a toast.
     */
    void msgupdateversion() {

        if (appInstalledOrNot("com.farsitel.bazaar")) {
            initService();
        } else {
            if (!((MyApplication) getApplication()).getVersionUpdateing()) {
                ((MyApplication) getApplication()).setVersionUpdateing(true);

                // doInBackground runs on a worker thread, where the network calls must happen, and
                // onPostExecute runs on the UI thread to start the result screen. needsUpdate is a
                // field of this task object and carries the answer between the two.
                new AsyncTask<Void, Void, String>() {
                    Boolean needsUpdate = false;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                        // Every exception in here is caught, so onPostExecute still runs and
                        // still clears the in-progress flag. needsUpdate stays false in that case,
                        // so the confirm dialog is shown, with the error text.
                        try {
                            // The reachability probe runs first, so an offline device gets the
                            // message text without calling the version service.
                            if (!isNetworkAvailable()) {
                                needsUpdate = false;
                                UrlForLastVersion = "لطفا دستگاه را به اینترنت متصل نمایید.";
                            } else {
                                // SoftNeedToUpdateVersion also sets UrlForLastVersion, to a link
                                // or a message, as a side effect.
                                if (SoftNeedToUpdateVersion()) {
                                    needsUpdate = true;
                                } else {

                                    needsUpdate = false;
                                }
                            }
                        } catch (Exception Ex) {
                            UrlForLastVersion = "خطا";
                        }
                        return "";
                    }

                    @Override
                    protected void onPostExecute(String result) {

                        ((MyApplication) getApplication()).setVersionUpdateing(false);
                        // True only when the service gave a non-error, non-latest code. In that
                        // case UrlForLastVersion holds the link passed as "url".
                        if (needsUpdate) {
                            Intent intent = new Intent(getBaseContext(), MsgLastVersionActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", UrlForLastVersion);
                            startActivity(intent);
                        } else {
                            // Every other outcome lands here with UrlForLastVersion as the dialog
                            // text. That covers offline, error, already latest and an empty reply.
                            Intent intent = new Intent(getBaseContext(), MsgConfirmActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ConfirmText", UrlForLastVersion);
                            intent.putExtra("ConfirmBtnAccept", "0");
                            intent.putExtra("ConfirmBtnCancel", "1");
                            startActivityForResult(intent, 1);
                        }
                    }
                }.execute();

            } else
                Toast.makeText(getBaseContext(), "در حال به روز رسانی نسخه نرم افزار.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the version service reply as "code###payload". The code "-1" means an error and "0"
     * means already up to date. Any other code means an update exists and the payload is its link.
     * For example, "2###<link>" sets UrlForLastVersion to "<link>" and returns true. A reply with
     * no "###" throws on separated[1]. The catch in doInBackground sets the error text, and
     * needsUpdate stays false.
     */
    public boolean SoftNeedToUpdateVersion() {
        CallWebService callWebService = new CallWebService();
        String Response = callWebService.GetLatestVersion(getBaseContext());
        boolean needsUpdate = false;
        // An empty reply is treated as no update, with empty message text.
        if (!Response.equals("")) {
            String[] separated = Response.split("###");
            // Error code. The message text is set only when the payload is exactly "ERR",
            // otherwise it is left empty.
            if (separated[0].equals("-1")) {
                UrlForLastVersion = "";
                if (separated[1].equals("ERR")) {
                    UrlForLastVersion = "خطا";
                }
            } else if (separated[0].equals("0")) {
                UrlForLastVersion = "";
                if (separated[1].equals("LATEST_VERSION")) {
                    UrlForLastVersion = "شما آخرین نسخه نرم افزار را در اختیار دارید";
                }
            } else {
                UrlForLastVersion = separated[1];
                needsUpdate = true;
            }
        } else {
            UrlForLastVersion = "";
        }
        return needsUpdate;
    }

    /**
     * Passes only if a network is active and connected, and a probe request to the setting
     * BaseUrlWebService answers with HTTP 200 within the 1000 ms connect timeout. Any IOException,
     * including a timeout, counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            try {
                DataBase db = new DataBase(this);
                db.open();
                // The probe URL is the BaseUrlWebService row of the setting table. The database is
                // closed before any network work starts.
                URL url = new URL(db.getQueryArrayString("select value from setting where key='BaseUrlWebService'")[0]);
                db.close();
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestProperty("User-Agent", "test");
                // Asks the server to close the connection after this single probe.
                urlc.setRequestProperty("Connection", "close");
                // Only the connect timeout is set. Reading the response code waits for the default
                // read timeout.
                urlc.setConnectTimeout(1000);
                urlc.connect();
                int responseCode = urlc.getResponseCode();
                urlc.disconnect();
                return (responseCode == 200);
            } catch (IOException e) {
                return (false);
            }
        } else
            return false;
    }

    /**
     * Recursively copies an asset path into /data/data/<package>/<path>. AssetManager.list gives
     * zero entries for a file, which is copied, and the names of the children for a directory. For
     * example, "database" with one child "x" creates the database folder and then copies
     * "database/x". An empty asset directory also lists as zero entries, so it goes to copyFile,
     * and the failed open is logged there.
     */
    static void copyFileOrDir(Context context, String path) {

        AssetManager assetManager = context.getAssets();
        String assets[] = null;
        try {
            assets = assetManager.list(path);
            if (assets.length == 0) {
                copyFile(context, path);
            } else {

                // The target mirrors the asset path under the app's data folder, the same base
                // onActivityResult uses.
                String fullPath = "/data/data/" + context.getPackageName() + "/" + path;
                File dir = new File(fullPath);
                if (!dir.exists()) {
                    // mkdir creates only the last level. That is enough because the recursion
                    // visits each parent before its children.
                    dir.mkdir();
                }
                for (int i = 0; i < assets.length; ++i) {
                    copyFileOrDir(context, path + "/" + assets[i]);
                }
            }
        } catch (IOException ex) {
            Log.e("tag", "I/O Exception", ex);
        }
    }

    /**
     * Streams one asset into the matching file under the app's data folder in 1024-byte chunks.
     * FileOutputStream replaces any existing file.
     */
    private static void copyFile(Context context, String filename) {
        AssetManager assetManager = context.getAssets();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);
            String newFileName = "/data/data/" + context.getPackageName() + "/" + filename;
            out = new FileOutputStream(newFileName);

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 only at end of stream, and only the bytes actually read are written,
            // so a short final chunk is copied exactly.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }

    }
}
