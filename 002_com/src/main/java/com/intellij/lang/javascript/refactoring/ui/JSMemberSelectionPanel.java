/*
 * Puts the member table in a titled border inside a scroll pane. The table is built once by an
 * overridable factory method and is reachable through getTable.
 */
package com.intellij.lang.javascript.refactoring.ui;

import com.intellij.lang.javascript.refactoring.util.JSMemberInfo;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** A titled panel holding the table of members to choose from. */
public class JSMemberSelectionPanel extends JPanel {
  private final JSMemberSelectionTable myTable;

  /** A null abstractColumnHeader leaves the abstract column out. */
  public JSMemberSelectionPanel(String title, List<JSMemberInfo> memberInfos, String abstractColumnHeader) {
    super(new BorderLayout());
    setBorder(BorderFactory.createTitledBorder(title));
    // Because this runs during construction, an overriding createTable sees the subclass's own
    // fields before they are initialized.
    myTable = createTable(memberInfos, abstractColumnHeader);
    // The scroll pane also makes the table's column headers visible.
    add(new JScrollPane(myTable), BorderLayout.CENTER);
  }

  /** Called from the constructor; subclasses may return a table of their own. */
  protected JSMemberSelectionTable createTable(List<JSMemberInfo> memberInfos, String abstractColumnHeader) {
    // A null model makes the table use its default model, which enables every member.
    return new JSMemberSelectionTable(memberInfos, null, abstractColumnHeader);
  }

  public JSMemberSelectionTable getTable() {
    return myTable;
  }
}
