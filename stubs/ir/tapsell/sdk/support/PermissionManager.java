// Stand-in for the Tapsell SDK's permission manager: records the last outcome per request code.
package ir.tapsell.sdk.support;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();
    /** GRANTED, DENIED or CANCELED, by request code. */
    final Map<Integer, String> outcomes = Collections.synchronizedMap(new HashMap<>());

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void onPermissionRequestCanceled(Integer requestCode) {
        outcomes.put(requestCode, "CANCELED");
    }

    public void onPermissionsGranted(Integer requestCode) {
        outcomes.put(requestCode, "GRANTED");
    }

    public void onPermissionsDenied(Integer requestCode) {
        outcomes.put(requestCode, "DENIED");
    }
}
