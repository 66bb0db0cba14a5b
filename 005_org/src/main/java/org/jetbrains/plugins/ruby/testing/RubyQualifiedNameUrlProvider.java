/*
 * Resolves test-tree URLs of the ruby_qn protocol to source locations. The URL holds a qualified
 * class name, optionally followed by a dot and a test name. The class's short name is looked up in
 * the class/module name index over project and library scope, and each matching class is resolved
 * to a symbol. For a test name, an instance method is preferred, then a Test::Unit closure, then a
 * Shoulda closure, then the class itself. Every declaration of the chosen symbol becomes a
 * location.
 */
package org.jetbrains.plugins.ruby.testing;

import com.intellij.execution.Location;
import com.intellij.execution.PsiLocation;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.testIntegration.TestLocationProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyProjectAndLibrariesScope;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;
import org.jetbrains.plugins.ruby.testing.shoulda.ShouldaUtil;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

public class RubyQualifiedNameUrlProvider implements TestLocationProvider {
  @NonNls public static final String RUBY_QUALIF_NAME_PROTOCOL_ID = "ruby_qn";

  @Override
  @NotNull
  public List<Location> getLocation(@NotNull final String protocolId, @NotNull final String url, final Project project) {
    if (!RUBY_QUALIF_NAME_PROTOCOL_ID.equals(protocolId)) {
      return Collections.emptyList();
    }

    // Index lookups are not available while indexing runs, so in dumb mode no locations are
    // reported rather than waiting.
    if (DumbService.getInstance(project).isDumb()) {
      return Collections.emptyList();
    }

    // Only the first dot splits the URL, so everything after it, dots included, is the test name.
    // For A::BTest.test_a.b the class part is A::BTest and the test name is test_a.b.
    final int anchorIndex = url.indexOf('.');
    final List<String> path;
    @Nullable final String testMethodName;

    if (anchorIndex == -1) {
      path = RNameUtil.qualifiedNameToPath(url);
      testMethodName = null;
    }
    else {
      path = RNameUtil.qualifiedNameToPath(url.substring(0, anchorIndex));
      testMethodName = url.substring(anchorIndex + 1);
    }

    if (path.isEmpty()) return Collections.emptyList();

    // The last path element is the short name used for the index lookup, while the full name built
    // from the whole path selects the symbol inside each found container.
    final String testClassName = path.get(path.size()-1);
    final String fullName = RNameUtil.getFullQualifiedNameByPath(path);
    final ArrayList<Location> locations = new ArrayList<Location>();
    if (testClassName != null) {
      assert fullName != null;
      final Collection<RContainer> containers = findContainersByName(project, testClassName);
      for (RContainer container : containers) {
        // Each container may need symbol resolution, so cancellation is checked per container to
        // keep the lookup interruptible.
        ProgressManager.checkCanceled();
        if (container instanceof RClass) {
          processRClass(project, container, fullName, testMethodName, locations);
        }
      }
      return locations;
    }
    return Collections.emptyList();
  }

  private static void processRClass(final Project project,
                                    final RContainer container,
                                    @NotNull final String fullQualifiedName,
                                    @Nullable final String testMethodName,
                                    List<Location> result) {
    final Symbol classSymbol = SymbolUtil.findSymbol(project, Type.CLASS, fullQualifiedName, container);
    if (classSymbol == null) return;
    final Symbol methodSymbol;
    if (testMethodName != null) {
      final Symbol testSymbol = findRMethodSymbolForTest(classSymbol, testMethodName);
      // When no instance method matches, the closure lookups are tried in order, and the first hit
      // ends processing with a single location.
      if (testSymbol == null) {
        // Test::Unit / Shoulda test closure support
        final PsiElement psiElement = classSymbol.getPsiElement();
        if (psiElement instanceof RClass) {
          final RClass rClass = (RClass)psiElement;
          final RPsiElement shouldaClosure = TestUnitUtil.findValidTestClosure(testMethodName, rClass);
          if (shouldaClosure != null) {
            result.add(PsiLocation.fromPsiElement(project, shouldaClosure));
            return;
          }
          final RPsiElement contextClosure = ShouldaUtil.findValidTestClosure(testMethodName, rClass, false);
          if (contextClosure != null) {
            result.add(PsiLocation.fromPsiElement(project, contextClosure));
            return;
          }
        }
        // If neither closure is found, or the class symbol's element is not an RClass, the test
        // name is dropped and the class declarations are reported instead.
        methodSymbol = classSymbol;
      }
      else {
        methodSymbol = testSymbol;
      }
    }
    else {
      methodSymbol = classSymbol;
    }

    for (PsiElement declaration : methodSymbol.getAllDeclarations(container)) {
      result.add(PsiLocation.fromPsiElement(project, declaration));
    }
  }

  @Nullable
  private static Symbol findRMethodSymbolForTest(@NotNull final Symbol classSymbol, @NotNull final String methodName) {
    return SymbolUtil.findSymbol(classSymbol, methodName, Type.INSTANCE_METHOD.asSet(), Context.INSTANCE, classSymbol.getPsiElement());
  }

  private static Collection<RContainer> findContainersByName(final Project project, String name) {
    return RubyClassModuleNameIndex.find(project, name, new RubyProjectAndLibrariesScope(project));
  }
}
