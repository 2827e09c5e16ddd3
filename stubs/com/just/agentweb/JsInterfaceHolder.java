// Stand-in for AgentWeb's JsInterfaceHolder (the library is not served).
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
