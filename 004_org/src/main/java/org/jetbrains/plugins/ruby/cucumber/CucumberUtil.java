/*
 * Static helpers for the Ruby plugin's Cucumber support. They decide whether a module has usable
 * Cucumber (gem or Rails plugin, at a minimum version), find the cucumber executable (a Rails app
 * script first, then the gem executable from an SDK), build init generator arguments, and navigate
 * PSI around step definitions. A step definition is a do-block call in a Ruby file that has an
 * ancestor directory named step_definitions. A step call is an RCall with at least one argument
 * whose command is one of CUCUMBER_STEP_PREFIXES. The class keeps no per-call state; every member
 * is static.
 */
package org.jetbrains.plugins.ruby.cucumber;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.usageView.UsageViewUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.text.VersionComparatorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.psi.GherkinScenario;
import org.jetbrains.plugins.cucumber.psi.GherkinStepsHolder;
import org.jetbrains.plugins.cucumber.steps.AbstractStepDefinition;
import org.jetbrains.plugins.cucumber.steps.CucumberStepsIndex;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RRegexpLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RDoBlockCallImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

/**
 * Utils to use Cucumber.
 *
 */
public class CucumberUtil {
  /**
   * The private constructor blocks instantiation, because every member is static.
   */
  private CucumberUtil() {
  }

  @NonNls
  public static final String CUCUMBER_RAILS_SCRIPT_NAME = "cucumber";

  @NonNls
  public static final String CUCUMBER_GEM_NAME = "cucumber";
  @NonNls
  public static final String CUCUMBER_RAILS_GEM_NAME = "cucumber-rails";
  /**
   * These single-name arrays are passed to the GemUtil lookups, which take lists of gem or plugin
   * names.
   */
  @NonNls
  public static final String[] CUCUMBER_GEM_NAMES = {CUCUMBER_GEM_NAME};
  @NonNls
  public static final String[] CUCUMBER_RAILS_GEM_NAMES = {CUCUMBER_RAILS_GEM_NAME};
  @NonNls
  public static final String[] CUCUMBER_RAILS_PLUGIN_NAMES = {CUCUMBER_RAILS_GEM_NAME};
  @NonNls
  public static final String CUCUMBER_GEM_EXECUTABLE = "cucumber";

  @NonNls
  public static final String CUCUMBER_OPTS_ENV_KEY = "CUCUMBER_OPTS";

  @NonNls
  public static final String INIT_GENERATOR_NAME = "cucumber";
  @NonNls
  public static final String INIT_GENERATOR_RAILS_3_NAME = "cucumber:install";

  @NonNls
  private static final String ENVIRONMENT_NAME = "cucumber";
  
  @NonNls
  public static final String STEP_DEFINITIONS_DIR_NAME = "step_definitions";

  @NonNls
  public static final String STEP_DEFINITIONS_DIR_RELATIVE_PATH = "features/" + STEP_DEFINITIONS_DIR_NAME;

  /**
   * Plugin names used only by isCucumberSupportEnabled, alongside CUCUMBER_GEM_NAMES.
   */
  private static final String[] CUCUMBER_PLUGIN_NAMES = {"cucumber"};

  // init generator parameters
  public static final String GENERATOR_SPORK_OPTION = "--spork";
  public static final String GENERATOR_RSPEC_OPTION = "--rspec";
  public static final String GENERATOR_CAPYBARA_OPTION = "--capybara";
  public static final String GENERATOR_WEBRAT_OPTION = "--webrat";
  public static final String GENERATOR_TESTUNIT_OPTION = "--testunit";

  public static final String CUCUMBER_COLOR_MODE_OPTION = "--color";

  // for parsing feature files
  public static final String[] CUCUMBER_STEP_PREFIXES = {"And", "Then", "When", "Given", "But", "step"};

  /**
   * Returns true only when RailsUtil resolves a cucumber script under the given Rails app home
   * URL.
   */
  public static boolean isCucumberScriptSupportInstalledInRailsProject(@NotNull final String homeDirPathUrl) {
    return getRailsCucumberScriptExecutablePath(homeDirPathUrl) != null;
  }

  @Nullable
  private static String getRailsCucumberScriptExecutablePath(@NotNull final String rorAppHomeDirUrl) {
    return RailsUtil.getRailsScriptExecutablePath(rorAppHomeDirUrl, CUCUMBER_RAILS_SCRIPT_NAME);
  }

