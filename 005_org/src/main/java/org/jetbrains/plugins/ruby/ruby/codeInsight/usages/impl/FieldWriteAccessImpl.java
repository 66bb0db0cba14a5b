/*
 * Records the receiver of an attribute or scoped-constant assignment with a value and the
 * reference being written. The assignment writes, but the class implements only Access and not
 * WriteAccess, so the receiver is not reported as written.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;

/**
 * The receiver of an attribute or constant assignment: a in a.b = VALUE and a::C = VALUE (a itself is read).
 */
public class FieldWriteAccessImpl extends AccessImpl implements Access {
  private final RPsiElement myValue;
  private final RReference myReference;

  /**
   * The order is value then reference, the same as ConstantAccessImpl; both are stored without
   * checks.
   */
  public FieldWriteAccessImpl(final RPsiElement element, final RPsiElement value, final RReference reference) {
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
