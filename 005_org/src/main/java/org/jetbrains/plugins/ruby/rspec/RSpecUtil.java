/*
 * Recognises RSpec code in Ruby projects and classifies RSpec calls in the PSI tree. Support
 * checks combine three sources: gem or Rails plugin settings of a module, symbols such as the
 * example group classes found in the project, and the `_spec.rb` file name suffix. Call checks
 * compare a call's command name with fixed name sets; the static initializers also merge those
 * sets into the combined sets that RubyPsiInterpreter scope queries and BddTestsUtil name
 * gathering use. Other helpers walk group blocks to collect nested groups and examples, and build
 * a readable example name. The spec runner path comes from the Rails `spec` script first, then
 * from a gem executable chosen by comparing versions with the first RSpec 2 beta.
 */
package org.jetbrains.plugins.ruby.rspec;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Consumer;
import com.intellij.util.StringBuilderSpinAllocator;
import com.intellij.util.containers.HashSet;
import com.intellij.util.text.VersionComparatorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.interpret.PsiCallable;
import org.jetbrains.plugins.ruby.ruby.interpret.RCallArguments;
import org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RBlockCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.testing.BddTestsUtil;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

/**
 * Holds only static members; every name set is filled once while the class loads, and this class
 * only reads the sets after that.
 */
public class RSpecUtil {

  /**
   * Private so the utility class is never instantiated.
   */
  private RSpecUtil() {
  }

  /**
   * Gem name used for module and SDK gem lookups, and as the gem that owns the 1.x `spec`
   * executable.
   */
  @NonNls
  public static final String RSPEC_GEM_NAME = "rspec";

  /**
   * Gem name for RSpec 2.x core.
   */
  @NonNls
  public static final String RSPEC2_CORE_GEM_NAME = "rspec-core";

  /**
   * Array form of the gem name, as GemUtil.isGemOrRailsPluginSupportEnabled expects.
   */
  @NonNls
  private static final String[] RSPEC_GEM_NAMES = new String[] {RSPEC_GEM_NAME};

  @NonNls
  public static final String RSPEC_RAILS_GEM_NAME = "rspec-rails";

  @NonNls
  private static final String[] RSPEC_RAILS_GEM_NAMES = new String[] {RSPEC_RAILS_GEM_NAME};

  @NonNls
  private static final String RSPEC_RAILS_GEM_ID = "rspec-rails";

  @NonNls
  private static final String RSPEC_ON_RAILS_MARKER = "rspec_on_rails";

  /**
   * Used twice: as the folder appended to a Rails root, and as the script name that
   * getRailsSpec1xScriptExecutablePath looks up.
   */
  @NonNls
  public static final String SPECS_FOLDER = "spec";
  /**
   * Matched with endsWith, so "user_spec.rb" qualifies while "user_spec.rb.bak" does not.
   */
  @NonNls
  public static final String SPEC_TEST_FILE_SUFFIX = "_spec.rb";

  @NonNls
  private static final String RSPEC_GEM_ID = "rspec";

  /**
   * Name of the executable in an installed RSpec 1.x gem.
   */
  @NonNls
  public static final String RSPEC_GEM_EXECUTABLE_API_1x = "spec";

  /**
   * Fully qualified RSpec 2.x example methods; these and the 1.x names below go into
   * EXAMPLE_METHOD_NAMES for scope checks that resolve calls.
   */
  @NonNls
  private static final String RSPEC2_EXAMPLE_METHOD = "RSpec::Core::ExampleGroup.example";
  @NonNls
  private static final String RSPEC2_SPECIFY_METHOD = "RSpec::Core::ExampleGroup.specify";
  @NonNls
  private static final String RSPEC2_IT_METHOD = "RSpec::Core::ExampleGroup.it";
  @NonNls
  private static final String RSPEC2_ITS_METHOD = "RSpec::Core::Subject::ExampleGroupMethods.its";
  @NonNls
  private static final String RSPEC2_PENDING_METHOD = "RSpec::Core::ExampleGroup.pending";
  @NonNls
  private static final String RSPEC2_FOCUSED_METHOD = "RSpec::Core::ExampleGroup.focused";

  /**
   * RSpec 1.x example methods, including the x-prefixed disabled forms.
   */
  @NonNls
  private static final String RSPEC1_EXAMPLE_METHOD = "Spec::Example::ExampleGroupMethods.example";
  @NonNls
  private static final String RSPEC1_XEXAMPLE_METHOD = "Spec::Example::ExampleGroupMethods.xexample";
  @NonNls
  private static final String RSPEC1_SPECIFY_METHOD = "Spec::Example::ExampleGroupMethods.specify";
  @NonNls
  private static final String RSPEC1_XSPECIFY_METHOD = "Spec::Example::ExampleGroupMethods.xspecify";
  @NonNls
  private static final String RSPEC1_IT_METHOD = "Spec::Example::ExampleGroupMethods.it";
  @NonNls
  private static final String RSPEC1_XIT_METHOD = "Spec::Example::ExampleGroupMethods.xit";

