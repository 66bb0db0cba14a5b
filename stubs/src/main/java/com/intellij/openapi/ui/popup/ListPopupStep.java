package com.intellij.openapi.ui.popup;

import java.util.List;
import javax.swing.Icon;

/** Stand-in for com.intellij.openapi.ui.popup.ListPopupStep: a popup step that lists values. */
public interface ListPopupStep<T> extends PopupStep<T> {
  List<T> getValues();

  boolean isSelectable(T value);

  Icon getIconFor(T value);

  String getTextFor(T value);

  ListSeparator getSeparatorAbove(T value);
}