  /**
   * Check if file is a place where step definitions may exist.
   * It doesn't check that the file contains any step definition, only that it is a Ruby file
   * located under a step definitions directory.
   *
   * @param file file that can possible contains step definitions.
   * @return yes/no
   */
  public static boolean isStepDefinitionLikeFile(@Nullable VirtualFile file) {
    // A null or non-Ruby file returns false without walking any directories.
    if (file != null && RubyVirtualFileScanner.isRubyFile(file)) {
      return isFileUnderStepDefinitionsRoot(file);
    }

    return false;
  }

  /**
   * Walks from the immediate parent up to the file system root, and any ancestor named
   * step_definitions matches. So features/step_definitions/web/steps.rb qualifies. The file's own
   * name is never compared.
   */
  public static boolean isFileUnderStepDefinitionsRoot(@NotNull final VirtualFile file) {
    VirtualFile parent = file.getParent();
    while (parent != null) {
      if (STEP_DEFINITIONS_DIR_NAME.equals(parent.getName())) {
        return true;
      }
      parent = parent.getParent();
    }
    return false;
  }

  /**
   * Check if Cucumber support in Rails application is enabled. Verify, that cucumber-rails gem or plugin is enabled for Rails application.
   *
   * @param module module to test.
   * @param sdk    sdk to check in
   * @return yes/no
   */
  public static boolean isCucumberRailsSupportProbablyEnabled(@NotNull final Module module, @NotNull final Sdk sdk) {
    // Modules without Rails support are rejected before any gem or plugin lookup is made.
    if (!RailsFacetUtil.hasRailsSupport(module)) {
      return false;
    }

    return GemUtil.isGemOrRailsPluginSupportProbablyEnabled(module, sdk, CUCUMBER_RAILS_GEM_NAMES, CUCUMBER_RAILS_PLUGIN_NAMES);
  }

  /**
   * When the gem or plugin is enabled and an attached cucumber gem is found, the gem's version
   * decides the result. When no gem is found (for example, only the plugin is present), the
   * enabled flag true is returned unchanged.
   */
  public static boolean isCucumberSupportEnabled(@NotNull final Module module) {
    final boolean supportEnabled;
    supportEnabled = GemUtil.isGemOrRailsPluginSupportEnabled(module, CUCUMBER_GEM_NAMES, CUCUMBER_PLUGIN_NAMES);
    if (supportEnabled) {
      final GemInfo gemInfo = getAttachedCucumberGem(module);
      if (gemInfo != null) {
        return checkIfVersionIsSupported(gemInfo.getVersion());
      }
    }
    return supportEnabled;
  }

  @Nullable
  public static GemInfo getAttachedCucumberGem(@NotNull final Module module) {
    return GemSearchUtil.findGemEx(module, CUCUMBER_GEM_NAME);
  }

  @Nullable
  public static GemInfo findLatestCucumberGemIn(@Nullable final Sdk sdk) {
    return sdk == null ? null : GemSearchUtil.findGem(sdk, CUCUMBER_GEM_NAME);
  }

  /**
   * VersionComparatorUtil orders the strings as versions. "0.3.7" compares equal and is supported,
   * "0.4.0" is greater and is supported, and "0.3.6" is lower and is rejected.
   */
  public static boolean checkIfVersionIsSupported(final String cucmberGemVersion) {
    return VersionComparatorUtil.compare(cucmberGemVersion, getMinimalSupportedVersion()) >= 0;
  }

  public static String getMinimalSupportedVersion() {
    return "0.3.7";
  }

