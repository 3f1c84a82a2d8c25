package app.premium;

import androidx.lifecycle.z_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlaggedLiveData extends z_2 {
    public final AtomicBoolean valueSet = new AtomicBoolean(false);

    @Override 
    public final void e(Object obj) {
        this.valueSet.set(true);
        super.e(obj);
    }
}
