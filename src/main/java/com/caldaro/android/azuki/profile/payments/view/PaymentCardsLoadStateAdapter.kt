/*
 * Footer and header adapter for the paged card list that turns paging load states into rows. The
 * paging library asks displayLoadStateAsItem whether to show a row, and onCreateViewHolder chooses
 * the holder type with that same test. An error row's action calls onClickRetry, which the owning
 * screen sets.
 */
package com.caldaro.android.azuki.profile.payments.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.databinding.ListItemManagePaymentsErrorBinding
import com.caldaro.android.azuki.databinding.ListItemProgressBinding

class PaymentCardsLoadStateAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * While it is null, tapping retry on an error row does nothing.
     */
    var onClickRetry: (() -> Unit)? = null

    /**
     * Only an error produces a row, so a loading state or an idle state leaves the list without a
     * footer.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return when (loadState) {
            is LoadState.Loading -> false
            is LoadState.Error -> true //error item
            is LoadState.NotLoading -> false
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        // Dispatches on the holder's runtime type, because onCreateViewHolder can return either
        // kind.
        if (holder is ErrorViewHolder) holder.bind()
        else if (holder is LoadingViewHolder) holder.bind(loadState)
    }


    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Uses the same test as displayLoadStateAsItem, so an error state always gets the error
        // layout.
        return if (displayLoadStateAsItem(loadState)) {
            val binding = ListItemManagePaymentsErrorBinding.inflate(inflater, parent, false)
            ErrorViewHolder(binding)
        } else {
            val binding = ListItemProgressBinding.inflate(inflater, parent, false)
            LoadingViewHolder(binding)
        }
    }

    inner class LoadingViewHolder(
        private val binding: ListItemProgressBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(loadState: LoadState) {
            // The layout reads this binding variable to decide what to show for the state.
            binding.loadState = loadState
        }
    }

    inner class ErrorViewHolder(
        private val binding: ListItemManagePaymentsErrorBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind() = binding.run {
            // Setting the listener on each bind keeps it pointing at the adapter's current
            // onClickRetry.
            actionView.setOnClickListener { onClickRetry?.invoke() }
        }
    }

}
