package com.intellij.xml.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.Processor;

/** Stand-in for com.intellij.xml.util.HtmlUtil: the link tags of an HTML document. */
public class HtmlUtil {
  /** The document of a markup file as written (the host's stand-in has no template languages over it). */
  public static XmlDocument getRealXmlDocument(XmlDocument document) {
    return document;
  }

  /** Each link tag of the file, in document order, until the processor says stop. */
  public static void processLinks(XmlFile file, Processor<XmlTag> processor) {
    final XmlDocument document = file.getDocument();
    if (document != null) processLinks(document, processor);
  }

  private static boolean processLinks(PsiElement element, Processor<XmlTag> processor) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlTag) {
        if ("link".equalsIgnoreCase(((XmlTag)child).getLocalName()) && !processor.process((XmlTag)child)) return false;
        if (!processLinks(child, processor)) return false;
      }
    }
    return true;
  }
}
