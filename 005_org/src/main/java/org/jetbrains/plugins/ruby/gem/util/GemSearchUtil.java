/*
 * Overloads built on two linear scans: one by name and optional version, one by
 * GemDependency.isSatisfied. The Sdk overloads feed GemManager's list of the SDK's gems into those
 * scans. The Module overloads first try the module's own gems from GemManager.getAllGems(module),
 * then fall back to the module's Ruby SDK. Every overload returns the first match in iteration
 * order, or null.
 */
package org.jetbrains.plugins.ruby.gem.util;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import java.util.Collection;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/** Finds a gem by name (and version, or a dependency) among an SDK's gems, a module's gems or a given collection. */
public class GemSearchUtil {
  private GemSearchUtil() {
  }

  /** A gem of the given name, and of the given version when one is given. */
  @Nullable
  public static GemInfo findGem(@Nullable Collection<GemInfo> gems, @NotNull String name, @Nullable String version) {
    // A null collection counts as no gems.
    if (gems == null) return null;
    for (GemInfo gem : gems) {
      // Name and version compare exactly with equals, so "1.0" does not match "1.0.0". A null
      // version matches any version.
      if (name.equals(gem.getName()) && (version == null || version.equals(gem.getVersion()))) return gem;
    }
    return null;
  }

  /** A gem satisfying the dependency. */
  @Nullable
  public static GemInfo findGem(@Nullable Collection<GemInfo> gems, @NotNull GemDependency dependency) {
    if (gems == null) return null;
    for (GemInfo gem : gems) {
      if (dependency.isSatisfied(gem)) return gem;
    }
    return null;
  }

  @Nullable
  public static GemInfo findGem(@Nullable Sdk sdk, @NotNull String name) {
    return findGem(sdk, name, null);
  }

  @Nullable
  public static GemInfo findGem(@Nullable Sdk sdk, @NotNull String name, @Nullable String version) {
    return sdk == null ? null : findGem(GemManager.getInstance().getAllGems(sdk), name, version);
  }

  @Nullable
  public static GemInfo findGem(@Nullable Sdk sdk, @NotNull GemDependency dependency) {
    return sdk == null ? null : findGem(GemManager.getInstance().getAllGems(sdk), dependency);
  }

  /** A gem the module uses that is installed (e.g. in its bundle's path), else one of the module's SDK. */
  @Nullable
  public static GemInfo findGem(@Nullable Module module, @NotNull String name) {
    if (module != null) {
      for (GemInfo gem : GemManager.getAllGems(module)) {
        // Only valid module gems are taken. An invalid one is skipped, and the search continues
        // and then falls through to the SDK.
        if (name.equals(gem.getName()) && gem.isValid()) return gem;
      }
    }
    // With a null module the module gems are skipped and the lookup goes straight to the SDK found
    // for it.
    return findGem(RubySdkType.findRubySdkForModule(module), name);
  }

  /** A gem of the module's SDK satisfying the dependency. */
  @Nullable
  public static GemInfo findGem(@Nullable Module module, @NotNull GemDependency dependency) {
    // Unlike the name overload, this one does not search the module's own gems.
    return findGem(RubySdkType.findRubySdkForModule(module), dependency);
  }

  /** A gem the module uses (its own gems, e.g. from its Gemfile), else one of its SDK. */
  @Nullable
  public static GemInfo findGemEx(@Nullable Module module, @NotNull String name) {
    return findGemEx(module, name, null);
  }

  @Nullable
  public static GemInfo findGemEx(@Nullable Module module, @NotNull String name, @Nullable String version) {
    // Unlike findGem(Module, String), a null module gives null at once, and module gems are taken
    // without a validity check.
    if (module == null) return null;
    final GemInfo gem = findGem(GemManager.getAllGems(module), name, version);
    return gem != null ? gem : findGem(RubySdkType.findRubySdkForModule(module), name, version);
  }

  public static boolean hasSameNameAndVersion(@Nullable String name, @Nullable String version, @NotNull GemInfo gem) {
    // A null version matches only a gem whose version is null, unlike findGem, where a null
    // version matches any. A null name never matches.
    return name != null && name.equals(gem.getName()) && (version == null ? gem.getVersion() == null : version.equals(gem.getVersion()));
  }
}
