/*
 * Checks a stored preference flag for a pro license and, when it is missing, connects to the
 * billing client to look for an in-app purchase whose SKUs include "pro_version". The init block
 * picks the path: a stored flag sets the state flow at once, otherwise the setup callback runs the
 * purchase query in viewModelScope and then sets the flow. The billing client is built lazily on
 * first use, and its connection is ended in onCleared.
 */
package media.tun.recoderprivate.ui.main.billing

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.BillingClientStateListener
import prefs.AppPreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.billing.acknowledgePurchase
import app.billing.consumePurchase
import app.billing.isSuccess

class LicenseViewModel(
    private val appPreferenceManager: AppPreferenceManager,
    private val application: Application,
) : ViewModel(), BillingClientStateListener {

    /**
     * Starts false and becomes true once the check ends on every path: flag already stored, setup
     * finished with any result, or service disconnected.
     */
    private val licenseState = MutableStateFlow(false)
    val licenseStateFlow = licenseState
    /**
     * The purchase listener ignores updates, so purchases are seen only through the query in
     * checkHasPurchaseAcknowledged.
     */
    private val billingClientLazy = lazy(LazyThreadSafetyMode.NONE) {
        BillingClient
            .newBuilder(application)
            .setListener { _, _ -> }
            .enablePendingPurchases()
            .build()
    }

    init {
        if (isLicenseAbsent()) {
            billingClient.startConnection(this)
        } else {
            licenseStateFlow.value = true
        }
    }

    // Billing setup finished
    override fun onBillingSetupFinished(result: BillingResult) {
        // Launched because the purchase query suspends; the flow is set after the query whether or
        // not setup succeeded.
        viewModelScope.launch {
            if (result.isSuccess) {
                checkHasPurchaseAcknowledged()
            }
            licenseState.value = true
        }
    }

    // Billing service disconnected
    override fun onBillingServiceDisconnected() {
        licenseState.value = true
    }

    override fun onCleared() {
        super.onCleared()
        // Reading billingClient here builds the client if init never did.
        billingClient.endConnection()
    }


    private suspend fun checkHasPurchaseAcknowledged() {
        val result = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        val purchase = result.purchasesList.firstOrNull {
            it.skus.contains("pro_version")
        }
        // With no matching purchase the flag stays unset, so the next instance connects again.
        purchase ?: return

        if (purchase.isAcknowledged) {
            // Storing the flag makes later instances skip billing in init.
            appPreferenceManager.putBoolean("zzza", true)
            return
        }

        when {
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED -> billingClient.acknowledgePurchase(purchase)
            purchase.purchaseState == Purchase.PurchaseState.PENDING -> billingClient.consumePurchase(purchase)
        }
    }


    private val billingClient get() = billingClientLazy.value;

    // The "zzza" flag is stored once the pro purchase is acknowledged
    private fun isLicenseAbsent(): Boolean {
        return !appPreferenceManager.getBoolean("zzza", false)
    }

}
