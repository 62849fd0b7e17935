/*
 * Gives activity and fragment screens shared handling for loading, errors, pull-to-refresh, screen
 * analytics and transition animations. Responses pass through handleResource: Loading triggers
 * showLoading, while Failure and Success deliver their data and then call onResourceHandled, which
 * hides loading. Loading visuals rely on the optional progressBar, swipeRefreshLayout and
 * loadingContainer, which stay null unless an implementer overrides them. Only BaseActivity and
 * BaseFragment implementers can supply a context and lifecycle owner.
 */
package com.caldaro.android.azuki.framework.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.request.Response
import app.request.ScreenObject
import com.caldaro.android.azuki.CaldaroConstants
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException
import com.caldaro.android.azuki.utils.AlertDialogUtil
import kotlinx.coroutines.launch

interface BaseView {

    val defaultActivityOptions: ActivityOptionsCompat
        get() = ActivityOptionsCompat.makeCustomAnimation(
            resolveContext(),
            // enter and exit animation resources (0x7f010034/36: Debian's aapt keeps type 0x01 for attr)
            R.anim.anim_slide_in_right,
            R.anim.anim_slide_out_left
        )

    val binding: ViewBinding

    fun logScreenView() {
        // Screens that don't implement ScreenObject log nothing.
        if (this is ScreenObject) {
            val bundle = Bundle().apply {
                putString("screenName", this@BaseView.screenName)
                putString("objectType", this@BaseView.objectType)
                putString("objectId", this@BaseView.objectId)
            }
            AnalyticsService.logScreenView(bundle)
        }
    }

    fun showLoading() {
        // While a pull-to-refresh spinner is already running this passes false, so the dimmed
        // overlay doesn't stack on top of the swipe indicator.
        updateLoadingState(!(swipeRefreshLayout?.isRefreshing ?: false))
    }

    fun showError(requestId: String = "", exception: Exception) {
        // An unavailable service leads to the maintenance screen rather than an error dialog.
        if (exception is ServiceUnavailableException) {
            showMaintenance()
            return
        }

        AlertDialogUtil.showError(resolveContext(), exception)
    }

    fun showMaintenance()

    fun onRefresh() {}

    fun <T> handleResource(
        resource: Response<T>,
        skipLoading: Boolean = false,
        handleException: ((Exception) -> Unit)? = null,
        handleData: (T) -> Unit
    ) {
        when (resource) {
            is Response.Loading -> {
                if (!skipLoading) showLoading()
            }
            is Response.Failure -> {
                // A Failure with no exception shows no error but still delivers any data and ends
                // loading.
                resource.exception?.exception?.let {
                    if (handleException != null) {
                        handleException(it)
                    } else {
                        showError(resource.requestId, it)
                    }
                }
                resource.data?.let {
                    handleData(it)
                }
                onResourceHandled()
            }
            is Response.Success -> {
                // A Success must carry non-null data.
                handleData(resource.data!!)
                onResourceHandled()
            }
        }
    }

    val progressBar: ProgressBar?
        get() = null

    val swipeRefreshLayout: SwipeRefreshLayout?
        get() = null

    val loadingContainer: ViewGroup?
        get() = null

    /**
     * Runs when a request has been handled, after its data; screens override it to hide their
     * own loading views too.
     */
    fun onResourceHandled() {
        hideLoading()
    }

    fun hideLoading() {
        swipeRefreshLayout?.isRefreshing = false
        updateLoadingState(false)
    }

    fun setupRefreshLayout() {
        // Screens without a refresh layout skip this setup.
        val swipeRefresh = swipeRefreshLayout ?: return
        swipeRefresh.setColorSchemeResources(*CaldaroConstants.getRefreshColors())
        swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        // Both the container and the progress bar must be present, otherwise nothing changes.
        val containerView = loadingContainer ?: return
        val progressBar = progressBar ?: return

        // The container is dimmed to half opacity while loading and restored to full opacity
        // afterwards.
        val alpha = if (isLoading) 0.5f else 1.0f
        // Fragments use their view lifecycle owner, so the launched coroutines end with the
        // fragment's view. Any other implementer returns here without touching the views.
        val lifecycleOwner: LifecycleOwner = when (this) {
            is BaseActivity -> this
            is BaseFragment<*> -> this.viewLifecycleOwner
            else -> return
        }

        // The final state is applied again once the view itself is at least created
        containerView.animate().setDuration(200).alpha(alpha).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lifecycleOwner.lifecycleScope.launch {
                    (this@BaseView as LifecycleOwner).repeatOnLifecycle(Lifecycle.State.CREATED) {
                        loadingContainer?.alpha = alpha
                    }
                }
            }
        })

        // This animator changes no property and only serves as a 200 ms delay before the
        // visibility is applied again.
        progressBar.animate().setDuration(200).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lifecycleOwner.lifecycleScope.launch {
                    (this@BaseView as LifecycleOwner).repeatOnLifecycle(Lifecycle.State.CREATED) {
                        this@BaseView.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
                    }
                }
            }
        })

        // Visibility is also set right away, so the bar appears or disappears without waiting for
        // the animation.
        this.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun resolveContext(): Context {
        // An implementer that is neither type throws here, and so does every caller, including
        // showError and defaultActivityOptions.
        return when (this) {
            is BaseActivity -> this
            is BaseFragment<*> -> requireContext()
            else -> throw RuntimeException("Inheriting class must be BaseActivity or BaseFragment")
        }
    }

    companion object {
    }
}
