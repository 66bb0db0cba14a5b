// Generated from this project's calls; remove this line before editing by hand.
package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.TabDebugEventListener: only what this project calls, see stubs/README.md. */
public interface TabDebugEventListener {
  /**
   * All three methods have bodies in this stub (null, or nothing), unlike the SDK's
   * TabDebugEventListener, where each is abstract and every tab listener must supply its own.
   */
  default DebugEventListener getDebugEventListener() { return null; }
  default void navigated(String p0) { }
  default void closed() { }
}
