/*
 * Describes a gem unpacked into a Rails application; alongside the usual gem data it keeps the
 * version the gem had before it was frozen.
 */
package org.jetbrains.plugins.ruby.rails.gems;

import com.intellij.openapi.projectRoots.Sdk;
import java.util.Set;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemAdditionalInfo;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;

/** A gem frozen (unpacked) into a Rails application; its folder may name another version than the gem was installed as. */
public class FrozenGemInfo extends GemInfo {
  private final String myUnfrozenVersion;

  protected FrozenGemInfo(@NotNull String name, @Nullable String version, @NotNull String url, String readme, Set<GemDependency> dependencies,
                          Sdk sdk, GemAdditionalInfo additionalInfo, @Nullable String unfrozenVersion) {
    super(name, version, url, readme, dependencies, sdk, false, additionalInfo, false, null, false);
    myUnfrozenVersion = unfrozenVersion;
  }

  /** The version of the gem as it was installed before it was frozen. */
  @Nullable
  public String getUnfrozenVersion() {
    // Falls back to the gem's own version when no unfrozen version was given, so the result is
    // null only when both are null.
    return myUnfrozenVersion != null ? myUnfrozenVersion : getVersion();
  }
}
