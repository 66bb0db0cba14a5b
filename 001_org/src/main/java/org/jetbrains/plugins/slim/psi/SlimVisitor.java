/*
 * Declares one callback, visitSlimAttribute, that visitors implement to receive SlimAttributeImpl
 * nodes.
 */
package org.jetbrains.plugins.slim.psi;

import org.jetbrains.plugins.slim.psi.impl.SlimAttributeImpl;

/**
 * A visitor that also wants the Slim attributes: SlimAttributeImpl.accept calls visitSlimAttribute first.
 */
public interface SlimVisitor {
  void visitSlimAttribute(SlimAttributeImpl attribute);
}
