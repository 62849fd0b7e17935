/*
 * Holds the typed address in ChangeEmailObserver, which notifies data binding on every set so the
 * two-way bound field stays in step. The outcome of submit is exposed through result. submit
 * subscribes to UserController.updateEmail and wraps either the value or the error in a
 * LiveDataModel. disposables keeps every subscription so onCleared can drop them.
 */
package com.caldaro.android.azuki.profile.settings.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caldaro.android.azuki.BR
import com.caldaro.android.azuki.data.controller.UserController
import com.caldaro.android.azuki.view.model.LiveDataModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The change-email screen's state: the address typed (two-way bound to the form) and the result
 * of sending it.
 */
class ChangeEmailViewModel : ViewModel() {

    val observer = ChangeEmailObserver()

    private val resultLiveData = MutableLiveData<LiveDataModel<Any>>()
    val result: LiveData<LiveDataModel<Any>>
        get() = resultLiveData

    private val disposables = CompositeDisposable()

    /** Sends the typed address as the user's new email; the outcome arrives in [result]. */
    fun submit() {
        // Results are observed on the main thread because LiveData.value may only be set there;
        // each call adds its own subscription and posts its own result.
        disposables.add(
            UserController.updateEmail(observer.email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resultLiveData.value = LiveDataModel(it) }, { resultLiveData.value = LiveDataModel(it) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    class ChangeEmailObserver : BaseObservable() {
        @get:Bindable
        var email: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.email)
            }
    }
}
