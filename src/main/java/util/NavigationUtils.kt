package util

import androidx.fragment.app.Fragment

object NavigationUtils {

    @JvmStatic
    fun addFragment(from: Fragment, containerId: Int, fragment: Fragment) {
        // Adds on top of the current fragment rather than replacing it; Back pops it.
        from.parentFragmentManager.beginTransaction()
            .add(containerId, fragment)
            .addToBackStack(null)
            .commit()
    }

    @JvmStatic
    fun navigateUp(fragment: Fragment) {
        // Same as navigateBack.
        fragment.requireActivity().onBackPressed()
    }

    @JvmStatic
    fun navigateBack(fragment: Fragment) {
        fragment.requireActivity().onBackPressed()
    }
}
