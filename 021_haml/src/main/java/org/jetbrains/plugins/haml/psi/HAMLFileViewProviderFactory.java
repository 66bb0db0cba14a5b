/*
 * Makes a HAMLFileViewProvider for every file it is asked about, so each such file gets both the
 * HAML tree and the Ruby view.
 */
package org.jetbrains.plugins.haml.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.FileViewProviderFactory;
import com.intellij.psi.PsiManager;

public class HAMLFileViewProviderFactory implements FileViewProviderFactory {
  public FileViewProvider createFileViewProvider(VirtualFile file, Language language, PsiManager manager, boolean eventSystemEnabled) {
    // The requested language is ignored, and eventSystemEnabled becomes the provider's physical
    // flag.
    return new HAMLFileViewProvider(manager, file, eventSystemEnabled);
  }
}
