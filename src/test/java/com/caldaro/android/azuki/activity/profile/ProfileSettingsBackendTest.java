/*
 * Drives two settings pages after a real sign-in against the BackendRule server. Each page's save
 * method is called directly. The test then polls the user LiveData of a MeViewModel, obtained
 * through a ViewModelProvider owned by the page, until the saved field comes back with the chosen
 * value.
 */
package com.caldaro.android.Azuki.Activity.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.data.models.Country;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.start.Screens;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendRule;

/**
 * The other-version settings pages (old-activity part) save the signed-in user's choices through
 * the program's MeViewModel against the backend stand-in; the saved user comes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsBackendTest {

    @Rule public BackendRule backend = new BackendRule();

    /**
     * Returns null while the LiveData holds no model yet, so the poll conditions can test for null
     * before reading a field.
     */
    private static User savedUser(LiveData<LiveDataModel<User>> me) {
        LiveDataModel<User> model = me.getValue();
        return model == null ? null : model.value;
    }

    @Test
    public void privacyChoiceIsSavedToTheProfile() {
        Screens.INSTANCE.signIn(backend.url(), "alice@example.com", "alice-pass1");
        PrivacySelectionActivity screen = Robolectric.buildActivity(PrivacySelectionActivity_.class).get();
        // The page watches the user before it offers a choice (setupViews).
        LiveData<LiveDataModel<User>> me = new ViewModelProvider(screen).get(MeViewModel.class).get();
        // An empty observer that is never removed keeps the LiveData active, so its value can
        // still change while nothing else watches it.
        me.observeForever(model -> { });

        // PrivacyOption is an inner class, so it needs the screen as its enclosing instance. Its
        // first argument, 10, is the value the poll below waits for.
        screen.savePrivacy(screen.new PrivacyOption(10, 0));

        Screens.INSTANCE.await(15_000, () -> savedUser(me) != null && savedUser(me).getProfilePrivacy() == 10);
    }

    @Test
    public void countryOfResidenceIsSavedToTheProfile() {
        Screens.INSTANCE.signIn(backend.url(), "alice@example.com", "alice-pass1");
        CountryOfResidenceActivity screen = Robolectric.buildActivity(CountryOfResidenceActivity_.class).get();
        Country singapore = new Country();
        // Only the id is set, because id 2 is all the poll below compares against the user's
        // country of residence.
        singapore.setId(2);
        // The page watches the user once the countries are there (setupViews).
        LiveData<LiveDataModel<User>> me = new ViewModelProvider(screen).get(MeViewModel.class).get();
        me.observeForever(model -> { });

        screen.selectCountry(singapore);

        // Polls for up to 15 seconds. The null check comes first because the model may still be
        // empty when the save has not returned yet.
        Screens.INSTANCE.await(15_000, () -> savedUser(me) != null && savedUser(me).getCountryOfResidenceId() == 2);
    }
}
