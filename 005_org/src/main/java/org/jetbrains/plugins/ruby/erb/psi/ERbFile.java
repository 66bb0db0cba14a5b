package org.jetbrains.plugins.ruby.erb.psi;

import com.intellij.psi.PsiFile;

/** The template (non-Ruby) tree of an ERb file: the base-language root of its view provider. */
public interface ERbFile extends PsiFile {
}
