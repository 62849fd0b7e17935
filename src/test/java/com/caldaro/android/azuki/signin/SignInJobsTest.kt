/*
 * Exercises sign-up, password sign-in, e-mail checks, one-time codes and social-account linking
 * through the login view models. The view models are built over the app's Retrofit service and the
 * onboarding repository as the app's modules create them. Each test calls a view model method,
 * waits with awaitMain until the observed Response is Success or Failure, then reads its data or
 * exception. One test points the endpoint preference at a local HttpServer to see how an error
 * answer without a length is handled.
 */
package com.caldaro.android.azuki.signin

import android.os.Looper
import android.preference.PreferenceManager
import app.request.Response
import com.caldaro.android.azuki.data.controller.CaldaroException
import com.caldaro.android.azuki.data.models.connectsns.ConnectSnsAccount
import com.caldaro.android.azuki.data.models.connectsns.EmailLogin
import com.caldaro.android.azuki.data.models.connectsns.SnsLogin
import com.caldaro.android.azuki.di.AppModule
import com.caldaro.android.azuki.network.ApiError
import com.caldaro.android.azuki.onboarding.data.EmailAuthCodeLogin
import com.caldaro.android.azuki.onboarding.data.RequestCode
import com.caldaro.android.azuki.onboarding.data.RequestCodeException
import com.caldaro.android.azuki.onboarding.data.VerifyCode
import com.caldaro.android.azuki.onboarding.viewmodel.LoginEmailViewModel
import com.caldaro.android.azuki.onboarding.viewmodel.MagicCodeViewModel
import com.caldaro.android.azuki.onboarding.viewmodel.OnboardingViewModelModule
import com.caldaro.android.azuki.onboarding.viewmodel.SignInViewModel
import com.caldaro.android.azuki.onboarding.viewmodel.SignUpViewModel
import com.caldaro.android.azuki.signin.model.SnsRepository
import com.caldaro.android.azuki.signin.viewmodel.SnsViewModel
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

