/*
 * Runs the recording screen. The fragment binds to RecordAudioService from onStart to onStop and
 * listens for local broadcasts from onResume to onPause. It draws its controls from the service's
 * static active flag and from the bound instance. Record taps pass a permission check before the
 * service starts or toggles; save, discard and back act through name and exit dialogs.
 * updateRecordingUi is the shared redraw path: it runs on connect, after each toggle and on each
 * broadcast, and it tells MainActivity to refresh when the save controls appear or disappear.
 */
package media.tun.recoderprivate.ui.main.record

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.FragmentRecordBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import header.HeaderRecordBinding
import media.tun.recoderprivate.R
import media.tun.recoderprivate.services.RecordAudioService
import media.tun.recoderprivate.ui.main.PermissionActivity as BasePermissionActivity
import media.tun.recoderprivate.ui.main.MainActivity
import media.tun.recoderprivate.ui.main.MainDialogs
import media.tun.recoderprivate.ui.main.MainViewModel

class RecordFragment : InjectableFragment<FragmentRecordBinding>() {

    /**
     * Fades the status text in over 500 ms and back out again, without end; showRecordingState
     * starts it and resetRecordingUi cancels it.
     */
    private val blinkAnimation: AlphaAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 500L
        startOffset = 20L
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }

    private val recordViewModel: RecordViewModel by viewModels()

    private val receiver: ActionReceiver = ActionReceiver()

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast expects the binder to be RecordAudioService's LocalBinder. The redraw right
            // after connecting shows a recording that was already under way when the fragment
            // started.
            this@RecordFragment.service = (service as RecordAudioService.LocalBinder).getService()
            bound = true
            updateRecordingUi()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
            bound = false
        }
    }

    /**
     * Any of these actions makes ActionReceiver redraw; only START_RECORD and STOP_RECORD also
     * switch tabs.
     */
    private val filter: IntentFilter = IntentFilter().apply {
        addAction("g")
        addAction("START_RECORD")
        addAction("STOP_RECORD")
        addAction("PAUSE_RECORD")
        addAction("RESUME_RECORD")
        addAction("DISCARD_RECORD")
    }

    private var bound = false
    /**
     * Set as soon as bindService is called, before any connection arrives, so it can be true while
     * bound is still false.
     */
    private var bindRequested = false
    private var service: RecordAudioService? = null

    /**
     * Reading this property binds the service with BIND_AUTO_CREATE, so every read issues a new
     * bind; onStart reads it once per start.
     */
    private val bindRecordService: Unit
        get() {
            requireActivity().bindService(Intent(requireActivity(), RecordAudioService::class.java), connection, Context.BIND_AUTO_CREATE)
            bindRequested = true
        }


    /**
     * Registered against viewLifecycleOwner, so it is dropped with the view. While a recording is
     * active, back opens the exit dialog instead of finishing the activity.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isAdded) {
                if (RecordAudioService.active) {
                    showExitDialog()
                } else {
                    requireActivity().finish()
                }
            }
        }
    }

    private fun showNameDialog() {
        if (isAdded) {
            val context = requireContext()
            // The callback sets the static record name before stopping, so the name is already in
            // place when stopRecording runs; ticking do-not-show-again turns off manual naming for
            // later saves.
            MainDialogs.createSaveDialog(context) { name, doNotShowAgain ->
                RecordAudioService.recordName = name
                service?.stopRecording()
                if (doNotShowAgain) {
                    recordViewModel.setManualRecordNameEnabled(false)
                }
            }.show()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecordBinding {
        return FragmentRecordBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    private fun showExitDialog() {
        // Save stops the recording and discard drops it through the bound service; both are
        // skipped if no service is bound. Hide only finishes the activity.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.recording_state))
            .setMessage(R.string.dialog_exit_app_while_recording)
            .setPositiveButton(getString(R.string.save_recording)) { _: DialogInterface?, _: Int ->
                service?.stopRecording()
            }
            .setNegativeButton(getString(R.string.discard)) { _: DialogInterface?, _: Int ->
                service?.discardRecording()
            }
            .setNeutralButton(getString(R.string.rp_hide)) { _: DialogInterface?, _: Int ->
                requireActivity().finish()
            }
            .show()
    }

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun initViews() {
        binding.tvTip.visibility = when {
            mainViewModel.pressToRecord -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun setupListeners() {
        binding.fabRecord.setOnClickListener { startRecordingWithPermission() }
        binding.fabSave.setOnClickListener {
            if (RecordAudioService.active) {
                // With manual naming on, the name dialog stops the service after a name is
                // chosen; otherwise the recording stops at once without asking for a name.
                if (recordViewModel.isManualRecordNameEnabled()) {
                    showNameDialog()
                } else {
                    service?.stopRecording()
                }
            }
        }
        binding.fabDiscard.setOnClickListener {
            if (RecordAudioService.active) {
                showExitDialog()
            }
        }
    }

    fun startRecordingWithPermission() {
        // The cast expects the host activity to be a PermissionActivity. Without permission, only
        // the request is made here and recording does not start.
        if ((activity as BasePermissionActivity).hasRecordPermission()) {
            toggleRecording()
        } else {
            (activity as BasePermissionActivity).requestRecordPermission(17)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so broadcasts are handled only while the fragment
        // is resumed.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter)
    }

    fun setTipVisible(visible: Boolean) {
        binding.tvTip.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun toggleRecording() {
        // If the service is not yet bound, the safe calls skip startRecording or toggleRecording,
        // and only sendAction runs.
        if (!RecordAudioService.active) {
            RecordAudioService.sendAction(requireContext())
            service?.startRecording()
        } else {
            service?.toggleRecording()
        }
        updateRecordingUi()
    }

    override fun onStart() {
        super.onStart()
        bindRecordService
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onPause()
    }

    private fun updateRecordingUi() {
        // This checks the fragment's own lifecycle.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            if (RecordAudioService.active) {
                showRecordingState()
            } else {
                resetRecordingUi()
            }
            // tvStatus, already set by the branch above, is the reference. The name, save, discard
            // and tip views follow it only when tvAudioName disagrees with it, so MainActivity
            // refreshes only on a change. For example, when a recording starts, tvStatus is
            // VISIBLE while tvAudioName is GONE: the name, save and discard appear, the tip hides
            // and the activity updates. A later redraw with both VISIBLE does nothing here.
            val visible = binding.tvStatus.visibility == View.VISIBLE
            if (binding.tvAudioName.visibility == View.VISIBLE != visible) {
                binding.tvAudioName.visibility = if (visible) View.VISIBLE else View.GONE
                binding.fabDiscard.visibility = if (visible) View.VISIBLE else View.GONE
                binding.fabSave.visibility = if (visible) View.VISIBLE else View.GONE
                binding.tvTip.visibility = when {
                    // The tip shows only when nothing is recording and pressToRecord is on.
                    visible || !mainViewModel.pressToRecord -> View.GONE
                    else -> View.VISIBLE
                }
                (requireActivity() as MainActivity).updateRecordingUi()
            }
        }
    }

    private fun showRecordingState() {
        // Before a connection, nothing is redrawn; onServiceConnected redraws once the service is
        // set. The !! calls rely on service being non-null whenever bound is true.
        if (bound) {
            binding.tvStatus.startAnimation(blinkAnimation)
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvAudioName.text = RecordAudioService.recordName
            val isRecording = service!!.isRunning()
            // A running recording shows the recording text and a pause icon; a paused one shows
            // the pause text and the start icon.
            if (isRecording) {
                binding.tvStatus.text = getString(R.string.recording_state)
                binding.fabRecord.setImageResource(R.drawable.ic_pause)
            } else {
                binding.tvStatus.text = getString(R.string.pause_state)
                binding.fabRecord.setImageResource(R.drawable.ic_start)
            }
            binding.tvTimer.text = service!!.getTimeText()
        }
    }

    override fun onStop() {
        // unbindService is called whenever bindService was, connected yet or not, because unbinding
        // a connection that was never bound throws; the flag is cleared so a second onStop does
        // nothing.
        unbindRecordService
        super.onStop()
    }

    /**
     * Stops the blink and empties the name. It resets the timer to the rp_zero string and resets
     * the activity's header binding when the activity returns one.
     */
    private fun resetRecordingUi() {
        blinkAnimation.cancel()
        binding.tvAudioName.text = ""
        binding.tvStatus.clearAnimation()
        binding.tvStatus.visibility = View.GONE
        binding.fabRecord.setImageResource(R.drawable.ic_start)
        binding.tvTimer.text = getString(R.string.rp_zero)
        val activity = requireActivity() as MainActivity
        val headerBinding: HeaderRecordBinding? = activity.getHeaderBinding()
        if (headerBinding != null) {
            headerBinding.reset()
        }
    }

    /**
     * Also clears bound when no connection ever arrived, so showRecordingState stops reading the
     * service after onStop.
     */
    private val unbindRecordService: Unit
        get() {
            if (bindRequested) {
                requireActivity().unbindService(connection)
                bindRequested = false
            }
            bound = false
        }

    /**
     * An inner class so that it can reach the fragment's views and activity. Every broadcast with
     * a non-empty action triggers a redraw before any tab change.
     */
    inner class ActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action?.isNotEmpty() == true) {
                updateRecordingUi()
                when (intent.action) {
                    "START_RECORD" -> {
                        (requireActivity() as MainActivity).selectTab(0)
                    }
                    "STOP_RECORD" -> {
                        (requireActivity() as MainActivity).selectTab(1)
                    }
                }
            }
        }
    }
}
