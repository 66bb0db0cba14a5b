/*
 * Shows member infos as table rows with a checked column, a name column and an optional abstract
 * column. Edits write straight into the JSMemberInfo objects, then notify the registered listeners
 * and make the table re-read every row. The member info model decides what can be checked, what
 * can be set abstract, and what a disabled row shows.
 */
package com.intellij.lang.javascript.refactoring.ui;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.refactoring.util.JSMemberInfo;
import com.intellij.refactoring.classMembers.MemberInfoChange;
import com.intellij.refactoring.classMembers.MemberInfoChangeListener;
import com.intellij.refactoring.classMembers.MemberInfoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Table of class members with a check box per row and, when a header is given, an abstract column.
 * The member info model decides which rows can be checked and whether the abstract flag can be
 * changed; listeners hear of every row the user checks or unchecks.
 */
public class JSMemberSelectionTable extends JTable {
  protected static final int CHECKED_COLUMN = 0;
  protected static final int DISPLAY_NAME_COLUMN = 1;
  /**
   * This column exists only when a header was given; otherwise the table has two columns.
   */
  protected static final int ABSTRACT_COLUMN = 2;

  /**
   * The list is replaced by setMemberInfos, but its elements are changed in place by edits.
   */
  private List<JSMemberInfo> myMemberInfos;
  private final String myAbstractColumnHeader;
  /**
   * Never null: a null model is replaced by DefaultModel here and in setMemberInfoModel.
   */
  private MemberInfoModel<JSAttributeListOwner, JSMemberInfo> myMemberInfoModel;
  private final List<MemberInfoChangeListener<JSAttributeListOwner, JSMemberInfo>> myListeners =
    new ArrayList<MemberInfoChangeListener<JSAttributeListOwner, JSMemberInfo>>();
  private final MyTableModel myTableModel;

  /** A null model enables every member and reports no problems. */
  public JSMemberSelectionTable(List<JSMemberInfo> memberInfos,
                                MemberInfoModel<JSAttributeListOwner, JSMemberInfo> memberInfoModel,
                                String abstractColumnHeader) {
    // A null list becomes an empty table.
    myMemberInfos = memberInfos != null ? memberInfos : new ArrayList<JSMemberInfo>();
    myAbstractColumnHeader = abstractColumnHeader;
    myMemberInfoModel = memberInfoModel != null ? memberInfoModel : new DefaultModel();
    myTableModel = new MyTableModel();
    // The fields are set first because the model's column count reads the header.
    setModel(myTableModel);
  }

  public void setMemberInfoModel(MemberInfoModel<JSAttributeListOwner, JSMemberInfo> memberInfoModel) {
    // Does not refresh the display; call fireExternalDataChange to have rows re-read with the new
    // model.
    myMemberInfoModel = memberInfoModel != null ? memberInfoModel : new DefaultModel();
  }

  public MemberInfoModel<JSAttributeListOwner, JSMemberInfo> getMemberInfoModel() {
    return myMemberInfoModel;
  }

  public void addMemberInfoChangeListener(MemberInfoChangeListener<JSAttributeListOwner, JSMemberInfo> listener) {
    myListeners.add(listener);
  }

  public void setMemberInfos(List<JSMemberInfo> memberInfos) {
    myMemberInfos = memberInfos;
    // Listeners hear of the whole new list before the table re-reads its rows.
    fireMemberInfoChange(memberInfos);
    myTableModel.fireTableDataChanged();
  }

  public List<JSMemberInfo> getMemberInfos() {
    return myMemberInfos;
  }

  /** Re-reads every row after something outside the table changed what the model answers. */
  public void fireExternalDataChange() {
    myTableModel.fireTableDataChanged();
  }

  /** The checked members that the model enables. */
  public List<JSMemberInfo> getSelectedMemberInfos() {
    List<JSMemberInfo> result = new ArrayList<JSMemberInfo>();
    for (JSMemberInfo info : myMemberInfos) {
      // A row that is checked but disabled by the model is left out, even if it shows as checked.
      if (info.isChecked() && myMemberInfoModel.isMemberEnabled(info)) result.add(info);
    }
    return result;
  }

