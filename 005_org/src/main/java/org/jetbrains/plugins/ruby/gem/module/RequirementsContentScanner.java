/*
 * Content iterator that walks a module's files. Directories and files without a detector are
 * skipped, each remaining file is resolved to PSI inside a read action and scanned, and every scan
 * result is folded into the shared result ref through mergeScanResult.
 */
package org.jetbrains.plugins.ruby.gem.module;

import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.openapi.application.ApplicationManager;

/** Scans each file under a content root that has a gem detector, merging what each scan says into result. */
final class RequirementsContentScanner implements ContentIterator {
  final GemRequirementsChangeWatcher watcher;
  final Ref<Boolean> result;

  RequirementsContentScanner(GemRequirementsChangeWatcher watcher, Ref<Boolean> result) {
    this.watcher = watcher;
    this.result = result;
  }

  public boolean processFile(final VirtualFile fileOrDir) {
    // Returning false stops the iteration, so a module disposed mid-walk ends the scan.
    if (watcher.module.isDisposed()) return false;
    if (fileOrDir.isDirectory() || GemRequirementsChangeWatcher.detectorForFile(fileOrDir) == null) return true;
    // PSI lookup needs read access, so findFile runs inside a read action.
    PsiFile file = ApplicationManager.getApplication().runReadAction(new Computable<PsiFile>() {
      public PsiFile compute() {
        return watcher.psiManager.findFile(fileOrDir);
      }
    });
    // A file with no PSI contributes nothing but does not stop the walk.
    if (file != null) GemRequirementsChangeWatcher.mergeScanResult(result, GemRequirementsChangeWatcher.scanFileFor(watcher, file));
    return true;
  }
}
