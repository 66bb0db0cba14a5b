/*
 * Connects Ruby to the Cucumber step machinery: it treats Ruby files inside directories as step
 * files and scans them for step definitions. It locates step-definition roots in module content
 * roots (a "step_definitions" directory or "features/step_definitions") and in gems that have a
 * registered CucumberStepsLibraryProvider, matched by gem name. To resolve a step, either a
 * Gherkin step or a Ruby argument list inside a step do-block, it builds a MultiPsiElementSymbol
 * from the project's CucumberStepsIndex and expands it into PSI elements. The root-finding methods
 * share the caller's output list and processed-directory set, handing both to
 * CucumberStepsIndex.addStepDefsRootIfNecessary for every candidate root.
 */
package org.jetbrains.plugins.ruby.cucumber.ruby;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;
import com.intellij.util.containers.MultiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.CucumberJvmExtensionPoint;
import org.jetbrains.plugins.cucumber.StepDefinitionCreator;
import org.jetbrains.plugins.cucumber.psi.CucumberLanguageService;
import org.jetbrains.plugins.cucumber.psi.GherkinFile;
import org.jetbrains.plugins.cucumber.psi.impl.GherkinStepImpl;
import org.jetbrains.plugins.cucumber.steps.AbstractStepDefinition;
import org.jetbrains.plugins.cucumber.steps.CucumberStepsIndex;
import org.jetbrains.plugins.ruby.cucumber.CucumberStepsLibraryProvider;
import org.jetbrains.plugins.ruby.cucumber.CucumberUtil;
import org.jetbrains.plugins.ruby.cucumber.ruby.steps.RubyStepDefinition;
import org.jetbrains.plugins.ruby.cucumber.ruby.steps.RubyStepDefinitionCreator;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.SymbolResolveResult;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.MultiPsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

public class RubyCucumberExtension implements CucumberJvmExtensionPoint {
  /**
   * A Ruby file counts as step-like whenever its parent is a directory; whether that directory is
   * a step-definitions location is checked only by isWritableStepLikeFile.
   */
  public boolean isStepLikeFile(@NotNull final PsiElement child, @NotNull final PsiElement parent) {
    return parent instanceof PsiDirectory && child instanceof RFile;
  }

  public boolean isWritableStepLikeFile(@NotNull final PsiElement child, @NotNull final PsiElement parent) {
    // The cast cannot fail because isStepLikeFile has already required the parent to be a
    // PsiDirectory; the extra test accepts a directory named exactly "step_definitions" or one
    // that CucumberUtil places under a step definitions root.
    return isStepLikeFile(child, parent) && isInStepDefinitionDirectory((PsiDirectory) parent);
  }

  @NotNull
  public List<AbstractStepDefinition> getStepDefinitions(@NotNull final PsiFile psiFile) {
    final Project project = psiFile.getProject();

    final List<AbstractStepDefinition> newDefs = new ArrayList<AbstractStepDefinition>();

    psiFile.acceptChildren(new RubyRecursiveElementVisitor() {
      public void visitRBlockCall(final RBlockCall blockCall) {
        // The super call runs first so that nested block calls are still visited even when this
        // block call is rejected below.
        super.visitRBlockCall(blockCall);

        final String command = blockCall.getPossibleCommand();
        if (command == null) {
          return;
        }

        // Is step?
        final CucumberLanguageService langService = CucumberLanguageService.getInstance(project);
        if (!langService.getKeywordProvider().isStepKeyword(command)) {
          return;
        }

        // Step should have exactly one argument
        final RPossibleCall call = blockCall.getCall();
        // Only RCall calls are inspected; other RPossibleCall kinds never produce a definition.
        if (call instanceof RCall) {
          List<RPsiElement> args = ((RCall) call).getArguments();
          if (args.size() == 1) {
            newDefs.add(new RubyStepDefinition(blockCall));
          }
        }
      }
    });


    return newDefs;
  }

  @NotNull
  public FileType getStepFileType() {
    return RubyFileType.RUBY;
  }

  @NotNull
  public StepDefinitionCreator getStepDefinitionCreator() {
    return new RubyStepDefinitionCreator();
  }

