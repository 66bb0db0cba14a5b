// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.xml;

/** Stand-in for com.intellij.lang.xml.XMLLanguage: only what this project calls, see stubs/README.md. */
public class XMLLanguage {
}
