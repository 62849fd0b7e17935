/*
 * A ViewModel with no fields or methods of its own, holding no state for its owner.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

public class UserViewModel extends ViewModel {
    public UserViewModel() {
        new HashMap<>();
    }
}
