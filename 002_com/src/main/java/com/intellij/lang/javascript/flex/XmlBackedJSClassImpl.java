/*
 * Presents an MXML file's class as a JSClass, but every member here gives a fixed answer. Lookups
 * give null or false, and the implements-list changes do nothing. processInjectedFiles returns
 * true, which means an unstopped run, without calling the processor.
 */
package com.intellij.lang.javascript.flex;

import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.Processor;

/** Written from its callers in this project: only the members that they use. */
public class XmlBackedJSClassImpl implements JSClass {
  public static XmlBackedJSClassImpl getXmlBackedClass(XmlFile p0) { return null; }
  public static boolean isImplementsAttribute(JSFile p0) { return false; }
  public void removeFromImplementsList(String p0) { }
  public void addToImplementsList(String p0) { }
  /** The first script tag of the MXML file; none without MXML support. */
  public XmlTag findFirstScriptTag() { return null; }
  /**
   * Gives null like findFirstScriptTag, so callers get no tag to edit.
   */
  public XmlTag createOrGetFirstScriptTag() { return null; }
  /** Hands each script file injected in the MXML file to the processor; none without MXML support. */
  public boolean processInjectedFiles(Processor<JSFile> processor) { return true; }
}
