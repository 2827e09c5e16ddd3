// Stand-in for AMap's search SDK (its answers come from AMap's servers, which can't be reached here):
// searches a small list of places kept in stubs/com/amap/api/services/poisearch/places.json (or the
// file named by -Damap.places). A keyword search finds the places of the query's city whose name or
// address holds the keyword; a search with a bound finds the places within its radius of its centre
// (nearest first when asked), the keyword, if any, also applied. Pages start at 1 (0 asks for the
// first too). The answer reaches the listener on the main thread, with a result code.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901, CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query, ctgr, city;
        private int pageSize = 20, pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.ctgr = ctgr == null ? "" : ctgr;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (!ServiceSettings.isPrivacyAgreed(context)) {
            throw new AMapException("the privacy policy must be shown and agreed first (ServiceSettings.updatePrivacyShow, updatePrivacyAgree)");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<PoiItem> found = new ArrayList<>();
            int code = search(found);
            main.post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, found), code);
                }
            });
        }, "amap-poisearch").start();
    }

    /** Fills one page of the places that match; answers the result code. */
    private int search(List<PoiItem> page) {
        if (query.pageSize < 1 || (bound == null ? query.query.isEmpty() && query.ctgr.isEmpty()
                : bound.center == null || bound.radius <= 0)) {
            return CODE_AMAP_CLIENT_INVALID_PARAMETER;
        }
        List<JsonObject> matches = new ArrayList<>();
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("amap.places",
                "stubs/com/amap/api/services/poisearch/places.json")), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("places")) {
                JsonObject place = e.getAsJsonObject();
                String title = place.get("title").getAsString(), address = place.get("snippet").getAsString();
                if (!query.query.isEmpty() && !title.contains(query.query) && !address.contains(query.query)) {
                    continue;
                }
                if (bound != null ? metres(place) <= bound.radius : query.city.isEmpty()
                        || place.get("cityName").getAsString().startsWith(query.city)
                        || place.get("cityCode").getAsString().equals(query.city)) {
                    matches.add(place);
                }
            }
        } catch (IOException | RuntimeException e) {
            return CODE_AMAP_CLIENT_IO_EXCEPTION;
        }
        if (bound != null && bound.distanceSort) {
            matches.sort(Comparator.comparingDouble(this::metres));
        }
        Gson gson = new Gson();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < matches.size() && i < from + query.pageSize; i++) {
            page.add(gson.fromJson(matches.get(i), PoiItem.class));
        }
        return AMapException.CODE_AMAP_SUCCESS;
    }

    /** The distance from the bound's centre to the place, in metres. */
    private float metres(JsonObject place) {
        JsonObject at = place.getAsJsonObject("latLonPoint");
        float[] distance = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                at.get("latitude").getAsDouble(), at.get("longitude").getAsDouble(), distance);
        return distance[0];
    }
}
