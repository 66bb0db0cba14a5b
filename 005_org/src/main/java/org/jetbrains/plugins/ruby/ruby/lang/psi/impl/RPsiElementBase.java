package org.jetbrains.plugins.ruby.ruby.lang.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/**
 * Base for Ruby PSI elements built over their AST node (elements that are never stub-backed).
 */
public class RPsiElementBase extends ASTWrapperPsiElement implements RPsiElement {

  public RPsiElementBase(@NotNull final ASTNode node) {
    super(node);
  }

  public RContainer getParentContainer() {
    return PsiTreeUtil.getParentOfType(this, RContainer.class);
  }

  public LanguageLevel getLanguageLevel() {
    final PsiFile file = getContainingFile();
    // Elements in files that are not RFile get DEFAULT.
    return file instanceof RFile ? ((RFile) file).getLanguageLevel() : LanguageLevel.DEFAULT;
  }

  public PsiReference getReferenceEx(final boolean inAssignment) {
    return getReference();
  }

  /**
   * Ruby visitors visit the element as a plain Ruby element; subclasses call their own visit method.
   */
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor) visitor).visitRubyElement(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  public String toString() {
    return getNode().getElementType().toString();
  }

  public PsiElement getPsiElement() {
    return this;
  }
}
