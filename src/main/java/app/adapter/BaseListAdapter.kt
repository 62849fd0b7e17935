/*
 * Keeps each list adapter's items in an AsyncListDiffer, so a submitted list is diffed in the
 * background while count and item lookup read the differ's current list.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener

/**
 * Base of the app's list adapters: the items are those of the AsyncListDiffer that the subclass
 * supplies, view holders are inflated with the parent's LayoutInflater, and item taps go to a click
 * listener that the subclass keeps.
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Must return the same differ on every call, because count, lookup and submit all go through
     * it.
     */
    protected abstract fun getDiffer(): AsyncListDiffer<T>

    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VH

    abstract fun setClickListener(listener: OnClickRecyclerViewListener?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    /**
     * Until a submitted list's diff finishes, currentList is still the previous list, so count and
     * positions follow the old one.
     */
    override fun getItemCount(): Int = getDiffer().currentList.size

    fun getItem(position: Int): T = getDiffer().currentList[position]

    /**
     * A null list clears the items once the differ applies it.
     */
    fun setData(data: List<T>?) {
        getDiffer().submitList(data)
    }
}
