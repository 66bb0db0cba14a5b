// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.gem.util;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import org.jetbrains.plugins.ruby.gem.GemInfo;

/** Written from its callers in this project: only the members that they use. */
public class GemSearchUtil {
  public static <R> R findGemEx(Module p0, String p1) { return null; }
  public static GemInfo findGem(Sdk p0, Object p1, Object p2) { return null; }
  public static <R> R findGem(Object p0, Object p1) { return null; }
}
