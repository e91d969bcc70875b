package media.tun.recoderprivate.ui.main.billing

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import d2.c
import d2.d_2
import preferences.AppPreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import billing.acknowledgePurchase
import billing.consumePurchase
import billing.isSuccess

class LicenseViewModel(
    private val appPreferenceManager: AppPreferenceManager,
    private val application: Application,
) : ViewModel(), d_2 {

    private val licenseState = MutableStateFlow(false)
    val licenseStateFlow = licenseState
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
    override fun a(result: BillingResult) {
        viewModelScope.launch {
            if (result.isSuccess()) {
                checkHasPurchaseAcknowledged()
            }
            licenseState.value = true
        }
    }

    // Billing service disconnected
    override fun b() {
        licenseState.value = true
    }

    override fun onCleared() {
        super.onCleared()
        billingClient.endConnection()
    }


    private suspend fun checkHasPurchaseAcknowledged() {
        val result = billingClient.c(BillingClient.SkuType.INAPP)
        val purchase = result.a().firstOrNull {
            it.skus.contains("pro_version")
        }
        purchase ?: return

        if (purchase.isAcknowledged) {
            appPreferenceManager.putBoolean("zzza", true)
            return
        }

        when {
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED -> acknowledgePurchase(billingClient, purchase)
            purchase.purchaseState == Purchase.PurchaseState.PENDING -> consumePurchase(billingClient, purchase)
        }
    }


    private val billingClient get() = billingClientLazy.value;

    // The "zzza" flag is stored once the pro purchase is acknowledged
    private fun isLicenseAbsent(): Boolean {
        return !appPreferenceManager.getBoolean("zzza", false)
    }

}
