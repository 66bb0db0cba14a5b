/*
 * Puts a RubyMemberSelectionTable built from the given infos inside a scroll pane under a titled
 * border. Callers reach the table through getTable to wire up models and listeners.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** A titled panel holding the member table of a class refactoring dialog. */
public class RubyMemberSelectionPanel extends JPanel {
  private final RubyMemberSelectionTable myTable;

  /**
   * @param abstractColumnHeader header of a column for making members abstract; Ruby members have
   *                             no such choice, so it is not shown
   */
  public RubyMemberSelectionPanel(final String title, final List<RubyMemberInfo> memberInfos, final String abstractColumnHeader) {
    super(new BorderLayout());
    myTable = new RubyMemberSelectionTable(memberInfos);
    setBorder(BorderFactory.createTitledBorder(title));
    // The scroll pane lets long member lists scroll and gives the JTable its column header, which
    // a bare JTable does not show.
    add(new JScrollPane(myTable), BorderLayout.CENTER);
  }

  public RubyMemberSelectionTable getTable() {
    return myTable;
  }
}
