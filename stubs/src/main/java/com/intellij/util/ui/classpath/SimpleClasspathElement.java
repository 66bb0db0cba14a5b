package com.intellij.util.ui.classpath;

import java.util.List;

import org.jdom.Element;

/** Stand-in for com.intellij.util.ui.classpath.SimpleClasspathElement: an entry of a classpath (a jar or a library). */
public interface SimpleClasspathElement {
  String getPresentableName();

  /** The urls of the entry's class roots. */
  List<String> getClassesRootUrls();

  /** Writes the entry into the (library) element. */
  void serialize(Element element);
}
