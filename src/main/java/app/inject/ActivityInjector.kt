/*
 * Routes an activity to the static method on its matching generated `_IntentBuilder` class,
 * choosing the builder from the activity's runtime type with a single `when`. The object keeps no
 * state, and each call hands the activity to at most one builder method. Most builders are called
 * through `inject`, but SplashActivity, MainActivity, FacebookLoginActivity and
 * TwitterLoginActivity go through `restoreFromIntent`, `bindExtras`, `injectExtras` and
 * `restoreExtras`. When adding a screen, check which method name its builder exposes rather than
 * assuming `inject`.
 */
package app.inject

import androidx.appcompat.app.AppCompatActivity
import com.caldaro.android.azuki.checkout.view.CheckoutActivity
import com.caldaro.android.azuki.checkout.view.CheckoutActivity_IntentBuilder
import com.caldaro.android.azuki.events.event.EventMapsActivity
import com.caldaro.android.azuki.events.event.EventMapsActivity_IntentBuilder
import com.caldaro.android.azuki.events.view.EventActivity
import com.caldaro.android.azuki.events.view.EventActivity_IntentBuilder
import com.caldaro.android.azuki.events.view.EventDescriptionActivity
import com.caldaro.android.azuki.events.view.EventDescriptionActivity_IntentBuilder
import com.caldaro.android.azuki.events.view.ExternalTicketWebviewActivity
import com.caldaro.android.azuki.events.view.ExternalTicketWebviewActivity_IntentBuilder
import com.caldaro.android.azuki.group.view.EditGroupWebviewActivity
import com.caldaro.android.azuki.group.view.EditGroupWebviewActivity_IntentBuilder
import com.caldaro.android.azuki.group.view.GroupActivity
import com.caldaro.android.azuki.group.view.GroupActivity_IntentBuilder
import com.caldaro.android.azuki.main.view.MainActivity
import com.caldaro.android.azuki.main.view.MainActivity_IntentBuilder
import com.caldaro.android.azuki.maintenance.view.MaintenanceActivity
import com.caldaro.android.azuki.maintenance.view.MaintenanceActivity_IntentBuilder
import com.caldaro.android.azuki.onboarding.view.LoginActivity
import com.caldaro.android.azuki.onboarding.view.LoginActivity_IntentBuilder
import com.caldaro.android.azuki.profile.following.FollowingActivity
import com.caldaro.android.azuki.profile.following.FollowingActivity_IntentBuilder
import com.caldaro.android.azuki.profile.hosting.HostingActivity
import com.caldaro.android.azuki.profile.hosting.HostingActivity_IntentBuilder
import com.caldaro.android.azuki.profile.messages.view.InboxActivity
import com.caldaro.android.azuki.profile.messages.view.InboxActivity_IntentBuilder
import com.caldaro.android.azuki.profile.messages.view.MessageFormActivity
import com.caldaro.android.azuki.profile.messages.view.MessageFormActivity_IntentBuilder
import com.caldaro.android.azuki.profile.messages.view.MessagesActivity
import com.caldaro.android.azuki.profile.messages.view.MessagesActivity_IntentBuilder
import com.caldaro.android.azuki.profile.payments.view.ManagePaymentsActivity
import com.caldaro.android.azuki.profile.payments.view.ManagePaymentsActivity_IntentBuilder
import com.caldaro.android.azuki.profile.settings.view.SettingsActivity
import com.caldaro.android.azuki.profile.settings.view.SettingsActivity_IntentBuilder
import com.caldaro.android.azuki.search.view.SearchActivity
import com.caldaro.android.azuki.search.view.SearchActivity_IntentBuilder
import com.caldaro.android.azuki.signin.linkaccount.LinkSnsAccountActivity
import com.caldaro.android.azuki.signin.linkaccount.LinkSnsAccountActivity_IntentBuilder
import com.caldaro.android.azuki.signin.options.AppleLoginActivity
import com.caldaro.android.azuki.signin.options.AppleLoginActivity_IntentBuilder
import com.caldaro.android.azuki.signin.options.GoogleLoginActivity
import com.caldaro.android.azuki.signin.options.GoogleLoginActivity_IntentBuilder
import com.caldaro.android.azuki.splash.SplashActivity
import com.caldaro.android.azuki.splash.SplashActivity_IntentBuilder
import com.caldaro.android.azuki.signin.options.FacebookLoginActivity
import com.caldaro.android.azuki.signin.options.FacebookLoginActivity_IntentBuilder
import com.caldaro.android.azuki.signin.options.TwitterLoginActivity
import com.caldaro.android.azuki.signin.options.TwitterLoginActivity_IntentBuilder
import com.caldaro.android.azuki.tickets.transfer.view.TransferableTicketActivity
import com.caldaro.android.azuki.tickets.transfer.view.TransferableTicketActivity_IntentBuilder

