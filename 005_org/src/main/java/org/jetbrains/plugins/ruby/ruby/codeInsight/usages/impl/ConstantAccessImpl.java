/*
 * Records the receiver of a scoped constant reference with the value and reference it belongs to.
 * Implementing only Access marks the receiver as read.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;

/**
 * The receiver of a constant reference: a in a::C.
 */
public class ConstantAccessImpl extends AccessImpl implements Access {
  private final RPsiElement myValue;
  private final RReference myReference;

  /**
   * The order is value then reference, which differs from CallAccessImpl, where the reference
   * comes first.
   */
  public ConstantAccessImpl(final RPsiElement element, final RPsiElement value, final RReference reference) {
    super(element);
    myValue = value;
    myReference = reference;
  }

  public RPsiElement getValue() {
    return myValue;
  }

  public RReference getReference() {
    return myReference;
  }
}
