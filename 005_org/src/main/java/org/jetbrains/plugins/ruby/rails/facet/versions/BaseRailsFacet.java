/*
 * Base of the Rails facets: it finds the Rails facet of a module and reads the application's name
 * from the project's files. getProjectName needs the low-level configuration, where the root path
 * is kept. It then reads config/application.rb from disk and takes the first module declared in
 * it.
 */
package org.jetbrains.plugins.ruby.rails.facet.versions;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.facet.configuration.BaseRailsFacetConfiguration;
import org.jetbrains.plugins.ruby.rails.facet.configuration.BaseRailsFacetConfigurationLowLevel;

/** The Rails facet of a module (any Rails version): the module holds a Rails application. */
public abstract class BaseRailsFacet extends Facet<BaseRailsFacetConfiguration> {
  /** The application's module in config/application.rb ("module Blog" around "class Application < Rails::Application"). */
  private static final Pattern APPLICATION_MODULE = Pattern.compile("^\\s*module\\s+([A-Z]\\w*)", Pattern.MULTILINE);

  protected BaseRailsFacet(@NotNull FacetType facetType, @NotNull Module module, @NotNull String name,
                           @NotNull BaseRailsFacetConfiguration configuration, @Nullable Facet underlyingFacet) {
    super(facetType, module, name, configuration, underlyingFacet);
  }

  /** The module's Rails facet, or null when it has none (or is disposed). */
  @Nullable
  public static BaseRailsFacet getInstance(@Nullable Module module) {
    // A null or disposed module is treated as having no Rails facet.
    if (module == null || module.isDisposed()) {
      return null;
    }
    // Returns the first facet that is any BaseRailsFacet subclass, in the manager's order, and
    // skips all other facets.
    for (Facet facet : FacetManager.getInstance(module).getAllFacets()) {
      if (facet instanceof BaseRailsFacet) {
        return (BaseRailsFacet)facet;
      }
    }
    return null;
  }

  /**
   * The name of the Rails application: the module that config/application.rb declares it in (Rails 3 and later).
   * Null when the application root is unknown or that file is missing or names no module.
   */
  @Nullable
  public String getProjectName() {
    final BaseRailsFacetConfiguration configuration = getConfiguration();
    // Only the low-level configuration keeps the root path; any other configuration type gives
    // null.
    final String root = configuration instanceof BaseRailsFacetConfigurationLowLevel
                        ? ((BaseRailsFacetConfigurationLowLevel)configuration).getRailsApplicationRootPath() : null;
    if (root == null) {
      return null;
    }
    // The path is joined with "/" and looked up in the local file system, so the file must exist
    // on disk at that place.
    final VirtualFile applicationRb = LocalFileSystem.getInstance().findFileByPath(root + "/config/application.rb");
    if (applicationRb == null) {
      return null;
    }
    try {
      final Matcher matcher = APPLICATION_MODULE.matcher(VfsUtil.loadText(applicationRb));
      // Takes the first line that starts, after optional spaces, with "module" and a capitalised
      // name: "module Blog" gives "Blog", and "module blog" does not match.
      return matcher.find() ? matcher.group(1) : null;
    }
    catch (IOException e) {
      // An unreadable file is treated the same as one that names no module.
      return null;
    }
  }
}
