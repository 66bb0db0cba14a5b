// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface RExpressionEx {
  default RType getType() { return null; }
  default RType computeType() { return null; }
  default RPsiElement getLoopBody() { return null; }
  default <R> R getStub() { return null; }
}
