// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.chromeConnector.connection;

import org.chromium.sdk.DebugContext;
import org.chromium.sdk.Script;

/** Written from its callers in this project: only the members that they use. */
public class ChromeDebugEventAdapter {
  public void scriptLoaded(Script p0) { }
  public void scriptCollected(Script p0) { }
  public void suspended(DebugContext p0) { }
}