  /**
   * Describe methods, which become the second set passed to isInResolvableCallScope.
   */
  @NonNls
  private static final String RSPEC2_DESCRIBE_METHOD = "RSpec::Core::ObjectExtensions.describe";
  @NonNls
  private static final String RSPEC1_DSL_DESCRIBE_METHOD = "Spec::DSL::Main.describe";
  @NonNls
  private static final String RSPEC1_EXTENSIONS_DESCRIBE_METHOD = "Spec::Extensions::Main.describe";
  @NonNls
  private static final String RSPEC2_GROUP_DESCRIBE_METHOD = "RSpec::Core::ExampleGroup.describe";
  @NonNls
  private static final String RSPEC1_GROUP_DESCRIBE_METHOD = "Spec::Example::ExampleGroupMethods.describe";

  /**
   * Bare command names, compared with getPossibleCommand without resolving the call.
   */
  @NonNls
  private static final Set<String> GROUP_CALLS = new HashSet<String>(Arrays.asList("describe", "context"));
  /**
   * "pending" is also in PENDING_CALLS, so a pending call counts both as an example and as
   * pending.
   */
  @NonNls
  private static final Set<String> EXAMPLE_CALLS = new HashSet<String>(Arrays.asList("it", "example", "specify", "pending", "focused"));
  @NonNls
  private static final Set<String> SUBJECT_CALLS = new HashSet<String>(Arrays.asList("its"));
  /**
   * Disabled examples; isPendingExampleCall rejects these before any other test.
   */
  @NonNls
  private static final Set<String> DISABLED_EXAMPLE_CALLS = new HashSet<String>(Arrays.asList("xit", "xexample", "xspecify"));
  @NonNls
  private static final Set<String> PENDING_CALLS =  new HashSet<String>(Arrays.asList("pending"));
  /**
   * Hook names; isExampleBeforeAfterCall accepts them only when they carry a block.
   */
  @NonNls
  private static final Set<String> BEFORE_AFTER_CALLS = new HashSet<String>(
    Arrays.asList(
      "before",
      "after",
      "setup",
      "teardown",
      "append_before",
      "prepend_after"
    )
  );
  /**
   * Shared group definitions; collectChildren treats them like ordinary groups.
   */
  @NonNls
  private static final Set<String> SHARED_GROUP_DEFINITION_CALLS = new HashSet<String>(
    Arrays.asList(
      "shared_examples_for",
      "share_examples_for",
      "share_as"
    )
  );
  /**
   * Shared group references; collectChildren lists them with the examples.
   */
  @NonNls
  private static final Set<String> SHARED_GROUP_REF_CALLS = new HashSet<String>(
    Arrays.asList(
      "it_should_behave_like"
    )
  );
  /**
   * Copy of GROUP_CALLS. It is passed together with INSTANCE_CONTEXT_CALLS, in opposite orders, to
   * find the covering example scope or group scope.
   */
  @NonNls
  public static final Set<String> CLASS_CONTEXT_CALLS = new HashSet<String>(GROUP_CALLS);
  @NonNls
  public static final Set<String> INSTANCE_CONTEXT_CALLS = new HashSet<String>();
  static {
    // Union of six sets: for example "before", "its", "xit" and "shared_examples_for" end up here,
    // while "describe" and "context" do not.
    INSTANCE_CONTEXT_CALLS.addAll(EXAMPLE_CALLS);
    INSTANCE_CONTEXT_CALLS.addAll(DISABLED_EXAMPLE_CALLS);
    INSTANCE_CONTEXT_CALLS.addAll(BEFORE_AFTER_CALLS);
    INSTANCE_CONTEXT_CALLS.addAll(SUBJECT_CALLS);
    INSTANCE_CONTEXT_CALLS.addAll(SHARED_GROUP_DEFINITION_CALLS);
    INSTANCE_CONTEXT_CALLS.addAll(SHARED_GROUP_REF_CALLS);
  }

  /**
   * Class names looked up with SymbolUtil.findSymbol to tell whether RSpec 2.x or 1.x is loaded in
   * the project.
   */
  private static final String RSPEC2_EXAMPLE_GROUP_CLASS = "RSpec::Core::ExampleGroup";
  private static final String RSPEC1_EXAMPLE_GROUP_CLASS = "Spec::Example::ExampleGroup";
  /**
   * Module that must be present for Test::Unit files that use RSpec.
   */
  private static final String RSPEC1_UNIT_MODULE = "Spec::Test::Unit";

  /**
   * Finding either of these modules means RSpec Rails is loaded.
   */
  private static final String RSPEC_RAILS_MODULE = "RSpec::Rails";
  private static final String RSPEC1_RAILS_EXAMPLE_MODULE = "Spec::Rails::Example";

  /**
   * Matches names that start with whitespace, '.', '#' or '::'. No space is put before such names,
   * so "User" then "#save" joins as "User#save", while "User" then "saves" becomes "User saves".
   */
  private static final Pattern NAME_SEPARATOR_PATTERN = Pattern.compile("^(\\s|\\.|#|::)");
  /**
   * Command looked for among the top-level statements of an example body.
   */
  private static final String PENDING_COMMAND = "pending";

