/*
 * Stores, per PSI file, a copy of the requirement set scanned from that file. A rescan replaces
 * the file's entry, removals drop single files or every file under a folder, and getRequirements
 * merges all entries. Every method locks the holder, so readers on other threads never see a
 * half-done update.
 */
package org.jetbrains.plugins.ruby.gem.module;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** The gem requirements a module's files declare, kept per file: a rescan of a file replaces what it declared before. */
public class GemRequirementsHolder {
  private final Map<PsiFile, Set> myRequirements = new HashMap<PsiFile, Set>();

  /** The module's holder (a module service). */
  public static GemRequirementsHolder getInstance(com.intellij.openapi.module.Module module) {
    return com.intellij.openapi.module.ModuleServiceManager.getService(module, GemRequirementsHolder.class);
  }

  public synchronized void updateRequirements(Set requirements, PsiFile file) {
    // Copied, so later changes to the caller's set do not reach the holder.
    myRequirements.put(file, new HashSet(requirements));
  }

  public synchronized void removeRequirements(PsiFile file) {
    myRequirements.remove(file);
  }

  /** Drops the requirements of every file under directory. */
  public synchronized void removeRequirementsFromDirectory(PsiDirectory directory) {
    for (Iterator<PsiFile> it = myRequirements.keySet().iterator(); it.hasNext(); ) {
      // A non-strict check: a file at any depth under the directory is dropped.
      if (PsiTreeUtil.isAncestor(directory, it.next(), false)) it.remove();
    }
  }

  public synchronized void clear() {
    myRequirements.clear();
  }

  /** The requirements of all files together. */
  public synchronized Set getRequirements() {
    Set result = new HashSet();
    // A requirement declared in several files appears once. The returned set is new, so callers
    // may change it freely.
    for (Set requirements : myRequirements.values()) result.addAll(requirements);
    return result;
  }
}
