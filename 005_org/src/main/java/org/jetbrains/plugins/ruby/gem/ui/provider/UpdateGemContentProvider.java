/*
 * Combines a fixed copy of the remote gems with a live installed-gems provider. getGems recomputes
 * the updates on every call through findUpdates, and GemUpdater calls findUpdates directly as
 * well.
 */
package org.jetbrains.plugins.ruby.gem.ui.provider;

import com.intellij.util.text.VersionComparatorUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;

/** The updates of installed gems: the remote versions of an installed gem that are newer than its newest installed one. */
public class UpdateGemContentProvider implements GemContentProvider {
  private final Collection<GemInfo> remoteGems;
  private final GemContentProvider installedGems;

  public UpdateGemContentProvider(@NotNull final Collection<GemInfo> remoteGems, @NotNull final GemContentProvider installedGems) {
    this.remoteGems = new ArrayList<GemInfo>(remoteGems);
    this.installedGems = installedGems;
  }

  @NotNull
  public Collection<GemInfo> getGems() {
    return findUpdates(remoteGems, installedGems.getGems());
  }

  /** The remote gems newer than the newest installed version of the same name. */
  @NotNull
  public static List<GemInfo> findUpdates(@NotNull final Collection<GemInfo> remoteGems, @NotNull final Collection<GemInfo> installedGems) {
    // First pass: find the highest installed version for each gem name, using version comparison
    // rather than string order.
    final Map<String, String> newestInstalled = new HashMap<String, String>();
    for (GemInfo gem : installedGems) {
      final String newest = newestInstalled.get(gem.getName());
      if (newest == null || VersionComparatorUtil.compare(gem.getVersion(), newest) > 0) {
        newestInstalled.put(gem.getName(), gem.getVersion());
      }
    }
    final List<GemInfo> updates = new ArrayList<GemInfo>();
    for (GemInfo gem : remoteGems) {
      final String installed = newestInstalled.get(gem.getName());
      // Remote gems whose name is not installed are left out, as are equal or older versions.
      // Every newer version is kept, so one name can give several updates. For example, with rake
      // 12.3 and 13.0 installed and rake 13.0 and 13.1 remote, only 13.1 is returned.
      if (installed != null && VersionComparatorUtil.compare(gem.getVersion(), installed) > 0) {
        updates.add(gem);
      }
    }
    return updates;
  }
}
