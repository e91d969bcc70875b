/*
 * Shows one saved recording, plays it through PlayAudioConnectionViewModel, and lets the user
 * delete, share, rename, annotate and inspect it. onCreate checks that the record extra is present
 * and the file exists on disk, then starts the flow observers, wires the listeners and connects
 * the player with the record and its resolved path. Playback state, position and repeat mode come
 * back as flows that drive the play icon, the seek bar, the elapsed time and the repeat drawable.
 * Renames and notes go through PlayAudioViewModel.update, and each saved copy is kept in
 * savedRecord so later dialogs start from the latest values.
 */
package media.tun.recoderprivate.ui.play

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdsActivity
import app.binding.ActivityPlayAudioBinding
import extensions.setDrawable
import app.util.StoragePaths
import app.util.TimeFormat
import app.util.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import media.tun.recoderprivate.R
import model.RecordFileItem
import java.io.File
import java.util.Locale

class PlayAudioActivity : PlayAudioHiltBase(), View.OnClickListener {
    /**
     * The cast throws if the extra is missing, so onCreate checks the extra before anything reads
     * recordModel.
     */
    private val openedRecord by lazy {
        intent.getParcelableExtra(EXTRA_RECORD) as RecordFileItem
    }

    /**
     * The record as this screen last saved it, so rename, notes and details build on each other.
     */
    private var savedRecord: RecordFileItem? = null
    /**
     * Returns the last copy this screen saved, falling back to the record from the intent.
     */
    private val recordModel get() = savedRecord ?: openedRecord

    /**
     * Resolved once, on first read, from the path recordModel has at that moment. A rename only
     * copies a new name, so the path stays valid.
     */
    private val filePath by lazy { StoragePaths.INSTANCE.resolvePath(recordModel.path) }

    private val viewModel: PlayAudioViewModel by viewModels()

    private val connectionViewModel: PlayAudioConnectionViewModel by viewModels()

