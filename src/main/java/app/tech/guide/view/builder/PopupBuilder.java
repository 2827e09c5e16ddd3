package app.tech.guide.view.builder;

import android.view.View;

import app.client.ui.widget.popup.PopupHeaderComponent;

/**
 * Builds a guide popup: a dimmed screen with a bubble (the component) next to the anchor view.
 * The width is the bubble's least width and the offsets move it further (px).
 */
public class PopupBuilder {

    public interface Listener {
        void onDismiss();

        void onShown();
    }

    View anchor;
    int width;
    int offsetX;
    int offsetY;
    Listener listener;
    PopupHeaderComponent component;

    public PopupBuilder setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public PopupBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public PopupBuilder setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public PopupBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public PopupBuilder setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public PopupBuilder setComponent(PopupHeaderComponent component) {
        this.component = component;
        return this;
    }

    public PopupHandle build() {
        return new PopupHandle(this);
    }
}
