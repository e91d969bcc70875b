/*
 * Shows the records in a selectable list, preselects the one at the position given in the
 * activity's intent, and deletes the checked records after a confirmation dialog. Record lists
 * from the view model go through updateRecords into the adapter. The adapter reports checkbox
 * changes back through onCheckedChanged, which keeps the select-all box and the delete icon in
 * step. Confirming the dialog asks the view model to delete the records. The delete result drives
 * the progress view and closes the activity on success.
 */
package media.tun.recoderprivate.ui.delete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.FragmentDeleteRecordFileBinding
import media.tun.recoderprivate.R
import model.RecordModel
import resource.Resource
import util.finishActivity

class DeleteRecordFragment : DeleteFragmentBase<FragmentDeleteRecordFileBinding>(), View.OnClickListener {
    /**
     * Given to the adapter as its checked-state callback; only an unchecked item can clear the
     * select-all box without asking the adapter.
     */
    private val onCheckedChanged: (Boolean) -> Unit = {
        if (!it) {
            binding.cbAllItems.isChecked = false
        } else {
            // The select-all box is checked once every item is, while unchecking any item always
            // clears it.
            binding.cbAllItems.isChecked = recordAdapter.isAllSelected()
        }
        binding.ivDelete.isVisible = recordAdapter.hasSelection()
    }
    /**
     * Built on first use and then reused; the OK handler reads the selection when it is tapped,
     * not when the dialog was created.
     */
    private val deleteDialog by lazy(LazyThreadSafetyMode.NONE) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.rp_delete))
            .setMessage(getString(R.string.rp_are_you_sure_to_delete))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.deleteRecords(recordAdapter.getSelectedItems())
            }.create()
    }
    private val viewModel by viewModels<DeleteRecordViewModel>()
    private val recordAdapter = RecordSelectAdapter(onCheckedChanged)

    // Position of the record to preselect, passed by the host activity
    private val recordPosition: Int
        get() = requireActivity().intent.getIntExtra("a", 0)

    private fun updateRecords(list: List<RecordModel>) {
        // An out-of-range position, such as 5 with 3 records, yields null, so nothing is
        // preselected. The flag is set before submitting so the adapter receives it already
        // checked.
        list.getOrNull(recordPosition)?.also { it.isChecked = true }
        recordAdapter.submitList(list)
        binding.rvRecordFiles.scrollToPosition(recordPosition)
        // Derived from the list itself, so with no preselected record the icon stays hidden.
        binding.ivDelete.isVisible = list.any { it.isChecked }
    }

    private fun updateProgress(result: Resource<Unit>) {
        // Progress shows only while Loading; any other state hides it.
        binding.progress.isVisible = result is Resource.Loading
        if (result.isSuccess) {
            // On failure the activity stays open, with progress hidden.
            finishActivity()
        }
    }

    private fun applyCheckedState(checked: Boolean) {
        // The checkbox value is passed straight to the adapter, so one click either selects or
        // clears every item.
        recordAdapter.selectAll(checked)
        binding.ivDelete.isVisible = checked
    }

    private fun showDeleteDialog() {
        deleteDialog.show()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDeleteRecordFileBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.rvRecordFiles.adapter = recordAdapter
        binding.rvRecordFiles.layoutManager = LinearLayoutManager(activity)
        binding.rvRecordFiles.addItemDecoration(DividerItemDecoration(activity,DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(activity as Context,R.drawable.bg_line_divider)!!)
        })
        binding.rvRecordFiles.setHasFixedSize(true)
    }

    override fun observeViewModel() {
        // Keeps any observers set up by the base class.
        super.observeViewModel()
        viewModel.recordModels.observe(this) { updateRecords(it) }
        viewModel.deleteResult.observe(this) { updateProgress(it) }
    }

    override fun setupListeners() {
        binding.cbAllItems.setOnClickListener(this)
        binding.ivDelete.setOnClickListener(this)

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The checkbox toggles before its click listener runs, so isChecked is already the new
            // state.
            binding.cbAllItems.id -> applyCheckedState(binding.cbAllItems.isChecked)
            // Showing the dialog deletes nothing; deletion starts only from its OK button.
            binding.ivDelete.id -> showDeleteDialog()
        }
    }
}
