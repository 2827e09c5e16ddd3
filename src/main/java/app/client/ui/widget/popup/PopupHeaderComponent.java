package app.client.ui.widget.popup;

import android.view.LayoutInflater;
import android.view.View;

/**
 * The bubble of a guide popup and where it sits against the anchor: getAnchor() 1 left, 2 above,
 * 3 right, 4 below; getFitPosition() 16 start-aligned, 32 end-aligned, 48 centred; then moved by
 * the offsets (px).
 */
public interface PopupHeaderComponent {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getXOffset();

    int getFitPosition();

    int getYOffset();
}
