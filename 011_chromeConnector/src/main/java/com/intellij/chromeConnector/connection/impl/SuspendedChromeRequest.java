// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.chromeConnector.connection.impl;

import org.chromium.sdk.DebugContext;
import org.chromium.sdk.JavascriptVm;

/** Written from its callers in this project: only the members that they use. */
public class SuspendedChromeRequest {
  public void process(DebugContext p0, JavascriptVm p1) { }
  public <R> R getSession() { return null; }
}
