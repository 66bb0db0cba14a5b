/*
 * Reference list of a class declaration, given as raw text, as expressions or as resolved classes.
 */
package com.intellij.lang.javascript.psi.ecmal4;
import com.intellij.lang.javascript.psi.JSReferenceExpression;

import com.intellij.lang.javascript.psi.JSElement;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface JSReferenceList extends JSElement {
  /**
   * Defaults to an empty array rather than null, which JSClassImpl.getSupers relies on when it
   * reads lengths.
   */
  default JSClass[] getReferencedClasses() { return JSClass.EMPTY_ARRAY; }
  default List<String> getReferenceTexts() { return null; }
  default JSReferenceExpression[] getExpressions() { return null; }
}