  private static final String[] RSPEC_GEM_LIB_NAMES = new String[] {"rspec "};  // trailing space is intentional
  /**
   * rspec-rails is recognised by its gem name or by the older rspec_on_rails marker.
   */
  private static final String[] RSPEC_RAILS_GEM_LIB_NAMES = new String[]{RSPEC_RAILS_GEM_NAME, RSPEC_ON_RAILS_MARKER};

  private static final String[] EXAMPLE_METHOD_NAMES = {
    RSPEC2_ITS_METHOD,
    RSPEC2_EXAMPLE_METHOD,
    RSPEC2_SPECIFY_METHOD,
    RSPEC2_IT_METHOD,
    RSPEC2_PENDING_METHOD,
    RSPEC2_FOCUSED_METHOD,

    RSPEC1_EXAMPLE_METHOD,
    RSPEC1_XEXAMPLE_METHOD,
    RSPEC1_SPECIFY_METHOD,
    RSPEC1_XSPECIFY_METHOD,
    RSPEC1_IT_METHOD,
    RSPEC1_XIT_METHOD
  };

  /**
   * Name-only set used by the "probably" scope checks and by name gathering; adding PENDING_CALLS
   * adds no new entry because "pending" is already present.
   */
  private static final Set<String> PROBABLY_EXAMPLE_CALLS = new HashSet<String>();
  static {
    PROBABLY_EXAMPLE_CALLS.addAll(EXAMPLE_CALLS);
    PROBABLY_EXAMPLE_CALLS.addAll(DISABLED_EXAMPLE_CALLS);
    PROBABLY_EXAMPLE_CALLS.addAll(SUBJECT_CALLS);
    PROBABLY_EXAMPLE_CALLS.addAll(PENDING_CALLS);
  }

  /**
   * Array form for BddTestsUtil.gatherGroupsAndExampleNames; element order follows the set's
   * iteration order.
   */
  private static final String[] PROBABLY_EXAMPLE_CALL_NAMES = ArrayUtil.toStringArray(PROBABLY_EXAMPLE_CALLS);
  private static final Set<String> GROUP_CALL_SET;
  static {
    // Same contents as GROUP_CALLS, kept in a separate set.
    GROUP_CALL_SET = new HashSet<String>();
    GROUP_CALL_SET.addAll(GROUP_CALLS);
  }

  /**
   * Array form of the group names, used for name gathering.
   */
  private static final String[] GROUP_CALL_NAMES = ArrayUtil.toStringArray(GROUP_CALL_SET);


  /**
   * Fully qualified example methods for isInExampleScope.
   */
  private static final HashSet<String> IN_EXAMPLE_SCOPE_METHODS = new HashSet<String>(Arrays.asList(EXAMPLE_METHOD_NAMES));

  private static final HashSet<String> IN_EXAMPLE_SCOPE_DESCRIBE_METHODS = new HashSet<String>(
                                                                                                   Arrays.asList(
                                                                                                    RSPEC2_DESCRIBE_METHOD,
                                                                                                    RSPEC1_DSL_DESCRIBE_METHOD,
                                                                                                    RSPEC1_EXTENSIONS_DESCRIBE_METHOD,
                                                                                                    RSPEC2_GROUP_DESCRIBE_METHOD,
                                                                                                    RSPEC1_GROUP_DESCRIBE_METHOD));

  public static final String GENERATORS_R30_PREFIX = "rspec:";
  /**
   * Threshold for isRSpec1xVersion: "1.3.2" compares below it and counts as 1.x, while "2.5.0"
   * counts as 2.x.
   */
  public  static final String RSPEC2_GEM_FIRST_BETA_VERSION = "2.0.0.beta.1";
  /**
   * If this file exists under the Rails root, rspec-rails is taken as installed.
   */
  public  static final String RSPEC_RAILS_MARKER_SCRIPT = "spec/spec_helper.rb";

  /**
   * Both forms are accepted by isLetCall.
   */
  private static final String LET_COMMAND = "let";
  private static final String LET_BANG_COMMAND = "let!";

  /**
   * Calculates the RSpec specs folder of the given Rails root.
   *
   * @param railsRootPath path
   * @return RSpec specs folder @NotNull
   */
  @NotNull
  public static String getRailsSpecFolderPathOrUrl(@NotNull final String railsRootPath) {
    // Joins with a single '/', so "/app" becomes "/app/spec"; no normalisation is done.
    return new StringBuilder(railsRootPath)
      .append('/')
      .append(SPECS_FOLDER)
      .toString();
  }

  /**
   * Checks if rspec-rails plugin is installed in rails application root folder.
   *
   * @param railsRootPath path of Rails application root
   * @return true if rspec-rails plugin is installed, false otherwise
   */
  public static boolean isRSpecRailsSupportInstalledInRailsProject(@NotNull final String railsRootPath) {
    // True only when RailsUtil returns a path for the marker script, that is, when the file is
    // there.
    return RailsUtil.getPathIfFileExists(railsRootPath, RSPEC_RAILS_MARKER_SCRIPT) != null;
  }

