/*
 * Backs a ListView with place predictions, showing each description as one or two styled lines.
 * The adapter keeps its own list: setItems copies the given predictions into it, so later changes
 * to the caller's list are not shown until setItems runs again. getView recycles rows through a
 * LocationViewHolder kept in the view's tag. It splits each description at its first comma into a
 * medium-styled first line and a normal-styled rest.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldaro.android.Azuki.GooglePlaceAPI.LocationPrediction;
import com.caldaro.android.Azuki.R;

import java.util.ArrayList;
import java.util.List;

public class VenueSearchEstablishmentsListAdapter extends BaseAdapter {

    private ArrayList<LocationPrediction> predictions;

    private Context context;
    private LayoutInflater inflater;

    public VenueSearchEstablishmentsListAdapter(Context context, List<LocationPrediction> predictions) {
        this.context = context;
        this.setItems(predictions);
        this.inflater = LayoutInflater.from(this.context);
    }
    
    /**
     * Copies the list rather than keeping it. The first call, from the constructor, creates the
     * list sized to the input, and later calls clear it and refill it. A null argument throws
     * NullPointerException. setItems does not itself tell the ListView that the data changed.
     */
    public void setItems(List<LocationPrediction> predictions) {
        if (this.predictions != null) {
            this.predictions.clear();
            this.predictions.addAll(predictions);
        } else {
            this.predictions = new ArrayList<LocationPrediction>(predictions.size());
            for (int i = 0, n = predictions.size(); i < n; i++) {
                this.predictions.add(predictions.get(i));
            }
        }
    }

    public int getCount()  {
        return this.predictions.size();
    }

    public Object getItem(int index) {
        return this.predictions.get(index);
    }

    public long getItemId(int index) {
        // Ids are list positions, so a prediction's id changes each time setItems reorders or
        // replaces the data.
        return index;
    }

    public View getView(int index, View v, ViewGroup viewGroup) {
        LocationViewHolder holder = null;
        if (v == null) {
            v = this.inflater.inflate(R.layout.item_prediction, null);
            holder = new LocationViewHolder();
            holder.text = ((TextView)v.findViewById(R.id.textview_text));
            v.setTag(holder);
        } else {
            // With one view type, a recycled view always comes from this method and so always
            // carries a holder.
            holder = (LocationViewHolder)v.getTag();
        }
        LocationPrediction prediction = predictions.get(index);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text = prediction.getDescription();
        // Example: "A, B, C" becomes "A" on the first line and " B, C" on the second, keeping the
        // leading space and any later commas.
        int idx = text.indexOf(',');
        if (idx < 0) {
            // Without a comma, the whole description is shown on one line in the TextView's own
            // style.
            holder.text.setText(text);
        } else {
            String first = text.substring(0, idx);
            String second = text.substring(idx+1);

            SpannableString spanned = new SpannableString(first);
            // Each span covers its whole part. The two parts are joined with a newline so they
            // show on separate lines in different text appearances.
            spanned.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_Medium), 0, spanned.length(), 0);
            builder.append(spanned);
            builder.append("\n");
            spanned = new SpannableString(second);
            spanned.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_Normal), 0, spanned.length(), 0);
            builder.append(spanned);
            holder.text.setText(builder);
        }
        return v;
    }

    /** The text view of one place row, kept as the row view's tag. */
    static class LocationViewHolder {
        TextView text;
    }
}
