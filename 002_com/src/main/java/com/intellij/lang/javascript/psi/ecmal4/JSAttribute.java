// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.psi.PsiElement;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSAttribute implements PsiElement {
  public List<JSAttributeNameValuePair> getValues() { return null; }
  public String getName() { return null; }
  public JSAttributeNameValuePair getValueByName(String p0) { return null; }
}
