// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.slim.psi;

import com.intellij.psi.impl.source.xml.XmlAttributeImpl;

/** Written from its callers in this project: only the members that they use. */
public interface SlimVisitor {
  default void visitSlimAttribute(XmlAttributeImpl p0) { }
}
