/*
 * Looks up the PSI file for a warble config VirtualFile in the module's project and stores it in a
 * caller-owned Ref.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.helpers;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;

final class ConfigPsiFileFinder implements Runnable {
    final Ref result;
    final Module module;
    final VirtualFile warbleConfig;

    ConfigPsiFileFinder(Ref ref, Module module, VirtualFile virtualFile) {
        this.result = ref;
        this.module = module;
        this.warbleConfig = virtualFile;
    }

    @Override
    public void run() {
        // The Ref is the only way the result leaves run(); it holds null when PsiManager finds no
        // PSI file for the VirtualFile.
        this.result.set(PsiManager.getInstance(this.module.getProject()).findFile(this.warbleConfig));
    }
}
