/*
 * Builds the main screen's dialogs as stateless helpers that return the user's choices through
 * callbacks instead of return values. createSaveDialog is the only one handed back unshown, so the
 * caller chooses when to show it. It pre-fills the recording name and lets ConfirmButtonWatcher
 * enable or disable saving as the name changes. The other helpers build and show their dialog at
 * once: the permission alert opens the app's system settings page, and the option and timer
 * pickers report the chosen index and then close.
 */
package media.tun.recoderprivate.ui.main

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.binding.DialogChangeRecordNameBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import media.tun.recoderprivate.R
import media.tun.recoderprivate.services.RecordAudioService
import java.util.Locale

internal object MainDialogs {

    // Enables and recolors the save button depending on whether a name was entered
    private class ConfirmButtonWatcher(private val dialog: AlertDialog) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // getButton is looked up on every keystroke, because the dialog's buttons exist only
            // once it is shown. Clearing the field to "" disables saving and switches to the
            // lighter color, and typing one character enables it again.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = s.isNotEmpty()
            val isEmpty = s.isEmpty()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                Color.parseColor(if (isEmpty) "#bedef4" else "#3498db")
            )
        }

        override fun afterTextChanged(s: Editable) = Unit
    }

    fun createSaveDialog(context: Context, onSaveClick: (String, Boolean) -> Unit): AlertDialog {
        val dialogBinding = DialogChangeRecordNameBinding.inflate(LayoutInflater.from(context))
        // The field starts with the current recording name, so tapping OK without editing saves
        // under that name.
        dialogBinding.etAudioRename.setText(RecordAudioService.recordName)

        val builder = MaterialAlertDialogBuilder(context).apply {
            setView(dialogBinding.root)
            setTitle(context.getString(R.string.save_recording))
            // The callback gets the field text and the checkbox state as they are at the moment of
            // the tap, and the builder's button then closes the dialog.
            setPositiveButton(context.getString(R.string.ok)) { _, _ ->
                onSaveClick.invoke(
                    dialogBinding.etAudioRename.text.toString(),
                    dialogBinding.cbNotShowAgain.isChecked,
                )
            }
            setNegativeButton(context.getString(R.string.cancel), null)
        }

        return builder.create().apply {
            // The watcher can only be attached here, once the dialog exists. Because it is
            // attached after the pre-fill, that setText call does not run the watcher.
            dialogBinding.etAudioRename.addTextChangedListener(ConfirmButtonWatcher(this))
            // Button colors are set when the dialog is shown, since the buttons are not available
            // before then. Both buttons get the same color even when the field starts empty.
            setOnShowListener {
                with(it as AlertDialog) {
                    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#3498db"))
                    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#3498db"))
                }
            }
            // The soft keyboard stays hidden when the dialog opens, even though the dialog holds a
            // text field.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    fun showSyncDriveDialog(context: Context, callback: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.sync_google_drive))
            .setMessage(context.getString(R.string.sync_google_drive_msg))
            .setPositiveButton(context.getString(R.string.login)) { _, _ ->
                callback.invoke()
            }.setNegativeButton(context.getString(R.string.cancel), null)
            .show()
    }

    fun showGuideDialog(context: Context) {
        // The OK label is upper-cased using the device's default locale.
        MaterialAlertDialogBuilder(context).setPositiveButton(context.getString(R.string.ok).uppercase(Locale.getDefault()), null)
            .setMessage(context.getString(R.string.dialog_guide_content))
            .show()
    }

    fun showPermissionDialog(context: Context, callback: () -> Unit) =
        MaterialAlertDialogBuilder(context).setMessage(context.getString(R.string.grant_permission_before_use_feature))
            .setNegativeButton(context.getString(R.string.cancel), null)
            .setPositiveButton(context.getString(R.string.ok)) { _, _ -> callback.invoke() }
            .show()

    fun showPermissionAlert(context: Context) =
        MaterialAlertDialogBuilder(context).setMessage(context.getString(R.string.permission_alert)).setPositiveButton(
            context.getString(R.string.ok)
        ) { _, _ ->
            val intent = Intent()
            // These lines build an intent for this app's page in the system settings, named
            // through a "package:" URI.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + context.packageName)
            // NEW_TASK is needed when the context is not an Activity. NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and the recents
            // list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            context.startActivity(intent)
        }.show()

    fun showOptionsDialog(context: Context, options: Array<String>, selector: (Int) -> Unit) {
        val optionDialog = dialog.OptionDialog(context, options, null)
        optionDialog.setTitleVisible(false).setBackgroundColor(
            ContextCompat.getColor(
                context, R.color.new_white
            )
        ).setItemBackgroundColor(ContextCompat.getColor(context, R.color.new_blue))
            .setButtonColor(ContextCompat.getColor(context, R.color.new_blue))
            .setDividerColor(ContextCompat.getColor(context, R.color.new_gray_light))
            .setTitleTextSize(20f).setNegativeButton(context.getString(R.string.cancel))
            .show()
        // The listener is attached after show(). A tap passes the item's index to selector and
        // then closes the dialog.
        optionDialog.setOnItemClickListener { _, _, index, _ ->
            selector.invoke(index)
            optionDialog.dismiss()
        }
    }

    fun showTimerDialog(context: Context, checkedItem: Int, selector: (Int) -> Unit) {
        // checkedItem marks which option starts selected. Tapping an option reports it and closes
        // at once, while OK only closes without reporting anything.
        MaterialAlertDialogBuilder(context).setTitle(R.string.menu_timer_title).setSingleChoiceItems(R.array.timer_options, checkedItem) { dialog, which ->
            selector.invoke(which)
            dialog.dismiss()
        }.setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }.show()
    }
}
