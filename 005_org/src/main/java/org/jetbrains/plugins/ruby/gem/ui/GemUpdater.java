/*
 * Static helper that feeds GemManager's installed gems for the SDK, together with the remote gems,
 * into UpdateGemContentProvider.findUpdates. An update is available when that list is non-empty.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.util.Function;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.ui.provider.UpdateGemContentProvider;

/** Tells whether the remote repositories hold newer versions of the gems an SDK has. */
public class GemUpdater {
  private GemUpdater() {
  }

  /** True when some remote gem is newer than the newest installed version of its name; false once cancelled. */
  public static boolean isUpdateAvailable(@NotNull final Collection<GemInfo> remoteGems, @Nullable final Sdk sdk,
                                          @Nullable final Function<Object, Boolean> cancelled) {
    // The cancel callback is asked once, before any comparison. A null SDK or a TRUE answer gives
    // false without looking at gems, and a null answer counts as not cancelled.
    if (sdk == null || cancelled != null && Boolean.TRUE.equals(cancelled.fun(null))) {
      return false;
    }
    return !UpdateGemContentProvider.findUpdates(remoteGems, GemManager.getInstance().getAllGems(sdk)).isEmpty();
  }
}
