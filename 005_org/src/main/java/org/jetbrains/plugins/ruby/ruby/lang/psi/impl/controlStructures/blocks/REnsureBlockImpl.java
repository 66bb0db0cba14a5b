/*
 * Represents an ensure part as a plain tree element. It adds no accessors and no visitor routing,
 * so both come from RPsiElementBase.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.REnsureBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** ensure ...: statements that run however the body ends. */
public class REnsureBlockImpl extends RPsiElementBase implements REnsureBlock {
  public REnsureBlockImpl(@NotNull final ASTNode node) {
    super(node);
  }
}
