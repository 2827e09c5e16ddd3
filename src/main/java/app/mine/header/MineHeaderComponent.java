/*
 * Supplies a popup header through PopupHeaderComponent. It inflates mine_component_head and makes
 * uploadTv open the ARouter path "/main/webViewActivity" with WebUrls.settingUrl as the "url"
 * extra. The remaining getters report ANCHOR_BOTTOM, FIT_END and offsets of 40dp and -13dp
 * converted to pixels.
 */
package app.mine.header;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import app.config.WebUrls;
import app.client.ui.widget.popup.PopupHeaderComponent;
import com.st.main.R;

public class MineHeaderComponent implements PopupHeaderComponent {

    @Override
    public View getView(LayoutInflater inflater) {
        View headerView = inflater.inflate(R.layout.mine_component_head, null);
        TextView submit = headerView.findViewById(R.id.uploadTv);
        submit.setOnClickListener(v -> {
            // The route is built on each click, so WebUrls.settingUrl is read at click time, not
            // when the view is inflated.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/webViewActivity")
                    .withString("url", WebUrls.settingUrl)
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
        // dp2px scales dp by screen density and rounds. At density 2.0, 40dp becomes 80 pixels,
        // and the Y offset below becomes -26.
        return ConvertUtils.dp2px(40.0F);
    }

    @Override
    public int getFitPosition() {
        return FIT_END;
    }

    @Override
    public int getYOffset() {
        return -ConvertUtils.dp2px(13.0F);
    }
}
