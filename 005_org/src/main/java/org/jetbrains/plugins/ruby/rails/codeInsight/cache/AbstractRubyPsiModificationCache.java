/*
 * Base class for project caches that throw away their entries when the project changes. The
 * constructor registers listeners for virtual file creation, deletion, moves and copies, for
 * project root changes, for module removal, and for out-of-code-block PSI changes reported by
 * RubyPsiManager. File and PSI events go through clearCacheForElement and clearCacheForFile. These
 * clear a module's cache when the file belongs to a module and is not under its vendor area, and
 * clear the project cache otherwise. When no file is known, both are cleared through
 * clearEverything. Subclasses decide what clearModuleCache and clearProjectCache actually drop.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.cache;

import com.intellij.ProjectTopics;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.ModuleAdapter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootAdapter;
import com.intellij.openapi.roots.ModuleRootEvent;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileCopyEvent;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFileMoveEvent;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.ruby.RubyPsiManager;

public abstract class AbstractRubyPsiModificationCache {
  /**
   * Read by the listeners and by clearEverything, which uses it to list the modules.
   */
  protected final Project myProject;

  public AbstractRubyPsiModificationCache(final Project project) {
    myProject = project;
    // The project is passed as the parent disposable, so the file listener is removed when the
    // project is disposed.
    VirtualFileManager.getInstance().addVirtualFileListener(
        new VirtualFileAdapter() {
          @Override
          public void fileCreated(VirtualFileEvent event) {
            final VirtualFile file = event.getFile();
            clearCacheForFile(file, myProject);
          }

          @Override
          public void fileDeleted(VirtualFileEvent event) {
            clearCacheForFile(event.getFile(), myProject);
          }

          @Override
          public void fileMoved(VirtualFileMoveEvent event) {
            clearCacheForFile(event.getFile(), myProject);
          }

          @Override
          public void fileCopied(VirtualFileCopyEvent event) {
            clearCacheForFile(event.getFile(), myProject);
          }

        },
        project
    );
    // A root change can move files between modules or out of the content, so no narrower scope can
    // be picked and everything is cleared.
    project.getMessageBus().connect().subscribe(ProjectTopics.PROJECT_ROOTS, new ModuleRootAdapter() {
          public void rootsChanged(ModuleRootEvent event) {
            clearEverything();
          }
        }
    );
    // This fires before removal, so the module can still be passed to clearModuleCache.
    project.getMessageBus().connect().subscribe(ProjectTopics.MODULES, new ModuleAdapter() {
          public void beforeModuleRemoved(final Project project, Module module) {
            clearModuleCache(module);
          }
        }
    );
    RubyPsiManager.getInstance(project).addOutOfCodeBlockChangeWatcher(
        new RubyPsiManager.ChangesWatcher() {
          @Override
          public void onChange(PsiElement psiElement) {
            clearCacheForElement(psiElement, project);
          }
        }
    );
  }

  /**
   * Falls back to clearEverything when the element is null, has no containing file, or that file
   * has no virtual file, such as an in-memory PSI file.
   */
  private void clearCacheForElement(PsiElement psiElement, Project project) {
    final PsiFile containingFile;
    VirtualFile virtualFile;
    containingFile = psiElement != null ? psiElement.getContainingFile() : null;
    virtualFile = containingFile != null ? containingFile.getVirtualFile() : null;

    if (virtualFile == null) {
      clearEverything();
    } else {
      clearCacheForFile(virtualFile, project);
    }
  }

  /**
   * Clears the project cache once, then every module's cache, so the cost grows with the number of
   * modules.
   */
  public void clearEverything() {
    clearProjectCache();
    for (Module module : ModuleManager.getInstance(myProject).getModules()) {
      clearModuleCache(module);
    }
  }

  /**
   * A file outside any module, or under a module's Rails vendor directory, is treated as
   * project-wide and clears only the project cache. Any other file clears just its own module's
   * cache.
   */
  private void clearCacheForFile(@Nullable VirtualFile virtualFile, Project project) {
    if (virtualFile == null) {
      // This is a heavy operation!
      clearEverything();
    } else {
      Module module = ModuleUtil.findModuleForFile(virtualFile, project);
      if ((module == null)
          || RailsUtil.isUnderVendor(virtualFile, module)) {
        clearProjectCache();
      } else {
        clearModuleCache(module);
      }
    }
  }

  protected abstract void clearModuleCache(@NotNull Module module);

  protected abstract void clearProjectCache();
}
