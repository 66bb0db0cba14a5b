/*
 * A project-level converter whose only work happens per module: it supplies a new module converter
 * that adds the gem facet where needed.
 */
package org.jetbrains.plugins.ruby.config;

import com.intellij.conversion.ConversionProcessor;
import com.intellij.conversion.ModuleSettings;
import com.intellij.conversion.ProjectConverter;

import org.jetbrains.annotations.Nullable;

public class RubyProjectConverter extends ProjectConverter {
  @Nullable
  @Override
  public ConversionProcessor<ModuleSettings> createModuleFileConverter() {
    return new RubyModuleConverter();
  }
}
