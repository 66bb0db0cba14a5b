package org.jetbrains.yaml.psi;

/** Stand-in for org.jetbrains.yaml.psi.YAMLKeyValue: only what this project calls, see stubs/README.md. */
public interface YAMLKeyValue extends YAMLPsiElement, com.intellij.pom.PomTarget {
  /** The key's element, or null. */
  com.intellij.psi.PsiElement getKey();

  String getKeyText();

  /** The value's element (a scalar or a {@link YAMLCompoundValue}), or null. */
  com.intellij.psi.PsiElement getValue();

  String getValueText();
}
