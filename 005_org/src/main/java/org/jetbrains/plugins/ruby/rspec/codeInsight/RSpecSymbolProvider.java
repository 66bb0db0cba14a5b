/*
 * Supplies RSpec-aware symbol information to Ruby code insight: which access context and symbol
 * scope apply inside spec blocks, extra mixins for some RSpec 1.x classes and modules, implicit
 * includes for mocking frameworks, and dynamic symbols for RR methods and matchers.
 * getAccessContext and getSymbolScope both first pass the shouldUseRSpecSupportFor gate and then
 * locate the innermost example, before/after or example-group call around the element.
 * getSymbolScope hands that group to findCorrespondingExampleGroup, which picks a Test::Unit,
 * typed Rails, directory-derived or default example-group context. The static helpers hold no
 * state, and the only shared field is the logger.
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.rspec.codeInsight.symbols.RSpecExampleGroupContextSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.RubySymbolProviderBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbolWithMixins;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyDynamicMethodsDeclarationsIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.testing.testunit.RTestUnitUtil;

/**
 * Plugs into the Ruby symbol machinery by overriding the base provider hooks; every hook returns
 * null, an empty set or true when it has nothing RSpec-specific to add.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class RSpecSymbolProvider extends RubySymbolProviderBase {

  // Used only to report index entries for Matchers that are not method calls.
  private static final Logger logger = Logger.getInstance(RSpecSymbolProvider.class);

  // These constants are fully qualified Ruby names, compared against paths built by RNameUtil or
  // SymbolUtil.getSymbolFullPath, or resolved through SymbolUtil.findSymbol.
  public static final String RSPEC_1x_EXAMPLE_METHODS_MODULE_FQN = "Spec::Example::ExampleMethods";
  public static final String RSPEC_1x_EXAMPLE_GROUP_METHODS_MODULE_FQN = "Spec::Example::ExampleGroupMethods";
  public static final String DEFAULT_RSPEC_EXAMPLE_GROUP_CLASS_FQN = "RSpec::Core::ExampleGroup";
  private static final String TEST_UNIT_TEST_CASE_FQN = "Test::Unit::TestCase";
  public static final String RSPEC_1x_MATCHERS_MODULE_FQN = "Spec::Matchers";
  public static final String RSPEC_2x_MATCHERS_MODULE_FQN = "RSpec::Matchers";

  public static final String DEFAULT_RAILS_RSPEC_1X_EXAMPLE_GROUP_CLASS_FQN = "ActiveSupport::TestCase";
  public static final String ACTION_CONTROLLER_TESTCASE_FQN = "ActionController::TestCase";

  // A simple name, unlike the qualified constants around it.
  public static final String RSPEC_2x_EXAMPLE_GROUP = "ExampleGroup";

  // Serves both as the module resolved for RR support and as the mixin name that
  // processDynamicSymbols matches.
  private static final String RR_METHODS_FQN = "RR::Adapters::RRMethods";

  public static final String RSPEC_MOCKING_FR_METHODS_FQN = "RSpec::Mocks::ExampleMethods";
  public static final String RSPEC_1x_MOCK_FRAMEWORK_ADAPTER_FQN = "Spec::Adapters::MockFramework";
  public static final String RSPEC_2x_MOCK_FRAMEWORK_ADAPTER_FQN = "RSpec::Core::MockFrameworkAdapter";

  // Code inside an example or before/after block sees instance-level private members, and code
  // elsewhere in a group body sees class-level private members. The example check must come first:
  // an example block is itself nested in a group, so the group check alone would yield
  // CLASS_PRIVATE for example code. Null means no RSpec-specific context.
  @Override
  public Context getAccessContext(@NotNull PsiElement element) {
    RPsiElement rPsi = RubyPsiUtil.getCoveringRPsiElement(element);

    if (rPsi == null) return null;

    if (!shouldUseRSpecSupportFor(rPsi)) return null;

    if (RSpecUtil.getSimpleCoveringExampleOrBeforeAfterScope(element) != null) {
      return Context.INSTANCE_PRIVATE;
    }
    if (RSpecUtil.getSimpleCoveringExampleGroupScope(element) != null) {
      return Context.CLASS_PRIVATE;
    }

    return null;
  }

  @Override
  public Symbol createSymbolByContainer(@NotNull RContainer container, @NotNull List<String> path, @Nullable Symbol parent) {
    // Only classes and modules are decorated; other containers get no RSpec symbol.
    if (!(container instanceof RClass || container instanceof RModule)) return null;

    final Project project = container.getProject();
    final String fqn = RNameUtil.getFullQualifiedNameByPath(path);

    // The Rails controller test case receives the RSpec 1.x matchers and example methods as
    // instance mixins and the example-group methods as class mixins. A module that cannot be
    // resolved is skipped, and an empty list is passed as null.
    if (ACTION_CONTROLLER_TESTCASE_FQN.equals(fqn)) {
      List<Symbol> mixins = new ArrayList<>(3);
      Symbol matchersSymbol = SymbolUtil.findSymbol(project, Type.MODULE, RSPEC_1x_MATCHERS_MODULE_FQN, null);
      if (matchersSymbol != null) {
        mixins.add(matchersSymbol);
      }

      Symbol rspecExampleMethods = SymbolUtil.findSymbol(project, Type.MODULE, RSPEC_1x_EXAMPLE_METHODS_MODULE_FQN, null);
      if (rspecExampleMethods != null) {
        mixins.add(rspecExampleMethods);
      }

      List<Symbol> classMixins = new ArrayList<>(2);
      Symbol exampleGroupMethodsModule = SymbolUtil.findSymbol(project, Type.MODULE, RSPEC_1x_EXAMPLE_GROUP_METHODS_MODULE_FQN, null);
      if (exampleGroupMethodsModule != null) {
        classMixins.add(exampleGroupMethodsModule);
      }

      return new ClassModuleSymbolWithMixins(container, parent, mixins.isEmpty() ? null : mixins, classMixins.isEmpty() ? null : classMixins,
                                             null);
    }
    else if (RSPEC_1x_EXAMPLE_METHODS_MODULE_FQN.equals(fqn)) {
      Symbol mockFramework = SymbolUtil.findSymbol(project, Type.MODULE, RSPEC_1x_MOCK_FRAMEWORK_ADAPTER_FQN, null);
      if (mockFramework != null) {
        return new ClassModuleSymbolWithMixins(container, parent, Collections.singletonList(mockFramework), null, null);
      }
    }
    else if (RSPEC_1x_MOCK_FRAMEWORK_ADAPTER_FQN.equals(fqn)) {

    }

    return null;
  }

  // Same gate as getAccessContext. Inside an example, the enclosing group is found from the
  // example call itself, so the group that owns the example is used.
  @Override
  public Symbol getSymbolScope(@NotNull PsiElement element) {
    RPsiElement rPsi = RubyPsiUtil.getCoveringRPsiElement(element);

    if (rPsi == null) return null;

    if (!shouldUseRSpecSupportFor(rPsi)) return null;

    VirtualFile file = rPsi.getContainingFile().getVirtualFile();
    // A file that passed shouldUseRSpecSupportFor already has a virtual file, so this holds after
    // the gate.
    assert file != null;

    RPossibleCall call = RSpecUtil.getSimpleCoveringExampleOrBeforeAfterScope(element);
    if (call != null) {
      RBlockCall groupScope = RSpecUtil.getSimpleCoveringExampleGroupScope(call);

      return findCorrespondingExampleGroup(file, groupScope, rPsi);
    }

    RBlockCall coveringExampleGroup = RSpecUtil.getSimpleCoveringExampleGroupScope(element);
    return coveringExampleGroup != null ? findCorrespondingExampleGroup(file, coveringExampleGroup, rPsi) : null;
  }

  // Walks outward from block through the enclosing example groups and returns the first one that
  // names a type option, paired with that option's value text. The text may be null when the
  // option has no value, and the result is null when no group in the chain specifies a type.
  @Nullable
  private static Pair<RBlockCall, String> findTypedExampleGroup(@Nullable final RBlockCall block) {
    if (block == null) return null;

    RBlockCall curCall = block;
    final Ref<String> typeRef = new Ref<>();
    while (curCall != null) {
      if (isGroupTypeSpecified(curCall, typeRef)) {
        return new Pair<>(curCall, typeRef.get());

      }
      curCall = RSpecUtil.getSimpleCoveringExampleGroupScope(curCall);
    }
    return null;

  }

  // Walks outward through the enclosing groups and returns the text of the first one whose first
  // argument is a constant. For example, describe UsersController do ... end nested in describe
  // "admin" gives "UsersController". Only the first argument is looked at, so a group starting
  // with a string is passed over for its parent.
  @Nullable
  public static String findGroupWithExplicitlyModuleLikeName(@Nullable RBlockCall block) {
    if (block == null) return null;

    RBlockCall inspectedCall = block;

    while (inspectedCall != null) {
      final RPossibleCall call = inspectedCall.getCall();

      if (call instanceof RCall) {
        final List<RPsiElement> arguments = ((RCall)call).getArguments();

        final RPsiElement classArg = arguments.size() > 0 ? arguments.get(0) : null;
        if (classArg instanceof RConstant) {
          return classArg.getText();
        }
      }

      RBlockCall coveringGroup = RSpecUtil.getSimpleCoveringExampleGroupScope(inspectedCall);
      inspectedCall = coveringGroup;
    }
    return null;
  }

  // Builds a fresh set on each call, and a symbol with no PSI element gets an empty set. With no
  // module found for the file, neither rule below adds anything.
  @Override
  @NotNull
  public Set<Symbol> getImplicitIncludes(Symbol symbol) {
    final PsiElement element = symbol.getPsiElement();
    if (element == null) return Collections.emptySet();

    PsiFile file = element.getContainingFile();
    final Project project = symbol.getProject();
    
        HashSet<Symbol> set = new HashSet<>();

    String fullQualifiedSymbolName = SymbolUtil.getSymbolFullPath(symbol);

    Module module = file != null ? ModuleUtilCore.findModuleForPsiElement(file) : null;
    if (module != null) {
      // When the RR framework is enabled, both the 1.x and the 2.x mock framework adapters
      // implicitly include RRMethods.
      if (RSpecMockingUtil.isRRFrameworkEnabled(module)
          && (RSPEC_1x_MOCK_FRAMEWORK_ADAPTER_FQN.equals(fullQualifiedSymbolName) || RSPEC_2x_MOCK_FRAMEWORK_ADAPTER_FQN.equals(fullQualifiedSymbolName))) {

        final List<String> rrMethodsFQN = RNameUtil.qualifiedNameToPath(RR_METHODS_FQN);
        final Symbol rrMethodsModule = SymbolUtil.findSymbol(project, Type.MODULE.asSet(), rrMethodsFQN, null);
        if (rrMethodsModule != null) {
          set.add(rrMethodsModule);
        }
      }
    }
    // With RSpec's own mocking in use, Object gains the RSpec::Mocks::Methods module and Class
    // gains the AnyInstance module. Any other name gets nothing here.
    if (module != null && ("Object".equals(fullQualifiedSymbolName) || "Class".equals(fullQualifiedSymbolName))) {
      if (RSpecMockingUtil.isRSpecMockingFrUsed(module)) {
        if ("Object".equals(fullQualifiedSymbolName)) {
          final List<String> mocksModuleQN = RNameUtil.qualifiedNameToPath("RSpec::Mocks::Methods");
          final Symbol mocksSymbol = SymbolUtil.findSymbol(project, Type.MODULE.asSet(), mocksModuleQN, null);
          if (mocksSymbol != null) {
            set.add(mocksSymbol);
          }
        }
        else if ("Class".equals(fullQualifiedSymbolName)) {
          final List<String> anyInstanceModuleQN = RNameUtil.qualifiedNameToPath("RSpec::Mocks::AnyInstance");
          final Symbol anyInstanceSymbol = SymbolUtil.findSymbol(project, Type.MODULE.asSet(), anyInstanceModuleQN, null);
          if (anyInstanceSymbol != null) {
            set.add(anyInstanceSymbol);
          }
        }
      }
    }
    return set;
  }

  @Override
  public boolean processDynamicSymbols(Symbol containerSymbol, RPsiElement place, String mixinName, Processor<Symbol> processor) {
    final Project project = containerSymbol.getProject();
    if (RR_METHODS_FQN.equals(mixinName)) {
      final Symbol rrMethodsSymbol = SymbolUtil.findSymbol(project, Type.MODULE.asSet(), RNameUtil.qualifiedNameToPath(RR_METHODS_FQN), null);
      if (rrMethodsSymbol != null) {
        // Each instance method of RRMethods is offered again as an instance method of the
        // container under an "rr_" prefix, so a member named stub is reported as rr_stub. The
        // offered symbols reuse the member's PSI element.
        Collection<Symbol> members = SymbolUtil.collectMembers(rrMethodsSymbol, Context.INSTANCE, Types.METHODS.getFilter(), place);

        for (Symbol member : members) {
          final PsiElement memberElement = member.getPsiElement();
          assert memberElement != null;

          if (!processor.process(new PsiElementSymbol<>(memberElement, "rr_" + member.getName(), Type.INSTANCE_METHOD, containerSymbol))) {
            return false;
          }
        }
      }
      return true;
    }

    // Matching on the simple name "Matchers" covers both the 1.x and 2.x matcher modules. Index
    // entries under that key from the whole project scope are passed to each call's own call-type
    // processing.
    if (containerSymbol instanceof ClassModuleSymbol && "Matchers".equals(containerSymbol.getName())) {
      Collection<RPsiElement> elements = RubyDynamicMethodsDeclarationsIndex.find(project, "Matchers", GlobalSearchScope.allScope(project));
      for (RPsiElement element : elements) {
        if (element instanceof RCall) {
          final RCall call = (RCall)element;
          if (!call.getCallType().process(processor, containerSymbol, call)) {
            return false;
          }
        }
        else {
          logger.warn("Unexpected dynamic method declaration: " + PsiElement.class.getName() + ". Content:\n" + element.getText());
        }
      }
    }

    return true;
  }

  // Scans the call's arguments for a type option and, when it finds one, stores the option's value
  // text in typeRef. A single association argument is checked directly. An association list is
  // examined only when it is the last argument, compared by identity, and the scan ends there with
  // false if none of its entries is a type key.
  public static boolean isGroupTypeSpecified(@NotNull final RBlockCall call, final Ref<String> typeRef) {
    RPossibleCall possibleCall = call.getCall();
    if (possibleCall instanceof RCall) {
      final List<RPsiElement> arguments = ((RCall)possibleCall).getArguments();

      for (RPsiElement argument : arguments) {
        if (argument instanceof RAssoc){
          if (setIfIsTypeAssocKey(argument, typeRef)) return true;
        }
        else if (argument instanceof RAssocList && argument == arguments.get(arguments.size()-1)) {
          // The double cast through a raw List retypes the element list without copying it.
          final List<RPsiElement> elements = (List<RPsiElement>)(List)((RAssocList)argument).getElements();

          for (RPsiElement expression : elements) {
            if (setIfIsTypeAssocKey(expression, typeRef)) return true;
          }
          return false;
        }
      }
    }
    return false;
  }

  // Resolution order: a Test::Unit-like class with RSpec support loaded uses the class's own
  // symbol. Files outside the Rails spec root, or inside it but not recognised as rspec-rails
  // tests, get the default context. Otherwise an explicit type option on an enclosing group wins,
  // then the first directory under the spec root, then the Rails default.
  @Nullable
  private static RSpecExampleGroupContextSymbol findCorrespondingExampleGroup(@NotNull VirtualFile file,
                                                                              @Nullable RBlockCall block, 
                                                                              @NotNull RPsiElement position) {
    final Project project = position.getProject();

    RClass curClass = RubyPsiUtil.getContainingRClass(position);
    if (curClass != null && RTestUnitUtil.isUnitTestCaseLikeClassWithoutFileNameCheck(curClass) &&
        RSpecUtil.isTestUnitWithRSpecSupportLoaded(project, position.getContainingFile())) {
      return getUnitTestExampleGroup(project, curClass);
    }

    Module module = ModuleUtilCore.findModuleForPsiElement(position);
    RailsApp app = module != null ? RailsApp.fromModule(module) : null;

    VirtualFile specRoot = app != null ? app.getSpecTestsRoot() : null;

    if (specRoot != null && VfsUtilCore.isAncestor(specRoot, file, false)) {

      if (!RSpecUtil.isRSpecRailsTestFile(project, file)) {
        return RSpecExampleGroupContextSymbol.createDefaultExampleGroupContext(project);
      }
      else {
        Pair<RBlockCall, String> callWithTypeSpecified = findTypedExampleGroup(block);

        if (callWithTypeSpecified != null) {
          final String name = callWithTypeSpecified.getSecond();
          // A type option without a value leaves name null, so the directory rule below decides
          // instead.
          if (name != null) {
            return RSpecExampleGroupContextSymbol.getRailsExampleGroupByType(name, app, block);
          }
        }

        // A trailing "s" is dropped to turn the directory into a type, so spec/models/user_spec.rb
        // gives "models" and then "model". A directory such as "lib" is passed on unchanged.
        final String specType = getChildNameUnder(file, specRoot);
        if (!StringUtil.isEmpty(specType)) {
          assert specType != null;
          return RSpecExampleGroupContextSymbol.getRailsExampleGroupByType(specType.endsWith("s") ?
                  specType.substring(0, specType.length() - 1) : specType,
                                                                           app, block);
        }

        return RSpecExampleGroupContextSymbol.createRailsDefaultExampleGroupContext(project);
      }
    }

    return RSpecExampleGroupContextSymbol.createDefaultExampleGroupContext(project);


  }

  // Climbs the parents of curFile until one of them has parentFile as its parent, and returns that
  // entry's name. With root spec and file spec/controllers/admin/x_spec.rb the result is
  // "controllers". A file lying directly in the root yields its own file name. The result is null
  // when curFile is the root itself or does not lie beneath it.
  @Nullable
  private static String getChildNameUnder(final VirtualFile curFile, final VirtualFile parentFile) {
    String result = null;
    VirtualFile curFile1 = curFile;
    while (curFile1 != null) {
      if (Comparing.equal(curFile1, parentFile)) break;

      final VirtualFile curParent = curFile1.getParent();
      if (Comparing.equal(curParent, parentFile)) {
        result = curFile1.getName();
        break;

      }
      curFile1 = curParent;
    }

    return result;
  }

  // Returns the first helper module name that RSpecImplicitRequiresProvider extracts from a
  // top-level call statement in the block body, or null when no statement names one.
  @Nullable
  public static String getHelperSpecifiedByHelperNameCall(@NotNull RBlockCall helperNameCall) {
    final List<RPsiElement> statements = (List<RPsiElement>)(List)helperNameCall.getBlock().getCompoundStatement().getStatements();
    for (RPsiElement statement : statements) {
      if (statement instanceof RCall) {
        final String fqn = RSpecImplicitRequiresProvider.getAttachedHelperModuleFqn((RCall)statement);
        if (fqn != null) {
          return fqn;
        }
      }
    }

    return null;
  }

  // Matches an association whose key is a symbol with element text "type". It returns true even
  // when the value is missing, storing null, which still ends the caller's search.
  private static boolean setIfIsTypeAssocKey(@NotNull PsiElement element, @NotNull Ref<String> typeRef) {
    if (!(element instanceof RAssoc)) return false;

    final RAssoc assoc = (RAssoc)element;
    final RPsiElement key = assoc.getKey();

    if (key instanceof RSymbol && "type".equals(RubyPsiUtil.getElementText(key))) {
      final RPsiElement value = assoc.getValue();
      typeRef.set(value != null ? RubyPsiUtil.getElementText(value) : null);
      return true;

    }
    return false;
  }

  // With a class, its own container symbol is used; without one, Test::Unit::TestCase is looked up
  // instead. Null is returned when neither resolves.
  @Nullable
  private static RSpecExampleGroupContextSymbol getUnitTestExampleGroup(final Project project, @Nullable final RClass curClass) {
    Symbol testCaseSymbol = null;
    if (curClass != null) {
      testCaseSymbol = SymbolUtil.getSymbolByContainer(curClass);
    }
    else {
      final List<String> testCaseFQN = RNameUtil.qualifiedNameToPath(TEST_UNIT_TEST_CASE_FQN);
      testCaseSymbol = SymbolUtil.findSymbol(project, Type.CLASS.asSet(), testCaseFQN, null);
    }
    if (testCaseSymbol == null) return null;
    return new RSpecExampleGroupContextSymbol(testCaseSymbol, null, false);
  }

  // A null module, for example for an element outside every module, counts as disabled.
  private static boolean isRSpecEnabled(Module module) {
    return module != null && RSpecUtil.isRSpecSupportEnabled(module);
  }

  public static boolean shouldUseRSpecSupportFor(@NotNull RPsiElement element) {
    final Module module = ModuleUtilCore.findModuleForPsiElement(element);

    if (!isRSpecEnabled(module)) return false;

    final PsiFile file = element.getContainingFile();
    final VirtualFile virtualFile = file.getVirtualFile();
    final Project project = element.getProject();

    // Grouping is virtualFile == null || (!isRSpecTestFile && !isTestUnitWithRSpecFile), so a file
    // qualifies by either test check once it has a virtual file.
    if (virtualFile == null || !RSpecUtil.isRSpecTestFile(project, virtualFile) &&
        !RSpecUtil.isTestUnitWithRSpecFile(project, file)) {
      return false;
    }

    return true;
  }

  // Only applies when RSpec 1.x support is loaded and at least one module carries rspec-rails
  // 1.3.0 or later. The module scan stops at the first match.
  public static Set<Symbol> addSuperClassOfRailsModelExamplesGroup(Symbol originSymbol) {
    final Project project = originSymbol.getProject();

    if (!RSpecUtil.isRSpec1xSupportLoaded(project)) return Collections.emptySet();

    boolean isRailsSpecDependencyLibPresent = false;
    final GemDependency templatesRSpecRailsDependency = GemDependency.create("rspec-rails", ">=1.3.0");
    assert templatesRSpecRailsDependency != null;
    Module[] modules = ModuleManager.getInstance(project).getModules();
    for (Module module : modules) {
      if (GemSearchUtil.findGem(module, templatesRSpecRailsDependency) != null) {
        isRailsSpecDependencyLibPresent = true;
        break;
      }
    }

    if (!isRailsSpecDependencyLibPresent) return Collections.emptySet();


    // The cast assumes the caller passes a class or module symbol.
    final ClassModuleSymbol classModuleSymbol = (ClassModuleSymbol)originSymbol;
    // Only a class without a superclass gets an implied superclass. ActiveRecord::TestCase is
    // preferred, ActiveSupport::TestCase is the fallback, and the set is empty when neither
    // resolves.
    if (classModuleSymbol.getSuperClassSymbol(originSymbol.getPsiElement()) == null) {
      final Symbol activeRecordTestCase = SymbolUtil
          .findSymbol(project, Type.CLASS.asSet(), RNameUtil.qualifiedNameToPath("ActiveRecord::TestCase"), null);
      if (activeRecordTestCase != null) {
        return Collections.singleton(activeRecordTestCase);
      }
      final Symbol activeSupportTestCase = SymbolUtil
          .findSymbol(project, Type.CLASS.asSet(), RNameUtil.qualifiedNameToPath("ActiveSupport::TestCase"), null);
      if (activeSupportTestCase != null) {
        return Collections.singleton(activeSupportTestCase);
      }
    }

    return Collections.emptySet();
  }

}
