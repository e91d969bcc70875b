package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    /**
     * onPrepare always runs before initViews, and both run after the superclass onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPrepare()
        initViews()
    }

    protected open fun onPrepare() {}

    protected open fun initViews() {}
}
