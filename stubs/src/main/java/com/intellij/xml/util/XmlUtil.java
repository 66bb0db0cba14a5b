// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xml.util;

import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.filters.ElementFilter;

/** Stand-in for com.intellij.xml.util.XmlUtil: only what this project calls, see stubs/README.md. */
public class XmlUtil {
  public static void registerXmlAttributeValueReferenceProvider(PsiReferenceRegistrar p0, String[] p1, ElementFilter p2, boolean p3, PsiReferenceProvider p4) { }
  public static void registerXmlAttributeValueReferenceProvider(PsiReferenceRegistrar p0, String[] p1, Object p2, PsiReferenceProvider p3) { }
}
