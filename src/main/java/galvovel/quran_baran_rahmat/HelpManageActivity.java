/*
 * Lists the app's help topics and opens the chosen topic's HTML page through
 * General.ViewHelpWebView. onCreate gives each of the eight TextViews the same setup: this
 * activity as click listener, the BZar font, and a touch listener that swaps the background
 * between pressed and normal drawables through setColorTextView. The touch listeners return false,
 * so the tap still reaches onClick. onClick maps the view id to a setting key and an asset file
 * name, and always passes "no_change" as the value.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.General;

@SuppressLint("ClickableViewAccessibility")
public class HelpManageActivity extends Activity implements View.OnClickListener {
  
  /**
   * One view per help topic. Each view's id selects the matching case in onClick.
   */
  TextView txtHelp_main_page, txtHelp_sore_list, txtHelp_quran_by_grid, txtHelp_setting_page, txtHelp_select_ghari, txtHelp_select_tarjome,
      txtHelp_sound_download_manager, txtHelp_file_explore;
  
  @SuppressLint("ResourceAsColor")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help_manage);
    // Loaded once from assets and shared by all eight views.
    Typeface tfItem = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BZar.ttf");
    
    txtHelp_main_page = (TextView) findViewById(R.id.txtHelp_main_page);
    txtHelp_main_page.setOnClickListener(this);
    txtHelp_main_page.setTypeface(tfItem);
    // Each listener names its own field rather than using v, so the highlight applies only to the
    // view that was touched.
    txtHelp_main_page.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        setColorTextView(txtHelp_main_page, event.getAction());
        // Returning false leaves the event unconsumed, so the view's normal click handling still
        // runs and onClick fires.
        return false;
      }
    });
    
    txtHelp_sore_list = (TextView) findViewById(R.id.txtHelp_sore_list);
    txtHelp_sore_list.setOnClickListener(this);
    txtHelp_sore_list.setTypeface(tfItem);
    txtHelp_sore_list.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        setColorTextView(txtHelp_sore_list, event.getAction());
        return false;
      }
    });
    
    txtHelp_quran_by_grid = (TextView) findViewById(R.id.txtHelp_quran_by_grid);
    txtHelp_quran_by_grid.setOnClickListener(this);
    txtHelp_quran_by_grid.setTypeface(tfItem);
    txtHelp_quran_by_grid.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        setColorTextView(txtHelp_quran_by_grid, event.getAction());
        return false;
      }
    });
    
    txtHelp_setting_page = (TextView) findViewById(R.id.txtHelp_setting_page);
    txtHelp_setting_page.setOnClickListener(this);
    txtHelp_setting_page.setTypeface(tfItem);
    txtHelp_setting_page.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        setColorTextView(txtHelp_setting_page, event.getAction());
        return false;
      }
    });
    
    txtHelp_select_ghari = (TextView) findViewById(R.id.txtHelp_select_ghari);
    txtHelp_select_ghari.setOnClickListener(this);
    txtHelp_select_ghari.setTypeface(tfItem);
    txtHelp_select_ghari.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        setColorTextView(txtHelp_select_ghari, event.getAction());
        return false;
      }
    });
    
    txtHelp_select_tarjome = (TextView) findViewById(R.id.txtHelp_select_tarjome);
    txtHelp_select_tarjome.setOnClickListener(this);
    txtHelp_select_tarjome.setTypeface(tfItem);
    txtHelp_select_tarjome.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        setColorTextView(txtHelp_select_tarjome, event.getAction());
        return false;
      }
    });
    
    txtHelp_sound_download_manager = (TextView) findViewById(R.id.txtHelp_sound_download_manager);
    txtHelp_sound_download_manager.setOnClickListener(this);
    txtHelp_sound_download_manager.setTypeface(tfItem);
    txtHelp_sound_download_manager.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        setColorTextView(txtHelp_sound_download_manager, event.getAction());
        return false;
      }
    });
    
    txtHelp_file_explore = (TextView) findViewById(R.id.txtHelp_file_explore);
    txtHelp_file_explore.setOnClickListener(this);
    txtHelp_file_explore.setTypeface(tfItem);
    txtHelp_file_explore.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        setColorTextView(txtHelp_file_explore, event.getAction());
        return false;
      }
    });
  }
  
  /**
   * Pressed drawable on down, normal drawable on up or cancel, and no change for any other action.
   * Cancel matters when a scroll takes over the touch; without it the view would stay highlighted.
   */
  public void setColorTextView(TextView txtView, int action) {
    switch (action) {
    case MotionEvent.ACTION_DOWN:
      txtView.setBackgroundResource(R.drawable.setting_button_hover);
      break;
    case MotionEvent.ACTION_CANCEL:
      txtView.setBackgroundResource(R.drawable.setting_button);
      break;
    // These actions fall through to no change, as do actions with no case, since the switch has no
    // default.
    case MotionEvent.ACTION_MASK:
    case MotionEvent.ACTION_MOVE:
    case MotionEvent.ACTION_POINTER_DOWN:
    case MotionEvent.ACTION_POINTER_UP:
    case MotionEvent.ACTION_SCROLL:
      break;
    case MotionEvent.ACTION_UP:
      txtView.setBackgroundResource(R.drawable.setting_button);
      break;
    
    }
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
  
  /**
   * Returns true without adding any items.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }
  
  @Override
  public void onClick(View v) {
    // Each case pairs a setting key with an asset file. The file-explore case uses the same key
    // and file that FileExplore passes, but with "no_change" in place of "change".
    switch (v.getId()) {
    case R.id.txtHelp_main_page:
      General.ViewHelpWebView(this, false, "HelpMainPage", "no_change", "help_main_page.html");
      break;
    case R.id.txtHelp_setting_page:
      General.ViewHelpWebView(this, false, "HelpSetting", "no_change", "help_setting.html");
      break;
    case R.id.txtHelp_select_tarjome:
      General.ViewHelpWebView(this, false, "HelpSettingTarjome", "no_change", "help_setting_tarjome.html");
      break;
    case R.id.txtHelp_select_ghari:
      General.ViewHelpWebView(this, false, "HelpSettingGhari", "no_change", "help_setting_ghari.html");
      break;
    case R.id.txtHelp_sore_list:
      General.ViewHelpWebView(this, false, "HelpSoreList", "no_change", "help_sore_list.html");
      break;
    case R.id.txtHelp_sound_download_manager:
      General.ViewHelpWebView(this, false, "HelpSettingSoundDownloadManager", "no_change", "help_setting_download.html");
      break;
    case R.id.txtHelp_file_explore:
      General.ViewHelpWebView(this, false, "HelpSettingFileExplore", "no_change", "help_file_explore.html");
      break;
    case R.id.txtHelp_quran_by_grid:
      General.ViewHelpWebView(this, false, "HelpPageByGrid", "no_change", "help_page_by_grid.html");
      break;
    // Clicks from views not listed here do nothing.
    default:
      break;
    }
  }
  
}
