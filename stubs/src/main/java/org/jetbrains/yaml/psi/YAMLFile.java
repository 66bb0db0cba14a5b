package org.jetbrains.yaml.psi;

/** Stand-in for org.jetbrains.yaml.psi.YAMLFile: only what this project calls, see stubs/README.md. */
public interface YAMLFile extends com.intellij.psi.PsiFile {
}
