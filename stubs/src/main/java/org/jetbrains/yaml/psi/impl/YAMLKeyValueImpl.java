package org.jetbrains.yaml.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

import org.jetbrains.yaml.YAMLTokenTypes;
import org.jetbrains.yaml.psi.YAMLKeyValue;

/** Part of the YAML plug-in's stand-in: a mapping entry, its key, colon and value. */
public class YAMLKeyValueImpl extends YAMLPsiElementImpl implements YAMLKeyValue {
  public YAMLKeyValueImpl(ASTNode node) {
    super(node);
  }

  public PsiElement getKey() {
    ASTNode key = getNode().findChildByType(YAMLTokenTypes.SCALAR_KEY);
    return key == null ? null : key.getPsi();
  }

  public String getKeyText() {
    PsiElement key = getKey();
    return key == null ? "" : unquote(key.getText());
  }

  /** The element after the colon: a scalar or a compound value. */
  public PsiElement getValue() {
    ASTNode colon = getNode().findChildByType(YAMLTokenTypes.COLON);
    for (ASTNode node = colon == null ? null : colon.getTreeNext(); node != null; node = node.getTreeNext()) {
      if (node.getElementType() != YAMLTokenTypes.WHITESPACE && node.getElementType() != YAMLTokenTypes.COMMENT) return node.getPsi();
    }
    return null;
  }

  public String getValueText() {
    PsiElement value = getValue();
    return value == null ? "" : unquote(value.getText());
  }

  public String getName() {
    return getKeyText();
  }

  private static String unquote(String text) {
    if (text.length() >= 2 && (text.startsWith("\"") && text.endsWith("\"") || text.startsWith("'") && text.endsWith("'"))) {
      return text.substring(1, text.length() - 1);
    }
    return text;
  }

  public String toString() {
    return "YAMLKeyValue(" + getKeyText() + ")";
  }
}
