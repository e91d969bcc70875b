/*
 * Shows the settings list and turns each row tap into an action. The adapter reports taps through
 * accept with a row position. Toggle rows flip the item, redraw the row and persist the new
 * boolean. Option rows open a dialog that saves the picked value and rewrites the row summary.
 * Audio source choices are fetched first, and their dialog opens from the LiveData observer on
 * success. Pin lock and custom notification open other screens with request codes 19 and 21, and
 * onActivityResult refreshes their rows. currentDialog keeps at most one option dialog open.
 */
package media.tun.recoderprivate.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import media.tun.recoderprivate.RecorderApplication
import media.tun.recoderprivate.ui.lock.PinLockActivity
import media.tun.recoderprivate.ui.splash.SplashActivity
import resource.Resource
import util.NavigationUtils
import util.RecyclerViewUtils
import app.ads.AdsActivity as AppBaseActivity
import app.ads.Callback
import app.binding.FragmentSettingsBinding
import app.ui.notification.NotificationSettingFragment
import settingitem.SettingItemAdapter
import items.SwitchSettingItem as ToggleItem
import dialog.OptionDialog
import app.util.ToastUtils
import media.tun.recoderprivate.R

class SettingsFragment : SettingBaseFragment<FragmentSettingsBinding>(), Callback {

    private val viewModel: SettingViewModel by viewModels()
    /**
     * The fragment is passed as the Callback, so row taps arrive at accept.
     */
    private val settingsAdapter = SettingItemAdapter(this)

    /**
     * Dismissed and replaced whenever a new option dialog is created.
     */
    private var currentDialog: OptionDialog? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentSettingsBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.recyclerView.apply {
            RecyclerViewUtils.setup(this, context)
            adapter = settingsAdapter
        }

