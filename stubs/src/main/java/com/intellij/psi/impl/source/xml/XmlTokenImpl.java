// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.xml;

/** Stand-in for com.intellij.psi.impl.source.xml.XmlTokenImpl: only what this project calls, see stubs/README.md. */
public class XmlTokenImpl {
  public <R> R getTokenType() { return null; }
  public boolean getParent() { return false; }
}
