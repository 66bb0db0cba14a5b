/*
 * Global variable node, built from its AST node or a stub, carrying the kind it was created with.
 * The name comes from the stub when there is one, so it is known without parsing. Renames
 * normalise the leading $.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RStubBasedPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RGlobalVariableStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** A global variable ($name), back reference ($&) or nth group reference ($1); its name keeps the $. */
public class RGlobalVariableImpl extends RStubBasedPsiElementBase<RGlobalVariableStub>
  implements RGlobalVariable, StubBasedPsiElement<RGlobalVariableStub> {
  /**
   * The kind is fixed at construction and never changed; the stub constructor also takes it from
   * the caller, because the stub element type is always GLOBAL.
   */
  private final Type myType;

  public RGlobalVariableImpl(@NotNull final ASTNode node, @NotNull final Type type) {
    super(node);
    myType = type;
  }

  public RGlobalVariableImpl(@NotNull final RGlobalVariableStub stub, @NotNull final Type type) {
    super(stub, RubyElementTypes.GLOBAL);
    myType = type;
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRGlobalVariable(this);
    }
    else {
      super.accept(visitor);
    }
  }

  public String getName() {
    final RGlobalVariableStub stub = getStub();
    return stub != null ? stub.getName() : getText();
  }

  public PsiElement setName(@NotNull final String name) throws IncorrectOperationException {
    // One leading $ is stripped and "$" is passed as the prefix, so "$foo" and "foo" lead to the
    // same setElementName call.
    return RubyPsiUtil.setElementName(this, name.startsWith("$") ? name.substring(1) : name, "$");
  }

  public Type getGlobalVariableType() {
    return myType;
  }
}
