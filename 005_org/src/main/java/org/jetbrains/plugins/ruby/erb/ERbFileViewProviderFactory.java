/*
 * Builds the ERb view provider for every file the platform routes here; the requested language is
 * ignored, and the event-system flag becomes the provider's physical flag.
 */
package org.jetbrains.plugins.ruby.erb;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.FileViewProviderFactory;
import com.intellij.psi.PsiManager;

/** Makes the view provider of ERb templates: the template tree and the Ruby view. */
public class ERbFileViewProviderFactory implements FileViewProviderFactory {
  public FileViewProvider createFileViewProvider(VirtualFile file, Language language, PsiManager manager, boolean eventSystemEnabled) {
    return new ERbFileViewProvider(manager, file, eventSystemEnabled);
  }
}