    private val binding: ActivityPlayAudioBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPlayAudioBinding.inflate(layoutInflater)
    }

    override fun onPrepare() {}

    override fun initViews() {
        setContentView(binding.root)

        binding.tvDurationTime.text = viewModel.stripHours(recordModel.duration)
        binding.tvAudioInfo.text = viewModel.formatInfo(filePath, recordModel)
        binding.actionBar.title = recordModel.name
        // The seek bar's max is the duration in milliseconds. Position values are written straight
        // into progress and seek requests send progress back, so all three share one unit.
        binding.sbAudioRecord.max = recordModel.durationMillis.toInt()
    }

    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.delete_dialog_title))
            .setMessage(getString(R.string.delete_dialog_content))
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                viewModel.delete(recordModel)
                // Closes the screen as soon as the delete is requested, without waiting for its
                // result.
                finish()
            }
            .setNegativeButton(getString(R.string.cancel), null).show()
    }

    private fun showNotesDialog() {
        val view = View.inflate(this, R.layout.dialog_update_notes, null)
        val audioRename = view.findViewById<EditText>(R.id.et_audio_rename)
        audioRename.setText(recordModel.notes)

        // The soft input mode is set on the shown dialog's window so the keyboard opens with the
        // notes field.
        MaterialAlertDialogBuilder(this)
            .setView(view)
            .setTitle(getString(R.string.notes_dialog_title))
            .setPositiveButton(getString(R.string.update)) { _, _ ->
                if (audioRename.text.toString().isNotEmpty()) {
                    viewModel.update(recordModel.copy(notes = audioRename.text.toString()).also { savedRecord = it })
                }
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    private fun togglePlayback() {
        connectionViewModel.playOrPause(recordModel)
    }

    private fun showRenameDialog() {
        val view = View.inflate(this, R.layout.dialog_update_notes, null)
        val audioRename = view.findViewById<EditText>(R.id.et_audio_rename)
        // The positive button gets a null listener here and its real click handler is attached in
        // the show listener below, so this code, not the builder, decides when the dialog closes.
        val builder = MaterialAlertDialogBuilder(this)
            .setView(view)
            .setTitle(getString(R.string.rename_dialog_title))
            .setPositiveButton(getString(R.string.rename_dialog_title), null)
            .setNegativeButton(getString(R.string.cancel), null)

        audioRename.setText(recordModel.name)
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                viewModel.update(recordModel.copy(name = audioRename.text.toString()).also { savedRecord = it })
                // The title is updated by hand because initViews sets it only once.
                binding.actionBar.title = audioRename.text.toString()
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    private fun onSeekProgress(progress: Int, fromUser: Boolean) {
        // Progress changes made by the position observer are not from the user, and returning here
        // stops them from turning into seek calls.
        if (!fromUser) return
        connectionViewModel.seekTo(progress.toLong())
    }

    private fun shareAudio() {
        val shareFile = File(filePath)
        // The authority must match a FileProvider declared for this package. The read grant lets
        // the receiving app open the content URI.
        val shareUri = FileProvider.getUriForFile(this, packageName + ".fileprovider", shareFile)
        val shareIntent = Intent(Intent.ACTION_SEND)
        with(shareIntent) {
            setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setType("audio/*")
            putExtra(Intent.EXTRA_STREAM, shareUri)
        }
        val chooserIntent = Intent.createChooser(shareIntent, "Share Audio Record File")
        openActivity(chooserIntent)
    }

    private fun showDetailsDialog() {
        val view = View.inflate(this, R.layout.dialog_view_details, null)
        with(view) {
            findViewById<TextView>(R.id.dialog_audio_name).text = recordModel.name
            findViewById<TextView>(R.id.dialog_audio_size).text = viewModel.formatFileSize(filePath)
            findViewById<TextView>(R.id.dialog_audio_length).text = recordModel.duration

            // With no notes, both the notes label and its value are hidden rather than shown
            // empty.
            if (recordModel.notes.isEmpty()) {
                findViewById<View>(R.id.dialog_tv_notes).visibility = View.GONE
                findViewById<View>(R.id.dialog_audio_notes).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.dialog_audio_notes).text = recordModel.notes
            }
        }

        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.details_dialog_title))
            .setView(view)
            .setPositiveButton(getString(R.string.ok), null)
            .show()
    }

    /**
     * Dispatches by view id. Each of these views has this activity set as its click listener in
     * setupListeners.
     */
    override fun onClick(v: View) {
        with(binding) {
            when (v.id) {
                ivDeleteAudio.id -> showDeleteDialog()
                ivShareAudio.id -> shareAudio()
                ivAudioRename.id -> showRenameDialog()
                ivNotesAudio.id -> showNotesDialog()
                ivAudioInfo.id -> showDetailsDialog()
                ivAudioPlay.id -> togglePlayback()
                llSpeedAudio.id -> changePlaybackSpeed()
                tvAudioRepeat.id -> toggleRepeat()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here skips the observers and the player connection when there is no record or
        // no file to play.
        if (intent.getParcelableExtra<RecordFileItem>(EXTRA_RECORD) == null || !checkFileExists()) {
            finish()
            return
        }

        observer()
        setupListeners()
        connectionViewModel.connect(recordModel, filePath)
    }

    private fun observer() {
        // launchWhenStarted only collects while the activity is at least started and suspends
        // while it is stopped.
        lifecycleScope.launchWhenStarted {
            connectionViewModel.playbackActive.collect { isPlaying ->
                if (isPlaying) {
                    binding.ivAudioPlay.setImageResource(R.drawable.ic_pause)
                } else {
                    binding.ivAudioPlay.setImageResource(R.drawable.ic_play)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Each position update moves the seek bar and the elapsed time label together.
            connectionViewModel.position.collect { position ->
                binding.sbAudioRecord.progress = position.toInt()
                binding.tvPlayingTime.text = TimeFormat.formatDuration(position)
            }
        }

        lifecycleScope.launchWhenStarted {
            connectionViewModel.repeating.collect { isRepeat ->
                binding.tvAudioRepeat.setDrawable(
                    if (isRepeat) {
                        R.drawable.ic_audio_repeat_active
                    } else {
                        R.drawable.ic_audio_repeat
                    }
                )
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            ivDeleteAudio.setOnClickListener(this@PlayAudioActivity)
            ivShareAudio.setOnClickListener(this@PlayAudioActivity)
            ivAudioRename.setOnClickListener(this@PlayAudioActivity)
            ivNotesAudio.setOnClickListener(this@PlayAudioActivity)
            ivAudioInfo.setOnClickListener(this@PlayAudioActivity)
            ivAudioPlay.setOnClickListener(this@PlayAudioActivity)
            llSpeedAudio.setOnClickListener(this@PlayAudioActivity)
            tvAudioRepeat.setOnClickListener(this@PlayAudioActivity)
            actionBar.setNavigationOnClickListener { finish() }
            sbAudioRecord.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    onSeekProgress(progress, fromUser)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    private fun changePlaybackSpeed() {
        // The label has the form "x1.5", so substring(1) drops the leading x before parsing.
        val currentSpeed = binding.tvSpeedPlayer.text.toString().substring(1).toFloat()
        // Steps the speed by 0.5 and wraps back to 0.5x after 2.0x
        val newSpeed = currentSpeed.plus(0.5f).rem(2.5f).coerceAtLeast(0.5f)
        // Locale.US keeps a dot as the decimal separator, so the next tap can parse the label with
        // toFloat.
        binding.tvSpeedPlayer.text = String.format(Locale.US, "x%.01f", newSpeed)
        connectionViewModel.setPlaybackSpeed(newSpeed)
    }

    private fun toggleRepeat() {
        connectionViewModel.toggleRepeat()
    }

    /**
     * Also shows a toast and finishes the activity when the file is missing, so a caller only has
     * to act on the false result.
     */
    private fun checkFileExists(): Boolean {
        val audioFile = File(filePath)
        if (!audioFile.exists()) {
            ToastUtils.showToast(this, getString(R.string.rp_file_not_exist))
            finish()
            return false
        }
        return true
    }

    companion object Companion {
        private const val EXTRA_RECORD = "_a"

        /**
         * Puts the record under EXTRA_RECORD, the key openedRecord reads back.
         */
        fun start(activity: AdsActivity, info: RecordFileItem) {
            val intent = Intent(activity, PlayAudioActivity::class.java).apply {
                putExtra(EXTRA_RECORD, info)
            }

            activity.openActivity(intent)
        }
    }
}
