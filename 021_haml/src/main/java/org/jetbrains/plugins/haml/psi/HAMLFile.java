package org.jetbrains.plugins.haml.psi;

import com.intellij.psi.PsiFile;

/** The HAML tree of a HAML template. */
public interface HAMLFile extends PsiFile {
}
