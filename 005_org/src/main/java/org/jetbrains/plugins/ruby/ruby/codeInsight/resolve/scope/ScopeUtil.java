/*
 * Maps a PSI element to the variable scope that owns it and looks up the variables visible there.
 * Scope elements are the nearest enclosing ScopeHolder, code block or lambda. Lookups start at the
 * innermost one and climb through getScopeElement until they reach the owning ScopeHolder.
 * findScopeHolder moves some constructs out to the enclosing holder because they are evaluated
 * outside the body they introduce.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.UsageAnalyzer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RForStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RClassObject;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures.RLambda;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class ScopeUtil {
  private ScopeUtil(){}

  /**
   * Returns the variables that the nearest enclosing holder's Scope reports at this element, or an
   * empty list when no holder encloses it.
   */
  public static Collection<ScopeVariable> collectScopeVariables(PsiElement element1) {
    ScopeHolder scopeHolder = (ScopeHolder) PsiTreeUtil.getParentOfType(element1, ScopeHolder.class);
    if (scopeHolder == null) {
      return Collections.emptyList();
    }
    return scopeHolder.getScope().getDeclaredVariables(element1);
  }

  /**
   * Collects implicit local variables from every scope element between the element and its holder,
   * keeping only those declared textually before the element. For example, in `x = 1; foo { y = 2;
   * here }`, both y (from the block level) and x (from the holder level) are returned.
   */
  public static Collection<RIdentifier> collectImplicitLocalVariables(PsiElement element1) {
    ScopeHolder scopeHolder = (ScopeHolder) PsiTreeUtil.getParentOfType(element1, ScopeHolder.class);
    if (scopeHolder == null) {
      return Collections.emptyList();
    }

    Scope scope = scopeHolder.getScope();
    List<RIdentifier> idents = new ArrayList<RIdentifier>();

    RPsiElement cur = getScopeElement(element1);
    while (true) {
      for (RIdentifier ident : scope.getImplicitLocalVariables(cur)) {
        if (RubyPsiUtil.isBefore(ident, element1)) {
          idents.add(ident);
        }
      }
      // The holder is the last level, so the climb stops after it has been processed.
      if (cur == scopeHolder) {
        break;
      }

      // getParentOfType is strict, so each step moves to a strictly enclosing scope element.
      cur = getScopeElement(cur);
    }
    return idents;
  }

  /**
   * Nearest strict ancestor that is a holder, a code block or a lambda; blocks and lambdas count
   * as nested levels inside a holder.
   */
  public static RPsiElement getScopeElement(PsiElement element) {
    return (RPsiElement) PsiTreeUtil.getParentOfType(element, ScopeHolder.class, RCodeBlock.class, RLambda.class);
  }

  /**
   * Searches the innermost level first, so a name recorded for an inner block shadows the same
   * name recorded at an outer level. Returns null if no level up to and including the holder has
   * the name.
   */
  public static RIdentifier getImplicitDeclaration(ScopeHolder scopeHolder,
                                                   Map<RPsiElement, Map<String, RIdentifier>> declarationsMap,
                                                   PsiElement use,
                                                   String name) {
    RPsiElement current = getScopeElement(use);
    while (true) {
      Map<String, RIdentifier> decls = declarationsMap.get(current);
      if (decls != null && decls.containsKey(name)) {
        return decls.get(name);
      }
      if (current == scopeHolder) {
        break;
      }

      current = getScopeElement(current);
    }

    return null;
  }

  @Nullable
  public static Scope getScope(@NotNull RPsiElement element) {
    ScopeHolder scopeHolder = findScopeHolder(element);
    if (scopeHolder != null) {
      return scopeHolder.getScope();
    }
    return null;
  }

  /**
   * Returns null for an invalid element. For `def a.b`, for the superclass expression in `class A
   * < B`, and for the object in `class << obj`, it returns the holder one level further out,
   * because those expressions are evaluated outside the body they introduce.
   */
  @Nullable
  public static ScopeHolder findScopeHolder(@NotNull final PsiElement element) {
    if (!element.isValid()) {
      return null;
    }

    ScopeHolder scopeHolder = (ScopeHolder) PsiTreeUtil.getParentOfType(element, ScopeHolder.class);

    if (scopeHolder instanceof RSingletonMethod &&
        PsiTreeUtil.getParentOfType(element, RClassObject.class) == ((RSingletonMethod)scopeHolder).getClassObject()) {
      //def a.b - scope of 'a' is out of 'b'
      return (ScopeHolder) PsiTreeUtil.getParentOfType(scopeHolder, ScopeHolder.class);
    }

    if (scopeHolder instanceof RClass) {
      RSuperClass superClass = ((RClass) scopeHolder).getPsiSuperClass();
      if (superClass != null && PsiTreeUtil.getParentOfType(element, RSuperClass.class) == superClass) {
        return (ScopeHolder) PsiTreeUtil.getParentOfType(scopeHolder, ScopeHolder.class);
      }
    }

    if (scopeHolder instanceof RObjectClass &&
        PsiTreeUtil.getParentOfType(element, RClassObject.class) == ((RObjectClass)scopeHolder).getObject()) {
      return (ScopeHolder) PsiTreeUtil.getParentOfType(scopeHolder, ScopeHolder.class);
    }

    return scopeHolder;
  }

  /**
   * For and rescue levels are skipped upward because they are not treated as separate parameter
   * scopes. Under Ruby 1.8, block calls are skipped as well when accountForBlockParens is set.
   */
  public static RPsiElement getParameterScope(RPsiElement element, boolean accountForBlockParens) {
    RPsiElement cur = UsageAnalyzer.getParameterScope(element);
    while (cur instanceof RForStatement ||
           cur instanceof RRescueBlock ||
           (accountForBlockParens && element.getLanguageLevel() == LanguageLevel.RUBY18 && cur instanceof RBlockCall)) {
      cur = getScopeElement(cur);
    }

    return cur;
  }

  /**
   * Parameters get their parameter scope without the Ruby 1.8 block-call skipping; any other
   * identifier gets its effective holder.
   */
  @Nullable
  public static RPsiElement getLocalVariableScope(final RPsiElement identifier) {
    if (UsageAnalyzer.isParameter(identifier)) {
      return getParameterScope(identifier, false);
    }
    return findScopeHolder(identifier);
  }
}
