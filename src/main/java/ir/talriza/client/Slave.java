/*
 * Abstract AdView base for slave-role views; its one addition, isActive, reports whether the ad
 * view's window is being shown.
 */
package ir.talriza.client;

import android.content.Context;
import android.util.AttributeSet;

abstract class Slave extends AdView{

    public Slave(Context context) {
        super(context);
    }

    public Slave(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Slave(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    boolean isActive() {
       return isAdViewWindowBeingShown();
    }
}
