/*
 * Two-key comparison of GemInfo: the name comes first and the version only breaks ties.
 */
package org.jetbrains.plugins.ruby.gem.util;

import com.intellij.util.text.VersionComparatorUtil;
import java.util.Comparator;
import org.jetbrains.plugins.ruby.gem.GemInfo;

/** Orders gems by name, then by version (older first); gems of the same name and version are equal. */
public class GemComparator implements Comparator<GemInfo> {
  public int compare(GemInfo gem1, GemInfo gem2) {
    final int byName = gem1.getName().compareTo(gem2.getName());
    // Names compare case-sensitively and versions numerically, so rake 1.10 sorts after rake 1.9.
    return byName != 0 ? byName : VersionComparatorUtil.compare(gem1.getVersion(), gem2.getVersion());
  }
}
