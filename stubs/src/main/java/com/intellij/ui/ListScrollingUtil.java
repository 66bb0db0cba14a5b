package com.intellij.ui;

/** Stand-in for com.intellij.ui.ListScrollingUtil: selection and scrolling helpers of lists. */
public class ListScrollingUtil {
  /** Selects the first item of a list that has items and no selection. */
  public static void ensureSelectionExists(javax.swing.JList list) {
    if (list.getSelectedIndex() < 0 && list.getModel().getSize() > 0) list.setSelectedIndex(0);
  }
}
