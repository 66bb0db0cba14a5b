/*
 * Fixed content provider: the gems are copied once at construction, so later changes to the
 * caller's collection do not show in the table.
 */
package org.jetbrains.plugins.ruby.gem.ui.provider;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;

/** The gems listed from the remote repositories. */
public class RemoteGemContentProvider implements GemContentProvider {
  private final Collection<GemInfo> remoteGems;

  public RemoteGemContentProvider(@NotNull final Collection<GemInfo> remoteGems) {
    this.remoteGems = new ArrayList<GemInfo>(remoteGems);
  }

  @NotNull
  public Collection<GemInfo> getGems() {
    // Returns the internal list itself, so a caller that changes it changes the provider.
    return remoteGems;
  }
}
