/*
 * Keeps the typed prefix in a StringBuilder for as long as the table's key listener lives. Each
 * typed key edits the prefix, and the rows are then scanned from the top for a case-insensitive
 * prefix match in column 0.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JTable;

/** Typing in a gem table selects the first gem whose name starts with what was typed. */
public class GemSpeedSearch {
  private final JTable myTable;
  private final StringBuilder myPrefix = new StringBuilder();

  public GemSpeedSearch(JTable table) {
    myTable = table;
    table.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        // Escape clears the prefix, backspace drops its last character and any printable character
        // is appended. Other control characters return without searching.
        if (c == KeyEvent.VK_ESCAPE) myPrefix.setLength(0);
        else if (c == KeyEvent.VK_BACK_SPACE) { if (myPrefix.length() > 0) myPrefix.setLength(myPrefix.length() - 1); }
        else if (!Character.isISOControl(c)) myPrefix.append(c);
        else return;
        selectMatch();
      }
    });
  }

  private void selectMatch() {
    String prefix = myPrefix.toString().toLowerCase();
    // After escape, or a backspace that empties the prefix, the current selection is left as it
    // is.
    if (prefix.isEmpty()) return;
    for (int row = 0; row < myTable.getRowCount(); row++) {
      Object name = myTable.getValueAt(row, 0);
      // For example, typing "RA" selects a row named "rake". The first matching row from row 0
      // wins, and it is scrolled into view.
      if (name != null && name.toString().toLowerCase().startsWith(prefix)) {
        myTable.getSelectionModel().setSelectionInterval(row, row);
        myTable.scrollRectToVisible(myTable.getCellRect(row, 0, true));
        return;
      }
    }
  }
}
