package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import java.util.List;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface RArray extends RPsiElement {
  /** The array's elements, in order; empty for an empty array. */
  List<RPsiElement> getElements();
}
