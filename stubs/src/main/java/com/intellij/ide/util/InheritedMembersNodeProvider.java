package com.intellij.ide.util;

import com.intellij.ide.util.treeView.smartTree.NodeProvider;
import com.intellij.ide.util.treeView.smartTree.TreeElement;

/** Stand-in for com.intellij.ide.util.InheritedMembersNodeProvider: the node provider of a node's inherited members. */
public abstract class InheritedMembersNodeProvider<T extends TreeElement> implements NodeProvider<T> {
  public static final String ID = "SHOW_INHERITED";

  @Override
  public String getName() {
    return ID;
  }
}
