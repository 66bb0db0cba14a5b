// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.nameConventions;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** Written from its callers in this project: only the members that they use. */
public class ControllersConventions {
  public static <R> R getControllerFileSuffixFor(String p0, Module p1) { return null; }
  public static String getControllerNameByClassName(String p0) { return null; }
  public static String getRelativePathOfControllerFolder(String p0, Object p1) { return null; }
  public static boolean isApplicationControllerFile(VirtualFile p0, Module p1) { return false; }
  public static RClass getControllerByViewFile(Module p0, VirtualFile p1) { return null; }
}
