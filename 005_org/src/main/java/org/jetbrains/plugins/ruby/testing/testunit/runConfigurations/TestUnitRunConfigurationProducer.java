/*
 * Builds Test::Unit and Minitest run configurations for a location in a Ruby test file, and finds
 * an existing configuration that matches one. createConfigurationByElement sorts the location into
 * one of several cases: class body, test method, Minitest spec region, or a file that holds test
 * classes. From that it derives a test type, test name and configuration name, creates settings
 * through RunManager, and fills in the module, working directory and test parameters.
 * findExistingByElement runs that same derivation lazily and compares the result with each
 * existing configuration by script path, test type and method name. The sourceElement field holds
 * the element behind the last configuration that was created.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import com.intellij.execution.Location;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.junit.RuntimeConfigurationProducer;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.NullableLazyValue;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams.TestType;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationExtensionsManager;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;
import org.jetbrains.plugins.ruby.testing.shoulda.ShouldaUtil;
import org.jetbrains.plugins.ruby.testing.testunit.RTestUnitUtil;

public class TestUnitRunConfigurationProducer extends RuntimeConfigurationProducer {

  /**
   * Added to the Ruby arguments when the test file lies under the Rails unit tests folder; Ruby's
   * -I option puts the test directory on the load path.
   */
  public static final String TESTUNIT_FOLDER_LOADPATH_ARG = "-Itest";
  /**
   * Set only when createConfigurationByElement returns settings, so a failed call leaves the
   * previous element in place.
   */
  private PsiElement sourceElement;

  public TestUnitRunConfigurationProducer() {
    super(TestUnitRunConfigurationType.getInstance());
  }

  public PsiElement getSourceElement() {
    return sourceElement;
  }

  /**
   * Returns null at once for a location outside a valid test file. Otherwise it returns the first
   * existing configuration with the same script path whose type and method name agree with what
   * this location would produce.
   */
  protected RunnerAndConfigurationSettings findExistingByElement(final Location location, @NotNull RunnerAndConfigurationSettings[] existingConfigurations, ConfigurationContext context) {
    VirtualFile file = getValidTestFile(location);
    if (file == null) {
      return null;
    }
    final String path = file.getPath();
    // Computed at most once, and only when some existing configuration has a matching path, so no
    // new settings are built when nothing can match.
    final NullableLazyValue<RunnerAndConfigurationSettings> lazy = new NullableLazyValue<RunnerAndConfigurationSettings>() {
      @Override
      protected RunnerAndConfigurationSettings compute() {
        return createConfigurationByElement(location);
      }
    };

    for (RunnerAndConfigurationSettings settings : existingConfigurations) {
      RunConfiguration configuration = settings.getConfiguration();
      if (configuration instanceof RTestUnitRunConfiguration) {
        RTestUnitRunConfiguration testConfiguration = (RTestUnitRunConfiguration)configuration;
        if ((path.equals(testConfiguration.getTestScriptPath()))) {
          final TestType testType = testConfiguration.getTestType();
          // Folder-wide configurations are never returned here, even when their script path
          // matches.
          if (testType == TestType.ALL_IN_FOLDER) {
            continue;
          }
          final RunnerAndConfigurationSettings alternative = lazy.getValue();
          // If the location yields no configuration, the search stops with null instead of moving
          // to the next candidate.
          if (alternative == null) {
            return null;
          }

          final RTestUnitRunConfiguration alternativeConf = (RTestUnitRunConfiguration)alternative.getConfiguration();
          if (alternativeConf == null) {
            return null;
          }

          final TestType altType = alternativeConf.getTestType();
          // Only configurations of the same type are compared. TEST_METHOD needs equal method
          // names, and two null names count as equal. TEST_SCRIPT matches on the path alone, and
          // any other type is never matched.
          if (altType == testType) {
            switch (altType) {
              case TEST_METHOD:
                String methodName = alternativeConf.getTestMethodName();
                final String existingTestName = testConfiguration.getTestMethodName();
                if ((methodName != null && methodName.equals(existingTestName)) ||
                    (methodName == null && existingTestName == null)) {
                  return settings;
                }
                break;
              case TEST_SCRIPT:
                return settings;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * The context is ignored; the result depends only on the location.
   */
  protected RunnerAndConfigurationSettings createConfigurationByElement(Location location, ConfigurationContext context) {
    return createConfigurationByElement(location);
  }


  @Nullable
  protected RunnerAndConfigurationSettings createConfigurationByElement(final Location location) {
    final VirtualFile file = getValidTestFile(location);
    if (file == null) {
      return null;
    }

    final PsiElement psiElement = location.getPsiElement();
    final RFile rFile = RubyPsiUtil.getRFile(psiElement);
    if (rFile == null) {
      return null;
    }
    final Module module = ModuleUtilCore.findModuleForPsiElement(psiElement);
    if (module == null || !RModuleUtil.hasRubySupport(module) || RubyMotionUtil.hasRubyMotionSupport(module)) {
      return null;
    }

    // Default name for the configuration, for example "user_test" for user_test.rb; the branches
    // below may replace it.
    String configurationNameCandidate = file.getNameWithoutExtension();

    String testNameCandidate = null;
    TestType testTypeCandidate = null;

    final RPsiElement currentPsiElement = RubyPsiUtil.getCoveringRPsiElement(psiElement);
    if (currentPsiElement != null) {
      // A covering element that is itself a container is its own scope; otherwise its parent
      // container is used.
      RContainer nearestScopeOfCoveringVisibility =
        (currentPsiElement instanceof RContainer) ? (RContainer)currentPsiElement : currentPsiElement.getParentContainer();

      if (nearestScopeOfCoveringVisibility instanceof RClass) {
        final RClass owningClass = RubyPsiUtil.getContainingUpperRClass(nearestScopeOfCoveringVisibility);
        if (owningClass != null && RTestUnitUtil.isUnitTestCaseLikeClass(owningClass)) {
          // Determine a raw test class name
          final String classNameRaw = RTestUnitUtil.getSimpleTestClassQualifiedName(owningClass);
          if (classNameRaw == null) {
            // A test class without a simple qualified name runs the whole script, under the
            // file-based name.
            testTypeCandidate = TestType.TEST_SCRIPT;
          }
          else {
            // The Refs serve as out-parameters that start with the current candidates; the helper
            // overwrites them.
            Ref<String> configNameRef = new Ref<String>(configurationNameCandidate);
            Ref<String> testNameRef = new Ref<String>(testNameCandidate);
            Ref<TestType> testTypeRef = new Ref<TestType>(testTypeCandidate);
            determineParamsForLocationsInClass(classNameRaw, currentPsiElement, configNameRef, testNameRef, testTypeRef);

            configurationNameCandidate = configNameRef.get();
            testNameCandidate = testNameRef.get();
            testTypeCandidate = testTypeRef.get();
          }
        }
      }
      else if (nearestScopeOfCoveringVisibility instanceof RMethod) {
        final RClass owningClass = RubyPsiUtil.getContainingUpperRClass(nearestScopeOfCoveringVisibility);

        // The method name is taken even when the class is not test-case-like. In that case the
        // type stays null and the check further down returns null.
        testNameCandidate = nearestScopeOfCoveringVisibility.getName();

        if (owningClass != null && RTestUnitUtil.isUnitTestCaseLikeClass(owningClass)) {

          final String classNameRaw = RTestUnitUtil.getSimpleTestClassQualifiedName(owningClass);
          if (classNameRaw == null) {
            testTypeCandidate = TestType.TEST_SCRIPT;
          }
          else {
            Ref<String> configNameRef = new Ref<String>(configurationNameCandidate);
            Ref<TestType> testTypeRef = new Ref<TestType>(testTypeCandidate);
            determineParamsForLocationsInMethod(classNameRaw, testNameCandidate, nearestScopeOfCoveringVisibility, owningClass, configNameRef, testTypeRef);
            configurationNameCandidate = configNameRef.get();
            testTypeCandidate = testTypeRef.get();
            if (testTypeCandidate == null) {
              return null;
            }
          }
        }
      }
      else if (TestUnitUtil.isInMiniTestSpecExampleOrGroupRegion(currentPsiElement)) {
        Pair<String, String> exampleNameAndTestName = TestUnitUtil.determineCurrentTestNameAndFilterByMiniTestClosure(currentPsiElement);
        if (exampleNameAndTestName != null) {
          // Names the configuration after the example plus the file, for example "User
          // (user_test.rb)" when the example name is "User".
          configurationNameCandidate = exampleNameAndTestName.first + " (" + currentPsiElement.getContainingFile().getName() + ")";
          testNameCandidate = exampleNameAndTestName.second;
          testTypeCandidate = TestType.TEST_METHOD;
        }
        else {
          testTypeCandidate = TestType.TEST_SCRIPT;
        }
      }
      else if (RTestUnitUtil.containsTestCaseLikeClasses(rFile) ||
               RTestUnitUtil.containsToplevelMinitestExampleGroups(rFile)) {
        testTypeCandidate = TestType.TEST_SCRIPT;
      }
      else {
        return null;
      }

      // Reached with null when the class or method branch found no test-case-like owning class.
      if (testTypeCandidate == null) {
        return null;
      }


      // Create run configuration & fill with settings
      final RunManager runManager = RunManager.getInstance(location.getProject());
      final RunnerAndConfigurationSettings settings = runManager.createRunConfiguration(configurationNameCandidate, getConfigurationFactory());

      final AbstractRubyRunConfiguration configuration = (AbstractRubyRunConfiguration)settings.getConfiguration();
      configuration.setModule(module);
      // The working directory is set before initUnitTestConfiguration, and both steps touch the
      // Ruby arguments.
      determineAndSetWorkingDir(file, configuration, module);
      initUnitTestConfiguration(file, testTypeCandidate, testNameCandidate, configuration, module);

      RubyRunConfigurationExtensionsManager.getInstance().extendCreatedConfiguration(configuration, location);

      // Recorded only on success.
      sourceElement = psiElement;
      return settings;
    }
    // Reached when no covering Ruby PSI element exists at the location.
    return null;
  }

  @Nullable
  private static VirtualFile getValidTestFile(final Location location) {
    final PsiElement psiElement = location.getPsiElement();
    final RFile rFile = RubyPsiUtil.getRFile(psiElement);
    if (rFile == null || location.getVirtualFile() == null) {
      return null;
    }
    VirtualFile file = rFile.getVirtualFile();
    assert file != null;
    if (!TestUnitUtil.isFileWithValidTestUnitFileName(file)) {
      return null;
    }
    return file;
  }

  /**
   * A method counts as a single test only if its direct parent is the owning class and it passes
   * hasValidTestNameAndNotSingleton. For example, test_login defined directly in UserTest gives
   * TEST_METHOD named "test_login". Any other method falls back to TEST_SCRIPT, named after the
   * class, for example "UserTest".
   */
  private static void determineParamsForLocationsInMethod(@NotNull String classNameRaw,
                                                          @NotNull String testNameCandidate,
                                                          @NotNull RContainer nearestScopeOfCoveringVisibility,
                                                          @NotNull RClass owningClass,
                                                          @NotNull Ref<String> configNameRef,
                                                          @NotNull Ref<TestType> testTypeRef) {
    final RContainer parent = nearestScopeOfCoveringVisibility.getParentContainer();
    if (owningClass == parent && RTestUnitUtil.hasValidTestNameAndNotSingleton((RMethod)nearestScopeOfCoveringVisibility)) {
      testTypeRef.set(TestType.TEST_METHOD);
      configNameRef.set(testNameCandidate);
    }
    else {
      configNameRef.set(classNameRaw);
      testTypeRef.set(TestType.TEST_SCRIPT);
    }
  }

  /**
   * Acts only when no working directory is set yet, so a directory the user chose is kept. A
   * directory argument is used as is; for a file its parent is used. A null parent falls back to
   * the Rails app home in Rails modules and to null otherwise.
   */
  public static void determineAndSetWorkingDir(@NotNull final VirtualFile file,
                                               @NotNull final AbstractRubyRunConfiguration configuration,
                                               @NotNull final Module module) {
    if (StringUtil.isEmptyOrSpaces(configuration.getWorkingDirectory())) {
      VirtualFile parent = file.isDirectory() ? file : file.getParent();
      final String workingDir;

      if (RailsFacetUtil.hasRailsSupport(module)) {
        final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
        assert railsAppPaths != null;

        // Check whether we're running under unit _tests_ folder
        final String testsStdUnitRootURL = railsAppPaths.getTestsStdUnitRootURL();
        // The comparison is a URL prefix check, so the file URL and the Rails unit tests root URL
        // must use the same URL form.
        boolean runningFromTestUnitFolder = file.getUrl().startsWith(testsStdUnitRootURL);

        if (runningFromTestUnitFolder) {
          workingDir = VfsUtilCore.urlToPath(RailsFacetUtil.getRailsAppHomeDirPath(module));
          final String rubyArgs = configuration.getRubyArgs();
          // Appends the load-path option to any existing arguments, for example "-w" becomes "-w
          // -Itest"; with empty arguments it becomes "-Itest" alone.
          configuration.setRubyArgs(StringUtil.isEmpty(rubyArgs) ? TESTUNIT_FOLDER_LOADPATH_ARG : rubyArgs + " " + TESTUNIT_FOLDER_LOADPATH_ARG);
        }
        else {
          workingDir = parent != null ? parent.getPath() : RailsFacetUtil.getRailsAppHomeDirPath(module);
        }
      }
      else {
        workingDir = parent != null ? parent.getPath() : null;
      }
      configuration.setWorkingDirectory(workingDir);
    }
  }

  /**
   * Handles a location somewhere inside a test class but not in its methods (distinct from
   * {@link #determineParamsForLocationsInMethod(String, String, RContainer, RClass, Ref, Ref)}):
   *
   * <ol>
   * <li> Shoulda contexts and examples
   * <li> ActiveSupport TestCase test closures
   * <li> Minitest spec examples and groups
   * <li> otherwise the whole test script
   * </ol>
   */
  private static void determineParamsForLocationsInClass(@NotNull String classNameRaw,
                                                         @NotNull RPsiElement currentPsiElement,
                                                         @NotNull Ref<String> configNameRef,
                                                         @NotNull Ref<String> testNameRef,
                                                         @NotNull Ref<TestType> testTypeRef) {
    // Shoulda is checked first, but only a result with both example names wins; otherwise the
    // checks below still run.
    if (ShouldaUtil.isProbablyInCoveringTestScopeRegion(currentPsiElement)) {
      final String exampleName = ShouldaUtil.determineCurrentExampleName(currentPsiElement);
      final String exampleTUnitName = ShouldaUtil.determineCurrentExampleTUnitName(currentPsiElement);
      if (exampleName != null && exampleTUnitName != null) {
        testNameRef.set(exampleTUnitName);
        configNameRef.set(exampleName);
        testTypeRef.set(TestType.TEST_METHOD);
        return;
      }
    }

    if (TestUnitUtil.isInActiveSupportTestClosureRegion(currentPsiElement)) {
      // The configuration is named after the test name derived from the closure.
      testNameRef.set(TestUnitUtil.determineCurrentTestNameByTestClosure(currentPsiElement));
      configNameRef.set(testNameRef.get());
      testTypeRef.set(TestType.TEST_METHOD);
    }
    else if (TestUnitUtil.isInMiniTestSpecExampleOrGroupRegion(currentPsiElement)) {
      final Pair<String, String> exampleNameAndTestName = TestUnitUtil.determineCurrentTestNameAndFilterByMiniTestClosure(currentPsiElement);

      // With no pair found, both names become null while the type is still TEST_METHOD.
      testNameRef.set(exampleNameAndTestName != null ? exampleNameAndTestName.second : null);
      configNameRef.set(exampleNameAndTestName != null ? exampleNameAndTestName.first : null);
      testTypeRef.set(TestType.TEST_METHOD);
    }
    else {
      // Test/Unit & RoR, Minitest
      configNameRef.set(classNameRaw);
      testTypeRef.set(TestType.TEST_SCRIPT);
    }
  }

  /**
   * Casts to RTestUnitRunConfiguration, which is what this type's factory creates. It sets the
   * type and script path, then the sync IO Ruby arguments, and sets a method name only for
   * TEST_METHOD. After that it applies the Rails test environment, DRb when a Spork server is
   * running, and the JRuby ObjectSpace setting.
   */
  private static void initUnitTestConfiguration(final VirtualFile testFileCandidate,
                                                final TestType testType,
                                                @Nullable final String testMethodName,
                                                final AbstractRubyRunConfiguration abstractRunConfiguration,
                                                @NotNull Module module) {

    RTestUnitRunConfiguration testUnitRunConfiguration = (RTestUnitRunConfiguration)abstractRunConfiguration;

    assert testType != null;
    testUnitRunConfiguration.setTestType(testType);
    testUnitRunConfiguration.setTestScriptPath(testFileCandidate.getPath());

    RunConfigurationUtil.setupRubyArgs(testUnitRunConfiguration, RunConfigurationUtil.collectArguments(RubyUtil.SYNC_IO_ARGUMENTS));

    switch (testType) {
      case TEST_METHOD:
        testUnitRunConfiguration.setTestMethodName(testMethodName);
        break;
    }
    RunConfigurationUtil.setRailsDefaultTestEnvironment(testUnitRunConfiguration, module);
    TestUnitRunConfigurationType.setDrbOptionIfServerIsRunning(testUnitRunConfiguration.getProject(), testUnitRunConfiguration);

    JRubySdkUtil.enableObjectSpaceIfNotOverriddenByUser(testUnitRunConfiguration);
  }

  /**
   * Always -1, whatever it is compared with.
   */
  public int compareTo(final Object o) {
    return -1;
  }
}
