/*
 * Writes SDK messages to the Android log under the tag "Adad" through one lazily created instance,
 * whose level threshold and user-log switch are read from the manifest once, in its constructor.
 * Internal messages (i, v, d, w, e, wtf) are printed only when AdadSettings reports that this is
 * not a public release, and the threshold does not apply to them. User messages are printed in any
 * build, but only when user logs are enabled and their level is at or above the configured one.
 */
package ir.talriza.client;

import android.util.Log;

/**
 * The internal class that handles logging and debugging.
 **/
class AdadLog {
    /**
     * Declaration order sets the ordinals that log compares, from Debug (0) up to Assert (5);
     * reordering changes which user messages pass.
     */
    enum LoggingLevel {Debug, Verbose, Info, Warn, Error, Assert}

    static final String MANIFEST_KEY_ADAD_LOGGING_LEVEL = "AdadLoggingLevel";
    static final String MANIFEST_KEY_ADAD_LOGGING_ENABLE = "AdadLogsEnabled";

    private LoggingLevel mAdadLoggingLevel;
    private boolean mUserLogsEnabled;

    private static AdadLog mInstance;


    private AdadLog() {
        // The default "warn" hides user messages below Warn unless the manifest sets another
        // level.
        String loggingLevel = HostSettings.readFromManifest(MANIFEST_KEY_ADAD_LOGGING_LEVEL, "warn", true);
        mAdadLoggingLevel = initLoggingLevelFromString(loggingLevel);

        String userLogEnabledStr = HostSettings.readFromManifest(MANIFEST_KEY_ADAD_LOGGING_ENABLE, "true", true);
        // Any value other than "true", in any letter case, turns user logs off.
        mUserLogsEnabled = Boolean.parseBoolean(userLogEnabledStr);
    }

    /**
     * The instance is created on the first call, so the manifest is read at that point and later
     * changes are not seen.
     */
    static AdadLog getSingleton() {
        if (mInstance == null) {
            mInstance = new AdadLog();
        }

        return mInstance;
    }

    public static void i(String logMsg) {
        getSingleton().log(logMsg, LoggingLevel.Info, false);
    }

    public static void v(String logMsg) {
        getSingleton().log(logMsg, LoggingLevel.Verbose, false);
    }

    public static void d(String logMsg) {
        getSingleton().log(logMsg, LoggingLevel.Debug, false);
    }

    public static void w(String logMsg) {
        getSingleton().log(logMsg, LoggingLevel.Warn, false);
    }

    public static void e(String logMsg) {
        getSingleton().log(logMsg, LoggingLevel.Error, false);
    }

    public static void wtf(String logMsg) {
        getSingleton().log(logMsg, LoggingLevel.Assert, false);
    }

    public static void user(LoggingLevel level, String logMsg) {
        getSingleton().log(logMsg, level, true);
    }

    /**
     * The result is the message, the exception text, then every stack frame on its own line, with
     * the first frame written just after "At: ".
     */
    public static void user(LoggingLevel level, String message, Exception ex) {
        StringBuilder sb = new StringBuilder();

        sb.append(message).append('\n').append(ex.toString()).append('\n');

        StackTraceElement[] stackTrace = ex.getStackTrace();

        if (stackTrace != null) {
            sb.append("At: ");

            for (StackTraceElement stackTraceElement : stackTrace) {
                sb.append(stackTraceElement.toString()).append('\n');
            }
        }

        user(level, sb.toString());
    }

    /**
     * Matching is case-sensitive: "Warn" or an unknown string falls to Info, and a null string
     * throws NullPointerException from the switch.
     */
    static LoggingLevel initLoggingLevelFromString(String levelString) {
        LoggingLevel level;

        switch (levelString) {
            case "info":
                level = LoggingLevel.Info;
                break;
            case "verbose":
                level = LoggingLevel.Verbose;
                break;
            case "debug":
                level = LoggingLevel.Debug;
                break;
            case "warn":
                level = LoggingLevel.Warn;
                break;
            case "error":
                level = LoggingLevel.Error;
                break;
            case "assert":
                level = LoggingLevel.Assert;
                break;
            default:
                level = LoggingLevel.Info;
                break;
        }

        return level;
    }

    void log(String message, LoggingLevel level, boolean isUserLog) {
        // Trace with the threshold at Warn: internal Debug in a public release is dropped; user
        // Debug is dropped, since 0 < 3; user Error is printed, since 4 >= 3.
        if (isUserLog || !AdadSettings.getSingleton().isPublicRelease()) {
            if (!isUserLog || (mUserLogsEnabled && (level.ordinal() >= mAdadLoggingLevel.ordinal()))) {
                if (level == LoggingLevel.Info) {
                    Log.i("Adad", message);
                } else if (level == LoggingLevel.Verbose) {
                    Log.v("Adad", message);
                } else if (level == LoggingLevel.Debug) {
                    Log.d("Adad", message);
                } else if (level == LoggingLevel.Warn) {
                    Log.w("Adad", message);
                } else if (level == LoggingLevel.Error) {
                    Log.e("Adad", message);
                } else {
                    // Only Assert reaches this branch.
                    Log.wtf("Adad", message);
                }
            }
        }
    }
}
