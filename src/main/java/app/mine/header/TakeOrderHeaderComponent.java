/*
 * Supplies a popup header through PopupHeaderComponent. It inflates mine_component_take_order and
 * makes setTv open the ARouter path "/main/webViewActivity" with WebUrls.orderInfoUrl as the "url"
 * extra. The getters report ANCHOR_BOTTOM, FIT_END, a 13dp X offset and no Y offset.
 */
package app.mine.header;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import app.config.WebUrls;
import app.client.ui.widget.popup.PopupHeaderComponent;
import com.st.main.R;

public class TakeOrderHeaderComponent implements PopupHeaderComponent {

    @Override
    public View getView(LayoutInflater inflater) {
        View headerView = inflater.inflate(R.layout.mine_component_take_order, null);
        TextView submit = headerView.findViewById(R.id.setTv);
        // The route is built on each click, so WebUrls.orderInfoUrl is read at click time rather
        // than at inflation.
        submit.setOnClickListener(v -> {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/webViewActivity")
                    .withString("url", WebUrls.orderInfoUrl)
                    .navigation();
        });
        return headerView;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }

    @Override
    public int getXOffset() {
        // At density 3.0, 13dp is 13 × 3 + 0.5 = 39.5, which truncates to 39 pixels.
        return ConvertUtils.dp2px(13.0F);
    }

    @Override
    public int getFitPosition() {
        return FIT_END;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
