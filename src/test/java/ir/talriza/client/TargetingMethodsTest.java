/*
 * Checks that TargetingMethods.getInstalledPackages returns a JSON array string of package names,
 * after Adad.initialize is given the application. An extra package is installed through the shadow
 * package manager. The names are compared as a set, so order is ignored but the result must be
 * exactly the app's own package plus the extra one.
 */
package ir.talriza.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TargetingMethodsTest {
    @Test
    public void installedPackagesAreAJsonArrayOfNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        Adad.initialize(app);

        JSONArray names = new JSONArray(TargetingMethods.getInstalledPackages());
        Set<String> found = new HashSet<>();
        for (int n = 0; n < names.length(); n++) found.add(names.getString(n));
        assertEquals(Set.of(app.getPackageName(), "com.example.other"), found);
    }
}
