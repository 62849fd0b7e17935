package com.caldaro.android.azuki.framework.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.maintenance.view.MaintenanceActivity
import app.inject.ActivityInjector

abstract class BaseActivity : AppCompatActivity(), BaseView {

    private var maintenanceOpened = false
    private var loadingEnabled = false
    private var hasSlideTransition = false

    @Deprecated("")
    var actionInfo: AppActionInfo? = null

    /**
     * This is registered as a property so it happens during construction, before the activity is
     * started, as the result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Clearing the flag and recreating lets maintenance show again if the reloaded screen
        // still fails.
        maintenanceOpened = false
        recreate()
    }

    protected open fun isLoadingEnabled(): Boolean = loadingEnabled

    /**
     * Show maintenance but only once or when opening a fresh activity
     */
    override fun showMaintenance() {
        // Repeated calls while maintenance is open are ignored, so several failures open only one
        // screen.
        if (maintenanceOpened) return

        maintenanceOpened = true
        val intent = Intent(this, MaintenanceActivity::class.java)
        resultLauncher.launch(intent, defaultActivityOptions)
    }

    open fun initData() {
        setupRefreshLayout()
    }

    protected open fun initialize() {
        initData()
    }

    /**
     * Called by a screen once its binding is set: it turns the loading UI on or off and sets up the
     * screen's views.
     */
    protected fun setupActivity(loadingEnabled: Boolean) {
        this.loadingEnabled = loadingEnabled
        setupViews()
    }

    protected open fun setupViews() {}

    open fun onResumeCheck() {
        logScreenView()
    }

    protected fun createCustomAnimation(): ActivityOptionsCompat {
        return ActivityOptionsCompat.makeCustomAnimation(
            this,
            R.anim.anim_slide_in_right,
            R.anim.anim_slide_out_left
        )
    }

    protected fun setSlideTransition(slideTransition: Boolean) {
        hasSlideTransition = slideTransition
    }

    /**
     * Starts a new activity with a slide transition
     * Set the supportMultiWindowMode to true in case your activity supports split screen mode
     *
     * @param intent The intent to be passed to the activity
     * @param supportMultiWindowMode If your activity supports multi window mode
     * attach the FLAG_ACTIVITY_LAUNCH_ADJACENT, FLAG_ACTIVITY_NEW_TASK and
     * FLAG_ACTIVITY_MULTIPLE_TASK flags
     */
    fun startActivityWithSlide(
        intent: Intent?,
        supportMultiWindowMode: Boolean = false
    ) {
        // Set the launch adjacent flags if the activity is being launched
        // in multi window mode and the activity supports split screen mode
        if (supportMultiWindowMode && isInMultiWindowMode && intent != null) {
            // Assignment replaces any flags already set on the intent.
            intent.flags = Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        }

        super.startActivity(intent)
        overridePendingTransition(
            R.anim.anim_slide_in_right,
            R.anim.anim_slide_out_left
        )
        // This makes the next finish play the reverse slide.
        hasSlideTransition = true
    }

    override fun finish() {
        super.finish()
        if (hasSlideTransition) {
            overridePendingTransition(
                R.anim.anim_stay,
                R.anim.anim_slide_out_right
            )
            // It is reset so a later finish without a new slide launch uses the default animation.
            hasSlideTransition = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before initialize so initData can use injected members.
        ActivityInjector.inject(this)
        initialize()
        setContentView(binding.root)
        if (isLoadingEnabled()) {
            enableEdgeToEdge()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up button behaves like back.
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a screen view is logged each time the activity returns.
        onResumeCheck()
    }
}
