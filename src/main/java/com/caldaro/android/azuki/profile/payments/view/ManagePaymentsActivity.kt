/*
 * Shows a paged list of saved payment cards, lets the user delete one, and switches between
 * content, empty and error views. The view model's paged flow feeds the card adapter, whose load
 * states drive both the visible screen state and the loading indicators. A ConcatAdapter stacks
 * the cards, a footer load-state row and a Stripe info row. Deletion goes from the row's overflow
 * menu to a confirmation dialog to the view model, and the result flow becomes a success or error
 * snackbar.
 */
package com.caldaro.android.azuki.profile.payments.view

import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.ActivityManagePaymentsBinding
import com.caldaro.android.azuki.framework.recyclerview.PagingErrorHandler
import com.caldaro.android.azuki.profile.payments.data.ManagePaymentScreenState
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import com.caldaro.android.azuki.profile.payments.viewmodel.ManagePaymentsViewModel
import com.caldaro.android.azuki.utils.AlertDialogUtil
import dagger.hilt.android.AndroidEntryPoint
import app.adapter.SpacingItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import app.request.ScreenObject

@AndroidEntryPoint
class ManagePaymentsActivity : Hilt_ManagePaymentsActivity(), ScreenObject {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    override lateinit var binding: ActivityManagePaymentsBinding

    override val screenName: String = "ManagePaymentsActivity"

    override val objectId: String = ""
    override val objectType: String = ""

    private val viewModel: ManagePaymentsViewModel by viewModels()
    private val cardAdapter = ManagePaymentsCardAdapter()
    private val stripeInfoAdapter = StripeInfoAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so any use of it from inside that call
        // finds it already set.
        binding = ActivityManagePaymentsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    /**
     * The list, its adapters and load-state listeners are wired up before the paged data and
     * delete results start being collected.
     */
    override fun initialize() {
        super.initialize()
        setupActionBar()
        setupCardsList()
        observePaymentCards()
        observeDeleteCardResult()
    }

    override val loadingContainer: ViewGroup
        get() = binding.contentContainer
    override val progressBar: ProgressBar
        get() = binding.progress
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeContainer

    /**
     * Besides the base handling, this also hides the extra progressRefresh indicator that
     * showLoading turns on.
     */
    override fun onResourceHandled() {
        super.onResourceHandled()
        binding.progressRefresh.isVisible = false
    }

    /**
     * Returning here also leaves progressRefresh hidden, so only one indicator is ever shown
     * during a swipe.
     */
    override fun showLoading() {
        // Pull-to-refresh already shows its own indicator.
        if (swipeRefreshLayout.isRefreshing) return
        super.showLoading()
        binding.progressRefresh.isVisible = true
    }

    /**
     * Paging restarts from the first page, and the refresh load-state collector below then shows
     * and clears the loaders.
     */
    override fun onRefresh() {
        cardAdapter.refresh()
    }

    /**
     * Set only when a refresh Loading state is seen. This keeps the first NotLoading emission from
     * clearing loaders or scrolling before any load has started.
     */
    private var loadInProgress = false

    private fun setupCardsList() {
        // Card row overflow menu -> "Delete card" -> confirmation dialog.
        cardAdapter.onCardMenuClick = ::showCardOverflowMenu

        val loadStateAdapter = PaymentCardsLoadStateAdapter()
        loadStateAdapter.onClickRetry = { cardAdapter.retry() }

        // Runs on every load-state change, including append changes, so the screen state is
        // recomputed on each one.
        cardAdapter.addLoadStateListener { loadStates ->
            PagingErrorHandler.handleLoadErrors(loadStates, this, viewModel)

            // Feeds the footer row with the append state, so it can show progress or a retry at
            // the end of the list.
            loadStateAdapter.loadState = loadStates.append

            // A refresh error wins even if cards are shown. Empty needs append finished, with the
            // end of pagination reached, and zero items. Anything else, including a refresh still
            // loading, counts as content.
            val screenState = when {
                loadStates.refresh is LoadState.Error -> ManagePaymentScreenState.ERROR
                loadStates.append is LoadState.NotLoading
                    && loadStates.append.endOfPaginationReached
                    && cardAdapter.itemCount == 0 -> ManagePaymentScreenState.EMPTY
                else -> ManagePaymentScreenState.HAS_CONTENT
            }
            updateScreenState(screenState)
        }

        // Pressing this button reloads the card list from its first page.
        binding.addCardButtonPrimary.setOnClickListener {
            cardAdapter.refresh()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only changes in the refresh state pass through, so append loads while scrolling
                // do not show or clear the main loaders.
                cardAdapter.loadStateFlow
                    .distinctUntilChangedBy { it.refresh }
                    .collectLatest { loadStates ->
                        when (loadStates.refresh) {
                            is LoadState.Loading -> {
                                loadInProgress = true
                                showLoading()
                            }
                            else -> {
                                if (loadInProgress) {
                                    onResourceHandled()
                                    // Back to the top once a refresh has finished.
                                    if (loadStates.refresh is LoadState.NotLoading) {
                                        // Skipped when the refresh ended in an error, so the
                                        // user's position is kept.
                                        binding.cardsList.scrollToPosition(0)
                                    }
                                    loadInProgress = false
                                }
                            }
                        }
                    }
            }
        }

