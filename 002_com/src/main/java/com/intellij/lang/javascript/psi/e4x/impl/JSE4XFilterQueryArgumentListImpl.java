// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.e4x.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSE4XFilterQueryArgumentListImpl implements JSElement {
  public JSE4XFilterQueryArgumentListImpl() {}
  public JSE4XFilterQueryArgumentListImpl(ASTNode p0) {}
}
