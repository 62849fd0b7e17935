/*
 * Routes a fragment to the static method on its matching generated `_BundleBuilder` class,
 * choosing the builder from its runtime type; it is the fragment counterpart of ActivityInjector.
 * It holds no state and calls at most one builder method per call. Every listed fragment goes
 * through `inject` except MainEventsFragment, whose builder is called through
 * `injectAppActionInfo`. A newly added fragment therefore needs its builder's actual method name
 * checked before a branch is written for it.
 */
package app.inject

import androidx.fragment.app.Fragment
import com.caldaro.android.azuki.checkout.view.CheckoutPromoCodeDialogFragment
import com.caldaro.android.azuki.checkout.view.CheckoutPromoCodeDialogFragment_BundleBuilder
import com.caldaro.android.azuki.checkout.view.CheckoutTicketsFragment
import com.caldaro.android.azuki.checkout.view.CheckoutTicketsFragment_BundleBuilder
import com.caldaro.android.azuki.events.event.checkout.steps.view.ConfirmedPaidFragment
import com.caldaro.android.azuki.events.event.checkout.steps.view.ConfirmedPaidFragment_BundleBuilder
import com.caldaro.android.azuki.events.view.EventTicketListFragment
import com.caldaro.android.azuki.events.view.EventTicketListFragment_BundleBuilder
import com.caldaro.android.azuki.events.view.EventsHostingFragment
import com.caldaro.android.azuki.events.view.EventsHostingFragment_BundleBuilder
import com.caldaro.android.azuki.events.view.RecurringEventCarouselFragment
import com.caldaro.android.azuki.events.view.RecurringEventCarouselFragment_BundleBuilder
import com.caldaro.android.azuki.events.view.RelatedEventsFragment
import com.caldaro.android.azuki.events.view.RelatedEventsFragment_BundleBuilder
import com.caldaro.android.azuki.events.view.RelatedTagsFragment
import com.caldaro.android.azuki.events.view.RelatedTagsFragment_BundleBuilder
import com.caldaro.android.azuki.group.view.GroupEventFragment
import com.caldaro.android.azuki.group.view.GroupEventFragment_BundleBuilder
import com.caldaro.android.azuki.group.view.GroupFollowingFragment
import com.caldaro.android.azuki.group.view.GroupFollowingFragment_BundleBuilder
import com.caldaro.android.azuki.group.view.GroupHomeFragment
import com.caldaro.android.azuki.group.view.GroupHomeFragment_BundleBuilder
import com.caldaro.android.azuki.group.view.GroupHostingFragment
import com.caldaro.android.azuki.group.view.GroupHostingFragment_BundleBuilder
import com.caldaro.android.azuki.home.view.MainEventsFragment
import com.caldaro.android.azuki.home.view.MainEventsFragment_BundleBuilder
import com.caldaro.android.azuki.profile.MainProfileFragment
import com.caldaro.android.azuki.profile.MainProfileFragment_BundleBuilder
import com.caldaro.android.azuki.search.view.MainSearchFragment
import com.caldaro.android.azuki.search.view.MainSearchFragment_BundleBuilder
import com.caldaro.android.azuki.search.view.SearchFilterFragment
import com.caldaro.android.azuki.search.view.SearchFilterFragment_BundleBuilder
import com.caldaro.android.azuki.tickets.view.MainTicketsFragment
import com.caldaro.android.azuki.tickets.view.MainTicketsFragment_BundleBuilder

/**
 * A stateless singleton called as `FragmentInjector.inject(fragment)`. The suppressed length and
 * complexity warnings on `inject` come only from the flat list of type branches, which grows with
 * each fragment that takes arguments.
 */
object FragmentInjector {

    /** Hands the fragment to its generated bundle builder so the arguments get injected. */
    @Suppress("LongMethod", "ComplexMethod")
    fun inject(fragment: Fragment) {
        // Branches are checked in order and the first matching `is` wins. With no `else`, any
        // fragment not listed here is skipped silently rather than failing, so leaving out a new
        // fragment's branch shows up only as missing arguments later. A listed fragment that
        // subclasses another listed fragment must sit above it. Each branch smart-casts
        // `fragment`, so the builder receives the concrete type it was generated for.
        when (fragment) {
            is SearchFilterFragment -> SearchFilterFragment_BundleBuilder.inject(fragment)
            is MainSearchFragment -> MainSearchFragment_BundleBuilder.inject(fragment)
            is MainEventsFragment -> MainEventsFragment_BundleBuilder.injectAppActionInfo(fragment)
            is MainTicketsFragment -> MainTicketsFragment_BundleBuilder.inject(fragment)
            is GroupFollowingFragment -> GroupFollowingFragment_BundleBuilder.inject(fragment)
            is GroupEventFragment -> GroupEventFragment_BundleBuilder.inject(fragment)
            is GroupHostingFragment -> GroupHostingFragment_BundleBuilder.inject(fragment)
            is GroupHomeFragment -> GroupHomeFragment_BundleBuilder.inject(fragment)
            is MainProfileFragment -> MainProfileFragment_BundleBuilder.inject(fragment)
            is CheckoutTicketsFragment -> CheckoutTicketsFragment_BundleBuilder.inject(fragment)
            is CheckoutPromoCodeDialogFragment -> CheckoutPromoCodeDialogFragment_BundleBuilder.inject(fragment)
            is RelatedTagsFragment -> RelatedTagsFragment_BundleBuilder.inject(fragment)
            is EventTicketListFragment -> EventTicketListFragment_BundleBuilder.inject(fragment)
            is RecurringEventCarouselFragment -> RecurringEventCarouselFragment_BundleBuilder.inject(fragment)
            is EventsHostingFragment -> EventsHostingFragment_BundleBuilder.inject(fragment)
            is RelatedEventsFragment -> RelatedEventsFragment_BundleBuilder.inject(fragment)
            is ConfirmedPaidFragment -> ConfirmedPaidFragment_BundleBuilder.inject(fragment)
        }
    }
}
