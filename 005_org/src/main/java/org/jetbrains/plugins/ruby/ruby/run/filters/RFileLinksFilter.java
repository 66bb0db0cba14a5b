/*
 * Carries an optional module and base folder for resolving file references in process output, both
 * fixed at construction.
 */
package org.jetbrains.plugins.ruby.ruby.run.filters;

import com.intellij.execution.filters.Filter;
import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.Nullable;

/**
 * Console filter for file references in a Ruby process's output; relative paths are taken from the
 * given folder, and files are looked up in the module.
 */
public class RFileLinksFilter implements Filter {
  @Nullable private final Module myModule;
  @Nullable private final String myBasePath;

  /**
   * Neither module nor base path is known.
   */
  public RFileLinksFilter() {
    this(null, null);
  }

  /**
   * Module only; no base folder for relative paths.
   */
  public RFileLinksFilter(@Nullable final Module module) {
    this(module, null);
  }

  public RFileLinksFilter(@Nullable final Module module, @Nullable final String basePath) {
    myModule = module;
    myBasePath = basePath;
  }

  @Nullable
  public Module getModule() {
    return myModule;
  }

  @Nullable
  public String getBasePath() {
    return myBasePath;
  }
}
