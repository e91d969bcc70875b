package app.ui.files

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.tun.recoderprivate.R
import model.RecordFileItem

/**
 * Rows of recordings: a tap reports onItemClicked (play), a long press onItemLongClicked
 * (multi-delete screen with that row preselected).
 */
class AudioFilesAdapter(private val listener: PositionListener) :
    ListAdapter<RecordFileItem, AudioFilesAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio_file, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inner so that the click handlers can reach listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = view.findViewById(R.id.tv_record_file_name)
        private val dateView: TextView = view.findViewById(R.id.tv_record_time)
        private val durationView: TextView = view.findViewById(R.id.tv_record_duration)

        init {
            // Handlers are set once per holder and read the position at click time, so a recycled
            // row reports its current position.
            view.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION appears while a row is being removed or before layout, and such taps
                // are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClicked(position)
                }
            }
            view.setOnLongClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemLongClicked(position)
                }
                // Returning true consumes the long press, so no plain click follows it.
                true
            }
        }

        fun bind(item: RecordFileItem) {
            nameView.text = item.name
            dateView.text = item.date
            durationView.text = item.duration
            // Any path not ending exactly in ".mp3", including ".MP3", gets the ogg icon.
            val iconRes = if (item.path.endsWith(".mp3")) R.drawable.ic_mp3_file else R.drawable.ic_ogg_file
            // The icon goes on the end side, which is the left in right-to-left layouts.
            nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRes, 0)
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<RecordFileItem>() {
        /**
         * Rows match by id. equals then decides whether a matched row is rebound.
         */
        override fun areItemsTheSame(oldItem: RecordFileItem, newItem: RecordFileItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: RecordFileItem, newItem: RecordFileItem) = oldItem == newItem
    }
}
