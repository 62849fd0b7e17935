/*
 * Base for paging list adapters whose rows can be swiped open. Every swipe-manager method is
 * answered by one shared helper built around this adapter, which holds the mode and the open items
 * and layouts.
 */
package com.caldaro.android.azuki.framework.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import app.adapter.BasePagingAdapter
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface
import com.daimajia.swipe.util.Attributes

/**
 * Has the implementation of BasePagingDataAdapter that can be inherited to
 * support easy integration with SwipeAdapter
 */
abstract class SwipePagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffUtil: DiffUtil.ItemCallback<T>
) : BasePagingAdapter<T, VH>(diffUtil), SwipeItemMangerInterface {

    /**
     * Built on first access instead of during construction; later calls reuse the same instance,
     * so setMode and the getters see one state.
     */
    protected val swipeHelper: SwipeItemRecyclerMangerImpl by lazy {
        createSwipeHelper(this)
    }

    override fun getMode(): Attributes.Mode = swipeHelper.mode

    override fun getOpenItems(): List<Int> = swipeHelper.openItems

    override fun getOpenLayouts(): MutableList<SwipeLayout> = swipeHelper.openLayouts

    override fun setMode(mode: Attributes.Mode?) {
        swipeHelper.mode = mode
    }

    private fun createSwipeHelper(adapter: SwipePagingDataAdapter<*, *>) = SwipeItemRecyclerMangerImpl(adapter)
}