  @NotNull
  public String getDefaultStepFileName() {
    // Returned without an extension; the file type comes separately from getStepFileType.
    return "my_steps";
  }

  public void collectAllStepDefsProviders(@NotNull List<VirtualFile> providers, @NotNull final Project project) {
    // Only modules with Ruby support contribute, and each adds all of its content roots plus the
    // gem step-definition roots resolved through the providers.
    final Module[] modules = RModuleUtil.getAllModulesWithRubySupport(project);
    for (Module module : modules) {
      final VirtualFile[] roots = ModuleRootManager.getInstance(module).getContentRoots();
      ContainerUtil.addAll(providers, roots);

      // Gems imports
      final MultiMap<String, CucumberStepsLibraryProvider> gem2providerTable = buildGem2ProviderTable();
      providers.addAll(collectStepDefsRootsInGems(module, gem2providerTable));
    }
  }

  public void loadStepDefinitionRootsFromLibraries(@NotNull final Module module,
                                                   final List<PsiDirectory> newAbstractStepDefinitionsRoots,
                                                   @NotNull final Set<String> excludedRoots) {
    // Built once here and reused for the module and for each of its dependencies.
    final MultiMap<String, CucumberStepsLibraryProvider> gem2providerTable = buildGem2ProviderTable();

    findUnprocessedStepDefsRootsInModule(module, newAbstractStepDefinitionsRoots, gem2providerTable, excludedRoots);

    // dependencies
    final Module[] dependentModules = ModuleRootManager.getInstance(module).getDependencies();
    for (Module dependentModule : dependentModules) {
      findUnprocessedStepDefsRootsInModule(dependentModule, newAbstractStepDefinitionsRoots, gem2providerTable, excludedRoots);
    }
  }

  private static boolean isInStepDefinitionDirectory(@NotNull final PsiDirectory dir) {
    return "step_definitions".equals(dir.getName()) ||
           CucumberUtil.isFileUnderStepDefinitionsRoot(dir.getVirtualFile());
  }

  @Nullable
  private static Symbol createStepSymbolForListOfExpression(@NotNull final RListOfExpressions element) {
    // checking for step definition
    final RDoBlockCall stepDefinitionContainer = CucumberUtil.getStepDefinitionContainer(element);
    if (stepDefinitionContainer == null) {
      return null;
    }

    // Get step from PSI
    final RCall stepCall = CucumberUtil.getStepCall(element);
    if (stepCall == null) {
      return null;
    }
    // The step name comes from the first argument of the step call.
    final PsiElement parameter = stepCall.getArguments().get(0);
    final String stepName = CucumberUtil.getStepNameFromStepCall(parameter);
    // The index is searched by the biggest word of the step name, so the result holds candidate
    // definitions sharing that word rather than exact matches; when no name can be read, an empty
    // search word is used instead.
    final String word = stepName != null
                        ? org.jetbrains.plugins.cucumber.CucumberUtil.getTheBiggestWordToSearchByIndex(stepName) : "";

    // Searching by index
    final CucumberStepsIndex index = CucumberStepsIndex.getInstance(element.getProject());
    final Set<AbstractStepDefinition> set = index.findStepDefinitionsByPartOfName(word);

    // Several definitions can share one PSI element, so the contains check keeps each element
    // once, in the set's iteration order.
    final List<PsiElement> list = new ArrayList<PsiElement>();
    for (AbstractStepDefinition asd : set) {
      if (!list.contains(asd.getElement())) {
        list.add(asd.getElement());
      }
    }

    // The symbol has an empty name and INSTANCE_METHOD type and simply carries the candidate
    // elements.
    return new MultiPsiElementSymbol(element.getProject(), list, "", Type.INSTANCE_METHOD);
  }

