/*
 * Node for a suffixed method name used as a call. Its name is its text, renaming rewrites that
 * text, and its reference resolves the name as a call in the element's real context.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RNamedReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFid;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** A method name with a ? or ! suffix used as a call without receiver (Fid node): empty?, save! */
public class RFidImpl extends RPsiElementBase implements RFid {
  public RFidImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRFid(this);
    }
    else {
      super.accept(visitor);
    }
  }

  public String getName() {
    return getText();
  }

  public PsiElement setName(@NotNull final String name) throws IncorrectOperationException {
    // No name check is made here, unlike for constants and local variables, so any string reaches
    // setElementName with an empty prefix.
    return RubyPsiUtil.setElementName(this, name, "");
  }

  /** The call of the method this name stands for. */
  public PsiReference getReference() {
    // A new RNamedReference is made on each call; nothing is cached on the element.
    return new RNamedReference(getProject(), this, RubyPsiUtil.getRealContext(this));
  }
}
