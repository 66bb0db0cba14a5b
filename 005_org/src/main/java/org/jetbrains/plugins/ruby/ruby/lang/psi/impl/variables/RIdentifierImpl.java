/*
 * Lowercase-name node that is read both as a variable and as a call. Scope lookup decides whether
 * it is a local variable, the UsageAnalyzer predicates classify parameter declarations, and
 * otherwise the reference resolves it. computeType follows the same order: an assignment to this
 * name first, then the variable's other assignments, then a resolved method. getScopeVariable and
 * getReference are recomputed on every call, so their results follow edits to the tree without any
 * stored state.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.Scope;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceHelper;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.UsageAnalyzer;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/**
 * A lowercase name (Identifier node): a local variable or parameter when its scope declares it, else a call of a
 * method without receiver and arguments.
 */
public class RIdentifierImpl extends RPsiElementBase implements RIdentifier, RExpressionEx {
  public RIdentifierImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /** Whether element is an identifier that stands for a parameter or a local variable. */
  public static boolean isParameterOrLocalVariable(@Nullable final PsiElement element) {
    // Null and non-identifier elements give false through the instanceof check.
    return element instanceof RIdentifier && (((RIdentifier)element).isParameter() || ((RIdentifier)element).isLocalVariable());
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRIdentifier(this);
    }
    else {
      super.accept(visitor);
    }
  }

  public String getName() {
    return getText();
  }

  /** A local variable or parameter takes a local variable's name only (a lower case letter or _ first). */
  public PsiElement setName(@NotNull final String name) throws IncorrectOperationException {
    // Only variables and parameters are checked. A name that is a method call accepts any new
    // name, and a rejected name leaves the tree unchanged.
    if (isParameterOrLocalVariable(this) && !TextUtil.isIdentifier(name)) {
      throw new IncorrectOperationException(RBundle.message("rename.incorrect.name", name));
    }
    return RubyPsiUtil.setElementName(this, name, "");
  }

  @Nullable
  public ScopeVariable getScopeVariable() {
    final Scope scope = ScopeUtil.getScope(this);
    // Null when no scope encloses this element; otherwise the scope looks up the declared variable
    // by this element and its name.
    return scope != null ? scope.getDeclaredVariable(this, getName()) : null;
  }

  public boolean isLocalVariable() {
    return getScopeVariable() != null;
  }

  public boolean isParameter() {
    return UsageAnalyzer.isParameter(this);
  }

  public boolean isParameterDeclaration() {
    // Any of the four parameter forms counts; block call local declarations are not part of this
    // test and have their own method.
    return isMethodParameterDeclaration() || isBlockParameterDeclaration() || isLambdaParameterDeclaration() ||
           isRescueParameterDeclaration();
  }

  public boolean isMethodParameterDeclaration() {
    return UsageAnalyzer.isMethodParameter(this);
  }

  public boolean isBlockParameterDeclaration() {
    return UsageAnalyzer.isBlockParameter(this);
  }

  public boolean isLambdaParameterDeclaration() {
    return UsageAnalyzer.isLambdaParameter(this);
  }

  public boolean isRescueParameterDeclaration() {
    return UsageAnalyzer.isRescueParameter(this);
  }

  public boolean isBlockCallLocalDeclaration() {
    return UsageAnalyzer.isBlockCallLocalDeclaration(this);
  }

  /**
   * The type of the value assigned to the variable: here when this is the assigned name (x = value), else at the
   * variable's first declaration that is not the assignment this is read in (x = x.to_i); a name that is no variable but
   * resolves to a method is a call of it, typed as one; null when there is none to read.
   */
  @Nullable
  public RType computeType() {
    // First case: this is the left side of an assignment, as x in x = 1, so the right side's type
    // is the answer.
    final RExpression value = getAssignedValue(this);
    if (value != null) {
      return value.getType();
    }
    final ScopeVariable variable = getScopeVariable();
    if (variable != null) {
      for (RPsiElement declaration : variable.getDeclarations()) {
        // A declaration whose assignment encloses this name is skipped. In x = x.to_i, the right x
        // skips the left x because their shared assignment is its ancestor, and it goes on to an
        // earlier x = ... declaration.
        final RExpression declared = !PsiTreeUtil.isAncestor(declaration.getParent(), this, true) ? getAssignedValue(declaration) : null;
        if (declared != null) {
          return declared.getType();
        }
      }
      // A known variable with no usable assignment, such as a parameter, stays untyped and does
      // not fall through to method resolution.
      return null;
    }
    final PsiElement target = getReference().resolve();
    // Only a resolved method gives a type, inferred as a call without arguments; any other target
    // gives null.
    return target instanceof RMethod ? TypeInferenceHelper.inferTypeOfMethodCall((RMethod)target, Collections.<RCall>emptyList()) : null;
  }

  @Nullable
  private static RExpression getAssignedValue(final PsiElement name) {
    final PsiElement parent = name.getParent();
    // Only the left side qualifies; the value of an assignment, or a name anywhere else, gives
    // null.
    if (parent instanceof RAssignmentExpression && ((RAssignmentExpression)parent).getObject() == name) {
      final RPsiElement value = ((RAssignmentExpression)parent).getValue();
      // A value that is not an expression gives null as well.
      return value instanceof RExpression ? (RExpression)value : null;
    }
    return null;
  }

  public com.intellij.psi.PsiReference getReference() {
    // A new reference is made on each call, resolved in the real context of this element.
    return new org.jetbrains.plugins.ruby.ruby.codeInsight.references.RIdentifierReference(getProject(), this, RubyPsiUtil.getRealContext(this));
  }
}
