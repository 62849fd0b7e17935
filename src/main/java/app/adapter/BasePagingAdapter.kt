/*
 * Shares view holder creation and click listener storage among the paged adapters, while
 * PagingDataAdapter stores and diffs the items with the callback given to the constructor.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener

/**
 * Base of the app's paged list adapters: view holders are inflated with the parent's
 * LayoutInflater, and item taps go to [clickListener].
 */
abstract class BasePagingAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, VH>(diffCallback) {

    var clickListener: OnClickRecyclerViewListener? = null

    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VH

    /**
     * The framework's entry point only gets an inflater from the parent's context and hands over
     * to the subclass's three-argument overload.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    /**
     * Has the same effect as assigning clickListener directly; null removes the listener.
     */
    fun setRecyclerViewClickListener(listener: OnClickRecyclerViewListener?) {
        clickListener = listener
    }
}
