// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.xml;

import com.intellij.openapi.editor.Document;

/** Stand-in for com.intellij.psi.xml.XmlFile: only what this project calls, see stubs/README.md. */
public interface XmlFile {
  default <R> R getViewProvider() { return null; }
  default Document getDocument() { return null; }
}
