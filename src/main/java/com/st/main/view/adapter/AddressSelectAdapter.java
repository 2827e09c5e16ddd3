/*
 * Turns map POI search results into a list of addresses. Each row shows the title and snippet, an
 * optional distance from a point the caller sets, and a selection marker. Callers write the public
 * latitude, longitude and selectedPosition fields, and every bind reads them, so a change shows
 * only after rows rebind.
 */
package com.st.main.view.adapter;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;

/**
 * 地址选择
 */
public class AddressSelectAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    //经纬度
    public double latitude, longitude;

    /**
     * Adapter position whose row shows selectIv; every other row hides it.
     */
    public int selectedPosition;


    @Override
    public void convert(BaseViewHolder holder, PoiItem item) {
        holder.setText(R.id.addressNameTv, item.getTitle());
        holder.setText(R.id.addressTv, item.getSnippet());


        // Distance is computed and shown only when longitude is positive; otherwise distanceTv is
        // hidden.
        if (longitude > 0) {
            float distance = CoordinateConverter.calculateLineDistance(new DPoint(latitude, longitude),
                    new DPoint(item.getLatLonPoint().getLatitude(),
                            item.getLatLonPoint().getLongitude()));
            holder.setGone(R.id.distanceTv, true);
            // The cast binds before the division, so kilometres are truncated: 2,750 m shows "2km"
            // and 350 m shows "350m". Anything at or under 100 m falls to the last branch.
            if (distance >= 1000) {
                holder.setText(R.id.distanceTv, (int)distance / 1000 + "km");
            } else if (distance > 100 && distance < 1000) {
                holder.setText(R.id.distanceTv, (int)distance + "m");
            } else {
                holder.setText(R.id.distanceTv, "100以内");
            }
        } else {
            holder.setGone(R.id.distanceTv, false);
        }

        if (holder.getAdapterPosition() == selectedPosition) {
            holder.setGone(R.id.selectIv, true);
        } else {
            holder.setGone(R.id.selectIv, false);
        }

    }

    protected AddressSelectAdapter() {
        super(0, null);
    }
}
