/*
 * Shows the signed-in user's profile header and a tappable menu list, and forwards taps and
 * incoming app actions to the host activity through IProfileActions. observeData wires
 * pull-to-refresh and subscribes to the activity-scoped MeViewModel and
 * UnlockableContentsViewModel. When a user arrives, the observer stores it and consumes any
 * pending actionInfo once; refreshViews then fills the header and rebuilds items, which the lazily
 * created adapter reads by position. Taps are detected in onInterceptTouchEvent through
 * gestureDetector and mapped from the row's ProfileItemType to an action. unreadOfferCount and
 * unlockableCount are kept current by observers and read when rows are built or coupons are
 * opened.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.k_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.AppActionInfo;
import com.caldaro.android.azuki.AppLocalStore;
import com.caldaro.android.Azuki.Log;
import com.caldaro.android.Azuki.Model.City;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;
import com.caldaro.android.Azuki.viewmodel.MeViewModel;
import com.caldaro.android.Azuki.viewmodel.UnlockableContentsViewModel;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import m.a.a_2;

public class MainProfileFragment extends Fragment implements RecyclerView.OnItemTouchListener {

    User user;
    TextView nicknameView;
    TextView emailView;
    TextView uriView;
    TextView descriptionView;

    SimpleDraweeView coverImage;
    SimpleDraweeView avatarImage;

    RecyclerView recyclerView;
    protected GestureDetector gestureDetector;

    protected RecyclerView.Adapter adapter;

    private IProfileActions actions;
    TextView chineseNotice;

    Button firstButton;
    Button secondButton;
    TextView logView;

    enum ProfileItemType {
        Messages,
        EditProfile,
        Following,
        Hosting,
        Offers,
        Settings,
        Logout,
        SaveSession
    }
    /**
     * One menu row. iconRes and titleRes are resource ids, and count decides what extra text the
     * row shows. When count is positive, highlight picks a badge instead of a plain number.
     */
    class ProfileItem {
        int iconRes;
        int titleRes;
        int count;
        ProfileItemType type;
        boolean highlight;

        ProfileItem(int iconRes, int titleRes, int count, ProfileItemType type, boolean highlight) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.count = count;
            this.type = type;
            this.highlight = highlight;
        }
    }
    List<ProfileItem> items;

    /**
     * Latest values reported by the unlockable-contents observers, zero until they report.
     * buildItems copies unreadOfferCount into the Offers row, and openCoupons passes
     * unlockableCount to markContentsSeen.
     */
    int unreadOfferCount = 0;
    int unlockableCount = 0;

    /**
     * The seen count is recorded before leaving for the coupon page, using whatever list length
     * the unlockable observer last stored.
     */
    private void openCoupons() {
        ViewModelProviders.of(getActivity()).get(UnlockableContentsViewModel.class)
                .markContentsSeen(unlockableCount);
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://services.events.example/coupons?utm_source=app_coupon")));
    }

    /**
     * Builds seven rows in a fixed order. The adapter maps positions straight to this list and
     * uses the position as the stable id, so reordering changes every row's id. Messages shows the
     * user's unread count, or 0 when there is no user, and Offers is the only highlighted row.
     */
    private List<ProfileItem> buildItems() {
        List<ProfileItem> items = new ArrayList<>();
        items.add(new ProfileItem(2131230968, 2131888494, user == null?0:user.getNumUnreadMessages(), ProfileItemType.Messages, false));
        items.add(new ProfileItem(2131230986, 2131888544, 0, ProfileItemType.EditProfile, false));
        items.add(new ProfileItem(2131230952, 2131888769, 0, ProfileItemType.Following, false));
        items.add(new ProfileItem(2131230954, 2131886651, 0, ProfileItemType.Hosting, false));
        items.add(new ProfileItem(2131230979, 2131888580, unreadOfferCount, ProfileItemType.Offers, true));
        items.add(new ProfileItem(2131231002, 2131888742, 0, ProfileItemType.Settings, false));
        items.add(new ProfileItem(2131230964, 2131888483, 0, ProfileItemType.Logout, false));

        return items;
    }

    /**
     * The refresh spinner is stopped first, even when the method returns early. It returns early
     * while there is no user or while the views are unbound, since avatarImage is null outside the
     * view lifecycle.
     */
    private void refreshViews() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (user == null) {
            return;
        }
        if (avatarImage == null) {
            return;
        }

        items = buildItems();

        // Cover and avatar load only from URIs with a non-empty host. A missing city, a null URI
        // or a host-less URI such as a relative path all fall back to Uri.EMPTY.
        City lastCity = CaldaroApplication.getLastCity();
        if (lastCity != null) {
            URI cityCover = lastCity.getCover();
            if (cityCover != null) {
                if (cityCover.getHost() != null && cityCover.getHost().length() > 0) {
                    coverImage.setImageURI(Uri.parse(cityCover.toString()));
                } else {
                    coverImage.setImageURI(Uri.EMPTY);
                }
            } else {
                coverImage.setImageURI(Uri.EMPTY);
            }
        } else {
            coverImage.setImageURI(Uri.EMPTY);
        }

        final URI uri = user.getLargeOrSmallAvatarURI();
        if (uri != null) {
            if (uri.getHost() != null && uri.getHost().length() > 0) {
                avatarImage.setImageURI(Uri.parse(uri.toString()));
            } else {
                avatarImage.setImageURI(Uri.EMPTY);
            }
        } else {
            avatarImage.setImageURI(Uri.EMPTY);
        }

        // Text fields are written only when a value is present. A null nickname, uri or
        // description, or an empty email, leaves the previous text in place.
        final String nickname = user.getNickname();
        if (nickname != null) {
            nicknameView.setText(nickname);
        }
        if (user.getEmail()!=null && !user.getEmail().equals("")) {
            emailView.setText(user.getEmail());
        }
        if (user.getUri()!=null) {
            uriView.setText(user.getUri().toString());
        }
        if (user.getDescription()!=null) {
            descriptionView.setText(user.getDescription());
        }
        // The adapter is created once and reads the items field each time it binds or counts. The
        // list assigned by buildItems above is therefore what it shows.
        if (adapter == null) {
            (adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(2131558576, parent, false);
                    return new RecyclerView.ViewHolder(view) {};
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ProfileItem item = items.get(position);
                    ImageView icon = holder.itemView.findViewById(R.id.icon);
                    Drawable d = holder.itemView.getContext().getResources().getDrawable(item.iconRes);
                    icon.setImageDrawable(d);
                    TextView text = holder.itemView.findViewById(R.id.text);
                    text.setText(holder.itemView.getContext().getString(item.titleRes));
                    TextView count = holder.itemView.findViewById(com.caldaro.android.Azuki.R.id.count);
                    TextView badge = holder.itemView.findViewById(com.caldaro.android.Azuki.R.id.badge);
                    // Both views are hidden first because holders are recycled and may still show
                    // a previous row's count or badge.
                    count.setVisibility(View.GONE);
                    badge.setVisibility(View.GONE);
                    // Example: Offers with count 3 and highlight true shows the badge text and no
                    // number. Messages with count 5 shows "5" in count. A row with count 0 shows
                    // neither.
                    if (item.count > 0) {
                        if (item.highlight) {
                            badge.setText(holder.itemView.getContext().getString(2131886671));
                            badge.setVisibility(View.VISIBLE);
                        } else {
                            count.setText(Integer.toString(item.count));
                            count.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public int getItemCount() {
                    return items.size();
                }

                @Override
                public long getItemId(int position) {
                    // Position works as the stable id because the rows always come from buildItems
                    // in the same order.
                    return position;
                }
            }).setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);

        // Only an exact "zh" preferred language shows the notice.
        if ("zh".equals(CaldaroApplication.getPreferredLanguage())) {
            chineseNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the whole current log text into logView. clearLog does not touch logView, so the
     * shown text stays until showLog runs again.
     */
    protected void showLog() {
        String content = Log.getLogText();
        logView.setText(content);
    }

    protected void clearLog() {
        Log.clear();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A row must lie under the touch point, and gestureDetector must report a completed single
        // tap, since its listener returns true only from onSingleTapUp. Any other touch passes
        // through with false.
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.e0(childView);

            // The position is bounds-checked because items is null before the first user arrives.
            // An out-of-range tap is not consumed.
            if (items == null || items.size() <= position || position < 0) {
                return false;
            }

            // The tap is consumed even when actions is null, as between onDetach and the next
            // onAttach.
            if (actions != null) {
                ProfileItem profileItem = items.get(position);
                // Each row type maps to one call. Offers is handled here by openCoupons rather
                // than through actions.
                switch (profileItem.type) {
                    case Messages:
                        actions.onProfileAction(user, null);
                        break;
                    case Offers:
                        openCoupons();
                        break;
                    case EditProfile:
                        actions.onUserFollow(user);
                        break;
                    case Settings:
                        actions.onUserReport(user);
                        break;
                    case Following:
                        actions.onProfilePodAction(user, null);
                        break;
                    case Hosting:
                        actions.onUserBlock(user);
                        break;
                    case Logout:
                        actions.onProfileClosed();
                        break;
                    case SaveSession:
                        AppLocalStore.putString(
                                getContext(),
                                "FORCE_LOGOUT_USERS",
                                "true");
                        Toast.makeText(getContext(), "Force Sign out will reset on next app launch", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Left empty because taps are handled and consumed in onInterceptTouchEvent.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The detector is built only once per fragment instance, while the two recyclerView
            // calls after it run on every onActivityCreated.
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.j(this);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement IProfileActions. If it does not, actions stays null
            // and a_2.a is called with the message arguments instead.
            actions = (IProfileActions) context;
        } catch (ClassCastException e) {
            a_2.a("%s must implement the interface %s.", "MainActivity", "IProfileActions");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to a departed activity; code that
        // uses actions must allow for null.
        actions = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload is requested on every resume, including when returning from the page opened by
        // openCoupons.
        ViewModelProviders.of(getActivity()).get(UnlockableContentsViewModel.class).reload();
    }

    /**
     * A pending action set before the fragment is shown. The user observer acts on it once and
     * then clears it.
     */
    private AppActionInfo actionInfo;
    public void setupAction(AppActionInfo appActionInfo) {
        this.actionInfo = appActionInfo;
    }

    protected SwipeRefreshLayout swipeRefresh;
    /**
     * Expects swipeRefresh to be bound already, since it is used without a null check. All three
     * view models are obtained from the activity, so the fragment shares them with other users of
     * those classes in that activity.
     */
    void observeData() {
        swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColorResources());
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ViewModelProviders.of(getActivity()).get(MeViewModel.class).refresh();
            }
        });
        // Everything below, including showing the overlay, runs only when the activity passes the
        // k_2 check; the cast then treats it as MainActivity.
        if (getActivity() instanceof k_2) {
            ((MainActivity) getActivity()).showLoadingOverlay();
            ViewModelProviders.of(getActivity()).get(UnlockableContentsViewModel.class).getUnreadOfferCount().h(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer offerCount) {
                    // A null count is ignored. Otherwise the value is stored for the next
                    // buildItems and, when rows already exist, written into the Offers row in
                    // place before redrawing. For example, a count going from 0 to 2 makes the
                    // badge appear without rebuilding the list.
                    if (offerCount != null) {
                        unreadOfferCount = offerCount;
                        if (items != null && adapter != null) {
                            for (ProfileItem item : items) {
                                if (item.type == ProfileItemType.Offers) {
                                    item.count = unreadOfferCount;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            ViewModelProviders.of(getActivity()).get(UnlockableContentsViewModel.class).get()
                    .h(this, new Observer<LiveDataModel<UnlockableContent[]>>() {
                        @Override
                        public void onChanged(LiveDataModel<UnlockableContent[]> find) {
                            // Only a load with no error and non-null data updates unlockableCount;
                            // otherwise the last value is kept.
                            if (find != null && find.error == null && find.data != null) {
                                unlockableCount = ((UnlockableContent[]) find.data).length;
                            }
                        }
                    });

            // This observer is owned by the fragment's view lifecycle.
            ViewModelProviders.of(getActivity()).get(MeViewModel.class).get().h(getViewLifecycleOwner(), new Observer<LiveDataModel<User>>() {
                @Override
                public void onChanged(LiveDataModel<User> userLiveDataModel) {
                    if (userLiveDataModel != null && userLiveDataModel.data != null) {
                        user = userLiveDataModel.data;
                        if (actionInfo != null) { // Consume action only once
                            // The action is dispatched before refreshViews runs. Only the three
                            // listed types do anything, and any other type is simply dropped when
                            // actionInfo is cleared.
                            switch (actionInfo.actionType) {
                                case OpenMessageThread:
                                    actions.onProfileAction(user, actionInfo);
                                    break;
                                case OpenOffers:
                                    openCoupons();
                                    break;
                                case OpenEventOnFollowingPod:
                                    actions.onProfilePodAction(user, actionInfo);
                                    break;
                            }
                            actionInfo = null;
                        }
                        // Runs on every user update, rebuilding items so that counts such as
                        // unread messages follow the latest user.
                        refreshViews();
                        ViewModelProviders.of(getActivity()).get(UnlockableContentsViewModel.class).reload();
                        // The loading overlay shown above is hidden only while an actions host is
                        // attached.
                        if (actions != null) {
                            ((MainActivity) getActivity()).hideLoading();
                        }
                    }
                }
            });
        }
    }
}
