// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.extensions;

import com.intellij.lang.ASTFactory;
import java.util.List;

/** Stand-in for com.intellij.openapi.extensions.ExtensionPointName: only what this project calls, see stubs/README.md. */
public class ExtensionPointName<T> {
  public ExtensionPointName() {}
  public ExtensionPointName(String p0) {}
  public List<Object> getExtensions() { return null; }
  public static ExtensionPointName<ASTFactory> create(String p0) { return null; }
}
