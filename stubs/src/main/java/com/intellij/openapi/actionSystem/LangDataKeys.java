// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.LangDataKeys: only what this project calls, see stubs/README.md. */
public class LangDataKeys {
  public static final Object PSI_FILE = null;
  public static final Object PSI_ELEMENT = null;
}
