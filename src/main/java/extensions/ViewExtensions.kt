package extensions

import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Puts the drawable at the start of the text, replacing any compound drawable already there.
 */
fun TextView.setDrawable(@DrawableRes drawableRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
}
