// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.documentation;

/** Written from its callers in this project: only the members that they use. */
public class JSDocumentationProcessor {
  public static class MetaDocType {
    public static final Object RETURN = null;
    public static final Object TYPE = null;
    public static final Object THROWS = null;
  }
}
