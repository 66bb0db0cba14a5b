/*
 * PSI element for a Ruby field written with the single "@" prefix. It can be built from a parsed
 * AST node or from a stored stub. It supplies the prefix, the INSTANCE_VARIABLE field type and
 * visitor dispatch, and relies on RFieldBase for naming, renaming and type inference.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.fields;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.StubBasedPsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RInstanceVariableStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.FieldType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RInstanceVariableImpl extends RFieldBase<RInstanceVariableStub> implements RInstanceVariable, StubBasedPsiElement<RInstanceVariableStub> {

  public RInstanceVariableImpl(ASTNode node) {
    super(node);
  }

  /**
   * The stub constructor pairs with the INSTANCE_VARIABLE element type, so a rebuilt element has
   * the same kind as the parsed one.
   */
  public RInstanceVariableImpl(RInstanceVariableStub stub) {
    super(stub, RubyElementTypes.INSTANCE_VARIABLE);
  }

  /**
   * Ruby visitors get visitRInstanceVariable, and other visitors go through the base accept.
   */
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRInstanceVariable(this);
    }
    else {
      super.accept(visitor);
    }
  }

  public FieldType getFieldType() {
    return FieldType.INSTANCE_VARIABLE;
  }

  public String getPrefix() {
    return "@";
  }
}