  /**
   * Checks if RSpec support is enabled in given module.
   *
   * @param module module to check
   * @return true if support of RSpec can work in specified module, false otherwise
   */
  public static boolean isRSpecSupportEnabled(@NotNull final Module module) {
    // Accepts the plain rspec gem or plugin first, and falls back to the Rails-specific check.
    return GemUtil.isGemOrRailsPluginSupportEnabled(module, RSPEC_GEM_NAMES, RSPEC_GEM_LIB_NAMES)
      || isRSpecRailsSupportEnabled(module);
  }

  /**
   * Checks if RSpec Rails support is enabled in given module.
   *
   * @param module module to check
   * @return true if support of RSpec Rails can work in given module, false otherwise
   */
  public static boolean isRSpecRailsSupportEnabled(@NotNull final Module module) {
    // rspec-rails counts only in modules that have the Rails facet.
    if (!RailsFacetUtil.hasRailsSupport(module)) {
      return false;
    }
    return GemUtil.isGemOrRailsPluginSupportEnabled(module, RSPEC_RAILS_GEM_NAMES, RSPEC_RAILS_GEM_LIB_NAMES);
  }

  /**
   * Same Rails gate as isRSpecRailsSupportEnabled, but the gem check is run against the given SDK
   * through GemUtil's "probably" variant.
   */
  public static boolean isRSpecRailsSupportProbablyEnabled(@NotNull final Module module, @NotNull final Sdk sdkToAnalyze) {
    if (!RailsFacetUtil.hasRailsSupport(module)) {
      return false;
    }
    return GemUtil.isGemOrRailsPluginSupportProbablyEnabled(module, sdkToAnalyze, RSPEC_RAILS_GEM_NAMES,
                                                            RSPEC_RAILS_GEM_LIB_NAMES);
  }

  /**
   * Checks if specified file can be a valid RSpec test file.
   *
   * @param project project to check
   * @param file    file to check (existence is only allowed if not dir)
   * @return true if specified file is valid file with RSpec tests according to name and environment
   */
  public static boolean isRSpecTestFile(final Project project, @Nullable final VirtualFile file) {
    // The name check runs first and handles null files and directories; the symbol lookup runs
    // only for spec-named files.
    if (!isFileWithRSpecTestFileName(file)) {
      return false;
    }
    return isRSpecSupportLoaded(project);
  }

  public static boolean isTestUnitWithRSpecFile(final Project project, @NotNull final PsiFile file) {
    final VirtualFile virtualFile = file.getVirtualFile();
    // PSI files with no virtual file, such as in-memory ones, are rejected.
    if (virtualFile == null || !TestUnitUtil.isFileWithValidTestUnitFileName(virtualFile)) {
      return false;
    }
    return isTestUnitWithRSpecSupportLoaded(project, file);
  }

  public static boolean isTestUnitWithRSpecSupportLoaded(final Project project, @Nullable final PsiFile file) {
    // Needs both RSpec loaded and the Test::Unit integration module visible from this file.
    return isRSpecSupportLoaded(project) && SymbolUtil.findSymbol(project, Type.MODULE, RSPEC1_UNIT_MODULE, file) != null;
  }

  /**
   * Checks if specified file can be a valid RSpec Rails test file.
   *
   * @param project project to check
   * @param file    file to check (existence is only allowed if not dir)
   * @return true if specified file is valid file with RSpec Rails tests according to name and environment
   */
  public static boolean isRSpecRailsTestFile(final Project project, @Nullable final VirtualFile file) {
    if (!isFileWithRSpecTestFileName(file)) {
      return false;
    }
    return isRSpecRailsSupportLoaded(project);
  }

  /**
   * Checks if file name is valid for RSpec tests.
   *
   * @param file file to check (existence is only allowed if not dir)
   * @return true if file name matches RSpec test naming rules.
   */
  public static boolean isFileWithRSpecTestFileName(@Nullable final VirtualFile file) {
    // A null file or a directory fails before the name is read.
    return file != null
      && !file.isDirectory()
      && file.getName().endsWith(RSpecUtil.SPEC_TEST_FILE_SUFFIX);
  }

  /**
   * Determines path of spec executable (Rails script or gem executable)
   *
   * @param preferredExecutableModuleName module whose Rails application or gems provide the spec runner
   * @param preferredInterpreter          interpreter to be used to run spec console
   * @param gemVersion                    version of rspec gem to determine correct executable
   * @return path of executable, or null if can't determine path
   */
  @Nullable
  public static String determinePreferredSpecExecutablePath(
    @Nullable final Module preferredExecutableModuleName,
    @Nullable Sdk preferredInterpreter,
    @Nullable final String gemVersion
  ) {
    // The Rails spec script is preferred; the assert requires a Rails module to report its home
    // directory.
    if (preferredExecutableModuleName != null && RailsFacetUtil.hasRailsSupport(preferredExecutableModuleName)) {
      final String railsAppHomeDirPathUrl = RailsFacetUtil.getRailsAppHomeDirPathUrl(preferredExecutableModuleName);
      assert railsAppHomeDirPathUrl != null;
      final String railsScriptPath = getRailsSpec1xScriptExecutablePath(railsAppHomeDirPathUrl);
      if (railsScriptPath != null) {
        return railsScriptPath;
      }
    }
    // The module's Ruby SDK is used only when no interpreter was given.
    if (preferredInterpreter == null && preferredExecutableModuleName != null) {
      preferredInterpreter = RubySdkType.findRubySdkForModule(preferredExecutableModuleName);
    }
    if (preferredInterpreter != null) {
      // The module may be null here; getRSpecGemExecutablePath then falls back to searching the
      // interpreter's gems.
      return getRSpecGemExecutablePath(preferredExecutableModuleName, preferredInterpreter, gemVersion);
    }
    return null;
  }


