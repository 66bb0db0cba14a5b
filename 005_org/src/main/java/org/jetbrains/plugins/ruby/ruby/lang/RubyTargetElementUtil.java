/*
 * Finds the Ruby declaration that a PSI element names, returning null when there is none. It takes
 * the Ruby element covering the input, then checks whether that element is the new name in an
 * alias statement or an alias-method call. Failing both, if it is the name of a class, module or
 * method, it returns the nearest enclosing class, module, method or singleton method.
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RAliasMethodCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RAliasStatementNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RubyTargetElementUtil {
  private RubyTargetElementUtil() {
  }

  @Nullable
  public static RPsiElement getRubyNamedElement(final PsiElement element) {
    final RPsiElement rubyElement = RubyPsiUtil.getCoveringRPsiElement(element);
    if (rubyElement == null)
      return null;

    // The alias checks run before the name check, so a new alias name resolves to the alias itself
    // rather than to an enclosing declaration.
    RAliasStatement alias = RAliasStatementNavigator.getAliasByNewName(rubyElement);
    if (alias != null)
      return alias;
    RCall aliasMethod = RAliasMethodCallNavigator.getAliasMethodCallByNewName(rubyElement);
    if (aliasMethod != null)
      return aliasMethod;

    // If the element is a name but has no enclosing class, module or method, getParentOfType
    // yields null, and so does this method.
    if (RubyPsiUtil.isClassModuleOrMethodName(rubyElement))
      return (RPsiElement)PsiTreeUtil.getParentOfType(rubyElement, RClass.class, RModule.class, RMethod.class, RSingletonMethod.class);

    return null;
  }
}
