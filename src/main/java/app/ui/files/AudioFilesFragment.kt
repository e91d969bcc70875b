/*
 * Shows the recorded audio files from FilesViewModel in a RecyclerView and turns taps, long
 * presses and swipes into playback, deletion or permission requests. The records LiveData feeds
 * showFiles, which toggles the empty view and submits the list to the adapter, while an adapter
 * observer scrolls to newly inserted rows. A swipe only marks an item deleted at first, and the
 * permanent delete waits for the snackbar's outcome. A review is requested in onCreate and
 * launched on each resume once more than five records exist.
 */
package app.ui.files

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsActivity
import app.binding.FragmentFilesLayoutBinding
import app.permissions.PermissionChecker
import model.RecordFileItem
import app.review.ReviewHelper
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import media.tun.recoderprivate.R
import media.tun.recoderprivate.ui.delete.DeleteRecordActivity
import media.tun.recoderprivate.ui.main.MainActivity
import media.tun.recoderprivate.ui.main.file.FilesViewModel
import media.tun.recoderprivate.ui.play.PlayAudioActivity

class AudioFilesFragment : AudioFilesHiltBase<FragmentFilesLayoutBinding>(), PositionListener,
    SwipeToDeleteCallback.Listener {

    @Inject
    lateinit var reviewHelper: ReviewHelper

    private val viewModel: FilesViewModel by viewModels()
    /**
     * App-specific external files directory; files under it play without the storage permission.
     * It is resolved lazily on the first tap, when the fragment is attached and requireContext
     * succeeds.
     */
    private val internalPath by lazy(LazyThreadSafetyMode.NONE) { requireContext().getExternalFilesDir(null)!!.absolutePath }
    private val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    private val adapter = AudioFilesAdapter(this).apply {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // The adapter outlives views, but this reads binding, so inserts must only arrive
            // while a view exists; offset 0 puts the first inserted row at the top.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                (binding.rvRecordFiles.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(positionStart, 0)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reviewHelper.requestReview()
    }

    override fun onResume() {
        super.onResume()
        maybeRequestReview(viewModel.getRecords().value.orEmpty())
    }

    override fun onItemLongClicked(position: Int) {
        DeleteRecordActivity.Companion.startActivity(requireActivity(), position)
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        FragmentFilesLayoutBinding.inflate(layoutInflater, container, false)

    override fun setupListeners() = with(binding) {
        btnRecord.setOnClickListener(::onHomeClick)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getRecords().observe(viewLifecycleOwner, ::showFiles)
    }

    override fun initViews() {
        // Swipes on rows are reported back to onItemSwiped with the adapter position.
        val touchHelper = ItemTouchHelper(SwipeToDeleteCallback(requireActivity(), this))
        touchHelper.attachToRecyclerView(binding.rvRecordFiles)

        binding.rvRecordFiles.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(activity)

            val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(activity as Context, R.drawable.bg_line_divider)!!
            divider.setDrawable(drawable)
            recyclerView.addItemDecoration(divider)
        }
    }

    override fun onItemClicked(position: Int) {
        // getOrNull drops a position outside the current list, such as a stale one after the list
        // changed.
        adapter.currentList.getOrNull(position)?.also { item ->
            if (!PermissionChecker.hasPermissions(requireContext(), storagePermissions) && !item.path.startsWith(internalPath)) {
                requestPermissions(storagePermissions, PERMISSION_REQUEST)
            } else {
                PlayAudioActivity.start(requireActivity() as AdsActivity, item)
            }
        }
    }

    override fun onItemSwiped(position: Int) {
        adapter.currentList.getOrNull(position)?.also { item ->
            if (isAdded) {
                // The item is only marked here so undo can restore it; the file is removed later
                // by delete.
                viewModel.markDeleted(item)
                Snackbar.make(requireView(), getString(R.string.rp_deleted_item), Snackbar.LENGTH_LONG).apply {
                    setAction(getString(R.string.rp_undo)) { viewModel.undoDelete(item) }
                    addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            // Only a timeout or being replaced by another snackbar finalizes the
                            // deletion; other dismiss events, including the undo action, leave
                            // delete uncalled.
                            if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT || event == Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE) {
                                viewModel.delete(item)
                            }
                        }
                    })
                    show()
                }
            }
        }
    }

    private fun maybeRequestReview(files: List<RecordFileItem>) {
        // Strictly more than five: six records launch the review flow, five do not.
        if (files.size > 5) {
            reviewHelper.launchReview(NoOpCallback)
        }
    }

    private fun showFiles(files: List<RecordFileItem>) {
        with(binding) {
            // submitList still runs for an empty list so the adapter clears its old rows.
            emptyView.isVisible = files.isEmpty()
            adapter.submitList(files)
        }
    }

    private fun onHomeClick(view: View) = (requireActivity() as MainActivity).showHomeTab()

    companion object {

        // Request code passed to requestPermissions for the storage permission.
        private const val PERMISSION_REQUEST = 17
    }
}
