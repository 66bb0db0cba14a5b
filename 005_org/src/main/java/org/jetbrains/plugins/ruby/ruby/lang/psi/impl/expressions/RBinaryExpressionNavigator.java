// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

/** Written from its callers in this project: only the members that they use. */
public class RBinaryExpressionNavigator {
}
