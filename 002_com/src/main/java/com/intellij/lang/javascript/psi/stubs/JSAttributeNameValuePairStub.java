// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.stubs;

/** Written from its callers in this project: only the members that they use. */
public class JSAttributeNameValuePairStub extends TypeScriptInterfaceStub {
  public <R> R getName() { return null; }
  public <R> R getValue() { return null; }
}
