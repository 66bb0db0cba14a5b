/*
 * Shows member infos as rows of a check box and a display name, backed by an inner table model
 * that reads the shared info list directly. Whether a row is editable and shown as checked comes
 * from the optional dependency model. Each check change is written into the info, sent to every
 * listener as a MemberInfoChange, and then all rows are re-read. Replacing the list through
 * setMemberInfos notifies listeners with the whole new list.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import com.intellij.refactoring.classMembers.DependencyMemberInfoModel;
import com.intellij.refactoring.classMembers.MemberInfoChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * Table of Ruby members with a check box per row. Rows the member info model disables can't be
 * checked; checking a row tells the registered listeners which member changed.
 */
public class RubyMemberSelectionTable extends JTable {
  private static final int CHECKED_COLUMN = 0;
  private static final int DISPLAY_NAME_COLUMN = 1;

  /**
   * The model indexes this list, so its order is the row order, and changes to it show after a
   * data-changed event.
   */
  private List<RubyMemberInfo> myMemberInfos;
  private DependencyMemberInfoModel<RPsiElement, RubyMemberInfo> myMemberInfoModel;
  private final List<DependencyMemberInfoModel<RPsiElement, RubyMemberInfo>> myListeners =
    new ArrayList<DependencyMemberInfoModel<RPsiElement, RubyMemberInfo>>();
  private final MyTableModel myTableModel;

  public RubyMemberSelectionTable(final List<RubyMemberInfo> memberInfos) {
    // A null list becomes an empty one, giving a table with no rows.
    myMemberInfos = memberInfos != null ? memberInfos : new ArrayList<RubyMemberInfo>();
    myTableModel = new MyTableModel();
    setModel(myTableModel);
  }

  public void setMemberInfoModel(final DependencyMemberInfoModel<RPsiElement, RubyMemberInfo> model) {
    myMemberInfoModel = model;
  }

  public void addMemberInfoChangeListener(final DependencyMemberInfoModel<RPsiElement, RubyMemberInfo> listener) {
    myListeners.add(listener);
  }

  public void setMemberInfos(final List<RubyMemberInfo> memberInfos) {
    myMemberInfos = memberInfos;
    // Listeners hear about the whole new list before the table redraws it.
    fireMemberInfoChange(memberInfos);
    myTableModel.fireTableDataChanged();
  }

  public List<RubyMemberInfo> getMemberInfos() {
    return myMemberInfos;
  }

  /** Re-reads the rows after something outside the table changed what the model allows. */
  public void fireExternalDataChange() {
    myTableModel.fireTableDataChanged();
  }

  boolean isMemberEnabled(final RubyMemberInfo info) {
    // Without a model every member is enabled.
    return myMemberInfoModel == null || myMemberInfoModel.isMemberEnabled(info);
  }

  private void fireMemberInfoChange(final List<RubyMemberInfo> changed) {
    final MemberInfoChange<RubyMemberInfo> event = new MemberInfoChange<RubyMemberInfo>(changed);
    for (DependencyMemberInfoModel<RPsiElement, RubyMemberInfo> listener : myListeners) {
      listener.memberInfoChanged(event);
    }
  }

  private class MyTableModel extends AbstractTableModel {
    public int getRowCount() {
      return myMemberInfos.size();
    }

    public int getColumnCount() {
      return 2;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
      return columnIndex == CHECKED_COLUMN ? Boolean.class : String.class;
    }

    @Override
    public String getColumnName(final int column) {
      return column == DISPLAY_NAME_COLUMN ? "Member" : " ";
    }

    public Object getValueAt(final int rowIndex, final int columnIndex) {
      final RubyMemberInfo info = myMemberInfos.get(rowIndex);
      if (columnIndex == CHECKED_COLUMN) {
        // A disabled member shows unchecked even when its info is checked.
        return info.isChecked() && isMemberEnabled(info);
      }
      return info.getDisplayName();
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
      // Only the check box column is editable, and only for enabled members; names can't be
      // edited.
      return columnIndex == CHECKED_COLUMN && isMemberEnabled(myMemberInfos.get(rowIndex));
    }

    @Override
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
      if (columnIndex != CHECKED_COLUMN) return;
      final RubyMemberInfo info = myMemberInfos.get(rowIndex);
      info.setChecked(Boolean.TRUE.equals(aValue));
      // The change is reported after the info is updated, so listeners read the new state.
      fireMemberInfoChange(Collections.singletonList(info));
      // Every row is re-read, not just this one, since the enabled state of other rows comes from
      // the model and may differ after the change.
      fireTableDataChanged();
    }
  }
}
