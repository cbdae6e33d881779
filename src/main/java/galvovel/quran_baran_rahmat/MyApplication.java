/*
 * Holds process-wide flags that screens and background tasks share, because this single
 * Application object lives as long as the process. It also refreshes the bundled database at
 * startup. Every field is a boxed type that starts as null. Only the VersionUpdateing and
 * DownloadingFile getters turn null into false, so callers that unbox any other getter must set it
 * first.
 */
package galvovel.quran_baran_rahmat;

import android.app.Application;

import galvovel.quran_baran_rahmat.Desin.General;

public class MyApplication extends Application {
    /**
     * This is the guard read by MsgLastVersionActivity: true while a version download is running,
     * and false or null otherwise.
     */
    private Boolean VersionUpdateing;
    private Boolean DownloadingFile;
    private Integer dayRun;
    private Boolean Notification;
    private Boolean Spanser;
    private Boolean UpdateData;
    private Boolean SaveOnlineUserApp;
    private Boolean SendDeviceData;

    /**
     * Runs before any screen or service of the process. On a first start, or when the installed
     * version differs from the one the database records, the shipped database is copied as
     * SettingActivity's restore does.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The version is recorded only after the copy, so later starts skip the copy until the
        // versions differ again.
        if (!General.CheckDBLastVersion(this)) {
            SettingActivity.copyFileOrDir(this, "database");
            General.SaveDBLastVersion(this);
        }
    }

    public Boolean getVersionUpdateing() {
        // Returning false for a never-set flag lets callers test it directly in an if without a
        // null check.
        return VersionUpdateing == null ? Boolean.valueOf(false) : VersionUpdateing;
    }

    public void setVersionUpdateing(Boolean VersionUpdateing) {
        this.VersionUpdateing = VersionUpdateing;
    }

    public Boolean getDownloadingFile() {
        return DownloadingFile == null ? Boolean.valueOf(false) : DownloadingFile;
    }

    public void setDownloadingFile(Boolean DownloadingFile) {
        this.DownloadingFile = DownloadingFile;
    }

    /**
     * Backed by the dayRun field. It stays null until setLastRunService is called.
     */
    public Integer getLastRunService() {
        return dayRun;
    }

    public void setLastRunService(Integer DayRun) {
        this.dayRun = DayRun;
    }


    /**
     * May return null. Unboxing it in a condition before any set throws a NullPointerException.
     */
    public Boolean getNotification() {
        return Notification;
    }

    public void setNotification(Boolean Notification) {
        this.Notification = Notification;
    }

    /**
     * Like the other getters below, this one has no null default.
     */
    public Boolean getSpanser() { return Spanser; }

    public void setSpanser(Boolean Spanser) { this.Spanser = Spanser;}

    public Boolean getUpdateData() { return UpdateData;}

    public void setUpdateData(Boolean UpdateData) { this.UpdateData = UpdateData;}

    public Boolean getSaveOnlineUserApp() {
        return SaveOnlineUserApp;
    }

    public void setSaveOnlineUserApp(Boolean SaveOnlineUserApp) {
        this.SaveOnlineUserApp = SaveOnlineUserApp;
    }

    public Boolean getSendDeviceData() {
        return SendDeviceData;
    }

    public void setSendDeviceData(Boolean SendDeviceData) {
        this.SendDeviceData = SendDeviceData;
    }


}
