// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.library;

import com.intellij.psi.PsiReference;
import com.intellij.psi.xml.XmlAttributeValue;

/** Written from its callers in this project: only the members that they use. */
public class JSLibReferenceResolver {
  public static <R> R createReference(XmlAttributeValue p0) { return null; }
  public static PsiReference getLibReference(XmlAttributeValue p0) { return null; }
}
