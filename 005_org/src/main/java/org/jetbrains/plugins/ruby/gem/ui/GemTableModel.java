/*
 * Backs a three-column Swing table with a list of rows. Each row is a non-empty list of GemInfo,
 * and its first element is what the row shows. Both setters replace all rows and fire a full data
 * change. The accessors return the first gem of each row, or a row's whole list.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.util.text.VersionComparatorUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.swing.table.AbstractTableModel;

import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.ui.provider.GemContentProvider;

/**
 * The gems of a gem table: name, version and where the gem is. Set from a content provider, a row holds every version
 * of one gem name, newest first, rows in name order; set from a list of gems, a row holds one gem.
 */
public class GemTableModel extends AbstractTableModel {
  private static final String[] COLUMNS = {"Gem", "Version", "Location"};
  private final List<List<GemInfo>> myRows = new ArrayList<List<GemInfo>>();
  private GemContentProvider myContentProvider;

  public void setGems(Collection<GemInfo> gems) {
    myRows.clear();
    for (GemInfo gem : gems) {
      // Each gem becomes its own row, so same-named gems appear as separate rows in the given
      // order.
      myRows.add(Collections.singletonList(gem));
    }
    fireTableDataChanged();
  }

  /** The rows from the provider's gems: one row a gem name, its versions newest first. */
  public void setContentProvider(GemContentProvider provider) {
    // The provider is kept only for getContentProvider, and setGems does not clear it.
    myContentProvider = provider;
    // A TreeMap keeps names in natural String order, so rows come out sorted by name,
    // case-sensitively, with uppercase names before lowercase ones.
    final Map<String, List<GemInfo>> byName = new TreeMap<String, List<GemInfo>>();
    for (GemInfo gem : provider.getGems()) {
      List<GemInfo> versions = byName.get(gem.getName());
      // The list is created on the first gem of a name; later versions of that name are appended
      // to it.
      if (versions == null) byName.put(gem.getName(), versions = new ArrayList<GemInfo>());
      versions.add(gem);
    }
    myRows.clear();
    for (List<GemInfo> versions : byName.values()) {
      Collections.sort(versions, new Comparator<GemInfo>() {
        public int compare(GemInfo o1, GemInfo o2) {
          // The arguments are swapped to sort in descending order. For example, versions 1.2, 2.0
          // and 1.10 end up as 2.0, 1.10, 1.2.
          return VersionComparatorUtil.compare(o2.getVersion(), o1.getVersion());
        }
      });
      myRows.add(versions);
    }
    fireTableDataChanged();
  }

  public GemContentProvider getContentProvider() {
    return myContentProvider;
  }

  /** The first gem of every row. */
  public List<GemInfo> getGems() {
    // A new ArrayList, so a caller can change it without touching the model.
    return new ArrayList<GemInfo>(java.util.Arrays.asList(getFirstGems()));
  }

  /** The first gem (the newest version) of every row. */
  public GemInfo[] getFirstGems() {
    final GemInfo[] gems = new GemInfo[myRows.size()];
    // Every row holds at least one gem, because rows are built from a single gem or from a group
    // created on its first gem, so get(0) always exists.
    for (int i = 0; i < gems.length; i++) gems[i] = myRows.get(i).get(0);
    return gems;
  }

  /** All versions of the row's gem, newest first (empty for no such row). */
  public List<GemInfo> getGemVersions(int row) {
    // Returns the row's own list, not a copy. An out-of-range row gives an immutable empty list.
    return row >= 0 && row < myRows.size() ? myRows.get(row) : Collections.<GemInfo>emptyList();
  }

  public GemInfo getGem(int row) {
    return row >= 0 && row < myRows.size() ? myRows.get(row).get(0) : null;
  }

  public int getRowCount() {
    return myRows.size();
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
    GemInfo gem = getGem(row);
    switch (column) {
      case 0: return gem.getName();
      case 1: return gem.getVersion();
      // Any column index above 1 is treated as the location column.
      default: return GemUiUtil.buildGemRoot(gem);
    }
  }
}
