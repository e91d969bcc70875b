package util

import androidx.fragment.app.Fragment

/**
 * Throws IllegalStateException when the fragment is not attached.
 */
fun Fragment.finishActivity() = requireActivity().finish()
