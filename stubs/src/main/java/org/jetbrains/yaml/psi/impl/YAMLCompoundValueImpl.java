package org.jetbrains.yaml.psi.impl;

import com.intellij.lang.ASTNode;

import org.jetbrains.yaml.psi.YAMLCompoundValue;

/** Part of the YAML plug-in's stand-in: a mapping or a sequence. */
public class YAMLCompoundValueImpl extends YAMLPsiElementImpl implements YAMLCompoundValue {
  public YAMLCompoundValueImpl(ASTNode node) {
    super(node);
  }

  public String toString() {
    return "YAMLCompoundValue";
  }
}
