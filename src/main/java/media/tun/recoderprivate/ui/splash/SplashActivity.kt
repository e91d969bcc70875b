/*
 * Shows a splash screen that waits for the license view model to report a valid license. It then
 * opens either the PIN lock screen in unlock mode or the main screen, depending on the splash view
 * model's PIN setting. Collection starts in onCreate, and a true license value triggers
 * navigation, after which the splash finishes itself. The companion entry point relaunches the
 * splash as the root of a fresh task, wiping any existing back stack.
 */
package media.tun.recoderprivate.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import media.tun.recoderprivate.ui.lock.PinLockActivity
import media.tun.recoderprivate.ui.main.MainActivity
import media.tun.recoderprivate.ui.main.billing.LicenseViewModel
import prefs.AppPreferenceManager

@AndroidEntryPoint
class SplashActivity : SplashBaseActivity() {
    @Inject
    lateinit var appPreferenceManager: AppPreferenceManager
    private val splashViewModel: SplashViewModel by viewModels()
    private val licenseViewModel: LicenseViewModel by viewModels()

    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Moves on once the license state reports true
        lifecycleScope.launchWhenStarted {
            licenseViewModel.licenseStateFlow
                .filter { it }
                .collect {
                    navigateNext()
                }
        }
    }

    private fun navigateNext() {
        val intent = if (splashViewModel.isPinLockEnabled()) {
            Intent(this, PinLockActivity::class.java).apply {
                action = "UNLOCK_MODE"
            }
        } else {
            Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        // Zero resource ids disable the enter and exit animations, so the splash is swapped out
        // without a visible transition.
        overridePendingTransition(0, 0)
        // Finished, so back from the next screen leaves the app instead of returning here.
        finish()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            launch(activity)
        }

        private fun launch(
            activity: Activity
        ) {
            Intent(activity, SplashActivity::class.java)
                .apply {
                    // CLEAR_TASK only takes effect together with NEW_TASK; combined, they leave
                    // the splash as the single activity in its task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }.also { intent ->
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                }
        }
    }
}
