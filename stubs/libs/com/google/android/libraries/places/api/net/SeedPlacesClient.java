// Part of the Google Places stand-in (see api/Places.java): answers from SeedPlaces. A prediction
// is a seed place whose address (which starts with its name) contains the query (case ignored);
// details are found by place id, and an unknown id fails as "not found".
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.SeedPlaces;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SeedPlacesClient implements PlacesClient {
    /** Places API status code for a place id it doesn't know. */
    private static final int NOT_FOUND = 9011;

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> out = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Place place : SeedPlaces.ALL) {
                // The match is anywhere in the address, country included. The query "japan"
                // matches all eight Japanese seed places, while "tok" matches only Tokyo.
                if (place.getAddress().toLowerCase(Locale.ROOT).contains(query)) {
                    // the address starts with the name: the rest is the secondary text
                    String rest = place.getAddress().substring(place.getName().length()).replaceFirst("^, ", "");
                    out.add(new AutocompletePrediction(place.getId(), place.getName(), rest));
                }
            }
        }
        // The task is already complete when it is returned, whereas the real client answers after
        // a network request.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(out));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place place : SeedPlaces.ALL) {
            if (place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        return Tasks.forException(new ApiException(new Status(NOT_FOUND, "NOT_FOUND: " + request.getPlaceId())));
    }
}
