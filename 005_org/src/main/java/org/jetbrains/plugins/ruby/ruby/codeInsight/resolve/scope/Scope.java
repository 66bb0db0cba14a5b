/*
 * Answers which local variables exist at a given point of a scope, as its control flow shows, and
 * which identifiers declare variables implicitly; getScopeHolder leads back to the element that
 * owns the scope.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope;

import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

/**
 * The local variables of a scope (method, block, class body, file): which of them are declared at each place, as the
 * control flow tells.
 */
public interface Scope {
  /** The variables declared (assigned on some path) before location. */
  @NotNull
  Collection<ScopeVariable> getDeclaredVariables(@NotNull PsiElement location);

  /** The variables declared anywhere in the scope. */
  Collection<ScopeVariable> getAllDeclaredVariables();

  /** The variable name declared before location; null when there is none. */
  @Nullable
  ScopeVariable getDeclaredVariable(@NotNull PsiElement location, @NotNull String name);

  /** The identifier that implicitly declares name before place (e.g. a block parameter); null when none does. */
  @Nullable
  RIdentifier getImplicitLocalVariable(@NotNull PsiElement place, @NotNull String name);

  @NotNull
  List<RIdentifier> getImplicitLocalVariables(@NotNull PsiElement element);

  /**
   * The owning element, which also provides the control flow.
   */
  ScopeHolder getScopeHolder();
}
