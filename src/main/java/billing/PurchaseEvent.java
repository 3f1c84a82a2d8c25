package billing;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Live data that carries each published purchase list (null or empty when nothing is owned).
 */
public final class PurchaseEvent extends MutableLiveData<List> {
}