  /**
   * Builds the full name of the example or group around element. gatherGroupsAndExampleNames fills
   * exampleNames and exampleShortName, and the consumer registers a callable so that "its" calls
   * get their short name from determineItsExampleFullName. Returns null when gathering fails.
   */
  @Nullable
  public static String determineCurrentExampleName(@NotNull final PsiElement element, final boolean forExamplesFilter) {
    final List<String> exampleNames = new ArrayList<String>();
    // A Ref so the anonymous callable can store the short name for the code after gathering.
    final Ref<String> exampleShortName = new Ref<String>();

    if (BddTestsUtil.gatherGroupsAndExampleNames(
      element,
      PROBABLY_EXAMPLE_CALL_NAMES,
      GROUP_CALL_NAMES,
      exampleNames,
      exampleShortName,
      true,
      new Consumer<RubyPsiInterpreter>() {
        public void consume(final RubyPsiInterpreter interpreter) {
          interpreter.registerCallable(new PsiCallable() {
            public void processCall(final RCallArguments arguments) {
              // When the element is not an RPsiElement or has no block call, notNullize stores ""
              // instead of null.
              final PsiElement rCallElement = arguments.getRCallElement();
              final RBlockCall call = rCallElement instanceof RPsiElement ? RBlockCallNavigator.getByCall((RPsiElement)rCallElement) : null;
              exampleShortName.set(StringUtil.notNullize(call != null ? determineItsExampleFullName(call, forExamplesFilter) : null));
            }
          }, ArrayUtil.toStringArray(SUBJECT_CALLS));
        }
      }
    )) {
      // The pooled builder is returned in the finally block, even if building fails.
      final StringBuilder builder = StringBuilderSpinAllocator.alloc();
      try {
        // Walks the list from the end. For example ["#save", "User"] gives "User", then "#save"
        // with no space because of the separator, so "User#save".
        for (int i = exampleNames.size() - 1; i >= 0; --i) {
          final String name = exampleNames.get(i);
          if (builder.length() != 0 && !NAME_SEPARATOR_PATTERN.matcher(name).find()) {
            builder.append(' ');
          }
          builder.append(name);
        }
        // A short name, when one was set, is added after one space.
        if (exampleShortName.get() != null) {
          builder.append(' ').append(exampleShortName);
        }
        return builder.toString();
      } finally {
        StringBuilderSpinAllocator.dispose(builder);
      }
    }
    return null;
  }

  /**
   * Builds the name of an "its" example from its single argument and, unless filtering, its matcher.
   *
   * @param itsCall           "its" block call
   * @param forExamplesFilter if true, only the argument text is returned
   * @return example name determined or null if not found
   */
  @Nullable
  public static String determineItsExampleFullName(@NotNull final RBlockCall itsCall, final boolean forExamplesFilter) {
    // Stays null unless the call has exactly one argument.
    String exampleName = null;
    final RPossibleCall call = itsCall.getCall();
    if (call instanceof RCall) {
      final List<RPsiElement> args = ((RCall)call).getArguments();
      if (args.size() == 1) {
        RPsiElement arg = args.get(0);
        // A single-element array literal is unwrapped, so its element's text is used.
        if (arg instanceof RArray) {
          final List<RPsiElement> elements = ((RArray) arg).getElements();
          if (elements.size() == 1) {
            arg = elements.get(0);
          }
        }
        exampleName = RubyPsiUtil.getElementText(arg);
      }
    } else {
      // Calls that are not RCall instances return before the matcher is looked up.
      return null;
    }
    final String matcherName = determineItsExampleMatcherName(itsCall);
    // Filter mode returns only the argument text. Otherwise the matcher is appended: argument
    // "size" and last statement "should == 3" give "size should == 3".
    return forExamplesFilter ? exampleName : exampleName + (matcherName != null ? " " + matcherName : "");
  }

  public static boolean isInExampleScope(@NotNull final PsiElement element) {
    // Resolves calls against the fully qualified example and describe method names instead of bare
    // names.
    return RubyPsiInterpreter.isInResolvableCallScope(element, IN_EXAMPLE_SCOPE_METHODS, IN_EXAMPLE_SCOPE_DESCRIBE_METHODS);
  }

