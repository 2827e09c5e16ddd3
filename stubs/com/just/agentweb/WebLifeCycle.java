// Stand-in for AgentWeb's WebLifeCycle (the library is not served).
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
