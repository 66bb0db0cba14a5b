/*
 * Collects the classes and modules that a Ruby class or module inherits from, includes or extends,
 * along with the context in which each was reached. getSuperClasses looks up the container's
 * symbol and hands a fresh collector to SymbolScopeUtil.processSymbolChildren. The hierarchy walk
 * then calls back the superclass, include and extend hooks, which all share handleSymbol. That
 * method filters out the root itself and the top-level Object, Class and Module symbols, and
 * writes the rest into the shared result map. When contentOnly is set, only containers whose file
 * lies in a module's content roots are kept.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.roots.ModuleFileIndex;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolProcessor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util.SymbolScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubySuperClassesCollector implements SymbolScopeUtil.SymbolHierarchyProcessor, SymbolProcessor {
  private final Symbol rootSymbol;
  /**
   * Caller-supplied map filled in place and returned to the caller; if the same container is
   * reached twice, put keeps the context from the last visit.
   */
  private final Map<RContainer, Context> collected;
  private final boolean contentOnly;

  private RubySuperClassesCollector(final Symbol rootSymbol, final Map<RContainer, Context> result, boolean contentOnly) {
    this.rootSymbol = rootSymbol;
    collected = result;
    this.contentOnly = contentOnly;
  }

  public boolean processSuperClassSymbol(Symbol s, Symbol superClassSymbol, Context ctx) {
    return handleSymbol(superClassSymbol, ctx);
  }

  private boolean handleSymbol(Symbol s, Context ctx) {
    if (s != null) {
      String symName = s.getName();

      // Only top-level symbols count here, so a nested constant such as Foo::Object is recorded
      // like any other class.
      boolean isStdSuperClass = SymbolUtil.isTopLevelSymbol(s) &&
          ("Object".equals(symName) ||
              "Class".equals(symName) ||
              "Module".equals(symName));

      // The root is skipped so that a container never lists itself, for example when the walk
      // loops back to it.
      if (!isStdSuperClass && s != rootSymbol) {
        // With CLASS_PRIVATE, classes are dropped and only modules are kept, which is why
        // getStaticModules returns modules alone.
        if (s.getType() == Type.CLASS && ctx != Context.CLASS_PRIVATE) {
          recordSymbol(s, ctx);
        }

        if (s.getType() == Type.MODULE) {
          recordSymbol(s, ctx);
        }
      }

      // A null symbol returns true, while a standard superclass returns false to the hierarchy
      // walk that made the callback.
      return !isStdSuperClass;
    } else
      return true;
  }

  public boolean processIncludeSymbol(Symbol self, Symbol anIncludes, Context ctx) {
    return handleSymbol(anIncludes, ctx);
  }

  public boolean processExtendSymbol(Symbol self, Symbol module, Context ctx) {
    return handleSymbol(module, ctx);
  }

  private void recordSymbol(final Symbol s, final Context ctx) {
    // The cast assumes every CLASS or MODULE symbol is backed by an RContainer element.
    RContainer container = (RContainer) s.getPsiElement();
    if (!contentOnly || isInContent(container)) {
      collected.put(container, ctx);
    }
  }

  private static boolean isInContent(@Nullable RContainer container) {
    // The result is false whenever the container is null, belongs to no module, or has no virtual
    // file, such as an in-memory file.
    Module module = container != null ? ModuleUtilCore.findModuleForPsiElement(container) : null;
    if (module == null) return false;
    ModuleFileIndex index = ModuleRootManager.getInstance(module).getFileIndex();
    VirtualFile file = container.getContainingFile().getVirtualFile();
    return file != null && index.isInContent(file);
  }

  /**
   * Plain symbols are accepted and ignored; results come only from the hierarchy callbacks above.
   */
  public boolean process(Symbol data, Context context) {
    return true;
  }

  public String getName() {
    return null;
  }

  /**
   * The root symbol's element is reported as the invocation point of the walk.
   */
  public PsiElement getInvocationPoint() {
    return rootSymbol.getPsiElement();
  }

  public static Map<RContainer, Context> getSuperClassesAndInstanceModules(final RContainer container, boolean contentOnly) {
    return getSuperClasses(container, Context.INSTANCE_PRIVATE, contentOnly);
  }

  public static Map<RContainer, Context> getSuperClassesAndAllModules(final RContainer container, boolean contentOnly) {
    return getSuperClasses(container, Context.MIXED_PRIVATE, contentOnly);
  }

  public static Map<RContainer, Context> getStaticModules(final RContainer container, boolean contentOnly) {
    return getSuperClasses(container, Context.CLASS_PRIVATE, contentOnly);
  }

  /**
   * If the container has no symbol, an immutable empty map is returned; otherwise each call builds
   * a new HashMap, so results are never shared between calls.
   */
  public static Map<RContainer, Context> getSuperClasses(final RContainer container, final Context ctx, boolean contentOnly) {
    final Symbol containerSymbol = SymbolUtil.getSymbolByContainer(container);

    if (containerSymbol == null) {
      return Collections.<RContainer, Context>emptyMap();
    }

    final HashMap<RContainer, Context> result = new HashMap<>();
    SymbolScopeUtil.processSymbolChildren(containerSymbol, ctx, new RubySuperClassesCollector(containerSymbol, result, contentOnly));

    return result;
  }
}
