// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils;

import com.intellij.psi.PsiFile;
import java.util.List;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** Written from its callers in this project: only the members that they use. */
public class RContainerUtil {
  public static List getTopLevelModules(PsiFile p0) { return null; }
  public static RClass getClassByName(Object p0, String p1) { return null; }
  public static RClass findClassByName(PsiFile p0, String p1) { return null; }
  public static List<RClass> getTopLevelClasses(PsiFile p0) { return null; }
}
