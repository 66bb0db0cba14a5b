/*
 * Caches the results of require resolution in three maps. The first holds the files found for a
 * relative path under a given load path. The second holds the processed-files map of each Ruby
 * file. The third holds the processed-file set of each SDK's builtin file, keyed by SDK home path.
 * Any file creation, deletion, move or copy, and any root change, empties all three.
 * Out-of-code-block PSI changes clear only the per-file maps, plus the builtin sets when the
 * change is outside any module. They are ignored for edits inside calls that do not load files.
 * The file listener is added without a parent disposable, so the class registers itself with the
 * project's Disposer and removes the listener in dispose.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.cache;

import com.intellij.ProjectTopics;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootAdapter;
import com.intellij.openapi.roots.ModuleRootEvent;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileCopyEvent;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFileMoveEvent;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.containers.ConcurrentHashMap;
import com.intellij.util.containers.ConcurrentWeakHashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.codeInsight.RailsRequireUtil;
import org.jetbrains.plugins.ruby.ruby.RubyPsiManager;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.LoadPathUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.RubyProcessedFilesMap;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyAutoLoadUnderCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyFileCallType;

public class FileRequireCache implements Disposable {
  /**
   * The outer key is the load-path collection and the inner key is the relative path. Inner maps
   * are created lazily by findFilesUnderLoadPath.
   */
  private final ConcurrentWeakHashMap<Collection<VirtualFile>, Map<String,Collection<VirtualFile>>> filesByLoadPath = new ConcurrentWeakHashMap<Collection<VirtualFile>, Map<String,Collection<VirtualFile>>>();  
  /**
   * Keyed by the RFile's virtual file and filled lazily by getProcessedFilesMap.
   */
  private final ConcurrentWeakHashMap<VirtualFile, RubyProcessedFilesMap> processedFilesMaps = new ConcurrentWeakHashMap<VirtualFile, RubyProcessedFilesMap>();
  /**
   * Keyed by SDK home path, so modules that share an SDK share one set.
   */
  private final ConcurrentHashMap<String, Set<VirtualFile>> builtinProcessedFiles = new ConcurrentHashMap<String, Set<VirtualFile>>();

  /**
   * Any file appearing or disappearing can change what a require resolves to, so each event drops
   * all three maps.
   */
  private final VirtualFileAdapter fileListener = new VirtualFileAdapter() {
    @Override
    public void fileCreated(VirtualFileEvent event) {
      clearCache();
    }

    @Override
    public void fileDeleted(VirtualFileEvent event) {
      clearCache();
    }

    @Override
    public void fileMoved(VirtualFileMoveEvent event) {
      clearCache();
    }

    @Override
    public void fileCopied(VirtualFileCopyEvent event) {
      clearCache();
    }
  };

  public static FileRequireCache getInstance(Project project) {
    return ServiceManager.getService(project, FileRequireCache.class);
  }

  public FileRequireCache(Project project) {
    VirtualFileManager.getInstance().addVirtualFileListener(fileListener);
    project.getMessageBus().connect().subscribe(ProjectTopics.PROJECT_ROOTS, new ModuleRootAdapter() {
      public void rootsChanged(ModuleRootEvent event) {
        clearCache();
      }
    });
    RubyPsiManager.getInstance(project).addOutOfCodeBlockChangeWatcher(new RubyPsiManager.ChangesWatcher() {
      @Override
      public void onChange(PsiElement psiElement) {
        // topParent is null for files, directories and RContainers, and for elements with no
        // enclosing RCall. In those cases invalidation always goes ahead.
        final RCall topParent = psiElement instanceof PsiFileSystemItem || psiElement instanceof RContainer ? null : PsiTreeUtil.getTopmostParentOfType(psiElement, RCall.class);
        // A change inside a topmost call that is neither a file-loading call nor an autoload-under
        // call is treated as not affecting required files, so the caches are kept.
        if (topParent != null && !(topParent.getCallType() instanceof RubyFileCallType) && !(topParent.getCallType() instanceof RubyAutoLoadUnderCallType)) {
          return;
        }

        // The module is null when the element is null or lies outside every module.
        final Module module = psiElement != null ? ModuleUtilCore.findModuleForPsiElement(psiElement) : null;
        // Lets the Rails require logic veto invalidation for this element and module.
        if (RailsRequireUtil.suppressFileCacheInvalidation(psiElement, module)) {
          return;
        }

        // A change outside any module may affect an SDK builtin file, so the builtin sets go too.
        // filesByLoadPath is kept in every case here, because a PSI edit adds or removes no files.
        if (module == null) {
          builtinProcessedFiles.clear();
        }        
        processedFilesMaps.clear();
      }
    });
    // Ties dispose to the project's lifetime so the global file listener is removed with it.
    Disposer.register(project, this);
  }

  public void clearCache() {
    filesByLoadPath.clear();
    processedFilesMaps.clear();
    builtinProcessedFiles.clear();
  }

  @Nullable
  public Collection<VirtualFile> findFilesUnderLoadPath(Collection<VirtualFile> loadPath, String relpath,
      Computable<Collection<VirtualFile>> computable) {

    // The computable runs only when this load path and relative path pair has no entry. For
    // example, a second call with the same load path and "foo/bar" returns the stored collection.
    Map<String,Collection<VirtualFile>> map = filesByLoadPath.get(loadPath);
    if (map == null) {
      map = new ConcurrentHashMap<String, Collection<VirtualFile>>();
      filesByLoadPath.put(loadPath, map);
    }

    Collection<VirtualFile> files = map.get(relpath);
    if (files == null) {
      files = computable.compute();
      map.put(relpath, files);
    }

    return files;
  }

  /**
   * The map is built from LoadPathUtil.getProcessedFiles(file, true, true) and reused for this
   * virtual file until the next invalidation.
   */
  public RubyProcessedFilesMap getProcessedFilesMap(final RFile file) {
    final VirtualFile vfile = file.getVirtualFile();
    RubyProcessedFilesMap map = processedFilesMaps.get(vfile);

    if (map == null) {
      map = new RubyProcessedFilesMap(LoadPathUtil.getProcessedFiles(file, true, true));
      processedFilesMaps.put(vfile, map);
    }

    return map;
  }

  @NotNull
  public Set<VirtualFile> getBuiltinProcessedFiles(@NotNull Project project, @Nullable Module module, @Nullable Sdk sdk) {
    // A null module or SDK yields an empty set that is not cached.
    if (module != null && sdk != null) {
      final String path = sdk.getHomePath();
      Set<VirtualFile> files = builtinProcessedFiles.get(path);

      // When the SDK has no builtin file, the empty result is not stored, so the lookup repeats on
      // every call. When the builtin file has no PSI, the empty set is stored.
      if (files == null) {
        VirtualFile builtinPath = LoadPathUtil.getBuiltinFile(module, sdk);
        if (builtinPath != null) {
          final RFile rFile = (RFile)PsiManager.getInstance(project).findFile(builtinPath);
          files = rFile != null ? LoadPathUtil.getProcessedFiles(rFile, false, false) : Collections.<VirtualFile>emptySet();            
          builtinProcessedFiles.put(path, files);
        } else {
          files = Collections.emptySet();
        }
      }

      return files;
    } else {
      return Collections.emptySet();
    }
  }

  @Override
  public void dispose() {
    // Undoes the registration made in the constructor.
    VirtualFileManager.getInstance().removeVirtualFileListener(fileListener);
  }
}
