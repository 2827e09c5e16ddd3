/*
 * Renders POI results of a city search. The first match of the search keyword inside each title is
 * coloured, and when a device location is set, the straight-line distance to each POI is shown.
 * Callers set the location and keyword fields (keyword also through setKeyword), and each bind
 * reads them.
 */
package com.st.main.view.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;

import java.util.List;

/**
 * 城市搜索
 */
public class CitySearchAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public AMapLocation location;

    public String keyword;

    public CitySearchAdapter(int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, PoiItem item) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(item.getTitle());
        // Only the first occurrence is coloured, from its index over keyword.length() characters.
        // Because indexOf and length are called on keyword, it must be set before rows bind.
        if (item.getTitle().indexOf(keyword) != -1) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFAA3B")),
                    item.getTitle().indexOf(keyword),
                    item.getTitle().indexOf(keyword) + keyword.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);//高亮关键字
        }
        holder.setText(R.id.nameTv, spannable);
        holder.setText(R.id.addressTv, item.getSnippet());

        // With no location set, distanceTv is hidden.
        if (location != null) {
            float distance = CoordinateConverter.calculateLineDistance(new DPoint(location.getLatitude(), location.getLongitude()),
                    new DPoint(item.getLatLonPoint().getLatitude(),
                            item.getLatLonPoint().getLongitude()));
            holder.setGone(R.id.distanceTv, true);
            // Above 1000 m the value is whole kilometres by integer division, so 1,999 m shows
            // "1公里". Exactly 1000 m takes the metre branch and shows "1000米".
            if (distance > 1000) {
                holder.setText(R.id.distanceTv, (int)distance / 1000 + "公里");
            } else {
                holder.setText(R.id.distanceTv, (int)distance + "米");
            }
        } else {
            holder.setGone(R.id.distanceTv, false);
        }
    }

    /**
     * Stores the term that convert highlights; it affects only rows bound afterwards.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
