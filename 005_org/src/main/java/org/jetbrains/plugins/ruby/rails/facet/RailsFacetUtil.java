// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.facet;

import com.intellij.openapi.module.Module;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;

/** Written from its callers in this project: only the members that they use. */
public class RailsFacetUtil {
  public static StandardRailsPaths getRailsAppPaths(Object p0) { return null; }
  public static boolean hasRailsSupport(Module p0) { return false; }
  public static String getRailsAppHomeDirPathUrl(Module p0) { return null; }
  public static <R> R getRailsAppHomeDirPath(Module p0) { return null; }
}
