package com.intellij.psi.tree;

import com.intellij.lang.ASTNode;

/** Stand-in for com.intellij.psi.tree.ILeafElementType: a token type that makes its own leaf nodes. */
public interface ILeafElementType {
  ASTNode createLeafNode(CharSequence leafText);
}
