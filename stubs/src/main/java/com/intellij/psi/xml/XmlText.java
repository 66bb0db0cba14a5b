// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.xml;

/** Stand-in for com.intellij.psi.xml.XmlText: only what this project calls, see stubs/README.md. */
public class XmlText {
}
