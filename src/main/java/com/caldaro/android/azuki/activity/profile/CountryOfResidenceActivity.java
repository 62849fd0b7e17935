package com.caldaro.android.Azuki.Activity.profile;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;
import com.caldaro.android.Azuki.Activity.BaseActivity;
import com.caldaro.android.Azuki.Model.Country;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;
import com.caldaro.android.Azuki.viewmodel.MeViewModel;

import java.util.HashMap;

/**
 * Country Of Residence Activity
 */
public class CountryOfResidenceActivity extends BaseActivity implements RecyclerView.OnItemTouchListener {
	RecyclerView recyclerView;
	ProgressBar progressBar;

	protected GestureDetector gestureDetector;
	protected RecyclerView.Adapter adapter;

	Country[] countries;
	/**
	 * Moves the user's current country to the top by a single swap, so other rows shift. For
	 * example, [A,B,C,D] with the user in C becomes [C,B,A,D]. An id of 0 means no country is set,
	 * and nothing moves.
	 */
	private Observer<LiveDataModel<User>> userObserver = new Observer<LiveDataModel<User>>() {
		@Override
		public void onChanged(LiveDataModel<User> userLiveDataModel) {
			if (userLiveDataModel != null && userLiveDataModel.data != null) {
				user = userLiveDataModel.data;
				if (countries != null && countries.length > 2 && user.getCountryOfResidenceId() != 0) {
					for (int i = 0; i < countries.length; i++) {
						if (countries[i].getId() == user.getCountryOfResidenceId()) {
							Country temp = countries[0];
							countries[0] = countries[i];
							countries[i] = temp;
							break;
						}
					}
				}
				// The adapter is built only after a user arrives because onBindViewHolder and
				// onInterceptTouchEvent dereference user.
				setupAdapter();
				if (adapter != null) adapter.notifyDataSetChanged();
				if (recyclerView != null && progressBar != null) {
					showProgress(recyclerView, progressBar, false);
				}
			}
		}
	};
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flagEnabled = true;
	}

	void setupViews() {
		getSupportActionBar().u(true);
		getSupportActionBar().t(true);
		getSupportActionBar().z(2131886311);

		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					return true;
				}
			});
		}
		// Progress stays up until both the country list and the user have loaded.
		showProgressWithAlpha(recyclerView, progressBar, true, 0.5f);
		disposables.b(Country.fetchCountries()
				.P(e.c.c0.a_2.b())
				.A(e.c.v.b.a_2.a())
				.K((i)->{
					// The user is observed only after countries exist, so the swap and
					// setupAdapter always see a non-null array. A failed fetch closes the screen.
					countries = i.toArray(new Country[0]);
					ViewModelProviders.of(this).get(MeViewModel.class).get().observe(this, userObserver);
					showProgress(recyclerView, progressBar, false);
				}, (i)->{
					showProgress(recyclerView, progressBar, false);
					finish();
				}));

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addOnItemTouchListener(this);
		recyclerView.setHasFixedSize(true);
	}

	void setupAdapter() {
		if (countries == null) return;
		if (adapter == null) {
			adapter = new RecyclerView.Adapter() {

				@Override
				public int getItemCount() {
					return countries.length;
				}

				@Override
				public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
					Country country = countries[position];
					ImageView checked = viewHolder.itemView.findViewById(2131362010);
					// The checkmark appears only on the row matching a non-zero residence id.
					if (user.getCountryOfResidenceId() != 0) {
						//only when user already has country of residence
						if (country.getId() == user.getCountryOfResidenceId()) {
							checked.setVisibility(View.VISIBLE);
						} else {
							checked.setVisibility(View.GONE);
						}
					} else {
						checked.setVisibility(View.GONE);
					}
					TextView item = viewHolder.itemView.findViewById(R.id.text);
					item.setText(country.getDisplayName());
				}

				@Override
				public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
											int viewType) {
					View view = LayoutInflater.from(parent.getContext()).inflate(2131558580, parent, false);
					return new RecyclerView.ViewHolder(view) {
					};
				}

				@Override
				public long getItemId(int position) {
					// Country ids serve as stable ids, so they follow rows through the top swap
					// and must be unique.
					return countries[position].getId();
				}

			};

			adapter.setHasStableIds(true);
		}

		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {

	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView1, MotionEvent motionEvent) {
		View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
		if (child != null && gestureDetector.onTouchEvent(motionEvent)) { //ジェスチャー動いたら
			int position = recyclerView1.e0(child);
			if (countries == null || countries.length <= position || position < 0) return false;
			Country country = countries[position];
			// Tapping the current country is ignored and the touch passes through. user is set
			// here because rows exist only after setupAdapter runs.
			if (user.getCountryOfResidenceId() == country.getId()) {
				return false;
			}
			selectCountry(country);
			return true;
		}
		return false;
	}

	void selectCountry(Country country) {

		// Nothing here hides the progress. The next non-null user delivered to userObserver does,
		// and it also re-sorts the list.
		showProgressWithAlpha(recyclerView, progressBar, true, 0.5f);
		HashMap<String, String> params = new HashMap<>(1);
		// The id is sent as a decimal string, for example 12 becomes "12".
		params.put("country_of_residence_id", Integer.toString(country.getId()));
		ViewModelProviders.of(this).get(MeViewModel.class).updateUser(params, null);
	}

	void navigateBack() {
		super.onBackPressed();
	}
}