  /** Only a non-static function whose abstract flag the model neither fixes nor disables. */
  protected boolean isAbstractColumnEditable(int rowIndex) {
    // For example, a static function is rejected before the model is asked.
    JSMemberInfo info = myMemberInfos.get(rowIndex);
    if (!(info.getMember() instanceof JSFunction) || info.isStatic()) return false;
    if (!myMemberInfoModel.isMemberEnabled(info)) return false;
    if (myMemberInfoModel.isFixedAbstract(info) != null) return false;
    return myMemberInfoModel.isAbstractEnabled(info);
  }

  /** Null (an empty cell) for members that cannot be abstract. */
  protected Object getAbstractColumnValue(JSMemberInfo info) {
    // Precedence: a fixed value from the model wins; otherwise a disabled row shows the model's
    // value for disabled rows; otherwise the member's own flag is used.
    if (!(info.getMember() instanceof JSFunction) || info.isStatic()) return null;
    Boolean fixed = myMemberInfoModel.isFixedAbstract(info);
    if (fixed != null) return fixed;
    if (!myMemberInfoModel.isAbstractEnabled(info)) return myMemberInfoModel.isAbstractWhenDisabled(info);
    return info.isToAbstract();
  }

  private void fireMemberInfoChange(List<JSMemberInfo> changed) {
    // One event carries every changed info, which is the whole list from setMemberInfos or a
    // single row from an edit.
    MemberInfoChange<JSMemberInfo> event = new MemberInfoChange<JSMemberInfo>(changed);
    for (MemberInfoChangeListener<JSAttributeListOwner, JSMemberInfo> listener : myListeners) {
      listener.memberInfoChanged(event);
    }
  }

  /**
   * checkForProblems always reports OK.
   */
  private static class DefaultModel implements MemberInfoModel<JSAttributeListOwner, JSMemberInfo> {
    public boolean isMemberEnabled(JSMemberInfo member) { return true; }
    public int checkForProblems(JSMemberInfo member) { return OK; }
    public void memberInfoChanged(MemberInfoChange<JSMemberInfo> event) { }
  }

  private class MyTableModel extends AbstractTableModel {
    public int getRowCount() {
      return myMemberInfos.size();
    }

    public int getColumnCount() {
      return myAbstractColumnHeader != null ? 3 : 2;
    }

    @Override
    public String getColumnName(int column) {
      // The check box column has a blank title.
      if (column == CHECKED_COLUMN) return " ";
      if (column == DISPLAY_NAME_COLUMN) return "Member";
      return myAbstractColumnHeader;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
      // Declaring Boolean makes JTable draw check boxes in the checked and abstract columns.
      return columnIndex == DISPLAY_NAME_COLUMN ? String.class : Boolean.class;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
      JSMemberInfo info = myMemberInfos.get(rowIndex);
      switch (columnIndex) {
        case CHECKED_COLUMN:
          // A disabled row shows the model's value for disabled rows instead of its own flag.
          return myMemberInfoModel.isMemberEnabled(info) ? info.isChecked() : myMemberInfoModel.isCheckedWhenDisabled(info);
        case DISPLAY_NAME_COLUMN:
          return info.getDisplayName();
        default:
          return getAbstractColumnValue(info);
      }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      if (columnIndex == CHECKED_COLUMN) return myMemberInfoModel.isMemberEnabled(myMemberInfos.get(rowIndex));
      if (columnIndex == ABSTRACT_COLUMN) return isAbstractColumnEditable(rowIndex);
      return false;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
      JSMemberInfo info = myMemberInfos.get(rowIndex);
      // Any value other than Boolean.TRUE, including null, counts as false.
      boolean flag = Boolean.TRUE.equals(value);
      if (columnIndex == CHECKED_COLUMN) info.setChecked(flag);
      else if (columnIndex == ABSTRACT_COLUMN) info.setToAbstract(flag);
      else return;
      // The whole table is re-read, not just this row, because listeners may change what the model
      // answers for other rows.
      fireMemberInfoChange(Collections.singletonList(info));
      fireTableDataChanged();
    }
  }
}