  public static boolean isProbablyInExampleScope(@NotNull final PsiElement element) {
    // Name-only check; isProbablyInExampleGroupScope passes the same two sets in swapped order.
    return RubyPsiInterpreter.isInCallScope(element, PROBABLY_EXAMPLE_CALLS, GROUP_CALL_SET);
  }

  public static boolean isProbablyInExampleGroupScope(@NotNull final PsiElement element) {
    return RubyPsiInterpreter.isInCallScope(element, GROUP_CALL_SET, PROBABLY_EXAMPLE_CALLS);
  }

  public static boolean isExampleGroupCall(@NotNull final RPossibleCall call) {
    // A group needs a block, so a blockless `describe "x"` is not a group.
    if (!(call instanceof RBlockCall)) {
      return false;
    }
    final String callName = call.getPossibleCommand();
    return callName != null && GROUP_CALLS.contains(callName);
  }

  public static boolean isExampleCall(@NotNull final RPossibleCall call) {
    // No block needed; disabled examples and "its" also count as examples.
    final String callName = call.getPossibleCommand();
    return callName != null && (EXAMPLE_CALLS.contains(callName) || DISABLED_EXAMPLE_CALLS.contains(callName) || SUBJECT_CALLS.contains(callName));
  }

  public static boolean isDisabledExampleCall(@NotNull final RPossibleCall call) {
    final String callName = call.getPossibleCommand();
    return callName != null && DISABLED_EXAMPLE_CALLS.contains(callName);
  }

  public static boolean   isExampleBeforeAfterCall(@NotNull final RPossibleCall call) {
    // A hook needs a block.
    if (!(call instanceof RBlockCall)) {
      return false;
    }
    final String callName = call.getPossibleCommand();
    return callName != null &&   BEFORE_AFTER_CALLS.contains(callName);
  }

  public static boolean isSharedExampleGroup(@NotNull final RPossibleCall call) {
    // A shared group definition needs a block.
    if (!(call instanceof RBlockCall)) {
      return false;
    }
    final String callName = call.getPossibleCommand();
    return callName != null && SHARED_GROUP_DEFINITION_CALLS.contains(callName);
  }

  public static boolean isSharedGroupRef(@NotNull final RPossibleCall call) {
    final String callName = call.getPossibleCommand();
    return callName != null && SHARED_GROUP_REF_CALLS.contains(callName);
  }

  public static boolean isExampleSubjectCall(@NotNull final RPossibleCall call) {
    final String callName = call.getPossibleCommand();
    return callName != null && SUBJECT_CALLS.contains(callName);
  }

  public static boolean isPendingExampleCall(@NotNull final RPossibleCall call) {
    // Example: `xit "a"` gives false, `pending "a"` gives true, `it "a"` with no block gives true,
    // and `it "a" do ... end` gives true only if the body's top level has a pending statement.
    if (!isExampleCall(call) || isDisabledExampleCall(call)) {
      return false;
    }
    final String callName = call.getPossibleCommand();
    if (callName != null && PENDING_CALLS.contains(callName)) {
      return true;
    }
    // No block call means the example has no body, so it counts as pending.
    final RBlockCall blockCall = call instanceof RBlockCall ? (RBlockCall)call : RBlockCallNavigator.getByCall(call);
    if (blockCall == null) {
      return true;
    }
    // Only direct statements of the body are checked; a pending inside a nested `if` is not found.
    final PsiElement[] exampleStatements = blockCall.getBlock().getCompoundStatement().getChildren();
    for (PsiElement statement : exampleStatements) {
      // A pending statement may parse as a block call, a call with arguments, or a bare
      // identifier, so all three shapes are checked.
      if (statement instanceof RBlockCall) {
        if (PENDING_COMMAND.equals(((RBlockCall)statement).getPossibleCommand())) {
          return true;
        }
      }
      else if (statement instanceof RCall) {
        if (PENDING_COMMAND.equals(((RCall)statement).getCommand())) {
          return true;
        }
      }
      else if (statement instanceof RIdentifier
               && PENDING_COMMAND.equals(statement.getText())) {
        return true;
      }
    }

    return false;
  }

  /**
   * Collects all RPsiElements of examples from specified element and its nested groups.
   *
   * @param element specified element
   * @return examples found, never null
   */
  @NotNull
  public static List<RPsiElement> collectAllExamplesFrom(@NotNull final RPsiElement element) {
    final List<RPsiElement> result = new ArrayList<RPsiElement>();

    // Direct examples of element come first, then each nested group's examples depth-first, in
    // source order.
    collectExamplesRecursively(element, result);

    // When nothing is found the immutable empty list is returned, so callers must not add to the
    // result.
    return result.size() > 0 ? result : Collections.<RPsiElement>emptyList();
  }

