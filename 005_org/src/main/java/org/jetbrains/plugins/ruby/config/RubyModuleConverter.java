/*
 * A conversion step that adds a gem facet to older Ruby modules. isConversionNeeded selects
 * modules of type RUBY_MODULE that have no gem facet yet and whose searched directory holds a
 * .gemspec file. process then attaches the facet.
 */
package org.jetbrains.plugins.ruby.config;

import com.intellij.conversion.CannotConvertException;
import com.intellij.conversion.ConversionProcessor;
import com.intellij.conversion.ModuleSettings;

import java.io.File;
import java.io.FileFilter;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.application.facet.GemFacetType;

public class RubyModuleConverter extends ConversionProcessor<ModuleSettings> {
  public static final String ID = GemFacetType.ID.toString();
  public static final String FACET = "FacetManager";

  @Override
  public boolean isConversionNeeded(final ModuleSettings moduleSettings) {
    if ("RUBY_MODULE".equals(moduleSettings.getModuleType())
        && moduleSettings.getFacetElements(ID).size() == 0) {
      // The directory searched is two levels above the module file, not the folder the module file
      // sits in.
      File moduleRoot = moduleSettings.getModuleFile().getParentFile().getParentFile();
      if (moduleRoot.isDirectory()) {
        FileFilter gemspecFileFilter = new GemspecFileFilter();
        File[] files = moduleRoot.listFiles(gemspecFileFilter);
        // A single .gemspec file in that directory is enough to request conversion.
        return files.length > 0;
      }
    }
    return false;
  }

  @Override
  public void process(ModuleSettings moduleSettings) throws CannotConvertException {
    // Adds a facet named Gem whose configuration is an empty FacetManager element.
    moduleSettings.addFacetElement(ID, "Gem", new Element(FACET));
  }

  private static class GemspecFileFilter implements FileFilter {
    private GemspecFileFilter() {
    }

    @Override
    public boolean accept(@NotNull final File pathname) {
      return pathname.getName().endsWith(".gemspec");
    }
  }
}
