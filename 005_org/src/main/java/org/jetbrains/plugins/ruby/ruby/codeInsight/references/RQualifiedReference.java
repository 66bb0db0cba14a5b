/*
 * Reference for a name reached through a qualifier, as in receiver.name or Scope::Name. It keeps
 * the receiver, the whole qualified expression and the name element. getElement and
 * getRangeInElement place the reference on the expression when there is one, covering only the
 * name's text inside it. getRefObjectType supplies the receiver's type for the name lookup, and
 * renames change the name element only.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

/**
 * The reference of the name after a qualifier in the code: {@code receiver.name} or {@code Scope::Name}. The name
 * (refValue) is looked up among the members of the type of the receiver (refObject); the reference lies on the
 * whole qualified expression (refSource) when there is one, else on the name.
 */
public class RQualifiedReference extends RQualifiedReferenceBase {
  protected final RPsiElement myRefObject;
  protected final RPsiElement myRefSource;
  protected final PsiElement myRefValue;

  public RQualifiedReference(@Nullable final RPsiElement refObject, @Nullable final RPsiElement refSource, @NotNull final PsiElement refValue) {
    // The base class gets the receiver and the name as text; a missing receiver gives null text.
    super(refValue.getProject(), refObject != null ? refObject.getText() : null, refValue.getText());
    myRefObject = refObject;
    myRefSource = refSource;
    myRefValue = refValue;
  }

  /** The receiver; null for {@code ::Name}. */
  @Nullable
  public PsiElement getRefObject() {
    return myRefObject;
  }

  /** The name element. */
  @NotNull
  public PsiElement getRefValue() {
    return myRefValue;
  }

  @Override
  public PsiElement getElement() {
    return myRefSource != null ? myRefSource : myRefValue;
  }

  @Override
  public TextRange getRangeInElement() {
    final PsiElement element = getElement();
    if (element == myRefValue) {
      // When the reference sits on the name itself, the range spans the name's whole text.
      return new TextRange(0, myRefValue.getTextLength());
    }
    // Offset of the name within the whole expression. For example, for foo.bar starting at offset
    // 100, bar starts at 104, so the range is 4 to 7.
    final int start = myRefValue.getTextRange().getStartOffset() - element.getTextRange().getStartOffset();
    return new TextRange(start, start + myRefValue.getTextLength());
  }

  /** The type of the receiver's value; the empty type when it is not an expression. */
  @NotNull
  @Override
  public RType getRefObjectType() {
    // Only expressions have a type. A null receiver, a receiver that is not an expression, or an
    // expression whose type is null all give REmptyType.INSTANCE, so callers never get null.
    if (myRefObject instanceof RExpression) {
      final RType type = ((RExpression) myRefObject).getType();
      if (type != null) {
        return type;
      }
    }
    return REmptyType.INSTANCE;
  }

  /** Checks a new name before a rename; throws when it is not allowed. */
  protected void checkName(@NonNls @NotNull final String name) throws IncorrectOperationException {
  }

  @Override
  public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
    // Runs before anything changes, so a rejected name leaves the code untouched; here every name
    // is accepted, and an override can throw to refuse one.
    checkName(newElementName);
    if (myRefValue instanceof PsiNamedElement) {
      ((PsiNamedElement) myRefValue).setName(newElementName);
      // Returns the reference's element, which is the qualified expression when there is one, not
      // setName's return value.
      return getElement();
    }
    // the name leaf (a method's name after the dot) gets the new name, as the PSI's own name setters give it
    RubyPsiUtil.setElementName(myRefValue, newElementName, "");
    return getElement();
  }
}
