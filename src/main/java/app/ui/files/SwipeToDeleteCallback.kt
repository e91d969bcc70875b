package app.ui.files

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import media.tun.recoderprivate.R

/**
 * Swiping a row either way reports its position; the row's background shows the delete colour
 * and icon while it moves.
 */
class SwipeToDeleteCallback(context: Context, private val listener: Listener) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    interface Listener {
        /**
         * The position can be NO_POSITION if the row is no longer bound.
         */
        fun onItemSwiped(position: Int)
    }

    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.delete_red))
    /**
     * May be null. In that case only the colour is drawn.
     */
    private val icon = ContextCompat.getDrawable(context, R.drawable.ic_swipe_delete)

    /**
     * Reordering is unsupported: there are no drag directions, and moves are refused.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onItemSwiped(viewHolder.bindingAdapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        // A positive dX is a swipe to the right, so the colour fills dX pixels in from the left
        // edge.
        if (dX > 0) {
            background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
        } else {
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        }
        background.draw(c)
        icon?.let {
            // Centres the icon vertically and uses the same gap from the edge. For example, a 72px
            // row with a 24px icon gives a margin of 24.
            val margin = (itemView.height - it.intrinsicHeight) / 2
            val top = itemView.top + margin
            if (dX > 0) {
                it.setBounds(itemView.left + margin, top, itemView.left + margin + it.intrinsicWidth, top + it.intrinsicHeight)
            } else {
                it.setBounds(itemView.right - margin - it.intrinsicWidth, top, itemView.right - margin, top + it.intrinsicHeight)
            }
            // At rest (dX of 0) the icon is not drawn, so idle rows show nothing.
            if (dX != 0f) {
                it.draw(c)
            }
        }
        // The superclass shifts the row by dX, which uncovers the background drawn above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
