// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.formatter.xml;

/** Stand-in for com.intellij.psi.formatter.xml.XmlCodeStyleSettings: only what this project calls, see stubs/README.md. */
public class XmlCodeStyleSettings {
  public int XML_KEEP_BLANK_LINES;
  public boolean XML_KEEP_WHITE_SPACES_INSIDE_CDATA;
}
