/*
 * Finds the spork gem for a module or Ruby SDK, builds paths to its executables and to the
 * test-unit DRb runner, detects a running spork server among the project's consoles, and shows a
 * one-time notice when tests are debugged with DRb on. Every gem lookup goes through findSporkGem,
 * which takes either a Module or an Sdk and on Windows can fall back to the milhouse-spork gem.
 * The debug notice relies on a project-level property, so it appears at most once per project.
 */
package org.jetbrains.plugins.ruby.rails.spork;

import com.intellij.execution.ExecutionHelper;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.wm.ToolWindowId;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.util.NotNullFunction;
import com.intellij.util.text.VersionComparatorUtil;

import java.util.regex.Pattern;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class SporkUtil {
  /**
   * Project property key; once it is set, showDebuggingInfo stays silent for that project.
   */
  private static final String DEBUGGING_INFO_SHOWN_PROPERTY = "spork.debugging.info.shown";
  public static final String SPORK_MODE_CUCUMBER = "cucumber";
  public static final String SPORK_MODE_RSPEC = "rspec";
  public static final String SPORK_MODE_TESTUNIT_OR_SHOULDA = "testunit"; // Spork supports TestUnit and Shoulda with the same mode argument
  public static final String SPORK_OPTION_BOOTSTRAP = "--bootstrap";
  public static final String SPORK_GEM_NAME = "spork";
  public static final String MILHOUSE_SPORK_GEM_NAME = "milhouse-spork";
  public static final String SPORK_GEM_EXECUTABLE = SPORK_GEM_NAME;
  /**
   * Matched with find(), so any occurrence of "spork" anywhere in a command line counts, not only
   * the executable name.
   */
  private static final Pattern SPORK_OUTPUT_PATTERN = Pattern.compile(SPORK_GEM_NAME);
  private static final String SPORK_TESTUNIT_GEM_NAME = "spork-testunit";
  private static final String TESTDRB_RUNNER_NAME = "testdrb";
  /**
   * Lowest spork version kept on Windows before falling back to milhouse-spork.
   */
  private static final String MIN_SPORK_VERSION = "0.8.3";

  private SporkUtil() {
  }

  public static boolean isSporkGemAttached(final Module module) {
    return findSporkGem(module) != null;
  }

  public static boolean isSporkGemInstalled(final Sdk sdk) {
    return findSporkGem(sdk) != null;
  }

  @Nullable
  public static String getSporkExecutablePath(final Module module) {
    // sdk may be null here; findSporkGem(null) then returns null, which is why the inspection
    // warning is suppressed.
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    //noinspection ConstantConditions
    GemInfo gemInfo = findSporkGem(module);
    // Gems attached to the module take precedence; the SDK's installed gems are searched only when
    // the module has none.
    if (gemInfo == null) {
      gemInfo = findSporkGem(sdk);
    }
    // The script path is built from the found gem's own name, so it may point at milhouse-spork
    // rather than spork.
    return gemInfo == null ? null : GemUtil.getGemExecutableRubyScriptPath(module, sdk, gemInfo.getName(), SPORK_GEM_EXECUTABLE);
  }

  public static boolean isSporkDrbServerRunning(@NotNull Project project) {
    // A server counts as running when at least one console descriptor matches; findRunningConsole
    // returns the matches, and the result is the negation of their emptiness.
    return !ExecutionHelper.findRunningConsole(project, new NotNullFunction<RunContentDescriptor, Boolean>() {
      @NotNull
      public Boolean fun(RunContentDescriptor dom) {
        ProcessHandler processHandler = dom.getProcessHandler();
        // Only live OS processes are inspected, because only they expose a command line here.
        if (processHandler instanceof OSProcessHandler && ! processHandler.isProcessTerminated()) {
          OSProcessHandler osProcessHandler = (OSProcessHandler)processHandler;
          String commandLine = osProcessHandler.getCommandLine();
          // Separators are normalized first, so the pattern sees the same form on every platform.
          Boolean contains = commandLine == null ? false : SPORK_OUTPUT_PATTERN.matcher(FileUtil.toSystemIndependentName(commandLine)).find();
          if (contains != null) return contains;
        }
        return false;
      }
    }).isEmpty();
  }

  @Nullable
  private static GemInfo findSporkGem(@Nullable final Object moduleSdk) {
    // Null is tolerated so callers can pass an unresolved SDK directly; any other type that is
    // neither Module nor Sdk throws.
    if (moduleSdk == null) return null;
    final boolean isModule = moduleSdk instanceof Module;
    if (!(isModule || moduleSdk instanceof Sdk)) {
      throw new IllegalArgumentException("Module or Sdk expected, but was: " + moduleSdk.getClass().getName());
    }
    GemInfo gemInfo = isModule ? GemSearchUtil.findGem((Module)moduleSdk, SPORK_GEM_NAME) : GemSearchUtil.findGem((Sdk)moduleSdk, SPORK_GEM_NAME);
    if (SystemInfo.isWindows) {
      // On Windows a spork gem is kept only at version 0.8.3 or later. For example, "0.8.2"
      // compares below it and triggers a lookup of milhouse-spork in the same module or SDK, while
      // "0.9.0" is returned as is. The fallback may itself yield null.
      return gemInfo != null && VersionComparatorUtil.compare(gemInfo.getVersion(), MIN_SPORK_VERSION) >= 0
             ? gemInfo
             : isModule ? GemSearchUtil.findGem((Module)moduleSdk, "milhouse-spork") : GemSearchUtil.findGem((Sdk)moduleSdk, "milhouse-spork");
    }
    return gemInfo;
  }

  @Nullable
  public static String determinePreferredTUnitSporkDrbRunnerExecutablePath(@Nullable Module module, @Nullable Sdk sdk) {
    // An explicit SDK wins; otherwise the module's Ruby SDK is used, and with neither there is no
    // path.
    Sdk actualSdk = sdk != null ? sdk :  module != null ? RubySdkType.findRubySdkForModule(module) : null;
    //noinspection ConstantConditions
    return actualSdk == null ? null : SporkUtil.getTUnitSporkDrbRunnerExecutablePath(module, actualSdk);
  }

  @Nullable
  private static String getTUnitSporkDrbRunnerExecutablePath(@Nullable final Module module, @NotNull final Sdk sdk) {
    // Module-attached spork-testunit is preferred; the SDK's gems are searched only as a fallback.
    @Nullable GemInfo sporkGem = getAttachedSporkTUnitGem(module);
    if (sporkGem == null) sporkGem = GemSearchUtil.findGem(sdk, SPORK_TESTUNIT_GEM_NAME, null);
    // The path always names spork-testunit and its testdrb script, whichever lookup found the gem.
    return sporkGem == null ? null : GemUtil.getGemExecutableRubyScriptPath(module, sdk, SPORK_TESTUNIT_GEM_NAME, TESTDRB_RUNNER_NAME);
  }

  @Nullable
  public static GemInfo getAttachedSporkTUnitGem(@Nullable final Module module) {
    //noinspection ConstantConditions
    return module == null ? null : GemManager.findGem(module, SPORK_TESTUNIT_GEM_NAME);
  }

  public static void showDebuggingInfo(Project project, boolean debugging, boolean drbEnabled) {
    // The notice is relevant only when both debugging and DRb are on, since the message says the
    // DRb server is not used then.
    if (! debugging || ! drbEnabled) {
      return;
    }

    PropertiesComponent properties = PropertiesComponent.getInstance(project);
    if (!properties.isValueSet(DEBUGGING_INFO_SHOWN_PROPERTY)) {
      ToolWindowManager toolWindowManager = ToolWindowManager.getInstance(project);
      final String content = "You're debugging test with DRb enabled, DRb server won't be used.\nIf you want to use DRb while debugging, please see <a href=\"help\">help topic</a>";
      toolWindowManager.notifyByBalloon(
          ToolWindowId.DEBUG, MessageType.INFO, content, null, new HyperlinkListener(){
                  public void hyperlinkUpdate(HyperlinkEvent e) {
                    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                      HelpManager.getInstance().invokeHelp("topicId431769");
                    }
                  }
                });
      // Setting the property after showing the balloon is what limits it to once per project.
      properties.setValue(DEBUGGING_INFO_SHOWN_PROPERTY, "true");
    }
  }
}
