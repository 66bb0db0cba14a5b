// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import java.util.List;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/** Written from its callers in this project: only the members that they use. */
public class RubyPsiUtil {
  public static <R> R getContainingRModule(PsiNamedElement p0) { return null; }
  public static RMethod getMethodWithPossibleZeroArgsByName(PsiNamedElement p0, String p1) { return null; }
  public static <R> R getContainingRClass(RCall p0) { return null; }
  public static <R> R getElementText(Object p0) { return null; }
  public static RPsiElement getCoveringRPsiElement(PsiElement p0) { return null; }
  public static <R> R collectNotNull(List p0) { return null; }
}
