/*
 * Static controller for one video ad at a time inside a Rich view. startVideoPlayback adds a
 * VideoView to the Rich view's layout, saves the music-stream mute state, unmutes it and plays a
 * file from the cache directory. Player callbacks report to the view's script (playbackStarted,
 * playbackCompleted). processClientCommand maps order-type strings from the script to listener
 * callbacks, mute changes, skip and cancel. All state is static and shared, so a new playback
 * replaces the previous view, parent and saved mute state.
 */
package ir.talriza.client;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class Video {
    private static final String KEY_VIDEO_DURATION = "sd44";
    private static final String KEY_VIDEO_POSITION = "sd45";

    private static final String KEY_VIDEO_FILENAME = "qw5";
    static final String KEY_ORDER_TYPE = "sd20";

    static final String VALUE_VIDEO_AD_FAILED = "sd21";
    private static final String VALUE_VIDEO_AD_LOADED = "sd22";
    private static final String VALUE_VIDEO_AD_INVALIDATED = "sd25";
    private static final String VALUE_VIDEO_REMOVE_REQUESTED = "sd23";
    private static final String VALUE_VIDEO_AD_OPENED = "sd26";
    private static final String VALUE_VIDEO_AD_PLAYED = "sd24";
    private static final String VALUE_VIDEO_MUTE = "sd27";
    private static final String VALUE_VIDEO_UNMUTE = "sd28";
    private static final String VALUE_VIDEO_SKIP = "sd30";
    private static final String VALUE_VIDEO_AD_CANCELED = "sd29";


    /**
     * Set by initializePlayback; videoFinished and videoCanceledByHomeButton null the view and
     * audio manager, so skip, mute and getVideoState need a playback in progress.
     */
    private static VideoView mVideoView;
    private static AudioManager mAudioManager;
    /**
     * Outlives playbacks and may be null; each callback site checks it.
     */
    private static VideoAdListener mUserListener;
    private static Rich mRichParent;
    private static boolean mMutedOnStart;

    static void setListener(VideoAdListener listener) {
        mUserListener = listener;
    }

    /**
     * Reads KEY_ORDER_TYPE, which must be present or toString throws. Returns true for each of the
     * ten video values and false for any other type. AD_PLAYED notifies the listener and then
     * finishes AdadActivity through closeVideo.
     */
    static boolean processClientCommand(Map<String, Object> orderObject) {
        String orderType = orderObject.get(KEY_ORDER_TYPE).toString();
        switch (orderType) {
            case VALUE_VIDEO_AD_FAILED:
                if (mUserListener != null)
                    mUserListener.onAdFailedToLoad();
                return true;
            case VALUE_VIDEO_AD_LOADED:
                if (mUserListener != null)
                    mUserListener.onAdLoaded();
                return true;
            case VALUE_VIDEO_AD_INVALIDATED:
                if (mUserListener != null)
                    mUserListener.onVideoAdInvalidated();
                return true;
            case VALUE_VIDEO_REMOVE_REQUESTED:
                if (mUserListener != null)
                    mUserListener.onRemoveAdsRequested();
                return true;
            case VALUE_VIDEO_AD_OPENED:
                if (mUserListener != null)
                    mUserListener.onVideoAdOpened();
                return true;
            case VALUE_VIDEO_AD_PLAYED:
                if (mUserListener != null)
                    mUserListener.onVideoAdFinishedPlaying();
                closeVideo();
                return true;
            case VALUE_VIDEO_MUTE:
                // Mute and unmute go through mAudioManager, which exists only between
                // initializePlayback and teardown.
                setMusicMuted(true);
                return true;
            case VALUE_VIDEO_UNMUTE:
                setMusicMuted(false);
                return true;
            case VALUE_VIDEO_SKIP:
                skipVideo();
                return true;
            case VALUE_VIDEO_AD_CANCELED:
                videoCanceledByHomeButton();
                return true;
        }
        return false;
    }

    /**
     * The mute state is read before setMusicMuted(false) unmutes the music stream, so videoFinished
     * can put it back.
     */
    private static void initializePlayback(Rich parent) {
        mRichParent = parent;
        mRichParent.getParentLayout().setBackgroundColor(Color.BLACK);
        mAudioManager = (AudioManager) mRichParent.getParentActivity().getSystemService(Context.AUDIO_SERVICE);
        try {
            // isStreamMute is found by reflection; any failure, such as the method being absent on
            // older platforms, leaves mMutedOnStart false, so teardown later leaves music unmuted.
            Method isStreamMute = AudioManager.class.getMethod("isStreamMute", int.class);
            mMutedOnStart = (Boolean) isStreamMute.invoke(mAudioManager, AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            mMutedOnStart = false;
        }
        setMusicMuted(false);
        // The view fills the layout, centered; its prepared and completion callbacks route to
        // videoPrepared and videoFinished.
        mVideoView = new VideoView(mRichParent.getParentActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(layoutParams);
        mRichParent.getParentLayout().addView(mVideoView);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoPrepared();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoFinished();
            }
        });
    }

    private static void setMusicMuted(boolean muted) {
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
    }

    /**
     * The listener hears first. The position is read before stopPlayback and sent to the script in
     * ms. The view is not removed and the mute state is not restored here.
     */
    private static void skipVideo() {
        if(mUserListener != null)
            mUserListener.onVideoSkipped();
        int position = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        Log.i("Adad", "Video skipped at " + position + " ms");
        mRichParent.runJavaScriptCommand("VideoAd.sendSkippedTime(" + position + ")");
    }


    public static void closeVideo() {
        AdadActivity.getInstance().continueFinish();
    }

    static void startVideoPlayback(Rich parent, Map<String, Object> initParams) {
        initializePlayback(parent);
        String filename = initParams.get(KEY_VIDEO_FILENAME).toString();
        // A file name of "a.mp4" becomes the cache directory path followed by "/a.mp4".
        filename = AdadScript.getInstance().getApplicationContext().getCacheDir() + "/" + filename;
        mVideoView.setVideoPath(filename);
        mVideoView.start();
    }

    private static void videoPrepared() {
        mRichParent.runJavaScriptCommand("VideoAd.playbackStarted()");
    }

    /**
     * The saved mute state is restored while mAudioManager is still set; nulling it first would
     * make setMusicMuted throw. Only after the view is removed is the script told that playback
     * completed.
     */
    private static void videoFinished() {
        mVideoView.stopPlayback();
        setMusicMuted(mMutedOnStart);
        mRichParent.getParentLayout().setBackgroundColor(Color.TRANSPARENT);
        mRichParent.getParentLayout().removeView(mVideoView);
        mVideoView = null;
        mAudioManager = null;

        mRichParent.runJavaScriptCommand("VideoAd.playbackCompleted()");
    }
    /**
     * Same teardown as videoFinished, but the script is not notified.
     */
    private static void videoCanceledByHomeButton() {
        mVideoView.stopPlayback();
        setMusicMuted(mMutedOnStart);
        mRichParent.getParentLayout().setBackgroundColor(Color.TRANSPARENT);
        mRichParent.getParentLayout().removeView(mVideoView);
        mVideoView = null;
        mAudioManager = null;
    }

    /**
     * Returns duration and current position in ms; needs mVideoView set. A JSONException is only
     * logged, and whatever was already put is returned.
     */
    public static String getVideoState() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_VIDEO_DURATION, mVideoView.getDuration());
            json.put(KEY_VIDEO_POSITION, mVideoView.getCurrentPosition());
        } catch (JSONException e) {
            AdadLog.e(e.toString());
        }
        return json.toString();
    }
}
