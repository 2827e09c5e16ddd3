/*
 * Shows the builder's bubble inside a full-screen dimmed FrameLayout added to the activity's decor
 * view. show() measures the bubble and reads the anchor's window position. It places the bubble
 * beside the anchor according to the component's anchor side and fit, then adds the component's
 * and the builder's offsets. The mask is kept after dismiss, and the dismissed flag stops resume()
 * from re-adding it and dismiss() from running twice.
 */
package app.tech.guide.view.builder;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.client.ui.widget.popup.PopupHeaderComponent;

/**
 * A guide popup over an activity. A tap anywhere dismisses it; resume() puts it back when the
 * screen was left while it was showing.
 */
public class PopupHandle {
    private final PopupBuilder builder;
    private Activity activity;
    private FrameLayout mask;
    private boolean dismissed;

    PopupHandle(PopupBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        // A null or finishing activity gets nothing shown, and onShown is not called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        mask = new FrameLayout(activity);
        mask.setBackgroundColor(Color.argb(150, 0, 0, 0));
        mask.setOnClickListener(v -> dismiss());
        PopupHeaderComponent component = builder.component;
        View bubble = component.getView(LayoutInflater.from(activity));
        bubble.setMinimumWidth(builder.width);
        // Measured unconstrained, so the bubble's natural size (at least the builder width) drives
        // the placement below.
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] anchor = new int[2];
        // Window coordinates match the decor view that the mask fills.
        builder.anchor.getLocationInWindow(anchor);
        int anchorWidth = builder.anchor.getWidth();
        int anchorHeight = builder.anchor.getHeight();
        int x;
        int y;
        // Example for ANCHOR_TOP with centred fit: an anchor at x 100, y 400, 200 wide, and a
        // 120×60 bubble give x = 100 + (200 − 120) / 2 = 140 and y = 400 − 60 = 340.
        switch (component.getAnchor()) {
            case PopupHeaderComponent.ANCHOR_LEFT:
                x = anchor[0] - bubble.getMeasuredWidth();
                y = anchor[1];
                break;
            case PopupHeaderComponent.ANCHOR_TOP:
                x = fit(component, anchor[0], anchorWidth, bubble.getMeasuredWidth());
                y = anchor[1] - bubble.getMeasuredHeight();
                break;
            case PopupHeaderComponent.ANCHOR_RIGHT:
                x = anchor[0] + anchorWidth;
                y = anchor[1];
                break;
            // Any other anchor value places the bubble below the anchor.
            default:
                x = fit(component, anchor[0], anchorWidth, bubble.getMeasuredWidth());
                y = anchor[1] + anchorHeight;
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clamped at 0, so a bubble pushed past the left or top edge starts at that edge; the
        // right and bottom edges are not clamped.
        params.leftMargin = Math.max(0, x + component.getXOffset() + builder.offsetX);
        params.topMargin = Math.max(0, y + component.getYOffset() + builder.offsetY);
        mask.addView(bubble, params);
        attach();
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    /** Shows the popup again if it was showing and is no longer on screen. */
    public void resume() {
        // Re-adds only a mask that show() built, that was not dismissed and that is detached.
        // While it is on screen this does nothing, so a view that already has a parent is never
        // added again.
        if (mask != null && !dismissed && mask.getParent() == null) {
            attach();
        }
    }

    public void dismiss() {
        if (mask == null || dismissed) {
            return;
        }
        // Set before removal, so a second tap or call returns early and onDismiss runs once.
        dismissed = true;
        if (mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    private void attach() {
        // Uses the activity saved by show(); resume() reaches this only when show() has set it.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Horizontal position for top and bottom anchors. With an anchor at x 100, 200 wide, and a
     * 120-wide bubble, FIT_START gives 100, FIT_END gives 180 and centred gives 140.
     */
    private static int fit(PopupHeaderComponent component, int anchorX, int anchorWidth, int bubbleWidth) {
        switch (component.getFitPosition()) {
            case PopupHeaderComponent.FIT_START:
                return anchorX;
            case PopupHeaderComponent.FIT_END:
                return anchorX + anchorWidth - bubbleWidth;
            default:
                return anchorX + (anchorWidth - bubbleWidth) / 2;
        }
    }
}
