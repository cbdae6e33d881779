/*
 * Tests the video flow of Rich inside AdadActivity. startVideoJob prepares and shows a video ad
 * through Adad and starts a rich job from JSON. It then builds AdadActivity from the intent the
 * initiator started, and takes the Rich view and the VideoView from the root RelativeLayout. Tests
 * drive the job by firing VideoView listeners or sending order maps to Video.processClientCommand,
 * and read the JavaScript Rich last evaluated.
 */
package ir.talriza.client;

import static android.media.AudioManager.STREAM_MUSIC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class RichVideoTest {
    private final Heard heard = new Heard();
    private Application app;
    private AudioManager audio;
    private AdadActivity host;
    private RelativeLayout layout;
    private Rich rich;
    private VideoView video;

    /** Starts a rich video job as the SDK does: through the initiator activity and AdadActivity. */
    @Before
    public void startVideoJob() {
        app = RuntimeEnvironment.getApplication();
        audio = app.getSystemService(AudioManager.class);
        // Music is muted first, so the unmute during playback and the restore at teardown can both
        // be seen.
        audio.setStreamMute(STREAM_MUSIC, true);
        Adad.initialize(app);
        Adad.prepareVideoAd(heard);
        Activity initiator = Robolectric.buildActivity(Activity.class).setup().get();
        Adad.showVideoAd(initiator);
        // Drops the callback raised while showing, so each test sees only its own callbacks.
        heard.clear(); // the stand-in's own answer: it has no ad
        // qw5 names the file, resolved under the cache directory. qw4 set to qe1 starts a video,
        // while qe9 in the last test starts none.
        Rich.startupAdvertisement("{\"qw4\":\"qe1\",\"qw5\":\"ad.mp4\"}");
        host = Robolectric.buildActivity(AdadActivity.class, shadowOf(initiator).getNextStartedActivity()).setup().get();
        layout = (RelativeLayout) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        // Rich is child 0 and the VideoView is child 1 of the content's first child.
        rich = (Rich) layout.getChildAt(0);
        video = (VideoView) layout.getChildAt(1);
    }

    private String lastScript() {
        // Runs scripts posted to the main thread before the last one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(rich).getLastEvaluatedJavascript();
    }

    private void assertTornDown() {
        // Teardown removes the VideoView, turns the black background transparent and restores the
        // mute set in startVideoJob.
        assertEquals(1, layout.getChildCount());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) layout.getBackground()).getColor());
        assertTrue("mute state restored", audio.isStreamMute(STREAM_MUSIC));
    }

    @Test
    public void videoJobFromJsonPlaysToTheEnd() {
        assertEquals(app.getCacheDir() + "/ad.mp4", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(Color.BLACK, ((ColorDrawable) layout.getBackground()).getColor());
        assertFalse(audio.isStreamMute(STREAM_MUSIC));
        // Once the video is prepared, the page is told that playback started.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals("VideoAd.playbackStarted()", lastScript());
        rich.clientStatedReady();
        // clientStatedReady takes effect only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rich.isActive());

        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("VideoAd.playbackCompleted()", lastScript());
        assertTornDown();
    }

    @Test
    public void clientCommandsReachTheVideoListener() {
        // Each of these five types is handled, returning true, and maps to one callback in turn:
        // sd21 to failed, sd22 to loaded, sd25 to invalidated, sd23 to remove and sd26 to opened.
        for (String type : new String[] {"sd21", "sd22", "sd25", "sd23", "sd26"}) {
            assertTrue(Video.processClientCommand(Heard.order(type)));
        }
        assertEquals(List.of("failed", "loaded", "invalidated", "remove", "opened"), heard);
        // sd27 mutes music and sd28 unmutes it. An unknown type returns false.
        Video.processClientCommand(Heard.order("sd27"));
        assertTrue(audio.isStreamMute(STREAM_MUSIC));
        Video.processClientCommand(Heard.order("sd28"));
        assertFalse(audio.isStreamMute(STREAM_MUSIC));
        assertFalse(Video.processClientCommand(Heard.order("sd99")));
    }

    @Test
    public void skipFinishAndCancelTearItDown() {
        // sd30 stops the video and reports its current position to the page.
        Video.processClientCommand(Heard.order("sd30"));
        assertEquals("VideoAd.sendSkippedTime(" + video.getCurrentPosition() + ")", lastScript());
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());

        // sd29 tears the view down, and the last script seen is still a sendSkippedTime call.
        Video.processClientCommand(Heard.order("sd29"));
        assertTornDown();
        assertTrue(lastScript().startsWith("VideoAd.sendSkippedTime("));

        Video.processClientCommand(Heard.order("sd24"));
        // By now the listener has seen skipped, then finished, and the host activity is finishing.
        assertEquals(List.of("skipped", "finished"), heard);
        assertTrue(host.isFinishing());
    }

    @Test
    public void videoStateGivesDurationAndPosition() throws Exception {
        // getVideoState returns a JSON string holding the duration under sd44 and the current
        // position under sd45.
        JSONObject state = new JSONObject(Video.getVideoState());
        assertEquals(video.getDuration(), state.getInt("sd44"));
        assertEquals(video.getCurrentPosition(), state.getInt("sd45"));
    }

    @Test
    public void unknownRichTypeStartsNoVideo() {
        // A fresh layout isolates what startJob adds. It ends with one child, where a video job
        // leaves two.
        RelativeLayout other = new RelativeLayout(host);
        new Rich(host).startJob(other, "{\"qw4\":\"qe9\",\"qw5\":\"ad.mp4\"}");
        assertEquals(1, other.getChildCount());
    }
}
