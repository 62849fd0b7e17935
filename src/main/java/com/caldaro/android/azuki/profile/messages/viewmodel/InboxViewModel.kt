package com.caldaro.android.azuki.profile.messages.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.request.Response
import app.error.ErrorHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import com.caldaro.android.azuki.account.data.BaseUser
import com.caldaro.android.azuki.data.models.event.BaseEvent
import com.caldaro.android.azuki.data.models.event.Event
import com.caldaro.android.azuki.data.models.messages.DeleteThreadResponse
import com.caldaro.android.azuki.data.models.messages.MessageFilterCriteria
import com.caldaro.android.azuki.data.models.messages.SearchCandidateAll
import com.caldaro.android.azuki.data.models.messages.SearchCandidateEvent
import com.caldaro.android.azuki.data.models.messages.SearchCandidateHeader
import com.caldaro.android.azuki.data.models.messages.SearchCandidateItem
import com.caldaro.android.azuki.data.models.messages.SearchCandidatePod
import com.caldaro.android.azuki.data.models.messages.SearchCandidateUser
import com.caldaro.android.azuki.data.models.messages.Thread
import com.caldaro.android.azuki.data.models.messages.UnreadMessages
import com.caldaro.android.azuki.data.models.pod.Pod
import com.caldaro.android.azuki.events.model.EventRepository
import com.caldaro.android.azuki.framework.viewmodel.BaseViewModel
import com.caldaro.android.azuki.framework.viewmodel.DefaultErrorHandler
import com.caldaro.android.azuki.framework.viewmodel.ErrorHandler
import com.caldaro.android.azuki.pod.model.PodRepository
import com.caldaro.android.azuki.profile.messages.model.MessageRepository

