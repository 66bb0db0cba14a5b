/*
 * Method-definition name node whose name is its exact source text. It defines no reference or
 * rename of its own, and routes Ruby visitors to visitRFName and others to the inherited accept.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** The function name of a method definition (Function name node). */
public class RFNameImpl extends RPsiElementBase implements RFName {
  public RFNameImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRFName(this);
    }
    else {
      super.accept(visitor);
    }
  }

  public String getName() {
    // Nothing is stripped from the text.
    return getText();
  }
}
