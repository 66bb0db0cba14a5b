/*
 * Table model that keeps a full, ordered column list and shows a subset of it. Callers can hide a
 * column and later show it again in its original position.
 */
package com.intellij.persistence.run.ui;

import com.intellij.util.ArrayUtil;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;

import java.util.List;

public class FilteredListTableModel<Item> extends ListTableModel<Item> {
  private ColumnInfo[] myOriginalColumnInfos;

  public FilteredListTableModel(ColumnInfo... columnInfos) {
    super(columnInfos);
    myOriginalColumnInfos = columnInfos;

  }

  public FilteredListTableModel(ColumnInfo[] columnInfos, List<Item> items, int selectedColumn) {
    super(columnInfos, items, selectedColumn);
    myOriginalColumnInfos = columnInfos;
  }

  @Override
  public boolean setColumnInfos(ColumnInfo[] columnInfos) {
    myOriginalColumnInfos = columnInfos;
    return super.setColumnInfos(columnInfos);
  }

  public ColumnInfo[] getOriginalColumnInfos() {
    return myOriginalColumnInfos;
  }

  public boolean isColumnEnabled(ColumnInfo info) {
    return ArrayUtil.indexOf(getColumnInfos(), info) > -1;
  }

  /**
   * Returns the column's previous enabled state. Insertion walks the full list and copies visible
   * columns in step, which assumes they keep the full list's relative order. Example: full
   * [A,B,C,D] and visible [A,D]; enabling C copies A, skips B, places C and copies D, giving
   * [A,C,D].
   */
  public boolean setColumnEnabled(ColumnInfo info, boolean flag) {
    if (isColumnEnabled(info) == flag) return flag;
    if (flag) {
      // rebuild the visible columns in their original order, inserting the enabled one
      ColumnInfo[] curInfos = getColumnInfos();
      ColumnInfo[] newInfos = new ColumnInfo[curInfos.length+1];
      int i = 0, k = 0;
      for (int j = 0; k < newInfos.length && j < myOriginalColumnInfos.length; j++) {
        if (info == myOriginalColumnInfos[j] || i == curInfos.length) {
          newInfos[k++] = info;
        } else {
          if (curInfos[i] == myOriginalColumnInfos[j]) newInfos[k++] = curInfos[i++];
        }
      }
      super.setColumnInfos(newInfos);
    } else {
      super.setColumnInfos((ColumnInfo[])ArrayUtil.remove(getColumnInfos(), info));
    }
    return !flag;
  }

}
