package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<B : ViewBinding> : Fragment() {

    private var _binding: B? = null

    /**
     * Only valid between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    val binding: B
        get() = _binding!!

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    protected open fun inject() {}

    protected open fun initViews() {}

    protected open fun setupListeners() {}

    protected open fun observeViewModel() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    /**
     * Views are set up first, then listeners, and only then does observation start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view tree while the fragment itself lives on.
        _binding = null
    }
}
