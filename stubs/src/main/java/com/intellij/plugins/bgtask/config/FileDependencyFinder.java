// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.plugins.bgtask.config;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;
import java.util.Set;

/** Stand-in for com.intellij.plugins.bgtask.config.FileDependencyFinder: only what this project calls, see stubs/README.md. */
public interface FileDependencyFinder {
  default boolean accept(String p0) { return false; }
  default Set<VirtualFile> findDependentFiles(Project p0, VirtualFile p1, GlobalSearchScope p2) { return null; }
}
