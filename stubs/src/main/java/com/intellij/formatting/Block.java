package com.intellij.formatting;

import com.intellij.openapi.util.TextRange;

import java.util.List;

/** Stand-in for com.intellij.formatting.Block: one node of the formatting model, with its children, indent and spacing rules. */
public interface Block {
  TextRange getTextRange();

  List<Block> getSubBlocks();

  Wrap getWrap();

  Indent getIndent();

  Alignment getAlignment();

  /** The spacing between two adjacent children of this block; null means "leave as is". */
  Spacing getSpacing(Block child1, Block child2);

  ChildAttributes getChildAttributes(int newChildIndex);

  boolean isIncomplete();

  boolean isLeaf();
}