/**
 * The sign-in jobs through the view models the login screens observe (built as the Hilt graph
 * builds them: OnboardingViewModelModule's repository, SnsRepository), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so each use reads the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a new Retrofit and service on every call. The chunked-body test sets the endpoint
     * preference before calling repository(), which goes through here.
     */
    private fun api() = AppModule.provideApiService(AppModule.provideRetrofit(app))

    private fun repository() = OnboardingViewModelModule().providesOnboardingRepository(api())

    /**
     * Checks done() repeatedly for up to 60 seconds, failing with "timed out" after that. Between
     * checks it idles the main looper and sleeps 5 ms, so background network work can finish and
     * its posted results are delivered.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * True only for a finished answer; null and any other Response state count as not done.
     */
    private fun <T> Response<T>?.done() = this is Response.Success || this is Response.Failure

    @Test
    fun signUpThenSignInWithThePassword() {
        val signUp = SignUpViewModel(repository())
        signUp.submitSignUp("dora@example.com", "Dora-pass1!", "Dora")
        awaitMain { signUp.signUpResource.value.done() }
        val created = signUp.signUpResource.value!!.data!!
        // A fresh account reports newSignup as 1 in its metadata.
        assertEquals(1, created.metaData?.newSignup)

        val signIn = SignInViewModel(repository())
        signIn.signIn(EmailLogin("dora@example.com", "Dora-pass1!"))
        awaitMain { signIn.signInResource.value.done() }
        val session = signIn.signInResource.value!!.data!!
        assertTrue(session.access_token.isNotEmpty())
        // Sign-up and sign-in return the same user_secret, so both reached the same account.
        assertEquals(created.user_secret, session.user_secret)
    }

    @Test
    fun aWrongPasswordIsRefusedAsUnauthorized() {
        val signIn = SignInViewModel(repository())
        signIn.signIn(EmailLogin("alice@example.com", "not-her-password"))
        awaitMain { signIn.signInResource.value.done() }

        val response = signIn.signInResource.value!!
        assertTrue(response is Response.Failure)
        // SignInFragment shows this one at the password field.
        val error = response.exception!!.exception as CaldaroException
        assertTrue(ApiError.UNAUTHORIZED.matches(error.errorCode))
    }

    @Test
    fun aWrongPasswordIsRefusedWhenTheAnswerHasNoLength() {
        // A server that refuses each call with a chunked body (no Content-Length), as a
        // compressing front end sends it; the app's endpoint setting points at it.
        val chunked = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A response length of 0 makes HttpServer send the body chunked. Closing the body stream
        // through use ends the exchange.
        chunked.createContext("/") { it.sendResponseHeaders(401, 0); it.responseBody.use { body -> body.write("{}".toByteArray()) } }
        chunked.start()
        // commit writes synchronously, so the endpoint is stored before the repository below is
        // built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("endpoint", "http://127.0.0.1:${chunked.address.port}/v4/").commit()
        val signIn = SignInViewModel(repository())
        signIn.signIn(EmailLogin("alice@example.com", "not-her-password"))
        awaitMain { signIn.signInResource.value.done() }

        // stop(0) shuts the server down at once, without waiting for open exchanges.
        chunked.stop(0)
        assertTrue(signIn.signInResource.value is Response.Failure)
    }

    @Test
    fun signUpChecksEachFieldInOrderBeforeSending() {
        val signUp = SignUpViewModel(repository())
        // Submits the fields and returns incorrectInput, the code of the first field found
        // invalid.
        fun firstBadField(email: String?, password: String, nickname: String?): String? {
            signUp.submitSignUp(email, password, nickname)
            return signUp.incorrectInput.value
        }
        assertEquals(SignUpViewModel.INCORRECT_INPUT_EMAIL, firstBadField("not-an-address", "Passw0rd!", "Eve"))
        // A digit, both cases and a symbol, eight or more printable ASCII characters.
        assertEquals(SignUpViewModel.INCORRECT_INPUT_PASSWORD, firstBadField("eve@example.com", "Passw0rd", "Eve"))
        // "Passw0rd" above lacks a symbol; "Pw0!" has every required kind of character but only
        // four of them.
        assertEquals(SignUpViewModel.INCORRECT_INPUT_PASSWORD, firstBadField("eve@example.com", "Pw0!", "Eve"))
        // The ä is outside printable ASCII, so an otherwise valid password fails.
        assertEquals(SignUpViewModel.INCORRECT_INPUT_PASSWORD, firstBadField("eve@example.com", "Pässw0rd!", "Eve"))
        // An empty nickname is reported only once the e-mail and password pass, which shows the
        // order of the checks.
        assertEquals(SignUpViewModel.INCORRECT_INPUT_USERNAME, firstBadField("eve@example.com", "Passw0rd!", ""))
        awaitMain { true }
        // None of the refused inputs sent a request, so signUpResource is still null.
        assertNull(signUp.signUpResource.value)

        signUp.submitSignUp("eve@example.com", "Passw0rd!", "Eve")
        awaitMain { signUp.signUpResource.value.done() }
        assertTrue(signUp.signUpResource.value is Response.Success)
    }

    @Test
    fun theEmailCheckTellsSignInFromSignUp() {
        val check = LoginEmailViewModel(repository())
        check.checkEmail("alice@")
        // A malformed address is rejected locally: emailValid is false and no check result is set.
        assertEquals(false, check.getEmailValid().value)
        assertNull(check.getEmailCheck().value)

        check.checkEmail("alice@example.com")
        // The check result's Response is held in its field named exception, hence
        // .exception.done() here.
        awaitMain { check.getEmailCheck().value?.exception.done() }
        // A known address answers valid; the unknown address below answers not valid.
        assertTrue(check.getEmailCheck().value!!.exception.data!!.isValid())

        check.checkEmail("nobody@example.com")
        // Waits specifically for a finished answer that is not valid, because the previous valid
        // answer may still be the current value.
        awaitMain { check.getEmailCheck().value?.exception.let { it.done() && it!!.data?.isValid() == false } }
    }

    @Test
    fun aMagicCodeSignsIn() {
        val magic = MagicCodeViewModel(repository())
        magic.requestCode(RequestCode("alice@example.com"))
        awaitMain { magic.requestCodeResource.value.done() }
        // The countdown runs for the code's lifetime (the answer's expire, in seconds).
        assertEquals(600_000L, magic.requestCodeResource.value!!.data!!.expire)

        // lastCode reads the code the server issued for this address.
        magic.verifyCode(VerifyCode("alice@example.com", backend.server().lastCode("alice@example.com")))
        awaitMain { magic.verifyCodeResource.value.done() }
        // The sign-in call takes the code token returned by verification, not the code itself.
        val codeToken = magic.verifyCodeResource.value!!.data!!.codeToken

        magic.signInWithAuthCode(EmailAuthCodeLogin("alice@example.com", codeToken))
        awaitMain { magic.signInWithCodeResource.value.done() }
        assertTrue(magic.signInWithCodeResource.value!!.data!!.access_token.isNotEmpty())
    }

    @Test
    fun theFifthWrongCodeLocksTheCode() {
        val magic = MagicCodeViewModel(repository())
        magic.requestCode(RequestCode("alice@example.com"))
        awaitMain { magic.requestCodeResource.value.done() }
        val right = backend.server().lastCode("alice@example.com")
        // Picks a six-digit string that differs from the issued code, so every attempt is wrong.
        val wrong = if (right == "000000") "111111" else "000000"

        // Each round waits for a new, not yet handled incorrectCodeExceeded event and records its
        // flag. Only the fifth attempt reports the lock.
        val lockedAfter = (1..5).map {
            magic.verifyCode(VerifyCode("alice@example.com", wrong))
            awaitMain { magic.incorrectCodeExceeded.value?.getContentIfNotHandled() != null || false }
            magic.incorrectCodeExceeded.value!!.exception
        }
        assertEquals(listOf(false, false, false, false, true), lockedAfter)
        // Wrong codes are counted, never passed on as a verify result (only its loading state is).
        assertTrue(magic.verifyCodeResource.value is Response.Loading)

        // A new code within the minute is refused; the refusal still carries the old code's time left.
        magic.requestCode(RequestCode("alice@example.com"))
        // Waits for a Failure, whose data still carries the remaining time.
        awaitMain { magic.requestCodeResource.value is Response.Failure }
        val refused = magic.requestCodeResource.value!!
        assertTrue(refused.exception!!.exception is RequestCodeException)
        // The time left is positive and no more than the full 600_000 the first answer gave.
        assertTrue(refused.data!!.expire in 1..600_000L)
    }

    @Test
    fun aSocialAccountLinkedToAnEmailAccountSignsIntoIt() {
        val sns = SnsViewModel(SnsRepository(api()))
        // Linking: the e-mail account's password, carrying the social account to connect.
        sns.signIn(EmailLogin("alice@example.com", "alice-pass1", ConnectSnsAccount("Google", "", "google-alice")))
        // The answer's metadata reports the link status of the social account carried by the
        // password login.
        awaitMain { sns.snsResource.value.done() }
        val linked = sns.snsResource.value!!.data!!
        assertEquals("connected", linked.metaData?.connectSnsResponse?.status)

        val again = SnsViewModel(SnsRepository(api()))
        // signup = false signs in with the social account alone; the matching user_secret shows it
        // reached the linked account.
        again.signIn(SnsLogin("Google", "", "google-alice", signup = false))
        awaitMain { again.snsResource.value.done() }
        assertEquals(linked.user_secret, again.snsResource.value!!.data!!.user_secret)
    }
}