        val spacing = resources.getDimensionPixelSize(R.dimen.lux_spacing_m)
        // The order sets the row order: cards first, then the footer load-state row, then the
        // Stripe info row last.
        val concatAdapter = ConcatAdapter(cardAdapter, loadStateAdapter, stripeInfoAdapter)
        binding.cardsList.adapter = concatAdapter
        binding.cardsList.addItemDecoration(
            SpacingItemDecoration(
                top = spacing,
                includeEdge = false
            )
        )
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.manage_payments)
        }
    }

    private fun showCardOverflowMenu(card: PaymentCard, anchor: View) {
        // The wrapper applies the PopupMenuWrapper style to the popup without changing the
        // activity theme.
        val wrapper = ContextThemeWrapper(this, R.style.PopupMenuWrapper)
        val popup = PopupMenu(wrapper, anchor)
        val deleteItem = popup.menu.add(getString(R.string.common_button_delete))
        deleteItem.setIcon(R.drawable.ic_trash_24dp)
        popup.setForceShowIcon(true)
        // The menu has a single item, so the clicked item is ignored and any click leads to the
        // delete confirmation.
        popup.setOnMenuItemClickListener { _ ->
            confirmDeleteCard(card)
            true
        }
        popup.show()
    }

    private fun confirmDeleteCard(card: PaymentCard) {
        // deleteCard runs only from the button callback passed here, not when the dialog is
        // dismissed some other way.
        AlertDialogUtil.showConfirmDialog(
            this,
            getString(R.string.manage_delete_card_title),
            getString(R.string.manage_delete_card_message),
            getString(R.string.common_button_delete)
        ) { _, _ -> deleteCard(card) }
    }

    private fun deleteCard(card: PaymentCard) {
        // Only the request is sent here. Its outcome arrives through deleteCardResult, which
        // observeDeleteCardResult collects.
        viewModel.deletePaymentCard(card.stripePaymentMethodId)
    }

    private fun showDeleteSuccessSnackbar() {
        showSnackbar(R.string.manage_card_deleted, R.color.lux_brand_quaternary, R.color.lux_brand_tertiary)
    }

    private fun showDeleteErrorSnackbar() {
        showSnackbar(R.string.common_something_went_wrong, R.color.lux_brand_error, R.color.lux_brand_secondary_darken_5)
    }

    private fun showSnackbar(
        @StringRes messageResId: Int,
        @ColorRes backgroundColorResId: Int,
        @ColorRes textColorResId: Int
    ) {
        // The snackbar is attached to contentContainer and restyled below before being shown.
        val snack = Snackbar.make(binding.contentContainer, messageResId, Snackbar.LENGTH_SHORT)
            .setBackgroundTint(getColor(backgroundColorResId))
            .setTextColor(getColor(textColorResId))
        val snackContainer = snack.view
        // Regular brand font for the message text.
        val snackText = snackContainer.findViewById<TextView>(R.id.snackbar_text)
        snackText.typeface = ResourcesCompat.getFont(this, R.font.brand_regular)
        snackText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        // Pin to the top of the screen with the same margin on every side.
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.lux_spacing_m)
        // Gravity and margins are set through FrameLayout params, so the snackbar view's layout
        // params must be of that type.
        val params = snackContainer.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP
        params.setMargins(
            horizontalPadding,
            horizontalPadding,
            horizontalPadding,
            horizontalPadding
        )
        snackContainer.layoutParams = params
        snack.show()
    }

    /**
     * Shows the content, empty or error views for the given state.
     * Only the active branch is visible at a time.
     */
    private fun updateScreenState(state: ManagePaymentScreenState) {
        // Each state maps to exactly one true flag, so exactly one of the view groups below is
        // visible.
        val hasContent = state == ManagePaymentScreenState.HAS_CONTENT
        val isEmpty = state == ManagePaymentScreenState.EMPTY
        val isError = state == ManagePaymentScreenState.ERROR

        // Empty and error results end loading right away, so no indicator stays on over those
        // views.
        if (!hasContent) {
            onResourceHandled()
        }

        binding.savedCardsHeader.isVisible = hasContent
        binding.cardsList.isVisible = hasContent
        binding.zeroStateText.isVisible = isEmpty
        binding.errorStateContainer.isVisible = isError

        // Stripe info: show only when the primary content is visible.
        stripeInfoAdapter.visible = hasContent
    }

    private fun observePaymentCards() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the previous submitData, which suspends, as soon as a
                // newer PagingData arrives.
                viewModel.paymentCardsPaged.collectLatest { pagingData ->
                    cardAdapter.submitData(pagingData)
                }
            }
        }
    }

    private fun observeDeleteCardResult() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collect, unlike collectLatest, lets every delete result reach handleResource. An
                // exception shows the error snackbar and data shows the success one.
                viewModel.deleteCardResult.collect { resource ->
                    handleResource(
                        resource,
                        handleException = { showDeleteErrorSnackbar() },
                        handleData = { showDeleteSuccessSnackbar() }
                    )
                }
            }
        }
    }

    companion object
}
