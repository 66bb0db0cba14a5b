package com.intellij.lang.javascript.flex;

import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlFile;

/** Written from its callers in this project: only the members that they use. */
public class XmlBackedJSClassImpl implements JSClass {
  public static XmlBackedJSClassImpl getXmlBackedClass(XmlFile p0) { return null; }
  public static boolean isImplementsAttribute(JSFile p0) { return false; }
  public void removeFromImplementsList(String p0) { }
}
