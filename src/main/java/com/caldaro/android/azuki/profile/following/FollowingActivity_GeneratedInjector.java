/*
 * Declares the single method through which a component injects a FollowingActivity's members.
 */
package com.caldaro.android.azuki.profile.following;

public interface FollowingActivity_GeneratedInjector {
  void injectFollowingActivity(FollowingActivity followingActivity);
}
