// Stand-in for the host's com.intellij.openapi.ui.popup.JBPopupListener: told when a popup shows and closes.
package com.intellij.openapi.ui.popup;

public interface JBPopupListener {
  default void beforeShown(LightweightWindowEvent event) { }
  default void onClosed(LightweightWindowEvent event) { }
}
