/*
 * Records the receiver of a method call along with the reference, the value and the call it
 * belongs to. All four are stored as given and only read back. Because it implements plain Access
 * and not WriteAccess, the receiver counts as read.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;

/**
 * The receiver of a method call: a in a.foo.
 */
public class CallAccessImpl extends AccessImpl implements Access {
  private final RReference myReference;
  private final RPsiElement myValue;
  private final RCall myCall;

  /**
   * No argument is checked here, so any of reference, value or call may be null if the caller
   * passes null.
   */
  public CallAccessImpl(final RPsiElement element, final RReference reference, final RPsiElement value, final RCall call) {
    super(element);
    myReference = reference;
    myValue = value;
    myCall = call;
  }

  public RReference getReference() {
    return myReference;
  }

  public RPsiElement getValue() {
    return myValue;
  }

  public RCall getCall() {
    return myCall;
  }
}
