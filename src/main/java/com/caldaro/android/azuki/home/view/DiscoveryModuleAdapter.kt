/*
 * Feeds a RecyclerView of discovery modules, each row holding a title, a see-all action and a
 * nested horizontal list of event cards. Module lists go through an AsyncListDiffer, and
 * setModules, insertModule and removeModule keep a pendingModules list so that back-to-back edits
 * build on the last submitted list rather than the last committed one. Card data arrives
 * separately through updateEventCards, is cached per module id in resources, and triggers a
 * partial rebind with the "event_cards" payload. A row with no cached data shows a skeleton and
 * calls onModuleFirstVisible, and the host answers by calling updateEventCards. Nested scroll
 * positions are cached per module id and restored after cards are set.
 */
package com.caldaro.android.azuki.home.view

import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import app.request.Response

import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.ListItemDiscoveryModuleBinding
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.DiscoveryModuleType
import com.caldaro.android.azuki.home.data.DynamicModuleNames
import com.caldaro.android.azuki.home.data.HomeEventCard

/**
 * onModuleDisplayed reports whether a Success response had cards, and onAllModulesRemoved fires
 * from removeModule's commit callback once the committed list is empty.
 */
class DiscoveryModuleAdapter(
    private val onModuleFirstVisible: (DiscoveryModule) -> Unit,
    private val onSeeAllClicked: (DiscoveryModule) -> Unit,
    private val onEventCardClicked: (eventId: Int, order: Int, module: DiscoveryModule) -> Unit,
    private val onModuleDisplayed: (module: DiscoveryModule, hasCards: Boolean) -> Unit,
    private val onRetryClicked: (module: DiscoveryModule) -> Unit,
    private val onAllModulesRemoved: () -> Unit,
) : RecyclerView.Adapter<DiscoveryModuleAdapter.ViewHolder>() {

    companion object {

        /**
         * Matches a whole name wrapped in braces, such as "{abc}"; such names are treated as
         * placeholders and resolved through DynamicModuleNames.
         */
        private val PLACEHOLDER_REGEX = Regex("^\\{.*\\}$")

        /**
         * Modules of these types hide the see-all action in bindSeeAll.
         */
        private val EVENT_CARD_MODULE_TYPES = listOf(
            DiscoveryModuleType.EVENT,
            DiscoveryModuleType.RECENTLY_VIEWED
        )
    }

    /**
     * Rows are matched by id and compared with ==, so any change that DiscoveryModule's equals
     * detects rebinds the whole row through bind.
     */
    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<DiscoveryModule>() {
        override fun areItemsTheSame(oldItem: DiscoveryModule, newItem: DiscoveryModule) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: DiscoveryModule, newItem: DiscoveryModule) =
            oldItem == newItem
    })

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemId(position: Int): Long = differ.currentList[position].id.toLong()

    /**
     * Latest card response per module id, kept across rebinding and recycling so a row scrolled
     * back into view reuses it; a missing key is what makes bindEventCards show a skeleton and
     * call onModuleFirstVisible.
     */
    private val resources = mutableMapOf<Int, Response<List<HomeEventCard>>>()

    /**
     * Nested LayoutManager state per module id, saved whenever a row's inner list stops scrolling
     * and read back by restoreScroll.
     */
    private val layoutStates = mutableMapOf<Int, Parcelable?>()

    /**
     * One pool shared by every row's inner RecyclerView, so card views can be reused across rows.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Nothing is rebound here; on each row's next bind it asks for cards again and starts at the
     * first card.
     */
    fun clearCaches() {
        resources.clear()
        layoutStates.clear()
    }

    /**
     * Forgets one module's cards, so its next full or payload bind shows the skeleton and calls
     * onModuleFirstVisible again.
     */
    fun removeResource(moduleId: Int) {
        resources.remove(moduleId)
    }

    fun removeModule(module: DiscoveryModule) {
        // Work off a separate in-flight list so that rapid successive removals
        // always operate on the previously submitted (including not-yet-committed)
        // list rather than the stale differ.currentList.
        val newList = (pendingModules ?: differ.currentList.toMutableList()).also {
            // Removes the first element equal to module; if none matches, an unchanged list is
            // resubmitted.
            it.remove(module)
        }
        pendingModules = newList
        // The differ gets a copy because newList stays in pendingModules and a later removeModule
        // mutates it in place.
        differ.submitList(newList.toList()) {
            // The identity check leaves pendingModules alone if setModules has since replaced it;
            // onAllModulesRemoved fires only after an empty list is actually committed.
            if (pendingModules === newList) pendingModules = null
            if (differ.currentList.isEmpty()) onAllModulesRemoved()
        }
    }

    /**
     * Last list submitted but not yet committed, or null once the matching commit callback runs;
     * every mutator builds on it when present.
     */
    private var pendingModules: MutableList<DiscoveryModule>? = null

    fun setModules(modules: List<DiscoveryModule>) {
        // Until the differ commits this list, removeModule builds on it, not on the list it replaces.
        val newList = modules.toMutableList()
        pendingModules = newList
        // The differ receives the caller's list while pendingModules holds a separate copy, so
        // in-place removals never alter the submitted list.
        differ.submitList(modules) { if (pendingModules === newList) pendingModules = null }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    /**
     * Only the "event_cards" payload is handled as a partial update that leaves title and see-all
     * untouched; any other payload falls through to the full bind.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (payloads.contains("event_cards")) {
            holder.bindEventCards(differ.currentList[position])
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemDiscoveryModuleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    fun insertModule(module: DiscoveryModule) {
        val current = pendingModules ?: differ.currentList
        // Skip modules that are already in the list.
        if (current.any { it.id == module.id }) return
        val newList = current.toMutableList()
        pendingModules = newList
        // Inserts before the first module with a strictly greater sortOrder, null counting as 0,
        // so equal orders keep arrival order: with orders [1, 3, 3, 5] and a new 3, the index is
        // 3, giving [1, 3, 3, 3, 5].
        val insertIndex = newList.indexOfFirst { (it.sortOrder ?: 0) > (module.sortOrder ?: 0) }
        if (insertIndex == -1) newList.add(module) else newList.add(insertIndex, module)
        differ.submitList(newList.toList()) { if (pendingModules === newList) pendingModules = null }
    }

    fun updateEventCards(
        moduleId: Int,
        resource: Response<List<HomeEventCard>>,
        recyclerView: RecyclerView?,
    ) {
        // The response is cached even when the module is not listed, so it is used if that module
        // is inserted later.
        resources[moduleId] = resource
        // The index is looked up in the committed list, not in pendingModules.
        val index = differ.currentList.indexOfFirst { it.id == moduleId }
        // -1 means the module is not in the list.
        if (index == -1) return
        // notifyItemChanged must not be called while RecyclerView is computing layout,
        // so defer it in that case.
        if (recyclerView != null && recyclerView.isComputingLayout) {
            recyclerView.post { notifyItemChanged(index, "event_cards") }
        } else {
            notifyItemChanged(index, "event_cards")
        }
    }

    inner class ViewHolder(
        private val binding: ListItemDiscoveryModuleBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind so the click, scroll and retry listeners, created once in init, act on
         * the module now shown rather than the first one bound.
         */
        private var currentModule: DiscoveryModule? = null

        private val eventCardAdapter = HomeEventCardAdapter().apply {
            setClickListener(object : OnClickRecyclerViewListener {
                override fun onItemClick(view: View, args: Bundle) {
                    // getInt reads 0 for a key the Bundle lacks.
                    val eventId = args.getInt("EVENT_ID")
                    val order = args.getInt("ORDER")
                    currentModule?.let { onEventCardClicked(eventId, order, it) }
                }
            })
        }

        init {
            binding.recyclerView.adapter = eventCardAdapter
            binding.recyclerView.setRecycledViewPool(recycledViewPool)
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        currentModule?.let {
                            // Saved only when scrolling settles and keyed by the bound module's
                            // id, so a recycled holder does not carry one row's position into
                            // another.
                            layoutStates[it.id] = rv.layoutManager?.onSaveInstanceState()
                        }
                    }
                }
            })
            setupErrorText()
        }

        /**
         * The clickable span covers the first occurrence of the retry text: a 5-character retry
         * text found at index 20 gives a span from 20 to 25.
         */
        private fun setupErrorText() {
            val context = binding.root.context
            val fullText = context.getString(R.string.home_discovery_module_error_text)
            val retryText = context.getString(R.string.home_discovery_module_error_retry)
            val start = fullText.indexOf(retryText)
            val end = start + retryText.length
            val spannable = SpannableString(fullText)

            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        widget.cancelPendingInputEvents()
                        // The error text is hidden at once; it stays hidden until a later Failure
                        // without data shows it again.
                        binding.subtitleText.visibility = View.GONE
                        currentModule?.let { onRetryClicked(it) }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = ContextCompat.getColor(context, R.color.primary)
                    }
                },
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.subtitleText.text = spannable
            // LinkMovementMethod lets the ClickableSpan receive taps, and a highlight color of 0
            // removes the tint drawn while the link is pressed.
            binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
            binding.subtitleText.highlightColor = 0
        }

        private fun bindName(module: DiscoveryModule) {
            val rawName = module.name
            // Regular names also make the inner list visible; the placeholder branch leaves its
            // visibility as bindResource set it.
            if (!PLACEHOLDER_REGEX.matches(rawName)) {
                // Regular module: show name directly
                binding.titleText.text = rawName
                binding.titleText.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.VISIBLE
                return
            }

            // A null result means the placeholder is not one DynamicModuleNames knows.
            val stringRes = DynamicModuleNames.findStringRes(rawName)
            if (stringRes == null) {
                // Unrecognised placeholder: remove the module entirely.
                removeModule(module)
                return
            }

            // Resolve the placeholder to a localized string resource.
            binding.titleText.setText(stringRes)
            binding.titleText.visibility = View.VISIBLE
        }

        private fun bindSeeAll(module: DiscoveryModule) {
            // The click listener is set on every bind, even when the action is hidden, so it
            // always captures the current module.
            binding.actionText.visibility =
                if (EVENT_CARD_MODULE_TYPES.contains(module.type)) View.GONE else View.VISIBLE
            binding.actionText.setOnClickListener { onSeeAllClicked(module) }
        }

        private fun bindResource(
            module: DiscoveryModule,
            resource: Response<List<HomeEventCard>>,
        ) {
            when (resource) {
                is Response.Loading -> binding.skeletonContainer.showSkeleton()

                is Response.Success -> {
                    binding.skeletonContainer.showOriginal()
                    val events = resource.data.orEmpty()
                    if (events.isEmpty()) {
                        // No cards to show: drop the module.
                        removeModule(module)
                        // onModuleDisplayed still reports false right after the removal is
                        // submitted.
                        onModuleDisplayed(module, false)
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.subtitleText.visibility = View.GONE
                        eventCardAdapter.setData(events)
                        restoreScroll(module)
                        onModuleDisplayed(module, true)
                    }
                }

                is Response.Failure -> {
                    binding.skeletonContainer.showOriginal()
                    // A Failure may still carry earlier data, which is shown instead of the error;
                    // with none, the inner list is hidden and the retry text shown.
                    val staleEvents = resource.data.orEmpty()
                    if (staleEvents.isNotEmpty()) {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.subtitleText.visibility = View.GONE
                        eventCardAdapter.setData(staleEvents)
                        restoreScroll(module)
                    } else {
                        binding.recyclerView.visibility = View.GONE
                        binding.subtitleText.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * Posted so it runs after the inner adapter has taken the new data; with no saved state
         * the row returns to the first card rather than keeping a recycled holder's offset.
         */
        private fun restoreScroll(module: DiscoveryModule) {
            binding.recyclerView.post {
                val state = layoutStates[module.id]
                if (state != null) {
                    binding.recyclerView.layoutManager?.onRestoreInstanceState(state)
                } else {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }

        fun bind(module: DiscoveryModule) {
            currentModule = module
            bindName(module)
            bindSeeAll(module)
            bindEventCards(module)
        }

        /**
         * A missing cache entry means no response yet, so the skeleton shows and
         * onModuleFirstVisible fires; this repeats on each bind until updateEventCards stores a
         * response, so the host can be called more than once per module.
         */
        fun bindEventCards(module: DiscoveryModule) {
            currentModule = module
            val resource = resources[module.id]
            if (resource == null) {
                binding.skeletonContainer.showSkeleton()
                onModuleFirstVisible(module)
            } else {
                bindResource(module, resource)
            }
        }
    }
}