        // The factory's item order must match the positions used in accept and the fixed rows 0, 4
        // and 6 used below.
        settingsAdapter.submitItems(SettingItemFactory.instance.buildSettingItems(requireContext(), viewModel))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to viewLifecycleOwner, so the observer is removed with the view. LiveData hands
        // its latest value to a new observer, so a stored Success result reaches
        // onAudioSourcesLoaded again when the view is recreated.
        viewModel.audioSources.observe(viewLifecycleOwner) { resource ->
            onAudioSourcesLoaded(resource)
        }
    }

    override fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener { view ->
            handleNavigationClick(view)
        }
    }

    /**
     * Positions outside 0 to 8 do nothing.
     */
    override fun accept(position: Int) {
        when (position) {
            // No dialog opens here; it opens when the load posts Success.
            0 -> reloadAudioSources()
            1 -> showAudioQualityDialog(position)
            2 -> applyVibrateRecording(position)
            3 -> applySecretMode(position)
            4 -> onCustomNotificationClicked()
            5 -> showLanguageDialog(position)
            6 -> onPinLockClicked()
            7 -> applyNightMode(position)
            8 -> applyManualRecordName(position)
        }
    }

    private fun reloadAudioSources() {
        viewModel.loadAllAudioSource()
    }

    private fun applySecretMode(position: Int) {
        // Rows that are not toggles are ignored. The item is flipped first, so the stored value is
        // the new checked state.
        val item = settingsAdapter.getItem(position)
        if (item is ToggleItem) {
            item.toggle()
            settingsAdapter.notifyItemChanged(position)
            viewModel.setBoolean("SECRET_MODE", item.isChecked())
        }
    }

    private fun onCustomNotificationClicked() {
        // Reads the stored flag, not the row, so the check follows what applySecretMode saved.
        val isSecretModeOn = viewModel.getBoolean("SECRET_MODE", false)
        if (isSecretModeOn) {
            // request code 21 refreshes the item summary in onActivityResult
            val dialog = NotificationSettingFragment.factory.newInstance(this, 21)
            NavigationUtils.addFragment(this, android.R.id.content, dialog)
        } else {
            ToastUtils.showToast(context, getString(R.string.rp_enable_secret_mode_first))
        }
    }

    private fun onAudioSourcesLoaded(resource: Resource<*>) {
        // The spinner is visible only during Loading and hidden for every other state.
        binding.loading.visibility = if (resource is Resource.Loading) View.VISIBLE else View.GONE

        if (resource is Resource.Success<*>) {
            // The data is cast to IntArray, so any other payload throws here.
            val audioSources = resource.data as IntArray
            // The labels keep the order of audioSources, so one optionPos indexes both arrays.
            val sources = Array(audioSources.size) { i ->
                getString(SettingItemFactory.instance.getAudioSourceStringRes(audioSources[i]))
            }
            val optionDialog = createOptionDialog(sources)
            optionDialog.setOnItemClickListener { _: AdapterView<*>?, _: View?, optionPos: Int, _: Long ->
                viewModel.setInt("AUDIO_SOURCE", audioSources[optionPos])
                // Row 0 is taken to be the audio source row.
                val item = settingsAdapter.getItem(0)
                if (item != null) {
                    item.setSummary(sources[optionPos])
                    settingsAdapter.notifyItemChanged(0)
                }
                optionDialog.dismiss()
            }
            optionDialog.show()
        }
    }

    private fun createOptionDialog(items: Array<String>): OptionDialog {
        // Closes any dialog still open before a new one replaces it.
        currentDialog?.dismiss()

        val optionDialog = OptionDialog(activity, items, null)
        optionDialog.setTitleVisible(false)
        optionDialog.setBackgroundColor(ContextCompat.getColor(optionDialog.context, R.color.new_white))
        optionDialog.setItemBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.new_blue))
        optionDialog.setButtonColor(ContextCompat.getColor(requireActivity(), R.color.new_blue))
        optionDialog.setDividerColor(ContextCompat.getColor(requireActivity(), R.color.new_gray_light))
        optionDialog.setTitleTextSize(16f)
        optionDialog.setMessageTextSize(16f)
        optionDialog.setNegativeButton(resources.getString(R.string.cancel))
        currentDialog = optionDialog

        return optionDialog
    }

    private fun showAudioQualityDialog(position: Int) {
        // The index stored for a choice is its position in this array.
        val qualities = requireActivity().resources.getStringArray(R.array.audio_quality)
        showOptionDialog(position, qualities, "AUDIO_QUALITY")
    }

    private fun showLanguageDialog(position: Int) {
        val languages = resources.getStringArray(R.array.language_options)
        showOptionDialog(position, languages, "LANGUAGES")
    }

    private fun onPinLockClicked() {
        // Any non-empty stored value counts as a pin being set, which decides whether the lock
        // screen disables or sets one.
        val pinEnabled = viewModel.getString("PREF_PIN_LOCK", "") != ""
        // The host activity must be an AppBaseActivity, or this cast throws.
        val baseActivity = activity as AppBaseActivity
        // request code 19 refreshes the pin lock toggle in onActivityResult
        baseActivity.openActivityForResult(Intent(activity, PinLockActivity::class.java)
            .apply { action = if (pinEnabled) "DISABLE_PASS_LOCK" else "SET_PASS_LOCK" }, 19, this@SettingsFragment)
    }

    /**
     * Shared by the quality and language rows. It stores the chosen index, so picking the third
     * entry stores 2 under preferenceKey.
     */
    private fun showOptionDialog(position: Int, options: Array<String>, preferenceKey: String) {
        val optionDialog = createOptionDialog(options)
        optionDialog.setOnItemClickListener { _: AdapterView<*>?, _: View?, optionPos: Int, _: Long ->
            viewModel.setInt(preferenceKey, optionPos)
            val item = settingsAdapter.getItem(position)
            if (item != null) {
                // The summary comes from the factory by key and index, not from the dialog's text.
                val summary = SettingItemFactory.instance.getOptionLabel(requireActivity(), preferenceKey, optionPos)
                item.setSummary(summary)
                settingsAdapter.notifyItemChanged(position)
            }
            if (preferenceKey == "LANGUAGES") {
                // Runs after setInt, so the new language is already stored when SplashActivity
                // starts.
                SplashActivity.start(requireActivity())
            }
            optionDialog.dismiss()
        }
        optionDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the rows as they are.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                19 -> applyPinLock()
                21 -> refreshCustomNotificationLabel()
            }
        }
    }

    private fun applyManualRecordName(position: Int) {
        val item = settingsAdapter.getItem(position)
        if (item is ToggleItem) {
            item.toggle()
            settingsAdapter.notifyItemChanged(position)
            viewModel.setBoolean("_d", item.isChecked())
        }
    }

    private fun refreshCustomNotificationLabel() {
        // Takes the label from the index stored under "_a", using 0 when none is stored.
        val label = SettingItemFactory.instance.getCustomNotificationName(requireActivity(), viewModel.getInt("_a", 0))
        val item = settingsAdapter.getItem(4)
        // Only rewrites the summary when it does not already contain the label (case-sensitive),
        // which avoids a needless redraw.
        if (item != null && !item.getSummary().contains(label, false)) {
            item.setSummary(label)
            settingsAdapter.notifyItemChanged(4)
        }
    }

    private fun applyPinLock() {
        // Reads the preference again instead of flipping the toggle, so the row matches what the
        // lock screen actually stored.
        val pinEnabled = viewModel.getString("PREF_PIN_LOCK", "") != ""
        val passLockSettingItem = settingsAdapter.getItem(6)
        if (passLockSettingItem is ToggleItem) {
            // Sets the state directly, so a repeated result cannot invert it.
            passLockSettingItem.setChecked(pinEnabled)
            settingsAdapter.notifyItemChanged(6)
        }
    }

    private fun applyVibrateRecording(position: Int) {
        val item = settingsAdapter.getItem(position)
        if (item is ToggleItem) {
            item.toggle()
            settingsAdapter.notifyItemChanged(position)
            viewModel.setBoolean("VIBRATE_RECORDING", item.isChecked())
        }
    }

    private fun applyNightMode(position: Int) {
        val item = settingsAdapter.getItem(position)
        if (item is ToggleItem) {
            item.toggle()
            settingsAdapter.notifyItemChanged(position)
            viewModel.setBoolean("_c", item.isChecked())
            // The preference and the app's night mode get the same value, keeping them in
            // step. The analytics event is logged only when the flag is turned on.
            RecorderApplication.instance.setNightMode(item.isChecked())
            if (item.isChecked()) {
                viewModel.logSettingsOpened()
            }
        }
    }

    private fun handleNavigationClick(view: View) {
        // Navigates up through NavigationUtils, whichever view was clicked.
        NavigationUtils.navigateUp(this)
    }
}
