/*
 * An Application subclass that holds one nullable Boolean flag, IsUpdateing. The flag stays null
 * until it is set.
 */
package galvovel.quran_baran_rahmat;

import android.app.Application;

public class QuranApplication extends Application {
    private Boolean IsUpdateing;

    public Boolean getIsUpdateing() {
        return IsUpdateing;
    }

    public void setIsUpdateing(Boolean IsUpdateing) {
        this.IsUpdateing = IsUpdateing;
    }

}
