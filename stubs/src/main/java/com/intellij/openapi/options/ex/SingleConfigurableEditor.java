// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.options.ex;

/** Stand-in for com.intellij.openapi.options.ex.SingleConfigurableEditor: only what this project calls, see stubs/README.md. */
public class SingleConfigurableEditor {
  public <R> R doValidate() { return null; }
}
