/*
 * Contract for a named LESS variable declaration that can be navigated to and renamed through its
 * name identifier, and whose value element may be absent.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LESSVariableDeclaration extends NavigatablePsiElement, PsiNameIdentifierOwner {

  @Override
  @NotNull
  public String getName();

  @Nullable
  public PsiElement getValue();

  @NotNull
  public ItemPresentation getPresentation();
}
