/*
 * Maps an element to the qualified reference it sits in. It checks that the parent is a reference
 * and that the element is, by identity, that reference's receiver or value.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;

/**
 * Finds the reference an element is a part of.
 */
public class RReferenceNavigator {
  /** The reference whose receiver (left part) element is: a in a.b and a::B. */
  @Nullable
  public static RReference getReferenceByLeftPart(final PsiElement element) {
    final PsiElement parent = element.getParent();
    // Identity works because getReceiver returns the child element itself; with ::B there is no
    // receiver, so B never matches here.
    return parent instanceof RReference && ((RReference)parent).getReceiver() == element ? (RReference)parent : null;
  }

  /** The reference whose value (right part) element is: b in a.b and B in a::B. */
  @Nullable
  public static RReference getReferenceByRightPart(final PsiElement element) {
    // A null element gives null here.
    final PsiElement parent = element == null ? null : element.getParent();
    return parent instanceof RReference && ((RReference)parent).getValue() == element ? (RReference)parent : null;
  }
}
