/*
 * Contributes no bundled color schemes, returning null for their paths, and points the default
 * scheme extension at a fixed resource path.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.editor.colors.impl.BundledColorSchemesProvider;

import org.jetbrains.annotations.Nullable;

public class RubyIdeDefaultSchemeExtension implements BundledColorSchemesProvider {
  @Nullable
  public String[] getBundledSchemesRelativePaths() {
    return null;
  }

  @Nullable
  public String getDefaultSchemaExtensionPath() {
    return "/colorSchemes/DefaultExt";
  }
}
