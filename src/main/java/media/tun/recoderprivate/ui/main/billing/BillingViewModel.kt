/*
 * Sells the single in-app item "pro_version" and publishes ownership through premiumState.
 * startPurchase keeps the activity weakly and connects the client if it is not ready. A finished
 * setup or an already-ready client leads to querySkuDetails, which launches the purchase screen on
 * that activity. Results return through purchaseListener: OK purchases are acknowledged and
 * stored, and ITEM_ALREADY_OWNED sets the state directly. onCleared drops the activity and ends
 * the connection.
 */
package media.tun.recoderprivate.ui.main.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.acknowledgePurchase
import app.billing.isSuccess
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prefs.AppPreferenceManager
import java.lang.ref.WeakReference

internal class BillingViewModel(
    private val application: Application, private val appPreferenceManager: AppPreferenceManager
) : ViewModel(), BillingClientStateListener {

    /**
     * Starts false and becomes true only on ITEM_ALREADY_OWNED or after a successful
     * acknowledgement; it is never loaded from preferences here.
     */
    private val purchaseState = MutableStateFlow(false)
    /**
     * The reference is weak so the view model does not keep an activity alive. If the activity is
     * gone by the time the query finishes, no purchase screen opens.
     */
    private var activityRef: WeakReference<Activity>? = null
    private val purchaseListener = PurchasesUpdatedListener { billingResult, purchase ->
        when (billingResult.responseCode) {
            // A null purchase list is treated as an empty one.
            BillingResponseCode.OK -> handlePurchases(purchase ?: emptyList())
            BillingResponseCode.ITEM_ALREADY_OWNED -> purchaseState.value = true
            else -> Unit
        }
    }

    val premiumState: StateFlow<Boolean>
        get() = purchaseState

    /**
     * The client is built on first access, with no locking, and purchaseListener registered for
     * purchase updates.
     */
    private val client: BillingClient by lazy(LazyThreadSafetyMode.NONE) {
        BillingClient.newBuilder(application).setListener(purchaseListener).enablePendingPurchases().build()
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.isSuccess) {
            querySkuDetails()
        }
    }

    /**
     * Nothing reconnects here. isReady becomes false, so the next startPurchase connects again.
     */
    override fun onBillingServiceDisconnected() {
        // no-op
    }

    override fun onCleared() {
        activityRef = null
        client.endConnection()
        super.onCleared()
    }

    fun startPurchase(activity: Activity) {
        activityRef = WeakReference(activity)

        // Both branches end in querySkuDetails: directly here, or through onBillingSetupFinished
        // once the connection succeeds.
        if (!client.isReady) {
            client.startConnection(this)
        } else {
            querySkuDetails()
        }
    }

    private fun querySkuDetails() {
        viewModelScope.launch {
            val params = SkuDetailsParams.newBuilder().setSkusList(listOf("pro_version")).setType(SkuType.INAPP).build()

            // This suspends inside viewModelScope, so clearing the view model cancels a pending
            // query.
            val skuDetailsResult = client.querySkuDetails(params)

            if (skuDetailsResult.billingResult.isSuccess) {
                activityRef?.get()?.let { launchBillingFlow(it, skuDetailsResult.skuDetailsList.orEmpty()) }
            }
        }
    }

    // Acknowledges a new pro version purchase and stores the premium flag
    private fun handlePurchases(purchases: List<Purchase>) {
        viewModelScope.launch {
            // Only the first purchase that contains "pro_version" is handled. Purchases that are
            // pending or already acknowledged leave the state unchanged.
            purchases.firstOrNull { it.skus.contains("pro_version") }?.let {
                if (!it.isAcknowledged) {
                    if (it.purchaseState == PurchaseState.PURCHASED) {
                        val isSuccess = client.acknowledgePurchase(it)

                        if (isSuccess) {
                            appPreferenceManager.putBoolean("zzza", true)
                        }
                        // A failed acknowledgement sets the state to false and writes nothing.
                        purchaseState.value = isSuccess
                    }
                }
            }
        }
    }

    private fun launchBillingFlow(activity: Activity, list: List<SkuDetails>) {
        // If the query returned no "pro_version" details, nothing is launched.
        val skuDetails = list.firstOrNull { it.sku == "pro_version" }

        skuDetails?.let {
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(it).build()
            client.launchBillingFlow(activity, flowParams)
        }
    }
}
