// Stand-in for the host's com.intellij.ui.popup.list.ListPopupImpl: a list popup over a step.
package com.intellij.ui.popup.list;

import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.ListPopupStep;

import javax.swing.ListCellRenderer;

public class ListPopupImpl extends ListPopup {
  public ListPopupImpl(ListPopupStep step) { super(step); }

  protected ListCellRenderer getListElementRenderer() { return new PopupListElementRenderer(this); }
}