  /**
   * Returns path to RSpec gem executable related to the specified module / Sdk combination.
   *
   * @param module               module to check
   * @param interpreter          interpreter used by module
   * @param preferredGemVersion  specified version which overrides version from gem list
   * @return path of RSpec gem executable
   */
  @Nullable
  private static String getRSpecGemExecutablePath(@Nullable
                                                  final Module module,
                                                  @NotNull
                                                  final Sdk interpreter,
                                                  @Nullable
                                                  final String preferredGemVersion) {
    // if rspec-rails is enabled, the attached gem may be rspec-core
    final GemInfo gemInfo = getAttachedRSpecGem(module);
    // Falls back to a gem search on the interpreter when the module is null or has no attached
    // gem.
    final GemInfo rSpec2GemInfo = gemInfo != null ? gemInfo : GemSearchUtil.findGem(interpreter, RSPEC_GEM_NAME, null);
    if (rSpec2GemInfo == null) {
      return null;
    }
    // A non-empty preferred version overrides the detected one: preferring "1.3.0" selects the 1.x
    // `spec` executable even when a 2.x gem is attached.
    final boolean rspecVersionIs2 = StringUtil.isEmpty(preferredGemVersion)
                                      ? !isRSpec1xVersion(rSpec2GemInfo.getVersion())
                                      : !isRSpec1xVersion(preferredGemVersion);
    // RSpec 2.x runs the "rspec" executable from rspec-core; 1.x runs "spec" from the rspec gem.
    return GemUtil.getGemExecutableRubyScriptPath(module, interpreter,
                                                  rspecVersionIs2 ? RSPEC2_CORE_GEM_NAME : RSPEC_GEM_NAME,
                                                  rspecVersionIs2 ? "rspec" : RSPEC_GEM_EXECUTABLE_API_1x);
  }

  /**
   * Looks up the rspec gem first, then rspec-core, but only when rspec-rails is enabled; a null
   * module yields null.
   */
  @Nullable
  public static GemInfo getAttachedRSpecGem(@Nullable final Module module) {
    if (module == null) {
      return null;
    }
    final GemInfo actualRSpecGem = GemManager.findGem(module, RSPEC_GEM_NAME);
    if (actualRSpecGem != null) {
      return actualRSpecGem;
    } else if (isRSpecRailsSupportEnabled(module)) {
      return GemManager.findGem(module, RSPEC2_CORE_GEM_NAME);
    }
    return null;
  }

  public static boolean isRSpec1xAttached(@Nullable final Module module) {
    final GemInfo gemInfo = getAttachedRSpecGem(module);
    // False when no gem is attached.
    return gemInfo != null && isRSpec1xVersion(gemInfo.getVersion());
  }


  private static boolean isRSpec1xVersion(final String version) {
    // Anything that compares below "2.0.0.beta.1" is treated as RSpec 1.x.
    return VersionComparatorUtil.compare(version, RSPEC2_GEM_FIRST_BETA_VERSION) < 0;
  }

  public static boolean isRSpec2xGemAttached(@NotNull final Module module) {
    final GemInfo gemInfo = getAttachedRSpecGem(module);
    // Also false with no gem, so this is not simply the negation of isRSpec1xAttached.
    return gemInfo != null && !isRSpec1xVersion(gemInfo.getVersion());
  }

  /**
   * Calculates executable spec path from root of Rails project.
   *
   * @param railsRootPath path of Rails application root
   * @return path to the Rails 'spec' script, used for RSpec 1.x only
   */
  @Nullable
  private static String getRailsSpec1xScriptExecutablePath(@NotNull final String railsRootPath) {
    // Looks for the Rails script named "spec" under the given root.
    return RailsUtil.getRailsScriptExecutablePath(railsRootPath, SPECS_FOLDER);
  }

  /**
   * Checks if RSpec 2.x support is loaded in project.
   *
   * @param project    project to check
   * @return true if RSpec 2.x support loaded in project
   */
  public static boolean isRSpec20SupportLoaded(final Project project) {
    // True when the RSpec 2.x example group class resolves as a symbol in the project.
    return SymbolUtil.findSymbol(project, Type.CLASS, RSPEC2_EXAMPLE_GROUP_CLASS, null) != null;
  }

  public static boolean isRSpec1xSupportLoaded(final Project project) {
    return SymbolUtil.findSymbol(project, Type.CLASS, RSPEC1_EXAMPLE_GROUP_CLASS, null) != null;
  }

  private static boolean isRSpecSupportLoaded(final Project project) {
    // Either version of RSpec is enough.
    return isRSpec20SupportLoaded(project) || isRSpec1xSupportLoaded(project);
  }

  private static boolean isRSpecRailsSupportLoaded(final Project project) {
    // Checks the RSpec 2.x Rails module first, then the 1.x one.
    return SymbolUtil.findSymbol(project, Type.MODULE, RSPEC_RAILS_MODULE, null) != null
      || SymbolUtil.findSymbol(project, Type.MODULE, RSPEC1_RAILS_EXAMPLE_MODULE, null) != null;
  }

