// Stand-in for the host's com.intellij.openapi.ui.popup.ComponentPopupBuilder: collects a popup's settings, then makes it.
package com.intellij.openapi.ui.popup;

import javax.swing.JComponent;

public class ComponentPopupBuilder {
  private final JComponent myComponent;
  private final JComponent myPreferredFocusedComponent;

  public ComponentPopupBuilder(JComponent component, JComponent preferredFocusedComponent) {
    myComponent = component;
    myPreferredFocusedComponent = preferredFocusedComponent;
  }

  public ComponentPopupBuilder setTitle(String title) { return this; }
  public ComponentPopupBuilder setAdText(String text) { return this; }
  public ComponentPopupBuilder setMovable(boolean movable) { return this; }
  public ComponentPopupBuilder setResizable(boolean resizable) { return this; }
  public ComponentPopupBuilder setFocusable(boolean focusable) { return this; }
  public ComponentPopupBuilder setRequestFocus(boolean requestFocus) { return this; }
  public ComponentPopupBuilder setModalContext(boolean modal) { return this; }
  public ComponentPopupBuilder setCancelOnClickOutside(boolean cancel) { return this; }
  public ComponentPopupBuilder setCancelKeyEnabled(boolean enabled) { return this; }
  public ComponentPopupBuilder addListener(JBPopupListener listener) { return this; }
  /**
   * The popup made here has an empty panel as content, not the given component, and none of the
   * settings above; the host's popup shows that component with them.
   */
  public JBPopup createPopup() { return new JBPopup(); }
  public ComponentPopupBuilder setDimensionServiceKey(com.intellij.openapi.project.Project project, String key, boolean useForXYLocation) { return this; }
}
