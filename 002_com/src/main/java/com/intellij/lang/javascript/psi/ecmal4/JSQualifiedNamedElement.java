// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.navigation.NavigationItem;

/** Written from its callers in this project: only the members that they use. */
public class JSQualifiedNamedElement extends NavigationItem implements JSElement {
  public String getQualifiedName() { return null; }
  public <R> R findNameIdentifier() { return null; }
}
