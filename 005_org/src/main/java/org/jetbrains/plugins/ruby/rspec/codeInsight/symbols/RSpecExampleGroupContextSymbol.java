/*
 * Wraps an example-group class symbol with extra mixins, so that lookups inside RSpec example
 * groups also see the methods RSpec and Rails mix in. The static factories first find a base class
 * in the project's symbol tree: RSpec::Core::ExampleGroup for RSpec 2, or
 * Spec::Example::ExampleGroup or ActiveSupport::TestCase for 1.x. They wrap it, then register
 * matcher, mocking, adapter and helper modules through addImplicitInclude, addImplicitSuperClass
 * and addImplicitExclude. A factory returns null when its base class cannot be found, and the add
 * methods drop null modules, so a missing gem only leaves a smaller context. Child lookups go to
 * the wrapped class first and then to Rails named routes.
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight.symbols;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.HelperSymbol;
import org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2.RailsClassModuleSymbol;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.rspec.codeInsight.RSpecMockingUtil;
import org.jetbrains.plugins.ruby.rspec.codeInsight.RSpecSymbolProvider;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Children;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.ChildrenImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.AbstractDelegatingSymbolWithMixins;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ScopeSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.SymbolPsiProcessor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;

public class RSpecExampleGroupContextSymbol extends AbstractDelegatingSymbolWithMixins implements ScopeSymbol {

  private static final Logger LOG = Logger.getInstance(RSpecExampleGroupContextSymbol.class.getName());

  public static final String DEFAULT_RSPEC_RAILS_EXAMPLE_GROUP_CLASS_FQN = "RSpec::Rails::RailsExampleGroup";
  // for RSpec 2 is DEFAULT_RSPEC_RAILS_EXAMPLE_GROUP_CLASS_FQN
  private static final String RSPEC_1X_EXAMPLE_GROUP_FQN = "Spec::Example::ExampleGroup";

  // Helpers for DEFAULT_RSPEC_RAILS_EXAMPLE_GROUP_CLASS_FQN

  private static final String SETUP_AND_TEARDOWN_ADAPTER_FQN = "RSpec::Rails::SetupAndTeardownAdapter";

  private static final String TEST_UNIT_ASSERTION_ADAPTER_FQN = "RSpec::Rails::TestUnitAssertionAdapter";

  private static final String TEST_UNIT_ASSERTIONS_FQN = "Test::Unit::Assertions";

  /**
   * Paths are split once into name segments, such as ["ActiveRecord", "TestCase"], for
   * SymbolUtil.findSymbol.
   */
  private static final List<String> ACTIVE_RECORD_TEST_CASE_PATH = RNameUtil.qualifiedNameToPath("ActiveRecord::TestCase");
  private static final List<String> ACTIVE_SUPPORT_TEST_CASE_PATH = RNameUtil.qualifiedNameToPath("ActiveSupport::TestCase");

  // specific RSpec::Rails::...ExampleGroup classes:
  public static final String HELPER_GROUP = "helper";
  public static final String MODEL_GROUP = "model";

  public static final String HELPER_1x_EXAMPLE_GROUP = "HelperExampleGroup";
  /**
   * The RSpec 2 helper module has the same name as the RSpec 1.x class, so both constants hold
   * "HelperExampleGroup".
   */
  public static final String HELPER_2x_EXAMPLE_GROUP_MODULE = HELPER_1x_EXAMPLE_GROUP;

  /**
   * Keys are the group type names passed to getRailsExampleGroupByType, and values are the FQN of
   * the matching Rails example group. The 1.x values are looked up as classes and the 2.x values
   * as modules.
   */
  public static final Map<String, String> RAILS_1x_EXAMPLE_GROUP_TYPES = new HashMap<String, String>();
  public static final Map<String, String> RAILS_2x_EXAMPLE_GROUP_TYPES = new HashMap<String, String>();
  static {
    RAILS_1x_EXAMPLE_GROUP_TYPES.put("controller", "Spec::Rails::Example::ControllerExampleGroup");
    RAILS_1x_EXAMPLE_GROUP_TYPES.put(MODEL_GROUP, "Spec::Rails::Example::ModelExampleGroup");
    RAILS_1x_EXAMPLE_GROUP_TYPES.put(HELPER_GROUP, "Spec::Rails::Example::HelperExampleGroup");
    RAILS_1x_EXAMPLE_GROUP_TYPES.put("view", "Spec::Rails::Example::ViewExampleGroup");
    RAILS_1x_EXAMPLE_GROUP_TYPES.put("integration", "Spec::Rails::Example::IntegrationExampleGroup");
    RAILS_1x_EXAMPLE_GROUP_TYPES.put("routing", "Spec::Rails::Example::RoutingExampleGroup");

    RAILS_2x_EXAMPLE_GROUP_TYPES.put("controller", "RSpec::Rails::ControllerExampleGroup");
    RAILS_2x_EXAMPLE_GROUP_TYPES.put(MODEL_GROUP, "RSpec::Rails::ModelExampleGroup");
    RAILS_2x_EXAMPLE_GROUP_TYPES.put(HELPER_GROUP, "RSpec::Rails::HelperExampleGroup");
    RAILS_2x_EXAMPLE_GROUP_TYPES.put("view", "RSpec::Rails::ViewExampleGroup");
    RAILS_2x_EXAMPLE_GROUP_TYPES.put("request", "RSpec::Rails::RequestExampleGroup");
    // In the 2.x table "integration" is an alias that resolves to the same request example group
    // as "request".
    RAILS_2x_EXAMPLE_GROUP_TYPES.put("integration", "RSpec::Rails::RequestExampleGroup");
    RAILS_2x_EXAMPLE_GROUP_TYPES.put("mailer", "RSpec::Rails::MailerExampleGroup");
    RAILS_2x_EXAMPLE_GROUP_TYPES.put("routing", "RSpec::Rails::RoutingExampleGroup");
  }

  /**
   * An include of ActionView::Base must start with this prefix and extend past it to count as a
   * built-in view helper.
   */
  private static final List<String> ACTION_VIEW_HELPERS_PATH = Arrays.asList("ActionView", "Helpers");

  /**
   * Holds a Rails group type from the tables above, or null for plain default contexts. The 1.x
   * factory always stores null, so isHelperGroup can be true only for 2.x contexts.
   */
  @Nullable
  private final String groupType;

  /**
   * True when built by the RSpec 2 factory, false when built by the 1.x factory.
   */
  private final boolean rSpec2x;

  public RSpecExampleGroupContextSymbol(@NotNull Symbol originSymbol, @Nullable final String groupType, boolean rSpec2x) {
    super(originSymbol,
          new ArrayList<Symbol>(5),
          new ArrayList<Symbol>(1),
          new ArrayList<Symbol>(1));
    this.groupType = groupType;
    this.rSpec2x = rSpec2x;
    // Guards the cast in getFQN, which reads the FQN from the wrapped class or module symbol.
    LOG.assertTrue(getOriginSymbol() instanceof ClassModuleSymbol);
  }

  public boolean isHelperGroup() {
    return HELPER_GROUP.equals(groupType);
  }

  @Override
  @NotNull
  public List<String> getFQN() {
    return ((ClassModuleSymbol)getOriginSymbol()).getFQN();
  }

  /**
   * Null arguments are ignored, so callers can pass lookup results in unchecked; the same holds
   * for the two methods below.
   */
  public void addImplicitInclude(@Nullable Symbol include) {
    if (include != null) myImplicitIncludes.add(include);
  }

  public void addImplicitSuperClass(@Nullable Symbol superClass) {
    if (superClass != null) myImplicitSuperClasses.add(superClass);
  }

  /**
   * Adds to myImplicitExtends; the 1.x factory passes Spec::Example::ExampleGroupMethods here.
   */
  public void addImplicitExclude(@Nullable Symbol exclude) {
    if (exclude != null) myImplicitExtends.add(exclude);
  }

  @Override
  @NotNull
  public Children getChildren(final PsiElement invocationPoint) {
    return new ChildrenImpl() {
      @Override
      public boolean processChildren(SymbolPsiProcessor processor) {
        // The wrapped class's own children come first. A false return means the processor asked to
        // stop, and it is passed on at once so that routes are skipped.
        if (!getOriginSymbol().getChildren(invocationPoint).processChildren(processor)) return false;
        // process named routes
        RailsApp app = (invocationPoint != null) ? RailsApp.fromPsiElement(invocationPoint) : null;
        // Named routes are offered only when an invocation point is given and it belongs to a
        // Rails application; with a null point this step is skipped.
        if (app != null && !RailsClassModuleSymbol.processNamedRoutes((Processor)processor, getOriginSymbol(), app)) {
          return false;
        }
        return true;
      }
    };
  }

  /**
   * For RSpec 1.x model groups whose class declares a superclass that prints as "base", returns
   * ActiveRecord::TestCase, or ActiveSupport::TestCase if the first is absent. Any other
   * superclass, a missing PSI class, or neither test case being found yields null.
   */
  @Nullable
  private static Symbol getRSpec13xRailsModelExamplesGroupImplicitSuperClass(@NotNull final Symbol modelGroup) {
    final Project project = modelGroup.getProject();
    final RClass psiClass = (RClass)modelGroup.getPsiElement();
    Object superClassName = (psiClass == null) ? null : psiClass.getSuperClassValue();
    if (superClassName != null && "base".equals(superClassName.toString())) {
      // try ActiveRecord::TestCase
      final Symbol activeRecordTestCase = SymbolUtil.findSymbol(project, Type.CLASS.asSet(), ACTIVE_RECORD_TEST_CASE_PATH, null);
      if (activeRecordTestCase != null) return activeRecordTestCase;
      // try ActiveSupport::TestCase
      final Symbol activeSupportTestCase = SymbolUtil.findSymbol(project, Type.CLASS.asSet(), ACTIVE_SUPPORT_TEST_CASE_PATH, null);
      if (activeSupportTestCase != null) return activeSupportTestCase;
    }
    return null;
  }

  /**
   * Prefers RSpec 2: if RSpec::Core::ExampleGroup resolves, that context wins even when 1.x
   * classes also exist. Otherwise Spec::Example::ExampleGroup is tried, and null means neither
   * version is present.
   */
  @Nullable
  public static RSpecExampleGroupContextSymbol createDefaultExampleGroupContext(final Project project) {
    final RSpecExampleGroupContextSymbol rspec2xExampleGroupContext = createDefaultExampleGroupContext_RSpec2x(project, null);
    if (rspec2xExampleGroupContext != null) return rspec2xExampleGroupContext;

    // looking for RSpec 1.x
    final Symbol defaultExampleGroup1x = SymbolUtil.findSymbol(project,
                                                               Type.CLASS.asSet(),
                                                               RNameUtil.qualifiedNameToPath(RSPEC_1X_EXAMPLE_GROUP_FQN), null);
    return (defaultExampleGroup1x != null) ? createDefaultExampleGroupContext_RSpec1x(project, defaultExampleGroup1x) : null;
  }

  @Nullable
  public static Symbol getDefaultExampleGroupBaseClass_RSpec2x(final Project project) {
    return SymbolUtil.findSymbol(project,
                                 Type.CLASS.asSet(), RNameUtil.qualifiedNameToPath("RSpec::Core::ExampleGroup"),
                                 null);
  }

  /**
   * Picks the table by whether RSpec 2.0 support is loaded, then looks up the type. For example,
   * "model" without RSpec 2 gives Spec::Rails::Example::ModelExampleGroup, and if that class
   * resolves a 1.x context is built on it and may gain a test-case superclass. An unknown type
   * such as "feature", or a failed lookup, falls through to createRailsDefaultExampleGroupContext.
   */
  @Nullable
  public static RSpecExampleGroupContextSymbol getRailsExampleGroupByType(final String type,
                                                                          @NotNull final RailsApp app,
                                                                          @Nullable final RBlockCall exampleGroupCall) {
    final Project project = app.getProject();

    final boolean rspec2xx = RSpecUtil.isRSpec20SupportLoaded(project);

    // FQN
    final String typeFqn = (rspec2xx ? RAILS_2x_EXAMPLE_GROUP_TYPES : RAILS_1x_EXAMPLE_GROUP_TYPES).get(type);
    if (typeFqn != null) {
      if (rspec2xx) {
        // In 2.x the base class stays RSpec::Core::ExampleGroup, and the type's Rails group is
        // mixed in as a module instead.
        final RSpecExampleGroupContextSymbol exampleGroupContext = createRailsExampleGroupContext(project, type);
        if (exampleGroupContext != null) {
          // specific RSpec::Rails::...ExampleGroup module:
          exampleGroupContext.addImplicitInclude(findModuleSymbol(project, typeFqn));
          // Helper groups also get the view helper modules, so helper methods resolve in the spec
          // body.
          if (HELPER_GROUP.equals(type)) {
            gatherModulesIncludedInHelperGroup(exampleGroupCall, exampleGroupContext);
          }
          return exampleGroupContext;
        }
      } else {
        // In 1.x the type's Rails group is itself the class that the context wraps.
        final Symbol exampleGroupClass = findClassSymbol(project, typeFqn);
        if (exampleGroupClass != null) {
          final RSpecExampleGroupContextSymbol exampleGroupContext = createDefaultExampleGroupContext_RSpec1x(project, exampleGroupClass);
          if (HELPER_GROUP.equals(type)) {
            gatherModulesIncludedInHelperGroup(exampleGroupCall, exampleGroupContext);
          } else if (MODEL_GROUP.equals(type)) {
            final Symbol modelSuperClass = getRSpec13xRailsModelExamplesGroupImplicitSuperClass(exampleGroupClass);
            if (modelSuperClass != null) exampleGroupContext.addImplicitSuperClass(modelSuperClass);
          }
          return exampleGroupContext;
        }
      }
    }
    // Also reached when the 2.x context cannot be built because RSpec::Core::ExampleGroup is not
    // found.
    return createRailsDefaultExampleGroupContext(project);
  }

  /**
   * With RSpec 2.0 support loaded, the result is a 2.x context with the Rails adapters and no
   * group type. Otherwise it wraps ActiveSupport::TestCase, or is null when that class is missing.
   */
  @Nullable
  public static RSpecExampleGroupContextSymbol createRailsDefaultExampleGroupContext(final Project project) {
    if (RSpecUtil.isRSpec20SupportLoaded(project)) {
      return createRailsExampleGroupContext(project, (String)null);
    }
    // support for RSpec 1.x
    return createActiveSupportExampleGroupContext(project);
  }

  @Nullable
  private static RSpecExampleGroupContextSymbol createActiveSupportExampleGroupContext(final Project project) {
    final Symbol activeSupportTestCase = findClassSymbol(project, "ActiveSupport::TestCase");
    if (activeSupportTestCase == null) return null;
    return createDefaultExampleGroupContext_RSpec1x(project, activeSupportTestCase);
  }

  /**
   * Cannot return null because the caller has already found the base class. Adds Spec::Matchers as
   * an include and ExampleGroupMethods to the extends list, each only when it resolves.
   */
  @NotNull
  private static RSpecExampleGroupContextSymbol createDefaultExampleGroupContext_RSpec1x(@NotNull final Project project,
                                                                                        @NotNull final Symbol defaultExampleGroup1x) {
    final RSpecExampleGroupContextSymbol exampleGroupContext = new RSpecExampleGroupContextSymbol(defaultExampleGroup1x, null, false);
    final Symbol specMatchersModule = SymbolUtil.findSymbol(project, Type.MODULE, "Spec::Matchers", null);
    if (specMatchersModule != null) exampleGroupContext.addImplicitInclude(specMatchersModule);
    final Symbol exampleGroupMethodsModule = SymbolUtil.findSymbol(project, Type.MODULE, "Spec::Example::ExampleGroupMethods", null);
    if (exampleGroupMethodsModule != null) exampleGroupContext.addImplicitExclude(exampleGroupMethodsModule);

    return exampleGroupContext;
  }

  @Nullable
  private static RSpecExampleGroupContextSymbol createRailsExampleGroupContext(final Project project,
                                                                               @Nullable final String railsExampleType) {
    final RSpecExampleGroupContextSymbol exampleGroupContext = createDefaultExampleGroupContext_RSpec2x(project, railsExampleType);
    if (exampleGroupContext == null) return null;
    // Each adapter is looked up on its own, and any missing one is skipped by addImplicitInclude,
    // so the context is still returned.
    exampleGroupContext.addImplicitInclude(findModuleSymbol(project, SETUP_AND_TEARDOWN_ADAPTER_FQN));
    exampleGroupContext.addImplicitInclude(findModuleSymbol(project, TEST_UNIT_ASSERTION_ADAPTER_FQN));
    exampleGroupContext.addImplicitInclude(findModuleSymbol(project, TEST_UNIT_ASSERTIONS_FQN));
    return exampleGroupContext;
  }

  @Nullable
  private static RSpecExampleGroupContextSymbol createDefaultExampleGroupContext_RSpec2x(@NotNull final Project project,
                                                                                        @Nullable final String railsExampleType) {
    final Symbol exampleGroupBaseClass = getDefaultExampleGroupBaseClass_RSpec2x(project);
    if (exampleGroupBaseClass == null) return null;
    final RSpecExampleGroupContextSymbol exampleGroupContext = new RSpecExampleGroupContextSymbol(exampleGroupBaseClass, railsExampleType, true);
    exampleGroupContext.addImplicitInclude(SymbolUtil.findSymbol(project, Type.MODULE, "RSpec::Matchers", null));
    exampleGroupContext.addImplicitInclude(SymbolUtil.findSymbol(project, Type.MODULE, "RSpec::Core::MockFrameworkAdapter", null));
    // RSpec mocks are included only if every Ruby module uses them
    boolean isRSpecMocksUsed = true;
    for (Module module : RModuleUtil.getAllModulesWithRubySupport(project)) {
      isRSpecMocksUsed &= RSpecMockingUtil.isRSpecMockingFrUsed(module);
    }
    if (isRSpecMocksUsed) exampleGroupContext.addImplicitInclude(SymbolUtil.findSymbol(project, Type.MODULE, "RSpec::Mocks::ExampleMethods", null));
    return exampleGroupContext;
  }

  /**
   * Collects view helper modules in a fixed order and includes them all at the end:
   * ActionView::Base helpers, built-in helper modules, ERB::Util, then the helper named by the
   * group call.
   */
  private static void gatherModulesIncludedInHelperGroup(@Nullable final RBlockCall exampleGroupCall,
                                                         @NotNull final RSpecExampleGroupContextSymbol exampleGroupContext) {
    final List<Symbol> builtInHelpers = new ArrayList<Symbol>();
    final Project project = exampleGroupContext.getProject();
    // ActionView::Helpers::* modules included into ActionView::Base
    final Symbol actionViewBaseClass = findClassSymbol(project, "ActionView::Base");
    if (actionViewBaseClass != null) {
      for (final Symbol include : ((ClassModuleSymbol)actionViewBaseClass).getIncludeSymbols(exampleGroupCall)) {
        final List<String> includePath = SymbolUtil.getPath(include);
        // Keeps only paths strictly longer than ActionView::Helpers that start with it.
        // ActionView::Helpers::UrlHelper (3 segments) is kept, while ActionView::Helpers itself (2
        // segments) is skipped.
        if (includePath.size() <= ACTION_VIEW_HELPERS_PATH.size()) continue;
        if (!ACTION_VIEW_HELPERS_PATH.get(0).equals(includePath.get(0)) ||
            !ACTION_VIEW_HELPERS_PATH.get(1).equals(includePath.get(1))
        ) continue;
        builtInHelpers.add(include);
      }
    }
    builtInHelpers.addAll(HelperSymbol.findBuiltInHelperModules(project));
    final Symbol erbUtil = findModuleSymbol(project, "ERB::Util");
    if (erbUtil != null) builtInHelpers.add(erbUtil);
    // helper named explicitly in the example group
    if (exampleGroupCall != null) {
      // Runs only when a group call is given; the helper name is resolved as a module FQN and
      // ignored if not found.
      final String helperName = RSpecSymbolProvider.getHelperSpecifiedByHelperNameCall(exampleGroupCall);
      if (helperName != null) {
        final Symbol foundHelperName = findModuleSymbol(project, helperName);
        if (foundHelperName != null) builtInHelpers.add(foundHelperName);
      }
    }

    for (Symbol helper : builtInHelpers) {
      exampleGroupContext.addImplicitInclude(helper);
    }
  }

  /**
   * This and findClassSymbol below look up a symbol by its "::"-separated FQN, restricted to
   * modules or classes, and return null when it is absent.
   */
  @Nullable
  private static Symbol findModuleSymbol(final Project project, final String moduleFQN) {
    return SymbolUtil.findSymbol(project, Type.MODULE.asSet(), RNameUtil.qualifiedNameToPath(moduleFQN), null);
  }

  @Nullable
  private static Symbol findClassSymbol(final Project project, final String classFQN) {
    return SymbolUtil.findSymbol(project, Type.CLASS.asSet(), RNameUtil.qualifiedNameToPath(classFQN), null);
  }
}
