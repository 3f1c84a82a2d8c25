package H4

import androidx.lifecycle.ViewModel

/**
 * Holds the purchase-result callback of a settings screen across configuration changes; the
 * activity reassigns it on every creation so it always reaches the current activity.
 */
class CallbackViewModel : ViewModel() {
    var callback: ((Boolean) -> Unit)? = null

    fun onPurchaseResult(purchased: Boolean) {
        callback?.invoke(purchased)
    }
}