  /**
   * @param module             related Ruby Module.
   * @param alternativeSdk     SDK to use instead of the module's SDK, if no Rails cucumber script is found.
   * @return full path to Cucumber executable file or null if it wasn't found.
   */
  @Nullable
  public static String determinePreferredCucumberExecutablePath(@Nullable final Module module, @Nullable final Sdk alternativeSdk) {
    // In a Rails module, a cucumber script present in the app takes priority over any gem
    // executable.
    if (module != null && RailsFacetUtil.hasRailsSupport(module)) {
      String homeDirUrl = RailsFacetUtil.getRailsAppHomeDirPathUrl(module);
      // Relies on a module with Rails support always having a Rails app home directory URL.
      assert homeDirUrl != null;

      String cucumberCreatedByGenerator = getRailsCucumberScriptExecutablePath(homeDirUrl);
      if (cucumberCreatedByGenerator != null) {
        return cucumberCreatedByGenerator;
      }
    }

    // The SDK is chosen in order: alternativeSdk, then the module's Ruby SDK, then none, which
    // makes the method return null.
    final Sdk sdk = (alternativeSdk != null) ? alternativeSdk : (module != null ? RubySdkType.findRubySdkForModule(module) : null);
    if (sdk != null) {
      // module may still be null here when only alternativeSdk was given. It is passed through as
      // is to GemUtil.
      return getCucumberGemExecutablePath(module, sdk);
    }

    return null;
  }

  @Nullable
  private static String getCucumberGemExecutablePath(@Nullable final Module module,
                                                     @NotNull final Sdk sdk) {
    return GemUtil.getGemExecutableRubyScriptPath(module, sdk, CUCUMBER_GEM_NAME, CUCUMBER_GEM_EXECUTABLE);
  }

  public static void setRailsDefaultTestEnvironment(@NotNull final AbstractRubyRunConfigurationParams conf,
                                                    @Nullable final Module module) {

    // The configuration changes only when the Rails app defines an environment named "cucumber".
    // Otherwise conf is left untouched.
    if (module != null) {
      final String[] environments = RailsUtil.getAllEnvironments(module);
      if (ArrayUtil.contains(ENVIRONMENT_NAME, environments)) {
        RunConfigurationUtil.setRailsTestEnvironment(conf, module, ENVIRONMENT_NAME);
      }
    }
  }

  /**
   * Always emits a framework option and a backend option, with --spork optional between them. For
   * example, (true, false, true) gives "--rspec --capybara", and (false, true, false) gives
   * "--testunit --spork --webrat".
   */
  public static String getArguments(final boolean useRSpec, final boolean useSpork, boolean capybaraBackend) {
    StringBuilder buf = new StringBuilder();
    buf.append(useRSpec ? GENERATOR_RSPEC_OPTION : GENERATOR_TESTUNIT_OPTION);
    if (useSpork) {
      buf.append(' ').append(GENERATOR_SPORK_OPTION);
    }
    buf.append(' ').append(capybaraBackend ? GENERATOR_CAPYBARA_OPTION : GENERATOR_WEBRAT_OPTION);
    return buf.toString();
  }

  @Nullable
  public static String determineCurrentScenarioName(@NotNull final PsiElement element) {
    // The search is non-strict, so the element itself counts when it is already a steps holder.
    final GherkinStepsHolder parentScenario = PsiTreeUtil.getNonStrictParentOfType(element, GherkinStepsHolder.class);
    if (parentScenario == null) return null;

    // A Background section yields null instead of a title, because it is not a named scenario.
    return (parentScenario instanceof GherkinScenario && ((GherkinScenario)parentScenario).isBackground()) ?
           null : parentScenario.getScenarioTitle();
  }

  public static boolean isCucumberStepDefinition(@Nullable final PsiElement call) {
    // Only do-block calls qualify. The check then looks at the containing file's location, not at
    // the call's command. Elements without a file or virtual file give false.
    if (call instanceof RDoBlockCall) {
      final PsiFile file = call.getContainingFile();
      final VirtualFile virtualFile = file != null ? file.getVirtualFile() : null;
      return CucumberUtil.isStepDefinitionLikeFile(virtualFile);
    }
    return false;
  }

  @Nullable
  public static String getStepNameFromStepCall(@NotNull PsiElement parameter) {
    // String literals are checked first, then regexp literals. Any other kind of argument yields
    // null.
    if (parameter instanceof RBaseString) {
      return ((RBaseString)parameter).getContent();
    }
    else if (parameter instanceof RRegexpLiteral) {
      return ((RRegexpLiteral)parameter).getContent();
    }
    return null;
  }

  @Nullable
  public static String getCucumberStepDefinitionName(@Nullable final PsiElement element) {
    // A do-block call gets its descriptive name from UsageViewUtil. Any other element is resolved
    // to its nearest enclosing step call, and that call's first argument gives the name.
    if (element instanceof RDoBlockCallImpl) {
      return UsageViewUtil.getDescriptiveName(element);
    }

    final RCall stepCall = getStepCall(element);
    if (stepCall == null) return null;
    // getStepCall only returns calls with at least one argument, so get(0) is within range.
    final PsiElement parameter = stepCall.getArguments().get(0);
    return getStepNameFromStepCall(parameter);
  }

