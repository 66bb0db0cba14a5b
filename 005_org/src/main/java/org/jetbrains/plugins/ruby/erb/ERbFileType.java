// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.erb;

/** Written from its callers in this project: only the members that they use. */
public class ERbFileType {
  /** The extension of ERb templates: "erb". */
  public static String getERBExtension() { return "erb"; }
}
