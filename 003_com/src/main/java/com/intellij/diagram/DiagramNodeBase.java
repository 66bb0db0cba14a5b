/*
 * Node base that keeps its provider; the tooltip is the node's name unless overridden.
 */
package com.intellij.diagram;

import com.intellij.openapi.util.UserDataHolderBase;

public abstract class DiagramNodeBase<T> extends UserDataHolderBase implements DiagramNode<T> {
  private final DiagramProvider<T> myProvider;

  public DiagramNodeBase(DiagramProvider<T> provider) {
    myProvider = provider;
  }

  public DiagramProvider<T> getProvider() {
    return myProvider;
  }

  public String getTooltip() {
    return getName();
  }
}
