/*
 * Plays a local audio file whose path comes from the "FilePath" extra and shows the "Message"
 * extra as its title, finishing at once if the path is empty or the file is absent. getInit binds
 * the views, creates the MediaPlayer and starts playback. seekUpdation then moves the seek bar to
 * the player's position every second through a Handler, and each bar change refreshes the time
 * text. isPlaying holds the user's pause choice so that a seek resumes playback only if the user
 * had not paused. onDestroy stops the timer and releases the player.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.General;

import java.io.File;

public class SoundTafsirPlayerActivity extends Activity implements View.OnClickListener {
    public String filePath, Message;
    Context mainContext;
    MediaPlayer player;
    SeekBar seek_bar;
    Handler seekHandler = new Handler();
    TextView text_time, text_title;
    ImageView btnPlayPause, btnCancel;
    /**
     * Starts true because getInit begins playback immediately; only the pause button changes it.
     */
    boolean isPlaying = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_tafsir_player);

        mainContext = this;
        Bundle extras = getIntent().getExtras();
        filePath = extras.getString("FilePath");
        Message = extras.getString("Message");

        // When this check fails, the player is never created and stays null.
        if (!filePath.equals("") && fileExist(filePath)) {

            Uri myUri = Uri.parse(filePath); // initialize Uri here

            getInit(myUri);
            // Must follow getInit, since it reads seek_bar and player.
            seekUpdation();
        } else
            finish();
    }

    public void getInit(Uri Path) {
        seek_bar = (SeekBar) findViewById(R.id.volume_bar);
        text_title = (TextView) findViewById(R.id.txt_Title);
        text_time = (TextView) findViewById(R.id.txt_Time);
        btnPlayPause = (ImageView) findViewById(R.id.btnPause);
        btnCancel = (ImageView) findViewById(R.id.btnCancel);
        btnPlayPause.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        player = MediaPlayer.create(this, Path);
        // The bar's range is the duration in milliseconds, so its progress passes directly to
        // seekTo.
        seek_bar.setMax(player.getDuration());

        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Fires for both timer updates and user drags; the text uses the player's
                // position, not the progress argument.
                setProgressText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing keeps playback from moving while the thumb is held.
                player.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                player.seekTo(seekBar.getProgress());
                // Playback resumes after a seek only if the user had not pressed pause.
                if(isPlaying)
                  player.start();
            }
        });
        player.start();
        text_title.setText(Message);
        General.setTypeFace(getBaseContext(), text_title, "BZar.ttf");
    }

    /**
     * Reschedules itself every second until onDestroy removes it. setProgress fires
     * onProgressChanged, which refreshes the time text. While the thumb is held, the bar is
     * left where the finger puts it.
     */
    public void seekUpdation() {
        if (!seek_bar.isPressed())
            seek_bar.setProgress(player.getCurrentPosition());
        seekHandler.postDelayed(run, 1000);
    }


    Runnable run = new Runnable() {
        @Override
        public void run() {

            seekUpdation();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // After finish, onDestroy stops the player again and releases it.
                player.stop();
                finish();

                break;
            case R.id.btnPause:
                // Flips the flag, the player state and the icon together, so the icon shows the
                // action the next press will take.
                if (isPlaying) {
                    isPlaying = false;
                    player.pause();
                    btnPlayPause.setImageResource(R.drawable.ic_action_play);
                } else {
                    isPlaying = true;
                    player.start();
                    btnPlayPause.setImageResource(R.drawable.ic_action_pause);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Like the downloader, this consumes every touch except ACTION_OUTSIDE.
        switch (event.getAction()) {
            case MotionEvent.ACTION_OUTSIDE:
                return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        seekHandler.removeCallbacks(run);
        // player is never created when the file is missing
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public boolean fileExist(String pathFile) {
        boolean ExistFile;
        try {
            File file = new File(pathFile);
            ExistFile = file.exists();
        } catch (Exception e) {
            ExistFile = false;
        }

        return ExistFile;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with div and mod: 3,725,000 ms gives 1,
     * 2, 5, so the total shows as 01:02:05, and 185,000 ms gives 03:05.
     */
    protected void setProgressText() {
        int totalMiliSecond = player.getDuration();
        int currentMiliSecond = player.getCurrentPosition();

        int totalHour = totalMiliSecond / (1000 * 60 * 60);
        int totalMinute = (totalMiliSecond % (1000 * 60 * 60)) / (1000 * 60);
        int totalseconds = (totalMiliSecond % (1000 * 60)) / 1000;

        int currentHour = currentMiliSecond / (1000 * 60 * 60);
        int currentMinute = (currentMiliSecond % (1000 * 60 * 60)) / (1000 * 60);
        int currentseconds = (currentMiliSecond % (1000 * 60)) / 1000;

        // The layout is chosen by the total length, so the current position shows hours only when
        // the whole file lasts an hour or more.
        if (totalHour > 0)
            text_time.setText(String.format("%02d:%02d:%02d/%02d:%02d:%02d", currentHour, currentMinute, currentseconds,
                    totalHour, totalMinute, totalseconds));
        else
            text_time.setText(String.format("%02d:%02d/%02d:%02d", currentMinute, currentseconds, totalMinute, totalseconds));

    }
}
