package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Stand-in for com.intellij.util.ui.GridBag: constraints that walk a GridBagLayout cell by cell. next() moves to
 * the next cell of the row, nextLine() to the start of the next row; the setters change the current cell.
 */
public class GridBag extends GridBagConstraints {
  private Insets myDefaultInsets = new Insets(0, 0, 0, 0);

  public GridBag() {
    gridx = -1;
    gridy = -1;
  }

  public GridBag setDefaultInsets(int top, int left, int bottom, int right) {
    myDefaultInsets = new Insets(top, left, bottom, right);
    return this;
  }

  public GridBag nextLine() {
    gridy++;
    gridx = -1;
    return this;
  }

  public GridBag next() {
    if (gridy < 0) gridy = 0;
    gridx++;
    weightx = 0;
    fill = NONE;
    anchor = WEST;
    insets = (Insets)myDefaultInsets.clone();
    return this;
  }

  public GridBag weightx(double weight) {
    weightx = weight;
    return this;
  }

  public GridBag fillCellHorizontally() {
    fill = HORIZONTAL;
    return this;
  }
}
