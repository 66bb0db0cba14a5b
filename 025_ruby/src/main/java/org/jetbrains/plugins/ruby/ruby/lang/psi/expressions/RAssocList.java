package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface RAssocList extends org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement {
  /** The list's elements (its pairs), in order; empty when there are none. */
  List<org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement> getElements();
}
