/*
 * Feeds a scrolling notice banner. Each page inflates the notice-list layout through
 * BannerUtils.getView, TitleHolder keeps that page's title TextView, and binding sets only the
 * notice title.
 */
package com.st.main.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.st.main.R;
import com.st.publiclib.bean.response.mine.NoticeInfoBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 公告信息滚动
 */
public class NoticeInfoAdapter extends BannerAdapter<NoticeInfoBean, NoticeInfoAdapter.TitleHolder> {

    public NoticeInfoAdapter(List<NoticeInfoBean> datas) {
        super(datas);
    }

    @Override
    public void onBindView(TitleHolder holder, NoticeInfoBean bean, int position, int size) {
        holder.titleView.setText(bean.getTitle());
    }

    @Override
    public TitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(BannerUtils.getView(parent, R.layout.mine_adapter_notice_list));
    }

    /**
     * TitleHolder is an inner, non-static class, so each holder keeps a reference to the adapter.
     * It looks up titleTv once at creation so binds don't search the view tree again.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.titleTv);
        }
    }
}
