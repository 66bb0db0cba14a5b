// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.chromeConnector.connection.impl;

import com.intellij.chromeConnector.debugger.WebKitDebugEventListener;
import com.intellij.chromeConnector.extension.RemoteDebugger;
import com.intellij.javascript.debugger.ConsolePrinter;
import com.intellij.openapi.project.Project;
import org.chromium.sdk.JavascriptVm;

/** Written from its callers in this project: only the members that they use. */
public class V8ConnectionImpl {
  public void open(String p0, ConsolePrinter p1, WebKitDebugEventListener p2, Project p3) { }
  public JavascriptVm getJavascriptVm() { return null; }
  protected void onDisconnected() { }
  protected void onClosed() { }
  public void dispose() { }
  public String getCurrentUrl() { return null; }
  public RemoteDebugger getRemoteDebugger() { return null; }
}
