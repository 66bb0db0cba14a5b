package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface RAssocList extends org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement {
  default List<org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement> getElements() { return null; }
}