  @Nullable
  private static MultiPsiElementSymbol createStepSymbolByGherkinStep(@NotNull final GherkinStepImpl gherkinStep) {
    final Project project = gherkinStep.getProject();
    final CucumberStepsIndex index = CucumberStepsIndex.getInstance(project);
    final Set<PsiElement> set = new HashSet<PsiElement>();

    // Each substituted name is looked up exactly against the step's own file; names without a
    // match are ignored, and the HashSet keeps an element only once when several names hit the
    // same definition.
    final Set<String> substitutedNameList = gherkinStep.getSubstitutedNameList();

    // An empty name list yields null, which resolveToSymbol turns into EMPTY_RESULT; a non-empty
    // list with no matches still yields a symbol, but one with no elements.
    if(substitutedNameList.size() == 0)
      return null;


    for (String s : substitutedNameList) {
      final AbstractStepDefinition definition = index.findStepDefinition(gherkinStep.getContainingFile(), s);
      if (definition != null) {
        set.add(definition.getElement());
      }
    }

    return new MultiPsiElementSymbol(project, set, "", Type.INSTANCE_METHOD);
  }

  @NotNull
  private SymbolResolveResult resolveToSymbol(PsiElement step) {
    Symbol symbol = null;
    // Any other element kind leaves the symbol null, giving EMPTY_RESULT.
    if (step instanceof GherkinStepImpl)
      symbol = createStepSymbolByGherkinStep((GherkinStepImpl) step);
    else if (step instanceof RListOfExpressions)
      symbol = createStepSymbolForListOfExpression((RListOfExpressions) step);

    SymbolResolveResult result = symbol != null ? SymbolResolveResult.create(symbol) : SymbolResolveResult.EMPTY_RESULT;

    // The assertion backs the @NotNull contract when assertions are enabled.
    assert result != null;
    return result;
  }

  public List<PsiElement> resolveStep(@NotNull PsiElement step) {
    // Getting all PSI elements, related to this step
    final List<SymbolResolveResult> list = new ArrayList<SymbolResolveResult>();
    final SymbolResolveResult resolveResult = resolveToSymbol(step);
    final Symbol symbol = resolveResult.getSymbol();

    if (symbol != null) {
      // Variants are collected only when a symbol exists, and the result's validity flag is passed
      // through to ResolveUtil.
      ResolveUtil.addVariants(list, symbol, resolveResult.isValidResult(), step);
    }

    final List<PsiElement> result = new ArrayList<PsiElement>();
    // Each collected variant contributes its element, in the order ResolveUtil added them.
    for (SymbolResolveResult srr : list) {

      result.add(srr.getElement());
    }
    return result;  
  }

  @Nullable
  private static VirtualFile findContentRoot(final Module module, final VirtualFile file) {
    // A missing module or file yields null, and findRelatedStepDefsRoots then stops without adding
    // anything.
    if (file == null || module == null) {
      return null;
    }
    VirtualFile contentRoots[] = ModuleRootManager.getInstance(module).getContentRoots();
    for (VirtualFile root : contentRoots) {
      // With strict set to false the file may be the root itself; the first matching root in
      // content-root order wins.
      if (VfsUtil.isAncestor(root, file, false)) {
        return root;
      }
    }
    return null;
  }

  public void findRelatedStepDefsRoots(@NotNull final Module module,
                                       @NotNull final PsiFile featureFile,
                                       final List<PsiDirectory> newStepDefinitionsRoots,
                                       final Set<String> processedStepDirectories) {
    final VirtualFile file = featureFile.getVirtualFile();
    // Without a virtual file there is no content root to walk, so nothing is added.
    if (file == null) {
      return;
    }

    VirtualFile contentRoot = findContentRoot(module, file);
    if (contentRoot == null) {
      return;
    }

    // The iterator always returns true, so the whole content root is walked, and each step
    // definitions root it finds is offered together with the caller's list and processed set.
    ContentIterator contentIterator = new ContentIterator() {
      public boolean processFile(VirtualFile stepDefsRoot) {
        if (CucumberUtil.isStepDefinitionsRoot(stepDefsRoot)) {
          CucumberStepsIndex.addStepDefsRootIfNecessary(stepDefsRoot,
                                                        newStepDefinitionsRoots,
                                                        processedStepDirectories,
                                                        module.getProject());
        }
        return true;
      }
    };
    ProjectFileIndex projFileIndex = ProjectRootManager.getInstance(featureFile.getProject()).getFileIndex();
    // Only the content root that contains the feature file is walked, not the module's other
    // roots.
    projFileIndex.iterateContentUnderDirectory(contentRoot, contentIterator);
  }

