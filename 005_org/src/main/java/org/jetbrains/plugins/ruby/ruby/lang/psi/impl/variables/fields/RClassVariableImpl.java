/*
 * PSI element for a Ruby field written with the "@@" prefix. It can be built from a parsed AST
 * node or from a stored stub. It supplies only the prefix, the CLASS_VARIABLE field type and
 * visitor dispatch, and RFieldBase does naming, renaming and type inference from that prefix.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.fields;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.StubBasedPsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RClassVariableStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.FieldType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RClassVariableImpl extends RFieldBase<RClassVariableStub> implements RClassVariable, StubBasedPsiElement<RClassVariableStub> {

  public RClassVariableImpl(ASTNode node) {
    super(node);
  }

  /**
   * Builds the element from an index stub without a parsed tree, so the element type must be
   * CLASS_VARIABLE to match the stub kind.
   */
  public RClassVariableImpl(RClassVariableStub stub) {
    super(stub, RubyElementTypes.CLASS_VARIABLE);
  }

  /**
   * Ruby-aware visitors get the specific visitRClassVariable callback, and any other visitor falls
   * back to the generic dispatch of the base class.
   */
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRClassVariable(this);
    }
    else {
      super.accept(visitor);
    }
  }

  public FieldType getFieldType() {
    return FieldType.CLASS_VARIABLE;
  }

  public String getPrefix() {
    return "@@";
  }
}
