// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.PsiFile: only what this project calls, see stubs/README.md. */
public interface PsiFile extends PsiElement {
  PsiFile[] EMPTY_ARRAY = null;
  default VirtualFile getVirtualFile() { return null; }
  default <R> R getOriginalFile() { return null; }
  default <R> R getFileType() { return null; }
  default <R> R getName() { return null; }
  default PsiElement findElementAt(int p0) { return null; }
  default <R> R getViewProvider() { return null; }
  default void acceptChildren(Object p0) { }
  default <R> R add(Object p0) { return null; }
  default <R> R getContainingDirectory() { return null; }
  default <R> R getCopyableUserData(Key p0) { return null; }
}
