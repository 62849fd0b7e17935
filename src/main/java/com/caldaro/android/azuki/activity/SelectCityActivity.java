/*
 * Shows cities in a two-column grid and returns the tapped city to the caller. setupUi sets up the
 * action bar and a gesture detector that reports single taps, and observes CitiesViewModel; each
 * emitted array replaces the cities field and installs a fresh CityAdapter. onInterceptTouchEvent
 * catches taps, maps them to an adapter position, and finishes with RESULT_OK and the city at that
 * index under "SELECTED_CITY". Back finishes with RESULT_CANCELED.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Model.City;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.viewmodel.CitiesViewModel;

import java.net.URI;

public class SelectCityActivity extends BaseAppCompatActivity implements RecyclerView.OnItemTouchListener {



    RecyclerView cityList;

    /**
     * City passed in by the caller, if any; its cell is drawn with a different background and no
     * cover image.
     */
    City selectedCity;

    /**
     * Latest array from the view model; the touch handler indexes into it, so it must match what
     * the adapter shows.
     */
    City[] cities;
    protected GestureDetector gestureDetector;

    class CityViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public SimpleDraweeView imageView;

        public CityViewHolder(View itemView) {
            super(itemView);

            this.nameView = (TextView)itemView.findViewById(R.id.nameView);
            // Set card info
            this.imageView = (SimpleDraweeView)itemView.findViewById(R.id.imageView);
        }

        public void bind(City city) {
            if (nameView != null) {
                nameView.setText(city.getName());
            }
            if (imageView != null) {
                // The selected city is matched by id, not by object identity.
                if (selectedCity != null && city.getId() == selectedCity.getId()) {
                    imageView.setImageURI(Uri.EMPTY);
                    nameView.setBackground(getResources().getDrawable(2131099863));
                } else {
                    URI coverUri = city.getCover();
                    // A cover loads only when its URI has a non-empty host; otherwise the image is
                    // cleared so a recycled cell does not keep the previous city's picture.
                    if (coverUri != null && coverUri.getHost() != null && coverUri.getHost().length() > 0) {
                        imageView.setImageURI(Uri.parse(coverUri.toString()));
                    } else {
                        imageView.setImageURI(Uri.EMPTY);
                    }
                    nameView.setBackground(getResources().getDrawable(2131099992));
                }
            }
        }
    }

    class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {
        City[] cities;

        /**
         * selCity is not stored; the holder reads the activity's selectedCity field instead.
         */
        public CityAdapter(City[] cities, City selCity) {
            this.cities = cities;
            setHasStableIds(true);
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
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(2131558549, parent, false);
            CityViewHolder cityViewHolder = new CityViewHolder(v);
            return cityViewHolder;
        }

        @Override
        public int getItemCount() {
            if (cities == null) {
                return 0;
            } else {
                return cities.length;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent motionEvent) {
        RecyclerView recyclerView = cityList;
        if (recyclerView == null) {
            return false;
        }
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childView != null && gestureDetector.onTouchEvent(motionEvent)) {
            int pos = cityList.getChildAdapterPosition(childView);
            City city = null;
            // The position is bounds-checked, so a child with no adapter position (-1) returns
            // false instead of indexing.
            if (cities != null && cities.length > pos && pos >= 0) {
                city = cities[pos];
            } else {
                return false;
            }

            if (city != null) {
                Intent result = new Intent();
                result.putExtra("SELECTED_CITY", city);
                setResult(RESULT_OK, result);
                finish();
            }
            // The tap is consumed even when the array slot is null, in which case nothing is
            // returned to the caller.
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    void setupUi() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(2131888722);

        if (gestureDetector == null) {
            gestureDetector =  new GestureDetector(this ,new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        cityList.setLayoutManager(new GridLayoutManager(this, 2));
        cityList.setHasFixedSize(true);
        cityList.addOnItemTouchListener(this);

        CitiesViewModel model = ViewModelProviders.of(this).get(CitiesViewModel.class);
        // The observer is tied to this activity's lifecycle, and each update builds a new adapter
        // over the new array.
        model.get().observe(this, new Observer<City[]>() {
            @Override
            public void onChanged(City[] cities) {
                SelectCityActivity.this.cities = cities;
                cityList.setAdapter(new CityAdapter(cities, selectedCity));
            }
        });
    }

    /**
     * Shared by the back key and the action bar's up button.
     */
    void cancelSelection() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancelSelection();
    }
}
