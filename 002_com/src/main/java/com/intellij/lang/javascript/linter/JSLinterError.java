/*
 * One linter message at a row and column. Errors can be compared by position alone, or by position
 * and then message text.
 */
package com.intellij.lang.javascript.linter;

import org.jetbrains.annotations.NotNull;

public class JSLinterError {
  public JSLinterError(int row, int column, @NotNull String description) {
    myRow = row;
    myColumn = column;
    myDescription = description;
  }

  private final int myRow;
  private final int myColumn;
  private final String myDescription;

  public int getRow() {
    return myRow;
  }

  public int getColumn() {
    return myColumn;
  }

  @NotNull
  public String getDescription() {
    return myDescription;
  }

  /**
   * Compares rows first, then columns, returning negative, zero or positive as a Comparator does.
   * For example, (3,5) against (3,9) gives -4.
   */
  public int compareLogicalPositionTo(@NotNull JSLinterError o) {
    final int rowComparison = getRow() - o.getRow();
    if (rowComparison != 0) return rowComparison;
    return getColumn() - o.getColumn();
  }

  /**
   * At equal positions, the descriptions are compared as strings, which gives the total order used
   * to sort errors before limiting them.
   */
  public int compareFully(@NotNull JSLinterError o) {
    final int logicalPositionCmp = compareLogicalPositionTo(o);
    if (logicalPositionCmp != 0) return logicalPositionCmp;

    return myDescription.compareTo(o.myDescription);
  }

  @Override
  public String toString() {
    return "(" + myRow + "," + myColumn + "): " + myDescription;
  }
}
