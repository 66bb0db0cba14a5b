/*
 * Lets a debug listener override only the events it handles. V8ConnectionImpl forwards all six
 * events to every added listener, so the empty bodies turn the rest into no-ops.
 */
package com.intellij.chromeConnector.connection;

import org.chromium.sdk.DebugContext;
import org.chromium.sdk.DebugEventListener;
import org.chromium.sdk.Script;

/**
 * A DebugEventListener that ignores every event; subclasses override the ones they need.
 */
public class ChromeDebugEventAdapter implements DebugEventListener {
  @Override
  public void suspended(DebugContext context) {
  }

  @Override
  public void resumed() {
  }

  @Override
  public void disconnected() {
  }

  @Override
  public void scriptLoaded(Script newScript) {
  }

  @Override
  public void scriptCollected(Script script) {
  }

  @Override
  public void scriptContentChanged(Script newScript) {
  }
}
