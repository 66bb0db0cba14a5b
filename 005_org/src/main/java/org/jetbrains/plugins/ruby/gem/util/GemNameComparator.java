/*
 * Orders lists of gems by the name of each list's first element, ignoring case.
 */
package org.jetbrains.plugins.ruby.gem.util;

import java.util.Comparator;
import java.util.List;
import org.jetbrains.plugins.ruby.gem.GemInfo;

/** Orders groups of same-named gems by that name (an empty group first). */
public class GemNameComparator implements Comparator<List<GemInfo>> {
  public int compare(List<GemInfo> group1, List<GemInfo> group2) {
    // Empty lists have no name to compare, so they sort before any non-empty list and count as
    // equal to each other.
    if (group1.isEmpty() || group2.isEmpty()) return group1.isEmpty() ? (group2.isEmpty() ? 0 : -1) : 1;
    return group1.get(0).getName().compareToIgnoreCase(group2.get(0).getName());
  }
}
