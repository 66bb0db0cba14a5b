package org.jetbrains.yaml.psi;

/** Stand-in for org.jetbrains.yaml.psi.YAMLCompoundValue: only what this project calls, see stubs/README.md. */
public interface YAMLCompoundValue extends YAMLPsiElement {
}
