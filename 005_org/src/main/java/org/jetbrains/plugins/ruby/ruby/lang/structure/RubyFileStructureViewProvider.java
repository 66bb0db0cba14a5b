/*
 * Declares the extension point through which plug-ins supply a Ruby file's structure view builder.
 * Each provider returns null to decline the file.
 */
package org.jetbrains.plugins.ruby.ruby.lang.structure;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.openapi.extensions.ExtensionPointName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

/**
 * Gives the structure view builder of a Ruby file; providers are asked in registration order and the first builder
 * wins (DefaultRubyStructureViewProvider always gives one).
 */
public interface RubyFileStructureViewProvider {
  /**
   * Providers are registered under this id and looked up through it.
   */
  ExtensionPointName<RubyFileStructureViewProvider> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.rubyFileStructureViewProvider");

  /** Null when this provider has no view for the file. */
  @Nullable
  StructureViewBuilder createStructureViewBuilder(@NotNull RFile file);
}
