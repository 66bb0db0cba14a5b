package com.intellij.formatting;

import com.intellij.lang.ASTNode;

/** Stand-in for com.intellij.formatting.ASTBlock: a formatting block over one AST node. */
public interface ASTBlock extends Block {
  ASTNode getNode();
}
