/*
 * Supplies extra load paths and implicitly required files for RSpec test files in a module.
 * getLoadPath adds the Rails spec folder when both RSpec and RSpec-Rails support are on for the
 * module. getImplicitRequires adds the adapter file of the mocking framework found in the RSpec
 * lib folder. Helper names declared by helper_name calls are gathered from the file's stubs when
 * present, otherwise by walking its PSI tree, and are turned into module names with a _helper
 * suffix and camel case. Both entry points first check isRSpecSupportEnabledForFile.
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.templateLanguages.TemplateLanguageFileViewProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.ImplicitRequireProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;
import org.jetbrains.plugins.ruby.utils.NamingConventions;

public class RSpecImplicitRequiresProvider implements ImplicitRequireProvider {

  @NotNull
  @Override
  public Collection<VirtualFile> getLoadPath(@Nullable Module module, PsiFile contextFile) {
    // The null check on module comes first because the other checks use it. All three conditions
    // must hold, otherwise an empty list is returned.
    if (module != null && isRSpecSupportEnabledForFile(module, contextFile) && RSpecUtil.isRSpecRailsSupportEnabled(module)) {
      StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
      // Rails app paths are expected to exist whenever RSpec-Rails support is enabled for the
      // module.
      assert railsAppPaths != null;
      String railsSpecFolderPathOrUrl = RSpecUtil.getRailsSpecFolderPathOrUrl(railsAppPaths.getRailsApplicationHomeURL());
      // If no file exists at the spec folder URL, findFileByUrl returns null and no load path is
      // added.
      VirtualFile specFolder = VirtualFileManager.getInstance().findFileByUrl(railsSpecFolderPathOrUrl);
      if (specFolder != null) {
        return Collections.singletonList(specFolder);
      }
    }
    return Collections.emptyList();
  }

  @NotNull
  @Override
  public Collection<VirtualFile> getImplicitRequires(@NotNull Module module, PsiFile contextFile) {
    // Only Ruby files are handled, and the RFile casts below rely on this check.
    if (!(contextFile instanceof RFile)) {
      return Collections.emptyList();
    }
    if (!isRSpecSupportEnabledForFile(module, contextFile)) {
      return Collections.emptyList();
    }

    final List<VirtualFile> result = new ArrayList<VirtualFile>();

    addCollectedHelpers(module, (RFile)contextFile, result);

    final VirtualFile rSpecLibFolder = RSpecUtil.getRSpecLibFolder(module);
    // Without an RSpec lib folder no mocking adapter can be determined, so the list gathered so
    // far is returned.
    if (rSpecLibFolder == null) {
      return result;
    }
    final VirtualFile specMockingAdapter = RSpecMockingUtil.determineUsedMockFrameworkAdapter(module, rSpecLibFolder);
    if (specMockingAdapter != null) {
      result.add(specMockingAdapter);
    }
    return result;
  }

  /**
   * This returns true only for the gem named rspec, and only when the file is a mocking framework
   * adapter. Every other gem keeps its auto-require.
   */
  @Override
  public boolean gemAutoRequireSuppressedFor(@NotNull Project project, final @NotNull GemInfo gem,
                                             @NotNull final VirtualFile file) {
    // auto require of 'rspec' gem suppressed for all files matching real mocking framework => match real mocking framework file
    return "rspec".equals(gem.getName()) && RSpecMockingUtil.checkIfIsMockingFrAdapter(project, file);
  }

  /**
   * Requires RSpec support for the module and a test-style file name. Both getLoadPath and
   * getImplicitRequires use this check.
   */
  public static boolean isRSpecSupportEnabledForFile(Module module, PsiFile contextFile) {
    return RSpecUtil.isRSpecSupportEnabled(module) && RSpecUtil.isFileWithRSpecTestFileName(contextFile.getVirtualFile());
  }

  private static void addCollectedHelpers(Module module, RFile file, List<VirtualFile> result) {
    for (List<String> fqn : collectHelpers(file)) {
    }
  }

  /**
   * The stub tree is used when one exists. A templated file without stubs yields an empty set
   * instead of a tree walk. Name paths are kept in a set, so a helper declared twice is recorded
   * once.
   */
  private static Set<List<String>> collectHelpers(@NotNull RFile file) {
    final Set<List<String>> result = new HashSet<List<String>>();

    // The cast requires every RFile here to be a PsiFileImpl.
    final StubElement stub = ((PsiFileImpl)file).getStub();
    if (stub != null) {
      collectHelpersFromStub(stub, result);
    }
    else if (file.getViewProvider() instanceof TemplateLanguageFileViewProvider) {
      return Collections.emptySet();
    }
    else {
      file.acceptChildren(new RubyRecursiveElementVisitor() {
        public void visitRCall(RCall call) {
          // Calling super first keeps the visitor descending into nested calls, so helper_name
          // inside blocks is found too.
          super.visitRCall(call);
          addHelperModule(result, getAttachedHelperModuleFqn(call));
        }
      });
    }

    return result;
  }

  /**
   * Walks every child stub depth-first and checks each call stub it meets.
   */
  private static void collectHelpersFromStub(StubElement stub, Set<List<String>> source) {
    if (stub instanceof RCallStub) {
      addHelperModule(source, getAttachedHelperModuleFqn((RCallStub)stub));
    }
    //noinspection unchecked
    for (StubElement<?> stubElement : (List<StubElement>)stub.getChildrenStubs()) {
      collectHelpersFromStub(stubElement, source);
    }
  }

  private static void addHelperModule(Set<List<String>> source, String helperModuleFqn) {
    if (helperModuleFqn != null) {
      // The name is stored as the list produced by qualifiedNameToPath, so equal names collapse
      // into one set entry.
      source.add(RNameUtil.qualifiedNameToPath(helperModuleFqn));
    }
  }

  /**
   * The stub variant reads stored evaluated arguments. An empty string there comes from a
   * non-literal argument and is skipped.
   */
  @Nullable
  public static String getAttachedHelperModuleFqn(@NotNull RCallStub call) {
    if (RSpecCallTypeProvider.HELPER_NAME_CALL == call.getCallType()) {
      List<String> arguments = call.getEvaluatedArguments();
      if (arguments.size() == 1) {
        String helperName = arguments.get(0);
        if (!StringUtil.isEmpty(helperName)) {
          String result = toHelperModuleName(helperName);
          if (null != result) {
            return result;
          }
        }
      }
    }
    return null;
  }

  /**
   * The PSI variant checks the argument kind itself and uses the element text directly. It
   * therefore applies the same literal-only rule as the stub variant.
   */
  @Nullable
  public static String getAttachedHelperModuleFqn(@NotNull RCall call) {
    if (RSpecCallTypeProvider.HELPER_NAME_CALL == call.getCallType()) {
      List<RPsiElement> arguments = call.getArguments();
      if (arguments.size() == 1) {
        RPsiElement argument = arguments.get(0);
        if (RSpecCallTypeProvider.isValidElementForHelperName(argument)) {
          return toHelperModuleName(RubyPsiUtil.getElementText(argument));
        }
      }
    }
    return null;
  }

  /**
   * For example, the helper name users becomes users_helper, which NamingConventions.toCamelCase
   * then converts to camel case.
   */
  private static String toHelperModuleName(String helperName) {
    return NamingConventions.toCamelCase(helperName + "_helper");
  }
}
