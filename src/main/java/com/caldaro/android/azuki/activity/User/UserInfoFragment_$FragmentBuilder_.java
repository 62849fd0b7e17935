package com.caldaro.android.Azuki.Activity.User;

import com.caldaro.android.Azuki.Model.User;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Collects userIsMe and user into the argument bundle under the keys that
 * UserInfoFragment_.loadArguments reads. build returns that subclass, so injection takes place.
 */
public class UserInfoFragment_$FragmentBuilder_ extends FragmentBuilder<UserInfoFragment_$FragmentBuilder_, UserInfoFragment> {
    public UserInfoFragment build()
    {
        UserInfoFragment_ fragment_ = new UserInfoFragment_();
        fragment_.setArguments(this.args);
        return fragment_;
    }

    public UserInfoFragment_$FragmentBuilder_ withUserIsMe(Boolean userIsMe)
    {
        // A null Boolean is still stored, so the key exists and userIsMe becomes null, which
        // renders as not the viewer's own profile.
        this.args.putSerializable("userIsMe", userIsMe);
        return this;
    }

    public UserInfoFragment_$FragmentBuilder_ withUser(User user)
    {
        this.args.putParcelable("user", user);
        return this;
    }
}
