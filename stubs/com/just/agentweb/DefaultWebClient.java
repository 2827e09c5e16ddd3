// Stand-in for AgentWeb's DefaultWebClient (the library is not served): only its choice of how
// urls of other apps are opened (see AgentWeb.openOtherPage).
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
