package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend function to perform [BillingClient.acknowledgePurchase] on IO dispatchers.
 *
 * @return true if it was successful.
 */
internal suspend fun BillingClient.acknowledgePurchase(purchase: Purchase): Boolean {
    val params = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchase.purchaseToken)
        .build()
    // The blocking billing call runs off the caller's thread; the result is read back after
    // switching.
    return withContext(Dispatchers.IO) {
        acknowledgePurchase(params)
    }.isSuccess
}

/**
 * Suspend function to perform [BillingClient.consumePurchase] on IO dispatchers.
 */
internal suspend fun BillingClient.consumePurchase(purchase: Purchase) {
    val params = ConsumeParams.newBuilder()
        .setPurchaseToken(purchase.purchaseToken)
        .build()
    // The consume result is dropped, so a failed consume is not reported to the caller.
    withContext(Dispatchers.IO) {
        consumePurchase(params)
    }
}

/**
 * Extension property to indicate success.
 *
 * Success is defined by [BillingClient.BillingResponseCode.OK].
 */
internal val BillingResult.isSuccess: Boolean
    get() = responseCode == BillingClient.BillingResponseCode.OK
