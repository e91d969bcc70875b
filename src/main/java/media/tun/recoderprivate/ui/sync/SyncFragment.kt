/*
 * Shows the user's recorded files and lets a tap on an unsynced item queue a background upload
 * through SyncWorker. Data flows in from SyncViewModel LiveData: the record list, a Drive folder
 * id, Drive account info and the logout result. When the list contains a synced item and the
 * open-Drive button is still hidden, updateItems asks for the folder id. bindProgressAndFab then
 * stores that id in the button's tag, and the click listener reads it back to open the folder. The
 * three bind methods share one progress view, so the state that arrived last decides whether it
 * shows.
 */
package media.tun.recoderprivate.ui.sync

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.FragmentSyncBinding
import app.util.NetworkUtils
import app.util.ToastUtils
import util.NavigationUtils
import util.RecyclerViewUtils
import media.tun.recoderprivate.R
import model.RecordFileItem
import resource.Resource
import resource.dataOrEmpty
import app.util.TimeFormat.formatSize as formatFileSize

class SyncFragment : BaseSyncFragment<FragmentSyncBinding>() {

    private val syncViewModel: SyncViewModel by viewModels()

    private val onItemClick: (Int) -> Unit = { position ->
        if (position >= 0 && position < adapter.currentList.size) {
            val item = adapter.currentList[position]

            // Synced items ignore taps. Repeated taps on one unsynced item cannot stack uploads,
            // because the work is unique per path with KEEP.
            if (!item.isSynced) {
                SyncWorker.enqueueSync(item.id, item.path, item.name)
                // The worker is enqueued either way; the message only says whether it can start
                // now or must wait for a connection.
                val message = if (NetworkUtils.INSTANCE.isOnline(requireContext())) {
                    getString(R.string.syncing_file)
                } else {
                    getString(
                        R.string.scheduled_sync_msg
                    )
                }
                ToastUtils.showToast(requireContext(), message)
            }
        }
    }

    /**
     * This must be declared after onItemClick, since the constructor receives its value. The
     * lambda reads adapter only when a click happens, so it never sees it unset.
     */
    private val adapter = RecordAdapter(onItemClick)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSyncBinding {
        return FragmentSyncBinding.inflate(inflater, container, false)
    }


    override fun initViews() {
        binding.recordFilesView.apply {
            RecyclerViewUtils.setup(this, context)
            adapter = this@SyncFragment.adapter
            val mDividerItemDecoration = DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
            val drawable =
                ContextCompat.getDrawable(activity as Context, R.drawable.bg_line_divider)
            // The !! throws if the divider drawable cannot be loaded.
            mDividerItemDecoration.setDrawable(drawable!!)
            addItemDecoration(mDividerItemDecoration)
            setHasFixedSize(true)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        syncViewModel.records.observe(viewLifecycleOwner) { records ->
            updateItems(records)
        }
        syncViewModel.logOutResult.observe(viewLifecycleOwner) {
            handleLogOutResult(it)
        }
        syncViewModel.folderIdResult.observe(viewLifecycleOwner) {
            bindProgressAndFab(it)
        }
        syncViewModel.driveAbout.observe(viewLifecycleOwner) { state ->
            bindDriveInfo(state)
        }
    }

    private fun updateItems(state: Resource<List<RecordFileItem>>) {
        val items = state.dataOrEmpty(emptyList())
        adapter.submitList(items)

        // Trigger folder ID fetch if user has synced items and button not yet visible
        if (binding.fabOpenDrive.isVisible) {
            return
        }

        // For example, two unsynced items and one synced item give true, so the folder id is
        // fetched. With no synced items, nothing is fetched.
        val hasSyncedItems = items.any { it.isSynced }
        if (hasSyncedItems) {
            syncViewModel.fetchFolderId()
        }
    }

    override fun setupListeners() {
        binding.toolbar.apply {
            setNavigationOnClickListener { NavigationUtils.navigateUp(this@SyncFragment) }
            setOnMenuItemClickListener {
                showLogoutDialog()
                true
            }
        }
        binding.fabOpenDrive.setOnClickListener {
            // The tag holds the folder id that bindProgressAndFab set when it showed this button.
            val folderId = it.tag as String
            openDriveFolder(folderId)
        }
    }

    /**
     * Progress shows while logging out; a success closes the activity, and an error is shown.
     */
    private fun handleLogOutResult(state: Resource<Any>) {
        binding.progress.isVisible = state is Resource.Loading
        if (state is Resource.Error) ToastUtils.showToast(requireContext(), state.exception.localizedMessage)
        if (state is Resource.Success) requireActivity().finish()
    }

    private fun bindProgressAndFab(state: Resource<String>) {
        // Only Success changes the button. Errors just hide the progress, and the button stays as
        // it was.
        binding.progress.isVisible = state is Resource.Loading
        if (state is Resource.Success) {
            binding.fabOpenDrive.apply {
                show()
                tag = state.data
            }
        }
    }

    private fun bindDriveInfo(state: Resource<DriveAbout>) {
        binding.progress.isVisible = state is Resource.Loading
        if (state is Resource.Success) {
            val about = state.data
            // A limit of 0 or below is shown as the unlimited string. A positive limit is
            // formatted as a size, as usage always is.
            val limitText = if (about.limit > 0L) {
                formatFileSize(about.limit)
            } else {
                getString(R.string.unlimited)
            }
            binding.infoText.apply {
                isVisible = true
                text = getString(
                    R.string.drive_info,
                    about.userEmail,
                    limitText,
                    formatFileSize(about.usage)
                )
            }
        }
    }

    private fun openDriveFolder(folderId: String) {
        // The catch covers the case where startActivity fails, for example when no app handles the
        // view intent; it shows a toast instead of crashing.
        try {
            val folderUrl = "https://drive.google.com/drive/u/2/folders/$folderId"

            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = folderUrl.toUri()
            }
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.sync_can_not_open_google_drive)
            )
        }
    }

    private fun showLogoutDialog() {
        // Logout starts only on OK; Cancel just closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.logout)
            .setMessage(R.string.logout_msg)
            .setPositiveButton(R.string.ok) { _, _ ->
                syncViewModel.logOut()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
