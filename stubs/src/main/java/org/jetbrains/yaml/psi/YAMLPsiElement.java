package org.jetbrains.yaml.psi;

/** Stand-in for org.jetbrains.yaml.psi.YAMLPsiElement: only what this project calls, see stubs/README.md. */
public interface YAMLPsiElement extends com.intellij.psi.PsiElement {
  /** The YAML elements directly under this one. */
  java.util.List<YAMLPsiElement> getYAMLElements();
}
