package com.intellij.psi.tree;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.LighterLazyParseableNode;
import com.intellij.util.diff.FlyweightCapableTreeStructure;

/** Stand-in for com.intellij.psi.tree.ILightLazyParseableElementType: a lazily parsed type that can parse to a light tree. */
public interface ILightLazyParseableElementType {
  FlyweightCapableTreeStructure<LighterASTNode> parseContents(LighterLazyParseableNode chameleon);
}
