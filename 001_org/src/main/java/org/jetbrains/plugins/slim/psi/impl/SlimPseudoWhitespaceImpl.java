/*
 * Composite PSI node with a caller-supplied element type. Because it implements PsiWhiteSpace,
 * code testing for that interface treats it as whitespace.
 */
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public final class SlimPseudoWhitespaceImpl extends CompositePsiElement implements PsiWhiteSpace {
  public SlimPseudoWhitespaceImpl(@NotNull final IElementType tokenType) {
    super(tokenType);
  }
}
