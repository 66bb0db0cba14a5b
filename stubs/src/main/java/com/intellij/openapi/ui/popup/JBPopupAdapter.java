// Stand-in for the host's com.intellij.openapi.ui.popup.JBPopupAdapter: a popup listener that ignores every event.
package com.intellij.openapi.ui.popup;

public class JBPopupAdapter implements JBPopupListener {
  public void beforeShown(LightweightWindowEvent event) { }
  public void onClosed(LightweightWindowEvent event) { }
}
