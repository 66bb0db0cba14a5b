// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.psi.impl.source.tree.CompositeElement;

/** Written from its callers in this project: only the members that they use. */
public class SlimDoctypeImpl extends CompositeElement {
}
