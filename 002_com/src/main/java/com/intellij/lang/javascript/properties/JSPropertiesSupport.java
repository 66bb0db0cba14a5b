// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.properties;

/** Written from its callers in this project: only the members that they use. */
public class JSPropertiesSupport {
  public static JSPropertiesSupport getInstance() { return null; }
  public static class PropertyReferenceInfoProvider<T> {
  }
  public static class BundleReferenceInfoProvider<T> {
  }
}