  /**
   * Sorts the direct children of el into two lists. For a group or shared-group block call, nested
   * groups and plain classes or modules go to currentGroups, while examples, shared refs and,
   * unless filterExamples is set, hooks go to currentExamples. For any other container, only
   * groups and nested containers are collected. Anything else adds nothing.
   */
  public static void collectChildren(final RPsiElement el, final List<RPsiElement> currentGroups, final List<RPsiElement> currentExamples,
                                     final boolean filterExamples) {
    if (el instanceof RBlockCall) {
      final RBlockCall groupCall = (RBlockCall)el;
      if (isExampleGroupCall(groupCall) || isSharedExampleGroup(groupCall)) {
        final PsiElement[] groupChildren = groupCall.getBlock().getCompoundStatement().getChildren();
        for (PsiElement groupChild : groupChildren) {
          if (groupChild instanceof RPossibleCall) {
            final RPossibleCall poss = (RPossibleCall)groupChild;
            // Group checks come first, so a describe is never listed as an example.
            if (isExampleGroupCall(poss) || isSharedExampleGroup(poss)) {
              currentGroups.add(poss);
            }
            else if (!filterExamples && isExampleBeforeAfterCall(poss)) {
              // Hooks are listed only when not filtering; collectExamplesRecursively passes true,
              // so hooks never reach its results.
              currentExamples.add(poss);
            }
            else if (isExampleCall(poss) || isSharedGroupRef(poss)) {
              currentExamples.add(poss);
            }
          }  else if (groupChild instanceof RContainer && !(groupChild instanceof RObjectClass)) {
                                                                      // If it is nested module or class, not instance_eval-ed block creating new group.
            currentGroups.add((RContainer)groupChild);
          }
        }
      }
    }
    else if (el instanceof RContainer) {
      // At container level, plain examples are not collected; only groups and nested containers
      // are.
      final List<RPsiElement> groupChildren = ((RContainer)el).getStatements();
      for (PsiElement groupChild : groupChildren) {
        if (groupChild instanceof RBlockCall) {
          final RBlockCall groupChildCall = (RBlockCall)groupChild;       // filtering only example group instances
          if (isExampleGroupCall(groupChildCall) || isSharedExampleGroup(groupChildCall)) {
            currentGroups.add((RPsiElement)groupChild);
          }
        } else if (groupChild instanceof RContainer && !(groupChild instanceof RObjectClass)) {
                               // If it is nested module or class, not instance_eval-ed block creating new group.
          currentGroups.add((RPsiElement)groupChild);
        }
      }
    }
  }

  /**
   * Collects all examples from the tree recursively.
   *
   * @param groupOrExample to scan
   * @param examples       list the found examples are added to
   */
  private static void collectExamplesRecursively(@NotNull final RPsiElement groupOrExample, final List<RPsiElement> examples) {
    // Each level sorts its own children, adds its examples to the shared list, then recurses into
    // each collected group; recursion depth follows the nesting depth.
    final List<RPsiElement> groups = new ArrayList<RPsiElement>();
    collectChildren(groupOrExample, groups, examples, true); // recursive examples scan
    for (RPsiElement group : groups) {
      collectExamplesRecursively(group, examples);
    }
  }

  @Nullable
  public static RPossibleCall getSimpleCoveringExampleOrBeforeAfterScope(@NotNull final PsiElement element) {
    // Instance-context calls (examples, hooks, shared groups) are the target scopes, and group
    // calls are the other set.
    return RubyPsiInterpreter.getSimpleCoveringCodeBlockScope(element, INSTANCE_CONTEXT_CALLS, CLASS_CONTEXT_CALLS);
  }

  @Nullable
  public static RBlockCall getSimpleCoveringExampleGroupScope(@NotNull final PsiElement element) {
    // Group calls are the target here; a scope that is not a block call gives null.
    final RPossibleCall scope = RubyPsiInterpreter.getSimpleCoveringCodeBlockScope(element, CLASS_CONTEXT_CALLS, INSTANCE_CONTEXT_CALLS);
    return scope != null && scope instanceof RBlockCall ? (RBlockCall)scope : null;
  }

  @Nullable
  public static VirtualFile getRSpecLibFolder(final Module module) {
    // Finds the lib directory through either the gem or a Rails plugin matched by the lib names.
    final VirtualFile gemLibFolder = GemUtil.getGemOrRailsPluginLibDir(module, RSPEC_GEM_NAME,
                                                                       RSPEC_GEM_LIB_NAMES);
    return gemLibFolder;
  }

  @Nullable
  public static String determineItsExampleMatcherName(@Nullable RBlockCall call) {
    if (call == null) {
      return null;
    }
    // The matcher is the text of the block's last statement, with newlines and underscores turned
    // into spaces: "should be_valid" becomes "should be valid". An empty block gives null.
    final List<RPsiElement> statements = call.getBlock().getCompoundStatement().getStatements();
    if (!statements.isEmpty()) {
      return statements.get(statements.size() - 1).getText().replace("\n", " ").replace("_", " ");
    }
    return null;
  }

  public static boolean isLetCall(@Nullable RPossibleCall call) {
    // Only RCall instances qualify; null and other call shapes give false.
    if (call instanceof RCall) {
      final String callName = call.getPossibleCommand();
      return LET_COMMAND.equals(callName) || LET_BANG_COMMAND.equals(callName);
    }
    return false;
  }
}
