/*
 * Tests how AdadLog filters user logs by the manifest metadata, reading the output back under the
 * tag Adad through ShadowLog. AdadLog keeps what it read from the manifest in a static mInstance.
 * setUp initialises Adad and clears that field by reflection, so each test, including one that
 * edits the metadata, makes it read again.
 */
package ir.talriza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdadLogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** AdadLog reads the manifest once per process, so each test makes it read again. */
    private static void rereadManifest() throws Exception {
        Field instance = AdadLog.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // The field is static, so the target is null, and setting it to null drops the cached
        // instance.
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        Adad.initialize(app);
        rereadManifest();
    }

    @Test
    public void userLogsAtOrAboveTheManifestLevelAreWritten() {
        AdadLog.user(AdadLog.LoggingLevel.Info, "info");
        AdadLog.user(AdadLog.LoggingLevel.Warn, "warn");
        AdadLog.user(AdadLog.LoggingLevel.Error, "error", new IllegalStateException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Adad");
        // Of the three calls only Warn and Error are written, so Info is below the manifest's
        // level.
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("warn", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        // With a throwable, the message is followed by a newline, the exception's string form and
        // a line starting At:.
        assertTrue(logs.get(1).msg.startsWith("error\njava.lang.IllegalStateException: boom\nAt: "));
    }

    @Test
    public void manifestSwitchOffSilencesUserLogs() throws Exception {
        // The edited metadata is only seen once the cache is cleared again, hence the reread right
        // after.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(AdadLog.MANIFEST_KEY_ADAD_LOGGING_ENABLE, "off");
        rereadManifest();
        // Even the Assert level is silenced when logging is off.
        AdadLog.user(AdadLog.LoggingLevel.Assert, "assert");
        assertEquals(List.of(), ShadowLog.getLogsForTag("Adad"));
    }

    @Test
    public void levelNamesAreCaseSensitiveAndAnUnknownOneMeansInfo() {
        // Warn, spelled like the enum constant, still comes back as Info.
        assertEquals(AdadLog.LoggingLevel.Info, AdadLog.initLoggingLevelFromString("Warn"));
    }
}
