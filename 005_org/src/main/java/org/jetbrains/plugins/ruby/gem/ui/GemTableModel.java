package org.jetbrains.plugins.ruby.gem.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.swing.table.AbstractTableModel;

import org.jetbrains.plugins.ruby.gem.GemInfo;

/** The gems of a gem table, one a row: name, version and where the gem is. */
public class GemTableModel extends AbstractTableModel {
  private static final String[] COLUMNS = {"Gem", "Version", "Location"};
  private final List<GemInfo> myGems = new ArrayList<GemInfo>();

  public void setGems(Collection<GemInfo> gems) {
    myGems.clear();
    myGems.addAll(gems);
    fireTableDataChanged();
  }

  public List<GemInfo> getGems() {
    return myGems;
  }

  public GemInfo getGem(int row) {
    return row >= 0 && row < myGems.size() ? myGems.get(row) : null;
  }

  public int getRowCount() {
    return myGems.size();
  }

  public int getColumnCount() {
    return COLUMNS.length;
  }

  public String getColumnName(int column) {
    return COLUMNS[column];
  }

  public Class<?> getColumnClass(int column) {
    return String.class;
  }

  public Object getValueAt(int row, int column) {
    GemInfo gem = myGems.get(row);
    switch (column) {
      case 0: return gem.getName();
      case 1: return gem.getVersion();
      default: return GemUiUtil.buildGemRoot(gem);
    }
  }
}
