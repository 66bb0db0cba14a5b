// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.support;

/** Written from its callers in this project: only the members that they use. */
public class UIUtil {
}