  /**
   * Unlike isFileUnderStepDefinitionsRoot, this checks only the given file itself, and the file
   * must be a directory.
   */
  public static boolean isStepDefinitionsRoot(VirtualFile stepDefsRoot) {
    return stepDefsRoot.isDirectory() && STEP_DEFINITIONS_DIR_NAME.equals(stepDefsRoot.getName());
  }

  /**
   * The match is exact and case-sensitive, so "Given" matches but "given" or "Given:" does not.
   */
  public static boolean isCucumberStepPrefix(@NotNull final String step) {
    for (String prefix : CUCUMBER_STEP_PREFIXES) {
      if (prefix.equals(step)) {
        return true;
      }
    }
    return false;
  } 

  @Nullable
  public static RDoBlockCall getStepDefinitionContainer(@NotNull PsiElement element) {
    PsiElement cur = element;
    // The walk starts at the element itself and returns the nearest step definition found going up
    // the PSI tree, or null at the root.
    while (cur != null && !isCucumberStepDefinition(cur)) {
      cur = cur.getParent();
    }

    return cur != null ? (RDoBlockCall)cur : null;
  }

  @Nullable
  public static RCall getStepCall(@NotNull PsiElement element) {
    PsiElement cur = element;
    // The walk also starts at the element itself, so an element that is already a step call is
    // returned directly.
    while (cur != null && !isStepCallFromStepDefinition(cur)) {
      cur = cur.getParent();
    }

    return cur != null ? (RCall)cur : null;
  }

  private static boolean isStepCallFromStepDefinition(@NotNull final PsiElement element) {
    if (element instanceof RCall) {
      final RCall call = (RCall)element;
      // Calls with no arguments are skipped first, which guarantees the first argument exists for
      // the callers.
      if (call.getArguments().size() < 1) return false;

      if (isCucumberStepPrefix(call.getCommand())) {
        return true;
      }
    }

    return false;
  }

  public static List<String> getKeyWordList(final PsiElement stepCallParameter) {
    final List<String> result = new ArrayList<String>();
    final RubyElementVisitor elementVisitor = new RubyElementVisitor() {
      private void process(RStringLiteral literal) {
        result.addAll(Arrays.asList(literal.getContent().split(" ")));
      }

      @Override
      public void visitRStringLiteral(RStringLiteral literal) {
        process(literal);
      }

      @Override
      public void visitRDStringLiteral(RStringLiteral dStringLiteral) {
        process(dStringLiteral);
      }

      public List<String> getResult() {
        return result;    
      }
    };
    // The recursive visitor passes each element to the Ruby visitor and then descends into its
    // children, so literals nested at any depth are reached.
    final PsiRecursiveElementVisitor prev = new PsiRecursiveElementVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        element.accept(elementVisitor);
        super.visitElement(element);
      }
    };
    // Visiting starts at the parameter itself, so a parameter that is itself a string literal is
    // included.
    stepCallParameter.accept(prev);

    return result;
  }

  /**
   * Applies only to a do-block whose call has exactly one argument, a regexp literal. Step
   * definitions are then looked up in the steps index by that regexp's content, within the
   * element's module. Every other shape returns a new empty list.
   */
  public static List<AbstractStepDefinition> getSameStepDefinitionList(@NotNull final RDoBlockCall rDoBlockCall) {
    if (rDoBlockCall.getCall() instanceof RCall) {
        final RCall call = (RCall)rDoBlockCall.getCall();
        if (call.getArguments().size() == 1) {
          final PsiElement patternElement = call.getArguments().get(0);
          if (patternElement instanceof RRegexpLiteral) {
            // The module is taken from the do-block's PSI and passed unchanged to the index
            // lookup.
            final Module module = ModuleUtil.findModuleForPsiElement(rDoBlockCall);
            final RRegexpLiteral regexp = (RRegexpLiteral)patternElement;
            return CucumberStepsIndex.getInstance(rDoBlockCall.getProject()).findStepDefinitionsByPattern(regexp.getContent(), module);
          }
        }
    }
    return new ArrayList<AbstractStepDefinition>();
  }
}
