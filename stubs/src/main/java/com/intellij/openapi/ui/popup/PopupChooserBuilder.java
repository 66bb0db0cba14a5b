package com.intellij.openapi.ui.popup;

import java.awt.Component;
import javax.swing.JList;

/** Stand-in for com.intellij.openapi.ui.popup.PopupChooserBuilder: builds a popup to choose an item of a list. */
public class PopupChooserBuilder {
  private final JList myList;
  private Runnable myItemChosenCallback;
  private String myTitle;

  public PopupChooserBuilder(JList list) {
    myList = list;
  }

  public PopupChooserBuilder setTitle(String title) {
    myTitle = title;
    return this;
  }

  public PopupChooserBuilder setFocusOwners(Component[] focusOwners) {
    return this;
  }

  public PopupChooserBuilder setItemChoosenCallback(Runnable runnable) {
    myItemChosenCallback = runnable;
    return this;
  }

  /** Lets typing filter the list by each item's text; the stand-in shows no popup, so there is nothing to filter. */
  public PopupChooserBuilder setFilteringEnabled(com.intellij.util.Function<Object, String> namer) {
    return this;
  }

  public PopupChooserBuilder setAutoselectOnMouseMove(boolean autoselect) {
    return this;
  }

  public PopupChooserBuilder setRequestFocus(boolean requestFocus) {
    return this;
  }

  public PopupChooserBuilder setMovable(boolean movable) {
    return this;
  }

  public PopupChooserBuilder setResizable(boolean resizable) {
    return this;
  }

  private final java.util.List<JBPopupListener> myListeners = new java.util.ArrayList<JBPopupListener>();

  public PopupChooserBuilder addListener(JBPopupListener listener) {
    myListeners.add(listener);
    return this;
  }

  /**
   * The popup made here ignores the list, title, callback and listeners, so the callback never
   * runs; the host's popup shows the list and runs it on a choice.
   */
  public JBPopup createPopup() {
    return new JBPopup();
  }
}
