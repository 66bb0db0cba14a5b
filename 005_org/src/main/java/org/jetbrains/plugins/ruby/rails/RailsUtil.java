package org.jetbrains.plugins.ruby.rails;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

/** Written from its callers in this project: only the members that they use. */
public class RailsUtil {
  public static VirtualFile getViewsRoot(Module p0) { return null; }
  /** The plugins folder of the module's Rails application, or null without one. */
  public static VirtualFile getPluginsRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    return app != null ? app.getPluginsRoot() : null;
  }
  public static VirtualFile getControllersRoot(Module p0) { return null; }
  public static <R> R getAppRoot(Module p0) { return null; }
  public static <R> R getVendorRoot(Module p0) { return null; }
  public static <R> R getEdgeRailsRoot(Module p0) { return null; }
  public static VirtualFile getConfigRoot(Module p0) { return null; }
  public static <R> R getHelpersRoot(Module p0) { return null; }
  public static <R> R getAssetsRoot(Module p0) { return null; }
  public static boolean isRails30OrHigher(String p0) { return false; }
  public static <R> R getRailsScriptExecutablePath(String p0, String p1) { return null; }
  public static String[] getAllEnvironments(Module p0) { return null; }
  public static boolean isRails3Application(Module p0) { return false; }
}
