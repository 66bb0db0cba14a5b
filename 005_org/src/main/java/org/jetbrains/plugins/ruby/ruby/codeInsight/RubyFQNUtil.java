/*
 * Finds Ruby classes, modules and methods by their full qualified path and narrows them to what a
 * given context can see. findContainersByFQN asks a per-project FQNCache for candidates under the
 * normalized name, building them from the class/module or method name index by the last path
 * segment and keeping only exact path matches. Those candidates are then filtered per call by
 * symbol type and by isInProcessedFiles, which checks the files required from the context file and
 * the module's gems. When several candidates remain, they are sorted into load order.
 * getFQNBasedPartialDeclarations uses this to find the other declarations of the same class or
 * module.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.IndexNotReadyException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.rails.codeInsight.cache.FQNCache;
import org.jetbrains.plugins.ruby.rails.codeInsight.cache.FileRequireCache;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.ImplicitRequireProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.LoadPathUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.RubyProcessedFilesMap;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyMethodNameIndex;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;

public class RubyFQNUtil {
  private RubyFQNUtil() {
  }

  /**
   * Leaves the declaration itself out of the result.
   */
  public static Collection<RContainer> getFQNBasedPartialDeclarations(@NotNull RContainer declaration, @Nullable PsiElement myContext) {
    return getFQNBasedPartialDeclarations(declaration, false, myContext);
  }

  /**
   * Searches by the declaration's container path, with class type for an RClass and module type
   * otherwise; the identity check drops the declaration unless includeSelf is set.
   */
  public static Collection<RContainer> getFQNBasedPartialDeclarations(@NotNull RContainer declaration, boolean includeSelf, @Nullable PsiElement myContext) {
    final TypeSet types = declaration instanceof RClass ? Type.CLASS.asSet() : Type.MODULE.asSet();
    final List<RContainer> result = new ArrayList<RContainer>();
    for (RContainer container : findContainersByFQN(declaration.getProject(), types, RContainerPresentationUtil.getContainerPath(declaration), myContext)) {
      if (!includeSelf && declaration == container) continue;
      result.add(container);
    }
    return result;
  }

  public static Collection<RContainer> findContainersByFQN(@NotNull final Project project,
                                                           final TypeSet types,
                                                           @NotNull final List<String> fqn,
                                                           @Nullable final PsiElement context) {
    // An empty path has no last segment to query the index with.
    if (fqn.size() == 0) return Collections.emptyList();
    final String normalizedFqn = RNameUtil.getFullQualifiedNameByPath(fqn);
    // The cache is keyed by the joined name alone; the computable builds the candidate list for
    // that name.
    final Collection<RContainer> candidates = FQNCache.getInstance(project).get(normalizedFqn, new Computable<Collection<RContainer>>() {
      public Collection<RContainer> compute() {
        Collection<RContainer> candidates = Collections.emptyList();
        GlobalSearchScope searchScope = GlobalSearchScope.allScope(project);
        try {
          // Class or module types take precedence over method types when both are present; any
          // other type set leaves candidates empty.
          if (types.contains(Type.CLASS) || types.contains(Type.MODULE)) {
            candidates = RubyClassModuleNameIndex.find(project, fqn.get(fqn.size() - 1), searchScope);
          }
          else if (types.contains(Type.INSTANCE_METHOD) || types.contains(Type.CLASS_METHOD)) {
            candidates = new ArrayList<RContainer>(RubyMethodNameIndex.find(project, fqn.get(fqn.size() - 1), searchScope));
          }
        }
        catch (IndexNotReadyException e) {
          // While indexes are unavailable the lookup yields nothing instead of failing.
          return Collections.emptyList();
        }
        if (candidates.isEmpty()) return Collections.emptyList();
        final ArrayList<RContainer> containers = new ArrayList<RContainer>();
        for (final RContainer container : candidates) {
          // The index matches only the short name, so looking up [A, B] can return both A::B and
          // C::B; only containers whose whole path equals fqn are kept.
          if (fqn.equals(RContainerPresentationUtil.getContainerPath(container))) {
            containers.add(container);
          }
        }
        return containers;
      }
    });
    if (candidates.isEmpty()) return Collections.emptyList();

    final ArrayList<RContainer> containers = new ArrayList<RContainer>(candidates.size());

    // Without a context there is no module and no processed-files map, and isInProcessedFiles then
    // accepts every candidate because module is null.
    final Module module = context != null ? ModuleUtil.findModuleForPsiElement(context) : null;
    RFile contextRFile = context != null ? RubyPsiUtil.getRFile(context) : null;
    final RubyProcessedFilesMap rPathsMap =
      (contextRFile != null ? FileRequireCache.getInstance(project).getProcessedFilesMap(contextRFile) : null);

    for (RContainer container : candidates) {
      // Falls back to an empty set when the context has no processed-files map.
      Collection<VirtualFile> processedFiles =
        rPathsMap != null ? rPathsMap.getFiles() : Collections.<VirtualFile>emptySet();

      if (types.contains(container.getSymbolType()) &&
          isInProcessedFiles(project, container, module, processedFiles)) {
        containers.add(container);
      }
    }

    if (containers.isEmpty()) {
      return Collections.emptyList();
    }
    // A single result needs no ordering.
    if (containers.size() == 1) return containers;
    // Ordered by LoadPathUtil using the context's processed-files map, which may be null here.
    return LoadPathUtil.sortByProcessingOrder(containers, rPathsMap);
  }

  /**
   * Rejects invalid elements; otherwise true when there is no module, when the element has no
   * virtual file, or when its file was processed for the context. Failing those, true only if the
   * file lies strictly inside one of the module's gems whose auto-require no
   * ImplicitRequireProvider suppresses.
   */
  public static <T extends RPsiElement> boolean isInProcessedFiles(final @NotNull Project project,
                                                                   final T container,
                                                                   @Nullable final Module module,
                                                                   final Collection<VirtualFile> processedFiles) {
    if (module == null) return true;
    if (!container.isValid()) return false;
    final VirtualFile virtualFile = container.getContainingFile().getVirtualFile();
    if (virtualFile == null) {
      return true;
    }
    if (processedFiles.contains(virtualFile)) {
      return true;
    }
    java.util.Collection<GemInfo> gems = GemManager.getAllGems(module);
    for (GemInfo gem : gems) {
      VirtualFile file = gem.getFile();
      // The true flag makes the ancestor check strict, so the gem's root file itself does not
      // count as inside it.
      if (file != null && file.isValid() && VfsUtilCore.isAncestor(file, virtualFile, true)) {
        for (ImplicitRequireProvider provider : ImplicitRequireProvider.EP_NAME.getExtensions()) {
          // A single provider suppressing auto-require for this gem and file is enough to reject
          // it.
          if (provider.gemAutoRequireSuppressedFor(project, gem, virtualFile)) return false;
        }
        // The first gem that contains the file decides the result; later gems are not checked.
        return true;
      }
    }
    return false;
  }
}
