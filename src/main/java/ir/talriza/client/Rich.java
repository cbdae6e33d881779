/*
 * A full-screen view that hosts a rich ad inside a parent RelativeLayout and hands video-type ads
 * to Video. startupAdvertisement launches AdadActivity with the raw JSON parameters. startJob then
 * parses those parameters, adds the view to the given layout and starts playback when the type
 * matches. clientStatedReady reports the same parameters and this view to Master. showRichAd moves
 * presentation onto mHandler.
 */
package ir.talriza.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Map;

public class Rich extends Slave {
    /**
     * Intent-extra key for the JSON parameter string; package-visible, unlike the type key.
     */
    static final String KEY_RICH_PARAMS = "qw3";
    private String mInitParams;
    private static final String KEY_RICH_TYPE = "qw4";
    private static final String RICH_TYPE_VIDEO = "qe1";
    private String mInitiatorAdType;
    private RelativeLayout mParentLayout;
    private Activity mParentActivity;

    public Rich(Context context) {
        super(context);
        initialize(context);
    }

    public Rich(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public Rich(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Launches AdadActivity from the activity Master returns, with the parameters under
     * KEY_RICH_PARAMS. If the activity cannot be resolved, the ActivityNotFoundException is caught
     * and tellUserAboutManifest runs instead.
     */
    static void startupAdvertisement(String initParams) {
        Activity parent = Master.getRichInitiatorActivity();
        Intent activityIntent = new Intent(parent, AdadActivity.class);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.putExtra("df34", "sq5");
        activityIntent.putExtra(KEY_RICH_PARAMS, initParams);
        try {
            parent.startActivity(activityIntent);
        } catch (ActivityNotFoundException e) {
            AdadActivity.tellUserAboutManifest();
        }
    }

    private void initialize(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The Context must be an Activity; any other Context throws ClassCastException here.
        mParentActivity = (Activity) context;
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true only for ACTION_MOVE consumes drags, while taps and other actions
                // go on to normal handling.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }

        });

    }


    @Override
    String getRole() {
        return "rich";
    }

    @Override
    synchronized void clientStatedReady() {
        super.clientStatedReady();
        Master.richAdSlaveIsReady(mInitParams,this);
    }
    String getInitiatorAdType() {
        return mInitiatorAdType;
    }
    private void configureLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
        setVisibility(VISIBLE);
        mParentLayout.addView(this);
    }
    /**
     * mParentLayout must be set before configureLayout, which adds the view to it;
     * Video.startVideoPlayback also reads it. If KEY_RICH_TYPE is missing, get returns null and
     * toString throws. Any type other than RICH_TYPE_VIDEO is only logged, and the view stays in
     * the layout.
     */
    void startJob(RelativeLayout parentLayout, String initParams) {
        mInitParams = initParams;
        Map<String, Object> initObject = JSONUtils.jsonStringToMap(initParams);
        mInitiatorAdType = initObject.get(KEY_RICH_TYPE).toString();
        mParentLayout = parentLayout;
        configureLayout();
        if(mInitiatorAdType.equals(RICH_TYPE_VIDEO))
            Video.startVideoPlayback(this, initObject);
        else
            AdadLog.e("Unknown initiator type: " + mInitiatorAdType);
    }


    Activity getParentActivity() {
        return mParentActivity;
    }

    RelativeLayout getParentLayout() {
        return mParentLayout;
    }

    void showRichAd() {
        // Posting means presentAd runs on mHandler's thread, whichever thread calls showRichAd.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                presentAd();
            }
        });
    }



}
