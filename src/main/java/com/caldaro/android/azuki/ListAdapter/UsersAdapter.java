/*
 * Shows users in a RecyclerView with a single layout. Each holder is created with the hosting
 * Context as its click listener, and binding passes the user at the position to its holder. Item
 * ids are the users' own ids, which must be unique and unchanging because stable ids are on.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.UserViewHolder;

import java.util.ArrayList;

public class UsersAdapter extends RecyclerView.Adapter<UserViewHolder> {

    /**
     * Stored by reference, so a caller that changes this list has to notify the adapter.
     */
    ArrayList<User> users;

    public UsersAdapter() {
        this(new ArrayList<User>());
    }

    public UsersAdapter(ArrayList<User> users) {
        setHasStableIds(true);
        this.users = users;
    }

    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    public UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_user, parent, false);
        UserViewHolder holder = new UserViewHolder(view);
        try {
            // The Context must implement UserViewHolder.OnUserItemClickListener. Otherwise the
            // first holder creation throws a ClassCastException that names the Context, instead of
            // the adapter constructor failing.
            holder.setOnUserItemClickListener((UserViewHolder.OnUserItemClickListener)context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement UserViewHolder.OnUserItemClickListener");
        }
        return holder;
    }

    public void onBindViewHolder(UserViewHolder holder, int position) {
        bindUserViewHolder(holder, position);
    }

    public void bindUserViewHolder(UserViewHolder holder, int position) {
        User user = users.get(position);
        holder.bind(user);
    }

    @Override
    public int getItemViewType(int position) {
        // Only one layout exists, so every position reports type 0.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        User user = users.get(position);
        return user.getId();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
