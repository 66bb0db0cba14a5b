package org.jetbrains.plugins.ruby.rails.facet;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import com.intellij.openapi.module.Module;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;

/** Written from its callers in this project: only the members that they use. */
public class RailsFacetUtil {
  public static StandardRailsPaths getRailsAppPaths(Object p0) { return null; }
  public static boolean hasRailsSupport(Module p0) { return false; }
  public static String getRailsAppHomeDirPathUrl(Module p0) { return null; }
  /** The home folder of the module's Rails application, or null without one. */
  public static VirtualFile getRailsAppHomeDir(Module module) {
    final String url = getRailsAppHomeDirPathUrl(module);
    return url != null ? VirtualFileManager.getInstance().findFileByUrl(url) : null;
  }
  public static <R> R getRailsAppHomeDirPath(Module p0) { return null; }

  /** Reads the folder of the module's Rails application (else the module's content roots) again from the disk, as a script changed it. */
  public static void refreshRailsAppHomeContent(Module module) {
    final VirtualFile home = getRailsAppHomeDir(module);
    if (home != null) {
      home.refresh(true, true);
      return;
    }
    for (VirtualFile root : com.intellij.openapi.roots.ModuleRootManager.getInstance(module).getContentRoots()) {
      root.refresh(true, true);
    }
  }
}
