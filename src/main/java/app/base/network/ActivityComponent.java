package app.base.network;

import l.s;

/**
 * Exposes the s instance; DaggerActivityComponent implements this interface.
 */
public interface ActivityComponent {

    s retrofit();
}
