/*
 * Registers the gem facet autodetection conversion under its id and describes it to the user. For
 * each conversion context it hands back a project converter that applies the module-level gem
 * facet check.
 */
package org.jetbrains.plugins.ruby.config;

import com.intellij.conversion.ConversionContext;
import com.intellij.conversion.ConverterProvider;
import com.intellij.conversion.ProjectConverter;

import org.jetbrains.annotations.NotNull;

public class RubyModuleConverterProvider extends ConverterProvider {
  protected RubyModuleConverterProvider() {
    super("gem-facet-autodetection");
  }

  @NotNull
  @Override
  public String getConversionDescription() {
    return "Gem facet will be added if required";
  }

  @NotNull
  @Override
  public ProjectConverter createConverter(@NotNull ConversionContext context) {
    return new RubyProjectConverter();
  }
}
