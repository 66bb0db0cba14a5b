// Stand-in for the host's com.intellij.openapi.ui.popup.ListPopup: a popup choosing from a list.
package com.intellij.openapi.ui.popup;

public class ListPopup extends JBPopup {
  private final ListPopupStep myStep;

  public ListPopup() { this(null); }
  public ListPopup(ListPopupStep step) { myStep = step; }

  public ListPopupStep getListStep() { return myStep; }
}
