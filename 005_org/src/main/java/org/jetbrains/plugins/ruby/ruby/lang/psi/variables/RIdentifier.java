/*
 * Lets a bare lowercase name stand as a possible call, with itself as the command element and its
 * name as the command. The is... queries tell which kind of variable, parameter or declaration it
 * is.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.variables;

import com.intellij.psi.PsiNamedElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** A lowercase name: a local variable, a parameter or a call without receiver and arguments. */
public interface RIdentifier extends RPsiElement, PsiNamedElement, org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall {
  /** A bare name may be a call of a method with that name. */
  default com.intellij.psi.PsiElement getPossiblePsiCommand() {
    return this;
  }

  /**
   * The command text is the name itself, so a call foo and a local foo give the same command.
   */
  default String getPossibleCommand() {
    return getName();
  }

  /** Only resolving tells a method call from a local variable. */
  default boolean isCall() {
    return false;
  }

  String getName();

  /** The local variable of the enclosing scope that this name stands for, null when it is a call. */
  ScopeVariable getScopeVariable();

  boolean isLocalVariable();

  boolean isParameter();

  boolean isParameterDeclaration();

  boolean isMethodParameterDeclaration();

  boolean isBlockParameterDeclaration();

  boolean isLambdaParameterDeclaration();

  boolean isRescueParameterDeclaration();

  boolean isBlockCallLocalDeclaration();
}
