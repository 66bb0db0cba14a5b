/*
 * Declares an extension point: each implementation registered under EP_NAME's id returns extra
 * gems for a module, as an array that the annotation says is never null.
 */
package org.jetbrains.plugins.ruby.gem.module;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;

/** Supplies gems a module has besides its SDK's (e.g. gems vendored in the module). */
public interface ModuleGemProvider {
  /**
   * The id string has to match the extension point declared in the plugin descriptor, or no
   * implementation is found.
   */
  ExtensionPointName<ModuleGemProvider> EP_NAME = ExtensionPointName.create("org.jetbrains.plugins.ruby.moduleGemProvider");

  @NotNull
  GemInfo[] getGems(@NotNull Module module);
}