object ActivityInjector {

    /** Hands the activity to its generated intent builder so the extras get injected. */
    @Suppress("LongMethod", "ComplexMethod")
    fun inject(activity: AppCompatActivity) {
        // The `when` is a statement, so it needs no `else`: an activity whose class is not listed,
        // such as a plain AppCompatActivity, passes through with nothing called and no error
        // raised. Branches are tested from top to bottom and the first matching `is` wins. If one
        // listed activity ever extends another, the subclass must sit above its parent, or the
        // parent's builder would run instead. Each `is` smart-casts `activity`, which gives every
        // builder the concrete type its method signature takes, so a mismatched builder is caught
        // at compile time.
        when (activity) {
            is LoginActivity -> LoginActivity_IntentBuilder.inject(activity)
            is SearchActivity -> SearchActivity_IntentBuilder.inject(activity)
            is SplashActivity -> SplashActivity_IntentBuilder.restoreFromIntent(activity)
            is TransferableTicketActivity -> TransferableTicketActivity_IntentBuilder.inject(activity)
            is GroupActivity -> GroupActivity_IntentBuilder.inject(activity)
            is EditGroupWebviewActivity -> EditGroupWebviewActivity_IntentBuilder.inject(activity)
            is MainActivity -> MainActivity_IntentBuilder.bindExtras(activity)
            is ManagePaymentsActivity -> ManagePaymentsActivity_IntentBuilder.inject(activity)
            is SettingsActivity -> SettingsActivity_IntentBuilder.inject(activity)
            is HostingActivity -> HostingActivity_IntentBuilder.inject(activity)
            is InboxActivity -> InboxActivity_IntentBuilder.inject(activity)
            is MessageFormActivity -> MessageFormActivity_IntentBuilder.inject(activity)
            is MessagesActivity -> MessagesActivity_IntentBuilder.inject(activity)
            is FollowingActivity -> FollowingActivity_IntentBuilder.inject(activity)
            is GoogleLoginActivity -> GoogleLoginActivity_IntentBuilder.inject(activity)
            is AppleLoginActivity -> AppleLoginActivity_IntentBuilder.inject(activity)
            is LinkSnsAccountActivity -> LinkSnsAccountActivity_IntentBuilder.inject(activity)
            is FacebookLoginActivity -> FacebookLoginActivity_IntentBuilder.injectExtras(activity)
            is TwitterLoginActivity -> TwitterLoginActivity_IntentBuilder.restoreExtras(activity)
            is CheckoutActivity -> CheckoutActivity_IntentBuilder.inject(activity)
            is EventActivity -> EventActivity_IntentBuilder.inject(activity)
            is ExternalTicketWebviewActivity -> ExternalTicketWebviewActivity_IntentBuilder.inject(activity)
            is EventDescriptionActivity -> EventDescriptionActivity_IntentBuilder.inject(activity)
            is EventMapsActivity -> EventMapsActivity_IntentBuilder.inject(activity)
            is MaintenanceActivity -> MaintenanceActivity_IntentBuilder.inject(activity)
        }
    }
}
