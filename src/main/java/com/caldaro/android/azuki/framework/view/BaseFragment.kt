package com.caldaro.android.azuki.framework.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.inject.FragmentInjector

abstract class BaseFragment<T : ViewBinding> : Fragment(), BaseView {

    /**
     * This is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: T? = null

    /**
     * Show maintenance but only once or when opening a fresh activity
     */
    override fun showMaintenance() {
        (requireActivity() as BaseActivity).showMaintenance()
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override val binding: T get() {
        // This throws NullPointerException when called outside the view's lifetime.
        return _binding!!
    }

    open fun initData() {
        setupRefreshLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate, before any view is created.
        FragmentInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = inflateBinding(inflater, container)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the old views.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        onResumeData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs here, after onCreateView, so the binding is available.
        onViewReady()
    }

    protected open fun onViewReady() {
        initData()
    }

    open fun onResumeData() {
        logScreenView()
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
    fun startSlideTransition(
        intent: Intent?,
        supportMultiWindowMode: Boolean = false
    ) {
        // This fails fast because only BaseActivity provides startActivityWithSlide.
        if (requireActivity() !is BaseActivity) {
            throw Exception(
                "Container activity is not BaseActivity. Please use BaseActivity or " +
                    "implement your own slide transition."
            )
        }
        (requireActivity() as BaseActivity).startActivityWithSlide(
            intent,
            supportMultiWindowMode
        )
    }

    companion object {
    }
}
