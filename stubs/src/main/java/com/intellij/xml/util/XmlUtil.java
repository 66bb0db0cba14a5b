package com.intellij.xml.util;

import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;

/** Stand-in for com.intellij.xml.util.XmlUtil: only what this project calls, see stubs/README.md. */
public class XmlUtil {
  /** The namespaces of the JSTL core tag library, sorted. */
  public static final String[] JSTL_CORE_URIS = {"http://java.sun.com/jsp/jstl/core", "http://java.sun.com/jstl/core", "http://java.sun.com/jstl/core_rt"};

  /**
   * Registers provider for the values of the attributes named attributeNames whose value elements filter accepts.
   */
  public static void registerXmlAttributeValueReferenceProvider(PsiReferenceRegistrar registrar, String[] attributeNames,
                                                                ElementFilter filter, boolean caseSensitive,
                                                                PsiReferenceProvider provider) {
    registrar.registerReferenceProvider(element -> {
      if (!(element instanceof XmlAttributeValue) || !(element.getParent() instanceof XmlAttribute)) return false;
      final String name = ((XmlAttribute)element.getParent()).getName();
      boolean named = attributeNames == null;
      for (int i = 0; !named && i < attributeNames.length; i++) {
        named = caseSensitive ? attributeNames[i].equals(name) : attributeNames[i].equalsIgnoreCase(name);
      }
      return named && (filter == null || filter.isAcceptable(element, element));
    }, provider);
  }
  /**
   * Registers nothing in this stub, whereas in the IntelliJ Platform this form registers the
   * provider as the five-argument one does, case-sensitively.
   */
  public static void registerXmlAttributeValueReferenceProvider(PsiReferenceRegistrar p0, String[] p1, Object p2, PsiReferenceProvider p3) { }
}
