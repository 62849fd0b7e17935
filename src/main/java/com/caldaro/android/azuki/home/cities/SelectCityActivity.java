/*
 * Shows the cities from CitiesViewModel in a two-column grid and returns the tapped one to the
 * caller. setupViews configures the action bar and grid, registers the activity as the grid's item
 * touch listener and observes the cities LiveData; each loaded array replaces the adapter.
 * onInterceptTouchEvent detects taps through a GestureDetector and finishes with RESULT_OK and the
 * City under EXTRA_SELECTED_CITY; back press finishes with RESULT_CANCELED. The current
 * selectedCity is drawn with a different name background.
 */
package com.caldaro.android.azuki.home.cities;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.base.BaseAppCompatActivity;
import com.caldaro.android.azuki.data.models.City;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import androidx.core.content.ContextCompat;

public class SelectCityActivity extends BaseAppCompatActivity implements RecyclerView.OnItemTouchListener {

    /**
     * Key of the chosen City in the result intent.
     */
    public static final String EXTRA_SELECTED_CITY = "SELECTED_CITY";

    /**
     * Filled by SelectCityActivity_ from the "selectedCity" intent extra; compared by id when
     * cards are bound.
     */
    City selectedCity;

    RecyclerView recyclerView;

    /**
     * Kept so that a touched adapter position can be mapped back to its City.
     */
    City[] cities;

    protected GestureDetector gestureDetector;

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    /**
     * recyclerView is used without a null check, so it must be assigned before this runs;
     * SelectCityActivity_ assigns it right before calling here.
     */
    void setupViews() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.select_city);

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnItemTouchListener(this);

        // Scoping the view model to this activity keeps the list across configuration changes, and
        // get() starts a load when nothing is cached.
        new ViewModelProvider(this)
            .get(CitiesViewModel.class)
            .get()
            .observe(this, model -> this.onCitiesLoaded(model));
    }

    private void onCitiesLoaded(LiveDataModel cities) {
        if (cities == null) {
            return;
        }

        // handleLiveDataError returns true when the model held an error it has dealt with, so the
        // grid is left as it was.
        if (handleLiveDataError(cities)) {
            return;
        }

        this.cities = (City[])cities.value;
        recyclerView.setAdapter(new CityAdapter(this.cities, this.selectedCity));
    }

    void cancelSelection() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Taps are caught here instead of in each card. The detector returns true only when its
     * single-tap-up callback fires, so down and move events are not consumed and scrolling keeps
     * working.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        if (recyclerView == null) {
            return false;
        }

        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int index = recyclerView.getChildAdapterPosition(child);

            // getChildAdapterPosition gives -1 for a child without a position, such as one being
            // removed; the bounds check also guards against a stale cities array.
            if (cities != null && cities.length > index && index >= 0) {
                City city = cities[index];
                if (city != null) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_SELECTED_CITY, city);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // A null entry still consumes the tap but does not finish.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        cancelSelection();
    }

    class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {
        City[] cities;
        City selectedCity;

        public CityAdapter(City[] cities, City selectedCity) {
            this.cities = cities;
            this.selectedCity = selectedCity;
            this.setHasStableIds(true);
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            City city = cities[position];
            if (city != null) {
                holder.bind(city);
            }
        }

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View rootView = inflater.inflate(R.layout.city_selector_card, parent, false);

            return new CityViewHolder(rootView);
        }

        @Override
        public int getItemCount() {
            return cities == null ? 0 : cities.length;
        }
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView coverView;

        public CityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.text_city_name);
            coverView = (ImageView)itemView.findViewById(R.id.iv_city_cover);
        }

        /**
         * A card matching selectedCity by id only gets the selected name background and no cover
         * load; every other card loads its cover with Glide, shows a placeholder until then, and
         * gets the normal background.
         */
        public void bind(City city) {
            if (nameView != null) {
                nameView.setText(city.getName());
            }
            if (coverView != null) {
                if (selectedCity != null && city.getId() == selectedCity.getId()) {
                    nameView.setBackground(ContextCompat.getDrawable(SelectCityActivity.this, 2131100067));
                }
                else {
                    Glide.with(SelectCityActivity.this).load(city.getCover().toString()).placeholder(R.drawable.placeholder_city)
                            .into(coverView);
                    nameView.setBackground(ContextCompat.getDrawable(SelectCityActivity.this, 2131101246));
                }
            }
        }
    }
}
