/*
 * Static helpers that lead from a module to its Rails application's folder. The chain runs from
 * the facet to its configuration's paths to the home URL, and from that URL to a virtual file or a
 * plain path. Each step yields null when the step before it did. So every method returns null for
 * a module without a Rails facet or a set-up home, and the refresh method falls back to the
 * module's content roots.
 */
package org.jetbrains.plugins.ruby.rails.facet;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import com.intellij.openapi.module.Module;
import org.jetbrains.plugins.ruby.rails.facet.configuration.BaseRailsFacetConfiguration;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.facet.versions.BaseRailsFacet;

/** Written from its callers in this project: only the members that they use. */
public class RailsFacetUtil {
  /** The folders of the Rails application of the module (a Module); null when it has no Rails facet. */
  public static StandardRailsPaths getRailsAppPaths(Object module) {
    // The parameter is an Object, so anything other than a Module, null included, gives null here.
    final BaseRailsFacet facet = module instanceof Module ? BaseRailsFacet.getInstance((Module)module) : null;
    final Object configuration = facet != null ? facet.getConfiguration() : null;
    // Only a BaseRailsFacetConfiguration carries paths; any other configuration type gives null.
    return configuration instanceof BaseRailsFacetConfiguration ? ((BaseRailsFacetConfiguration)configuration).getPaths() : null;
  }
  /** Whether the module has a Rails facet. */
  public static boolean hasRailsSupport(Module module) { return BaseRailsFacet.getInstance(module) != null; }
  /** The URL of the root folder of the module's Rails application, or null without one. */
  public static String getRailsAppHomeDirPathUrl(Module module) {
    final StandardRailsPaths paths = getRailsAppPaths(module);
    return paths != null ? paths.getRailsApplicationHomeURL() : null;
  }
  /** The home folder of the module's Rails application, or null without one. */
  public static VirtualFile getRailsAppHomeDir(Module module) {
    final String url = getRailsAppHomeDirPathUrl(module);
    return url != null ? VirtualFileManager.getInstance().findFileByUrl(url) : null;
  }
  /** The local path of the root folder of the module's Rails application, or null without one. */
  public static String getRailsAppHomeDirPath(Module module) {
    final String url = getRailsAppHomeDirPathUrl(module);
    if (url == null) return null;
    final int schemeEnd = url.indexOf("://");
    return schemeEnd >= 0 ? url.substring(schemeEnd + 3) : url;
  }

  /** Reads the folder of the module's Rails application (else the module's content roots) again from the disk, as a script changed it. */
  public static void refreshRailsAppHomeContent(Module module) {
    final VirtualFile home = getRailsAppHomeDir(module);
    if (home != null) {
      // The two true arguments make the refresh asynchronous and recursive over the whole folder
      // tree.
      home.refresh(true, true);
      // Returning here keeps the content roots from being refreshed as well once the home folder
      // was.
      return;
    }
    for (VirtualFile root : com.intellij.openapi.roots.ModuleRootManager.getInstance(module).getContentRoots()) {
      root.refresh(true, true);
    }
  }
}
