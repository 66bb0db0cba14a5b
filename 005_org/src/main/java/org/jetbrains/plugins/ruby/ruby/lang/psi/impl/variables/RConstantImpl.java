/*
 * Constant node, built either from its AST node or from a stub, so its name is read from the stub
 * when present and from the text otherwise. Renames are checked against constant syntax, and
 * references are made only where the constant is read. computeType looks the name up as a class or
 * module in the surrounding context. The static isDummyIdentifier and isParameter let callers set
 * aside the completion placeholder and a constant misplaced in a parameter list.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables;

import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RConstantReference;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RClassName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RStubBasedPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references.RReferenceNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RConstantStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/**
 * A constant over its node; its name is its text.
 */
public class RConstantImpl extends RStubBasedPsiElementBase<RConstantStub> implements RConstant, org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx {
  public RConstantImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Stub form, typed as CONSTANT; getName then reads the stub, so the name is known without
   * parsing the file.
   */
  public RConstantImpl(@NotNull final RConstantStub stub) {
    super(stub, RubyElementTypes.CONSTANT);
  }

  public String getName() {
    final RConstantStub stub = getStub();
    if (stub != null) return stub.getName();
    return getText();
  }

  /** Takes a constant's name only (an upper case letter first), as the method names refuse theirs. */
  public PsiElement setName(@NotNull final String name) throws IncorrectOperationException {
    // The check runs before any tree change, so a rejected name leaves the element as it was.
    if (!TextUtil.isConstId(name)) {
      throw new IncorrectOperationException(RBundle.message("rename.incorrect.name", name));
    }
    // An empty prefix argument is passed here, where global variables pass "$".
    return RubyPsiUtil.setElementName(this, name, "");
  }

  /**
   * A constant read by its name (Foo, the receiver of Foo.new or Foo::Bar); none on the name of a class or module in
   * its declaration, nor on B of A::B (the reference of the whole path resolves it).
   */
  public com.intellij.psi.PsiReference getReference() {
    if (this instanceof RClassName || RReferenceNavigator.getReferenceByRightPart(this) != null) {
      return null;
    }
    // Each call builds a new RConstantReference in the real context of this element.
    return new RConstantReference(getProject(), this, RubyPsiUtil.getRealContext(this));
  }

  /**
   * A constant is declared where it is the left side of an assignment: Foo in `Foo = 1`.
   */
  public boolean isDeclaration() {
    final PsiElement parent = getParent();
    // Identity with the left side matters: in Foo = Bar, Bar is the value and so is no
    // declaration.
    return parent instanceof RAssignmentExpression && ((RAssignmentExpression) parent).getObject() == this;
  }

  /** A constant naming a class or module is that class or module: its values are the class's own (its class methods, new). */
  public org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType computeType() {
    // Only module or class symbols are searched, so a constant holding a plain value, as in Foo =
    // 1, gets a null type here.
    final org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol symbol =
      org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil.findSymbolInContext(
        org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil.getRealContext(this), getName(),
        org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types.MODULE_OR_CLASS, org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context.CLASS, this);
    return symbol != null
           ? org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory.createTypeBySymbol(symbol, org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context.CLASS) : null;
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Visitors that are not Ruby visitors get visitElement directly, not the inherited accept.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor) visitor).visitRConstant(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  /**
   * True for the constant completion puts at the caret (its text starts with the dummy identifier).
   */
  public static boolean isDummyIdentifier(final PsiElement element) {
    // Null-safe; this is a prefix test on the whole text, so any text beginning with the
    // placeholder counts.
    return element != null && element.getText().startsWith(CompletionUtil.DUMMY_IDENTIFIER_TRIMMED);
  }

  /** True for a constant written where a method parameter is declared ({@code def m(Foo)}): no constant but a (wrong) parameter. */
  public boolean isParameter() {
    final PsiElement parent = getParent();
    // Both an argument node and a bare argument list as parent count.
    return parent instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument ||
           parent instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgumentList;
  }
}
