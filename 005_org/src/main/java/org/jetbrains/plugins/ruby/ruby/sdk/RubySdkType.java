// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.sdk;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;

/** Written from its callers in this project: only the members that they use. */
public class RubySdkType {
  public static Sdk findRubySdkForModule(Module p0) { return null; }
  public static boolean isRuby19(Sdk p0) { return false; }
  public static boolean isRuby18(Sdk p0) { return false; }
  public static String getBinPath(Sdk p0) { return null; }
}
