package com.jetbrains.browserConnection;

/** Stand-in for com.jetbrains.browserConnection.JsonRpcDomainBean: only what this project calls, see stubs/README.md. */
public class JsonRpcDomainBean {
  public static final com.intellij.openapi.extensions.ExtensionPointName<JsonRpcDomainBean> EP_NAME =
    com.intellij.openapi.extensions.ExtensionPointName.create("com.jetbrains.jsonRpcDomain");
  /** The domain's name in the protocol. */
  public String name;
  /** The class serving the domain. */
  public String implementation;
  /** Whether a later domain of the same name replaces this one. */
  public boolean overridable;
  private Object myValue;

  /** The domain's service object, made on first use. */
  public synchronized Object getValue() {
    if (myValue == null) {
      try {
        myValue = Class.forName(implementation).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    return myValue;
  }
}
