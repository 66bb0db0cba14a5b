// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.extensions;

import java.util.List;

/** Stand-in for com.intellij.openapi.extensions.Extensions: only what this project calls, see stubs/README.md. */
public class Extensions {
  public static List<Object> getExtensions(ExtensionPointName p0) { return null; }
}