class InboxViewModel(
    private val messageRepository: MessageRepository,
    private val eventRepository: EventRepository,
    private val podRepository: PodRepository
) : BaseViewModel() {
    private val deleteThreadRequestLiveData: MutableLiveData<ErrorHolder<Response<DeleteThreadResponse>>> by lazy {
        MutableLiveData<ErrorHolder<Response<DeleteThreadResponse>>>()
    }
    val deleteThreadRequest: LiveData<ErrorHolder<Response<DeleteThreadResponse>>>
        get() = deleteThreadRequestLiveData

    /**
     * With no replay, anything emitted before observeAll starts collecting is lost.
     */
    private val unreadMessagesFlow: MutableSharedFlow<UnreadMessages> by lazy {
        MutableSharedFlow<UnreadMessages>()
    }
    private val unreadCountLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val numOfUnreadMessages: LiveData<Int>
        get() = unreadCountLiveData

    private val attendingEventsLiveData: MutableLiveData<List<Event>> by lazy {
        MutableLiveData<List<Event>>()
    }
    private val followingPodsLiveData: MutableLiveData<List<Pod>> by lazy {
        MutableLiveData<List<Pod>>()
    }

    //unique Pods, Users and Events collected from threads,
    //used by the search candidate items..
    private val pods = ArrayList<Pod>()
    private val users = ArrayList<BaseUser>()
    private val events = ArrayList<BaseEvent>()

    /**
     * Call this before building candidates. Until each source delivers Success, its LiveData is
     * null and the followed pods or attended events are left out of the lists.
     */
    fun observeAll() {
        observeAttendingEvents()
        observeFollowingPods()
        observeUnreadMessages()
    }

    fun loadUnreadCount(threadId: String) {
        viewModelScope.launch {
            messageRepository.markThreadAsRead(threadId)
                .collect(UnreadCountSink(this@InboxViewModel, threadId))
        }
    }

    fun deleteThread(threadId: String, messageId: String) {
        val currentState = deleteThreadRequest.value
        // Drops a second delete while the last posted state is Loading. This works because
        // DeleteThreadSink posts every emission, including Loading, to this LiveData.
        if (currentState?.exception is Response.Loading) {
            //prevent user request again if request is in-process
            return
        }
        viewModelScope.launch {
            messageRepository.deleteThread(messageId)
                .collect(
                    DeleteThreadSink(
                        this@InboxViewModel,
                        DefaultErrorHandler(), //default error handler
                        this@InboxViewModel,
                        threadId
                    )
                )
        }
    }

    /**
     * The order is fixed: 'All', pod header, pods, event header, events. Both headers are added
     * even when their sections are empty.
     */
    fun buildSearchCandidates(threads: List<Thread>): List<SearchCandidateItem> {
        addThreadsToCandidates(threads)
        val searchCandidates = mutableListOf<SearchCandidateItem>().apply {
            //1. Search candidate headers and 'All' filter item
            add(SearchCandidateAll)
            //2. Filter by Pod
            add(SearchCandidateHeader.SearchCandidateFilterByPod)
            //3. Pods
            buildPodSearchCandidates().run {
                addAll(this)
            }
            //4. Filter by Event
            add(SearchCandidateHeader.SearchCandidateFilterByEvent)
            //5. Events
            buildEventSearchCandidates().run {
                addAll(this)
            }
        }
        //return
        return searchCandidates
    }

    /**
     * Matches nickname or fullname, ignoring case. An empty query matches every user, since
     * contains("") is always true.
     */
    fun searchUserCandidates(query: String): List<SearchCandidateItem> {
        //1. Filter by Sender
        val filterBySenderHeader = SearchCandidateHeader.SearchCandidateFilterBySender
        //2. Find distinct users matching the query
        val userCandidateItems = users.mapNotNull {
            if (
                it.nickname.contains(query, true) ||
                it.fullname?.contains(query, true) == true
            ) {
                it
            }
            else {
                null
            }
        }.run {
            //remove items with duplicated ids
            distinctBy {
                it.id
            }
        }.map {
            //map to search item
            SearchCandidateUser(it)
        }

        //'All' filter item, sender header and user items
        return mutableListOf<SearchCandidateItem>().apply {
            add(SearchCandidateAll)
            add(filterBySenderHeader)
            addAll(userCandidateItems)
        }
    }

    /**
     * A null item, or one that is not a pod, event or user (the 'All' item or a header), gives
     * null criteria, so threads come back unfiltered.
     */
    fun searchThreads(searchCandidateItem: SearchCandidateItem?): Flow<PagingData<Thread>> {
        //Search instruction parser
        val filterCriteria = searchCandidateItem?.let { item ->
            val criteria = lazy {
                MessageFilterCriteria()
            }
            when (item) {
                is SearchCandidatePod -> criteria.value.withPod(item.pod.id)
                is SearchCandidateEvent -> criteria.value.withEvent(item.event.id)
                is SearchCandidateUser -> criteria.value.withName(item.user.nickname)
                else -> null
            }
        }
        //paging data is cached in the view model scope
        return messageRepository.getThreads(filterCriteria, unreadMessagesFlow)
            .flowOn(Dispatchers.IO)
            .conflate()
            .cachedIn(viewModelScope)
    }

    private fun observeUnreadMessages() {
        viewModelScope.launch {
            unreadMessagesFlow.collect(UnreadMessagesSink(this@InboxViewModel))
        }
    }

    /**
     * These lists only grow across calls; nothing here clears them. Duplicates are checked with
     * equals, not by id.
     */
    private fun addThreadsToCandidates(threads: List<Thread>) {
        //extract searchable fields from all thread items..
        threads.asSequence()
            .forEach {
                it.pod?.run {
                    if (!pods.contains(this)) pods.add(this)
                }
                it.event?.run {
                    if (!events.contains(this)) events.add(this)
                }
                //always add..
                it.user.run {
                    if (!users.contains(this)) users.add(this)
                }
            }
    }

    private fun observeAttendingEvents() {
        viewModelScope.launch {
            eventRepository.getUserAttendingEvents()
                .collect(AttendingEventsSink(this@InboxViewModel))
        }
    }

    private fun observeFollowingPods() {
        viewModelScope.launch {
            podRepository.getUserFollowingPods()
                .collect(FollowingPodsSink(this@InboxViewModel))
        }
    }

    private fun buildPodSearchCandidates(): List<SearchCandidatePod> {
        //extract pods
        val podCandidates = pods.map {
            SearchCandidatePod(it)
        }
        //get following pods
        val followingPods = followingPodsLiveData.value?.map {
            SearchCandidatePod(it)
        } ?: emptyList()
        //merge followed pods..
        return (podCandidates + followingPods).run {
            // HashSet.add returns false for an id already seen, so the first occurrence wins.
            // Thread pods come before followed pods. For example, thread pods [A, B] and followed
            // pods [B, C] give [A, B, C].
            HashSet<Int>().let { ids ->
                buildList {
                    this@run.forEach { item ->
                        //filter out same pod items
                        if (ids.add(item.pod.id)) {
                            add(item)
                        }
                    }
                }
            }
        }
    }

    private fun buildEventSearchCandidates(): List<SearchCandidateEvent> {
        //extract events
        val eventCandidates = events.map {
            SearchCandidateEvent(it)
        }
        //get attended events
        val attendingEvents = attendingEventsLiveData.value?.map {
            SearchCandidateEvent(it)
        } ?: emptyList()
        //combine
        return (eventCandidates + attendingEvents).run {
            // The first occurrence of each event id wins, with thread events ahead of attended
            // ones. Thread events [X] and attended [X, Y] give [X, Y].
            HashSet<Int>().let { ids ->
                buildList {
                    this@run.forEach {
                        if (ids.add(it.event.id)) {
                            add(it)
                        }
                    }
                }
            }
        }
    }

    private class AttendingEventsSink(private val model: InboxViewModel) : FlowCollector<Response<List<Event>>> {
        override suspend fun emit(value: Response<List<Event>>) {
            when (value) {
                is Response.Success -> {
                    model.attendingEventsLiveData.value = value.data
                }

                else -> Unit
            }
        }
    }

    private class FollowingPodsSink(private val model: InboxViewModel) : FlowCollector<Response<List<Pod>>> {
        override suspend fun emit(value: Response<List<Pod>>) {
            when (value) {
                is Response.Success -> {
                    model.followingPodsLiveData.value = value.data
                }

                else -> Unit
            }
        }
    }

    private class UnreadCountSink(private val model: InboxViewModel, private val threadId: String) : FlowCollector<Response<UnreadMessages>> {
        override suspend fun emit(value: Response<UnreadMessages>) {
            when (value) {
                is Response.Success -> {
                    // The thread is marked read locally only after the server call succeeds.
                    model.messageRepository.markThreadAsReadLocally(threadId)
                    model.unreadCountLiveData.value = value.data!!.numUnreadMessages
                }

                else -> Unit
            }
        }
    }

    private class DeleteThreadSink(private val model: BaseViewModel, private val handler: ErrorHandler<*, *>, private val inboxModel: InboxViewModel, private val threadId: String) : FlowCollector<Response<DeleteThreadResponse>> {
        override suspend fun emit(value: Response<DeleteThreadResponse>) {
            // Only an Exception content is remapped. Any other content is passed on unchanged.
            value.exception?.run {
                val exception = this.exception as? Exception
                exception?.let {
                    value.setException(model.mapException(handler, it))
                }
            }
            // Every emission is posted, Loading and failures included, so the guard in
            // deleteThread sees a request in flight. Any exception is mapped first, so observers
            // only get the mapped one.
            inboxModel.deleteThreadRequestLiveData.value = ErrorHolder(value)
            when (value) {
                is Response.Success -> {
                    // Local messages are removed only after the server reports Success. A failed
                    // or pending delete leaves them in place.
                    inboxModel.messageRepository.deleteThreadMessages(threadId)
                }

                else -> Unit
            }
        }
    }

    private class UnreadMessagesSink(private val model: InboxViewModel) : FlowCollector<UnreadMessages> {
        override suspend fun emit(value: UnreadMessages) {
            // Unread counts from the shared flow and from markThreadAsRead both write the same
            // LiveData. The last write wins.
            model.unreadCountLiveData.value = value.numUnreadMessages
        }
    }

}
