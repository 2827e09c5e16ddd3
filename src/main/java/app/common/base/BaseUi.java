/*
 * A screen implements these to inflate its binding, init views, receive the ActivityComponent and
 * add listeners.
 */
package app.common.base;

import android.os.Bundle;

import app.base.network.ActivityComponent;

public interface BaseUi<T> {

    T inflateBinding();


    void initView(Bundle savedInstanceState);

    void setupActivityComponent(ActivityComponent activityComponent);

    void setListener();




}
