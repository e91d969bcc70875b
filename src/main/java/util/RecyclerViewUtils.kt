package util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {

    @JvmStatic
    fun setup(recyclerView: RecyclerView, context: Context) {
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    @JvmStatic
    fun configure(recyclerView: RecyclerView, context: Context) {
        // Same as setup: a vertical LinearLayoutManager.
        setup(recyclerView, context)
    }
}
