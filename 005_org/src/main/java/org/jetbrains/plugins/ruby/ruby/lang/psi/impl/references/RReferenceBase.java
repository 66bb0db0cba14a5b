package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;

/** Base of qualified references (a.b, A::B, ::B): the receiver is the Ruby element before the delimiter, the value the one after. */
public abstract class RReferenceBase extends RPsiElementBase implements RReference, org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx {
  public RReferenceBase(@NotNull final ASTNode node) {
    super(node);
  }

  protected List<RPsiElement> getParts() {
    final List<RPsiElement> parts = new ArrayList<RPsiElement>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof RPsiElement) {
        parts.add((RPsiElement)child);
      }
    }
    return parts;
  }

  /** The part before the delimiter; null when there is none (::B). */
  @Nullable
  public RPsiElement getReceiver() {
    final List<RPsiElement> parts = getParts();
    return parts.size() > 1 ? parts.get(0) : null;
  }

  /** The part after the delimiter. */
  @Nullable
  public RPsiElement getValue() {
    final List<RPsiElement> parts = getParts();
    return parts.isEmpty() ? null : parts.get(parts.size() - 1);
  }

  public com.intellij.psi.PsiReference getReference() {
    final RPsiElement value = getValue();
    return value != null ? new org.jetbrains.plugins.ruby.ruby.codeInsight.references.RQualifiedReference(getReceiver(), this, value) : null;
  }

  public org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType computeType() {
    final com.intellij.psi.PsiReference reference = getReference();
    final PsiElement target = reference != null ? reference.resolve() : null;
    if (target instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod) {
      return org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceHelper.inferTypeOfMethodCall(
        (org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod)target, java.util.Collections.<org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall>emptyList());
    }
    // Class#new gives an instance of its receiver (the core's method_types: same_as_receiver_instance)
    final RPsiElement value = getValue();
    if (target == null && value != null && "new".equals(value.getText())) {
      return org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil.createTypeSameAsReceiverInstance(this);
    }
    return null;
  }
}