  @NotNull
  public Collection<String> getGlues(@NotNull GherkinFile file) {
    // Returns an empty set for every file.
    return Collections.emptySet();
  }

  private static MultiMap<String, CucumberStepsLibraryProvider> buildGem2ProviderTable() {
    final MultiMap<String, CucumberStepsLibraryProvider> gem2providerTable = new MultiMap<String, CucumberStepsLibraryProvider>();
    // Keys are gem names; when several providers name the same gem, the MultiMap keeps all of them
    // under that one key.
    for (CucumberStepsLibraryProvider provider : CucumberStepsLibraryProvider.EP_NAME.getExtensions()) {
      gem2providerTable.putValue(provider.getGemName(), provider);
    }
    return gem2providerTable;
  }


  @NotNull
  private static List<VirtualFile> collectStepDefsRootsInGems(@NotNull final Module module,
                                                              @NotNull final MultiMap<String, CucumberStepsLibraryProvider> gem2providerTable) {
    final List<VirtualFile> roots = new ArrayList<VirtualFile>();
    // Gem-s look up
    final Set<GemInfo> gems = GemManager.getAllGems(module);
    for (GemInfo gem : gems) {
      final Collection<CucumberStepsLibraryProvider> providers = gem2providerTable.get(gem.getName());
      // Gems with no registered provider are skipped before their lib folder is looked up.
      if (providers.isEmpty()) {
        continue;
      }

      // Provider paths are resolved relative to the gem's lib folder, so a gem without one
      // contributes nothing.
      final VirtualFile libFolder = gem.getLibFolder();
      if (libFolder == null) {
        continue;
      }

      for (CucumberStepsLibraryProvider provider : providers) {
        final List<String> rootsRelativePaths = provider.getStepDefsRootsRelativePaths(gem, module);
        for (String relativePath : rootsRelativePaths) {
          // Paths that do not exist under the lib folder are dropped; for example, a provider
          // returning "steps" for a gem whose lib folder contains a steps directory yields that
          // directory.
          final VirtualFile stepDefsRoot = libFolder.findFileByRelativePath(relativePath);
          if (stepDefsRoot != null) {
            roots.add(stepDefsRoot);
          }
        }
      }
    }
    return roots;
  }

  private void findUnprocessedStepDefsRootsInModule(final Module module,
                                                    final List<PsiDirectory> newStepDefinitionsRoots,
                                                    @NotNull final MultiMap<String, CucumberStepsLibraryProvider> gem2providerTable,
                                                    @NotNull final Set<String> processedStepDirectories) {
    // Modules without Ruby support contribute nothing, not even gem roots.
    if (!RModuleUtil.hasRubySupport(module)) {
      return;
    }
    final VirtualFile[] roots = ModuleRootManager.getInstance(module).getContentRoots();

    for (VirtualFile root : roots) {
      // A content root that is itself named step_definitions is used as is; otherwise a direct
      // step_definitions child is preferred over features/step_definitions, so each other root
      // adds at most one folder.
      if ("step_definitions".equals(root.getName())) {
        CucumberStepsIndex.addStepDefsRootIfNecessary(root, newStepDefinitionsRoots, processedStepDirectories, module.getProject());
      } else {
        VirtualFile stepDefsFolder = root.findChild("step_definitions");
        if (stepDefsFolder == null) {
          stepDefsFolder = root.findFileByRelativePath("features/step_definitions");
        }

        if (stepDefsFolder != null) {
          CucumberStepsIndex.addStepDefsRootIfNecessary(stepDefsFolder, newStepDefinitionsRoots, processedStepDirectories, module.getProject());
        }
      }
    }

    // Gems imports
    final List<VirtualFile> rootsInGems = collectStepDefsRootsInGems(module, gem2providerTable);
    // Gem roots go through the same addStepDefsRootIfNecessary call as content roots, sharing the
    // same list and processed set.
    for (VirtualFile rootInGem : rootsInGems) {
      CucumberStepsIndex.addStepDefsRootIfNecessary(rootInGem, newStepDefinitionsRoots, processedStepDirectories, module.getProject());
    }

  }
}
