/*
 * Shows product categories, each row a title plus a nested list of that category's products. Each
 * bind builds a new HomePlatCatItemAdapter over the item's product list and attaches it to the
 * row's inner RecyclerView. Tapping a product opens the web view route with the product-detail URL
 * for that product's label.
 */
package com.st.main.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.config.WebUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.st.main.R;
import com.st.publiclib.bean.response.main.HomeProductInfo;

public class HomePlatCatAdapter extends BaseQuickAdapter<HomeProductInfo, BaseViewHolder> {

    protected HomePlatCatAdapter() {
        super(0, null);
    }
    
    @Override
    public void convert(BaseViewHolder holder, HomeProductInfo item) {
        holder.setText(R.id.titleNameTv, item.getDictInfo().getName());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Turning nested scrolling off keeps the inner list from scrolling on its own inside the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        HomePlatCatItemAdapter adapter = new HomePlatCatItemAdapter(R.layout.main_adapter_cate_sub_item, item.getProductList());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The clicked position indexes the same product list handed to the inner adapter, and
            // isFirstPage=1 is appended to the query.
            ARouter.getInstance()
                    .build("/main/webViewActivity")
                    .withString("url", WebUrls.productDetailUrl
                            + "?label=" + item.getProductList().get(position).getLabel() + "&isFirstPage=1")
                    .navigation();
        });

    }
}
