package media.tun.recoderprivate.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityMainBinding
import app.review.UpdateHelper
import app.ui.files.AudioFilesFragment
import com.google.android.material.tabs.TabLayout
import header.HeaderRecordBinding
import media.tun.recoderprivate.R
import media.tun.recoderprivate.services.RecordAudioService
import media.tun.recoderprivate.ui.about.AboutAppActivity
import media.tun.recoderprivate.ui.main.billing.BillingViewModel
import media.tun.recoderprivate.ui.settings.SettingActivity
import media.tun.recoderprivate.ui.sync.GoogleSignInHelper
import media.tun.recoderprivate.ui.sync.SyncActivity
import prefs.AppPreferenceManager
import media.tun.recoderprivate.ui.main.record.RecordFragment

class MainActivity : MainHiltBase() {

    lateinit var updateHelper: UpdateHelper

    lateinit var adsManager: AppPreferenceManager

    /**
     * NONE skips locking, so the binding must be touched only on the main thread.
     */
    private val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * This is set only in initViews. Until then, updateRecordingUi leaves the header alone.
     */
    private var headerBinding: HeaderRecordBinding? = null

    private val mainViewModel: MainViewModel by viewModels()

    private val billingViewModel: BillingViewModel by viewModels()

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            showTab(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    override fun initViews() {
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        binding.navView.setNavigationItemSelectedListener { onDrawerItemSelected(it) }
        // The drawer needs at least one header view, because index 0 is bound here.
        headerBinding = HeaderRecordBinding.bind(binding.navView.getHeaderView(0))
        for (title in TabTitles.getTabTitles()) {
            // Tabs are added unselected and before the listener, so no fragment is shown here. The
            // first one is shown by selectTab.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title), false)
        }
        binding.tabLayout.addOnTabSelectedListener(tabListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating the view model starts the migration of the old database.
        mainViewModel.pressCount
        selectTab(0)
        // The stored premium flag defaults to false, so the remove-ads entries stay visible until
        // it is written.
        updatePremiumUi(adsManager.getBoolean("zzza", false))
        // Collection pauses while the activity is below STARTED. Only true is applied, so this
        // never turns the premium UI back off.
        lifecycleScope.launchWhenStarted {
            billingViewModel.premiumState.collect { if (it) updatePremiumUi(true) }
        }
        // Once an update has downloaded, a snackbar offers to restart.
        updateHelper.setDoneCallback {
            updateHelper.showSnackbar(
                binding.coordinator, null,
                getString(R.string.update_downloaded), getString(R.string.update_restart)
            )
        }
        updateHelper.checkForUpdate(RC_UPDATE)
    }

    override fun onDestroy() {
        // The install listener is removed before super so it does not outlive the activity.
        updateHelper.unregisterInstallListener()
        super.onDestroy()
    }

    /**
     * A granted permission is used only while the record tab is showing. Otherwise it is dropped.
     */
    override fun onPermissionGranted() {
        (currentFragment() as? RecordFragment)?.startRecordingWithPermission()
    }

    fun updateRecordingUi() {
        headerBinding?.tvHeaderStatus?.setText(
            if (RecordAudioService.active) R.string.recording_state else R.string.header_status_idle
        )
        invalidateOptionsMenu()
    }

    fun getHeaderBinding(): HeaderRecordBinding? = headerBinding

    fun selectTab(index: Int) {
        // An index with no tab returns without doing anything.
        val tab = binding.tabLayout.getTabAt(index) ?: return
        // select() on an already selected tab does not fire onTabSelected. In that case the
        // fragment is shown directly, but only when the container is empty.
        if (tab.isSelected) {
            if (currentFragment() == null) showTab(index)
        } else {
            tab.select()
        }
    }

    fun showHomeTab() {
        selectTab(0)
    }

    private fun showTab(index: Int) {
        // Any index other than 0 shows the files list. Each switch builds a new fragment, so a
        // tab's fragment state is not kept.
        val fragment: Fragment = if (index == 0) RecordFragment() else AudioFilesFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commit()
        invalidateOptionsMenu()
    }

    private fun currentFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment)

    private fun updatePremiumUi(premium: Boolean) {
        // findItem returns null when the item is absent, and then nothing changes.
        binding.navView.menu.findItem(R.id.nav_remove_ads)?.isVisible = !premium
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_press_to_record)?.isChecked = mainViewModel.pressToRecord
        menu.findItem(R.id.action_remove_ads)?.isVisible = !adsManager.getBoolean("zzza", false)
        // The timer cannot change while a recording runs.
        menu.findItem(R.id.action_timer)?.isVisible = !RecordAudioService.active
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_timer -> showTimerDialog()
            R.id.action_press_to_record -> togglePressToRecord()
            R.id.action_guide -> MainDialogs.showGuideDialog(this)
            R.id.action_remove_ads -> billingViewModel.startPurchase(this)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun onDrawerItemSelected(item: MenuItem): Boolean {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.nav_settings -> openActivity(Intent(this, SettingActivity::class.java))
            R.id.nav_sync -> openSync()
            R.id.nav_remove_ads -> billingViewModel.startPurchase(this)
            R.id.nav_guide -> MainDialogs.showGuideDialog(this)
            R.id.nav_about -> openActivity(AboutAppActivity.Companion(null).createIntent(this, 1))
            R.id.nav_more_apps -> openActivity(AboutAppActivity.Companion(null).createIntent(this, 2))
            else -> return false
        }
        return true
    }

    private fun showTimerDialog() {
        // The dialog gets the current timer value and writes the chosen one back to the view
        // model.
        MainDialogs.showTimerDialog(this, mainViewModel.recordingTimer) { mainViewModel.recordingTimer = it }
    }

    private fun togglePressToRecord() {
        val pressToRecord = !mainViewModel.pressToRecord
        mainViewModel.pressToRecord = pressToRecord
        (currentFragment() as? RecordFragment)?.setTipVisible(pressToRecord && !RecordAudioService.active)
        invalidateOptionsMenu()
    }

    private fun openSync() {
        // When signed in, sync opens directly. Otherwise a dialog comes first, and the sign-in
        // result returns through onActivityResult as RC_SIGN_IN.
        if (GoogleSignInHelper.INSTANCE.isSignedIn(this)) {
            openActivity(Intent(this, SyncActivity::class.java))
        } else {
            MainDialogs.showSyncDriveDialog(this) { GoogleSignInHelper.INSTANCE.startSignIn(this, RC_SIGN_IN) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_SIGN_IN -> if (resultCode == RESULT_OK) openActivity(Intent(this, SyncActivity::class.java))
            // Any update-flow result other than OK, such as a cancel or a failure, turns off
            // further update checks.
            RC_UPDATE -> if (resultCode != RESULT_OK) updateHelper.disableUpdateCheck()
        }
    }

    private companion object {
        /**
         * These must differ from each other so onActivityResult can tell the two flows apart.
         */
        const val RC_SIGN_IN = 23
        const val RC_UPDATE = 24
    }
}
