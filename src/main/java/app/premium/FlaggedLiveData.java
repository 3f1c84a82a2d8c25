/*
 * MutableLiveData whose valueSet flag turns true at the first setValue and then stays true.
 */
package app.premium;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlaggedLiveData extends MutableLiveData {
    public final AtomicBoolean valueSet = new AtomicBoolean(false);

    @Override 
    public final void setValue(Object obj) {
        this.valueSet.set(true);
        super.setValue(obj);
    }
}
