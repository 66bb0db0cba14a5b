/*
 * Attribute element with named values; both lookups default to null, the whole list as well as a
 * single value by name.
 */
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSNamedElement;

import com.intellij.psi.PsiElement;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface JSAttribute extends JSNamedElement {
  default List<JSAttributeNameValuePair> getValues() { return null; }
  default JSAttributeNameValuePair getValueByName(String p0) { return null; }
}
