package com.caldaro.android.azuki.framework.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import paging.BasePagingDataAdapter

/**
 * Has the implementation of BasePagingDataAdapter that can be inherited to
 * support easy integration with SwipeAdapter
 */
abstract class SwipePagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffUtil: DiffUtil.ItemCallback<T>
) : BasePagingDataAdapter<T, VH>(diffUtil), K3.a_2 {

    /**
     * This is lazy so the helper is built on first use, after construction finishes, instead of
     * receiving this from a partly built adapter.
     */
    protected val swipeHelper: J3.a_2 by lazy {
        createSwipeHelper(this)
    }

    override fun getMode(): L3.a_2 = swipeHelper.e()

    override fun getOpenItems(): List<Int> = swipeHelper.f()

    override fun getOpenLayouts(): MutableList<SwipeLayout> = swipeHelper.g()

    override fun setMode(mode: L3.a_2?) {
        swipeHelper.i(mode)
    }

    private fun createSwipeHelper(adapter: SwipePagingDataAdapter<*, *>) = J3.a_2(adapter)
}
