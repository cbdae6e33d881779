/*
 * Drives PermissionDialog under Robolectric and checks the outcome it records in
 * PermissionManager's outcomes map, keyed by request code, as GRANTED, DENIED or CANCELED. Each
 * test shows the dialog in a fresh activity where CAMERA is granted and READ_CONTACTS is not. It
 * then feeds onRequestPermissionsResult by hand or clicks buttons of the AlertDialog the fragment
 * opens. Request mode 2, read from SdkPreferences, adds an app-settings offer after a denial.
 */
package ir.tapsell.sdk.support;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import ir.tapsell.sdk.SdkPreferences;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};
    /**
     * The map belongs to the PermissionManager singleton, so setUp clears it to keep earlier
     * tests' outcomes out of the comparisons.
     */
    private final Map<Integer, String> outcomes = PermissionManager.getInstance().outcomes;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        outcomes.clear();
        // With CAMERA granted up front, a CAMERA request ends as GRANTED just by being shown, with
        // no result to feed in.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
    }

    private PermissionDialog show(PermissionDialog dialog) {
        dialog.show(activity.getFragmentManager(), "permission");
        // Commits the show transaction and runs posted main-looper work, so any request or alert
        // the dialog makes already exists when the test checks.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private PermissionDialog show(String[] permissions, int requestCode) {
        // In the tests below, "why" is the rationale's message and "never" the settings offer's
        // message.
        return show(PermissionDialog.newInstance(permissions, requestCode, "why", "ok", "no", "never", "settings"));
    }

    @Test
    public void grantedDeniedAndCanceledReachPermissionManager() {
        show(CAMERA, 1);
        show(CONTACTS, 2).onRequestPermissionsResult(123, CONTACTS, new int[] {PERMISSION_DENIED});
        // Null permissions end as CANCELED.
        show(null, 3);
        assertEquals(Map.of(1, "GRANTED", 2, "DENIED", 3, "CANCELED"), outcomes);
    }

    @Test
    public void onlyAnAllGrantedAnswerToItsOwnRequestCountsAsGranted() {
        String[] both = {CONTACTS[0], CAMERA[0]};
        PermissionDialog dialog = show(both, 4);
        // The dialog answers only to request code 123; a result under 99 leaves no outcome.
        dialog.onRequestPermissionsResult(99, both, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertNull(outcomes.get(4));
        // One denied entry is enough for DENIED, and each later answer replaces the outcome before
        // it.
        dialog.onRequestPermissionsResult(123, both, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals("DENIED", outcomes.get(4));
        dialog.onRequestPermissionsResult(123, both, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals("GRANTED", outcomes.get(4));
        // An empty result array counts as DENIED, so GRANTED needs at least one entry, with every
        // entry granted.
        dialog.onRequestPermissionsResult(123, both, new int[0]);
        assertEquals("DENIED", outcomes.get(4));
    }

    @Test
    public void rationaleIsAskedFirstAndItsNoIsADenial() {
        // Robolectric now reports that a rationale is due, so the dialog opens its rationale alert
        // first.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CONTACTS[0], true);
        show(CONTACTS, 5);
        AlertDialog asked = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("why", shadowOf(asked).getMessage().toString());
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("DENIED", outcomes.get(5));
    }

    @Test
    public void finalDenialInModeTwoOffersTheAppSettings() {
        // The mode is read from the SDK's preferences file, so it must be written before the
        // dialog is shown.
        activity.getSharedPreferences(SdkPreferences.FILE, 0).edit().putInt(SdkPreferences.PERMISSION_REQUEST_MODE, 2).commit();
        PermissionDialog dialog = show(CONTACTS, 6);
        // Robolectric records Android's runtime permission request as a started activity with this
        // action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        dialog.onRequestPermissionsResult(123, CONTACTS, new int[] {PERMISSION_DENIED});
        // In mode 2 a denial records nothing yet; the outcome waits for the answer to the settings
        // offer.
        assertNull(outcomes.get(6));
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("never", shadowOf(offer).getMessage().toString());
        // Accepting opens this app's details screen in system settings, addressed by a package:
        // URI, and then records DENIED.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertEquals("DENIED", outcomes.get(6));
    }

    @Test
    public void stateSurvivesSaveAndRestore() {
        Bundle saved = new Bundle();
        // Saved straight from an unshown instance, so this state comes from newInstance's
        // arguments alone.
        PermissionDialog.newInstance(CAMERA, 7, "why", "ok", "no", "never", "settings").onSaveInstanceState(saved);
        PermissionDialog restored = new PermissionDialog();
        restored.restoreState(saved);
        Bundle again = new Bundle();
        restored.onSaveInstanceState(again);
        // Every key the original saved must come back with an equal value from the restored
        // dialog.
        for (String key : saved.keySet()) assertEquals(key, saved.get(key), again.get(key));

        // The restored dialog still holds code 7 and CAMERA, which is granted, so showing it
        // records GRANTED under 7.
        show(restored);
        assertEquals("GRANTED", outcomes.get(7));
    }
}
