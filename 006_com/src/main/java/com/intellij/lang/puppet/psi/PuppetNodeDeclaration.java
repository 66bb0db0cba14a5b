/*
 * Each node name or pattern appears as one regexp child in getRegExpList. The block and the
 * inherits clause may be null.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Node declaration: the node names or patterns and the block.
 */
public interface PuppetNodeDeclaration extends PuppetPsiCompositeElement {

  @Nullable
  PuppetBlock getBlock();

  @Nullable
  PuppetInheritsStatement getInheritsStatement();

  @NotNull
  List<PuppetRegExp> getRegExpList();

}
