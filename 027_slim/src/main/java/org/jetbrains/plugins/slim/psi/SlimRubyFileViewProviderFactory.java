/*
 * Makes a new SlimFileViewProvider for each file and passes the event-system flag on as its
 * physical flag. The language argument is ignored, so the Slim and Ruby views always come
 * together.
 */
package org.jetbrains.plugins.slim.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.FileViewProviderFactory;
import com.intellij.psi.PsiManager;

import org.jetbrains.annotations.NotNull;

public final class SlimRubyFileViewProviderFactory implements FileViewProviderFactory {

  @Override
  public FileViewProvider createFileViewProvider(@NotNull VirtualFile file, Language language, @NotNull PsiManager manager, boolean eventSystemEnabled) {
    return new SlimFileViewProvider(manager, file, eventSystemEnabled);
  }

}
