/*
 * Extension point for load-path providers; each registered provider contributes its own folders
 * for a module and group. BaseRailsAssetsPathProvider and GemsAssetsPathProvider extend it.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Gives the Sprockets load path (the folders assets are looked up in) of a module's Rails application. */
public abstract class SprocketAssetsPathProvider {
  /**
   * Key under which providers are registered with the platform's extension mechanism.
   */
  public static final ExtensionPointName<SprocketAssetsPathProvider> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.sprocketAssetsPathProvider");

  /**
   * The load path folders for the assets group (such as "images"); for a null group, the folders that hold assets of
   * any group.
   */
  @NotNull
  public abstract List<LoadPathDescriptor> getLoadPath(@NotNull Module module, @Nullable String group);
}
