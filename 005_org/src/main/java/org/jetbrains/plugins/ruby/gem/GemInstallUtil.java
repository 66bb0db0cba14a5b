/*
 * Installs Ruby gems into an SDK and makes sure the debugger gems match the SDK's Ruby flavour.
 * installGemsRequirements splits the needed dependencies into three groups: those already present,
 * which are skipped; those given by URL or as a raw .gem file, which are installed directly; and
 * those that must first be found in remote repositories through a lazily evaluated computable.
 * Both install groups go through runGemsInstallTask, which runs installMissingGems inside a
 * progress task and shares one error map that later feeds the error reporter.
 * getOrInstallDebugIdeGem checks the installed debugger gems against the minimum versions in
 * DebugGemType, asks the user, and installs bundled gem files from the plugin's rb/gems directory.
 * The minimum versions the user was already asked about are stored in PropertiesComponent under
 * keys built from the SDK home path and the gem type.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.execution.ExecutionException;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.VersionComparatorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.gem.GemRunner;
import org.jetbrains.plugins.ruby.gem.ui.GemUiUtil;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.rails.actions.generators.GeneratorsModuleCache;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;
import org.jetbrains.plugins.ruby.tasks.rake.RakeTaskModuleCache;

public class GemInstallUtil {

  /**
   * Minimum ruby-debug-ide version; an installed IDE gem counts as current when
   * VersionComparatorUtil ranks it equal or higher.
   */
  private static final String ideGemVersion = "0.4.17.beta16";

  /**
   * Minimum debugger base gem versions for each Ruby line; both JRuby constants below share
   * javaBaseGemVersion.
   */
  private static final String base18GemVersion = "0.10.5.rc1";
  private static final String base19GemVersion = "0.11.30.pre11";
  private static final String base20GemVersion = "0.0.2";
  private static final String javaBaseGemVersion = "0.10.5.rc3";

  /**
   * Each constant carries a minimum version, and its name() is reused as the suffix of the
   * PropertiesComponent key, so renaming a constant changes both the getBaseType lookup and the
   * stored keys.
   */
  private enum DebugGemType {
    BASE_18(base18GemVersion),
    BASE_19(base19GemVersion),
    BASE_20(base20GemVersion),
    BASE_JAVA_18(javaBaseGemVersion),
    BASE_JAVA_19(javaBaseGemVersion),
    IDE(ideGemVersion);

    private final String _version;

    DebugGemType(final String version) {
      _version = version;
    }

    public String getVersion() {
      return _version;
    }

    public static DebugGemType getBaseType(Sdk selectedSdk) {
      final StringBuilder name = new StringBuilder();
      if (JRubySdkType.isJRubySDK(selectedSdk)) {
        name.append("BASE_JAVA");
      } else {
        name.append("BASE");
      }
      // Builds an enum constant name such as "BASE_JAVA_19" or "BASE_18". The Ruby 2.0 check comes
      // before 1.9; otherwise a 2.0 SDK could take the "_19" branch. A JRuby SDK that is Ruby 2.0
      // has no "_20" constant and uses "BASE_JAVA_19", which shares the Java base gem version.
      name.append(!JRubySdkType.isJRubySDK(selectedSdk) && RubySdkUtil.isRuby20(selectedSdk) ? "_20" : (RubySdkType.isRuby19(selectedSdk) || RubySdkUtil.isRuby20(selectedSdk) ? "_19" : "_18"));
      // The condition above never produces BASE_JAVA_20, so every built name matches an existing
      // constant and valueOf does not throw.
      return DebugGemType.valueOf(name.toString());
    }

    /**
     * A null gemInfo means the gem is not installed, which counts as unsatisfied; otherwise the
     * installed version must be at least this constant's minimum.
     */
    private boolean isVersionSatisfied(final GemInfo gemInfo) {
      if (gemInfo == null) return false;
      return VersionComparatorUtil.compare(gemInfo.getVersion(), getVersion()) >= 0;
    }
  }

  /**
   * The patterns are tested with matches(), so the whole file name must fit, and group 1 holds the
   * version, as in rcov-<version>-java.gem.
   */
  @NonNls private static final Pattern rcovGemPattern = Pattern.compile("rcov-([0-9]+(\\.[0-9A-z]+)*)-java.gem");

  private static final Pattern debugBaseJavaGemPattern = Pattern.compile("ruby-debug-base-([0-9]+(\\.[0-9A-z]+)*)-java.gem");
  private static final Pattern debugBaseGemPattern = Pattern.compile("ruby-debug-base-([0-9]+(\\.[0-9A-z]+)*).gem");
  private static final Pattern debugBase19xGemPattern = Pattern.compile("ruby-debug-base19x-([0-9]+(\\.[0-9A-z]+)*).gem");
  private static final Pattern debaseGemPattern = Pattern.compile("debase-([0-9]+(\\.[0-9A-z]+)*).gem");
  /**
   * Allows an optional -x86 segment before -mswin32 in the bundled Windows base gem name.
   */
  private static final Pattern debugBaseMswinGemPattern = Pattern.compile("ruby-debug-base-([0-9]+(\\.[0-9A-z]+)*)(-x86)?-mswin32.gem");

  private static final Pattern debugIdeGemPattern = Pattern.compile("ruby-debug-ide-([0-9]+(\\.[0-9A-z]+)*).gem");

  private static final Logger log = Logger.getInstance("#org.jetbrains.plugins.ruby.gem.GemInstallUtil");

  /**
   * Holds static helpers only.
   */
  private GemInstallUtil() {}

  /**
   * Delegates with modal=true and failure notifications enabled; the callback runs once the
   * install task that owns it has finished.
   */
  public static void installAndAddGemsInBackground(@NotNull final Sdk sdk, @NotNull final Module module,
                                      @NotNull final Collection<GemDependency> neededDependencies,
                                      final boolean isGemInstall, final boolean isAddDocs,
                                      @Nullable final Runnable callback,
                                      @NotNull final Map<GemDependency, String> errors) {
    installGemsRequirements(sdk, module, neededDependencies, isGemInstall, isAddDocs, true, true, callback, errors);
  }

  /**
   * Turns each GemInfo into a dependency; gems already installed are filtered out later by
   * installMissingGems.
   */
  public static void installGems(@NotNull final Sdk sdk, @Nullable final Module module,
                                 @NotNull final Collection<GemInfo> requiredGems, boolean installDependedGems,
                                 boolean askForDocs, @NotNull final Map<GemDependency, String> errors) {
    final Collection<GemDependency> requiredDependencies = ContainerUtil.map(requiredGems, new Function<GemInfo, GemDependency>() {
      public GemDependency fun(final GemInfo gemInfo) {
        return gemInfo.asDependency();
      }
    });
    installGemsDependencies(sdk, module, requiredDependencies, installDependedGems, askForDocs, errors);
  }


  /**
   * Shows no failure notifications and takes no callback, so the caller learns about failures only
   * through the errors map that the task fills.
   */
  public static void installGemsDependencies(@NotNull final Sdk sdk, @Nullable final Module module,
                                             @NotNull final Collection<GemDependency> requiredDependencies,
                                             boolean isGemInstall, boolean isAddDocs,
                                             @NotNull final Map<GemDependency, String> errors) {
    runGemsInstallTask(sdk, module, requiredDependencies, null, isGemInstall, isAddDocs, false, false, null, errors);
  }

  /**
   * A lazy computable is used only when requiredDependencies is empty; installGemsRequirements
   * relies on this by passing an empty set together with the remote lookup computable.
   */
  private static void runGemsInstallTask(@NotNull final Sdk sdk, @Nullable final Module module,
                        @NotNull final Collection<GemDependency> requiredDependencies,
                        @Nullable final Computable<Collection<GemDependency>> lazyComputableDependencies,
                        final boolean isGemInstall, final boolean isAddDocs, final boolean modal,
                        final boolean showFailingNotifications, final @Nullable Runnable callback,
                        @NotNull final Map<GemDependency, String> errors) {
    // Returns without starting a task when there is nothing to install and no lazy source; the
    // second call in installGemsRequirements relies on this when it has no direct installs.
    if (requiredDependencies.isEmpty() && lazyComputableDependencies == null) {
      return;
    }

    final Project project = module != null ? module.getProject() : null;

    // Runs inside the task, so the computable is evaluated there too, and remote lookups can read
    // the task's progress indicator for cancellation.
    final Runnable processGems = new Runnable() {
          public void run() {
            final Collection<GemDependency> dependencies =
              requiredDependencies.isEmpty() && lazyComputableDependencies != null ? lazyComputableDependencies.compute() : requiredDependencies;

            // The lookup may resolve nothing while still recording errors, so errors are still
            // reported here, but the callback is not invoked.
            if (dependencies.isEmpty()) {
              showInstallErrorsIfNeeded(showFailingNotifications, project, errors);
              return;
            }
            installMissingGems(project, sdk, dependencies, isGemInstall, isAddDocs, errors);
            showInstallErrorsIfNeeded(showFailingNotifications, project, errors);
            if (callback != null) {
              // Posted with invokeLater so the callback runs on the UI thread after installation
              // and the gem refresh.
              ApplicationManager.getApplication().invokeLater(callback);
            }
          }
        };

    final String indicatorText = RBundle.message("gems.gem.installing");
    final Task task;
    // The modal flag selects which of the two task classes wraps processGems.
    if (modal) {
      task = new GemInstallBackgroundTask(project, indicatorText, processGems);
    } else {
      task = new GemInstallModalTask(project, indicatorText, true, processGems);
    }
    ProgressManager.getInstance().run(task);
  }

  private static void showInstallErrorsIfNeeded(final boolean showFailingNotifications, final Project project,
                                                final Map<GemDependency, String> errors) {
    if (showFailingNotifications) {
      // invokeLater lets the reporter read the shared errors map and show it on the UI thread.
      ApplicationManager.getApplication().invokeLater(new GemInstallErrorsReporter(project, errors));
    }
  }

  /**
   * Installs the rcov gem bundled with the plugin, passing isGemInstall as false for JRuby, and
   * returns true when the errors map holds nothing; a missing bundled file is recorded under an
   * any-version "rcov" dependency.
   */
  public static boolean installBundledRCov(final Sdk sdk, final Module module) {
    final Map<GemDependency, String> errors = new HashMap<GemDependency, String>();
    try {
      final Collection<GemDependency> dependencies = findBundledGemDependencies("Bundled RCov gem not found", rcovGemPattern);
      installGemsRequirements(sdk, module, dependencies, !JRubySdkType.isJRubySDK(sdk), false, false, true, null, errors);
    } catch (ExecutionException e) {
      errors.put(GemDependency.any("rcov"), e.getMessage());
      GemUiUtil.showInstallErrors(module.getProject(), errors);
    }
    return errors.isEmpty();
  }

  /**
   * @param module may be null
   * @return installed IDE gem version
   */
  @Nullable
  public static String getOrInstallDebugIdeGem(@Nullable final Module module,
                                               @NotNull final Sdk selectedSdk, final String ideName) throws ExecutionException {
    final Project project = module != null ? module.getProject() : null;

    // Chooses the base gem minimum from the SDK flavour, for example BASE_20 for a non-JRuby 2.0
    // SDK.
    final DebugGemType baseGemType = DebugGemType.getBaseType(selectedSdk);

    final GemInfo gemInfo = GemSearchUtil.findGem(selectedSdk, ideName);
    final boolean isGemSatisfied = DebugGemType.IDE.isVersionSatisfied(gemInfo);

    final String debugBase = RubyAbstractCommandLineState.getDebugBaseGemName(selectedSdk);
    final GemInfo debugBaseGemInfo = GemSearchUtil.findGem(selectedSdk, debugBase);
    final boolean isBaseGemSatisfied = baseGemType.isVersionSatisfied(debugBaseGemInfo);

    // Fast path: both gems are installed and at least at their minimum versions, so no dialog is
    // shown.
    if (gemInfo != null && isGemSatisfied && isBaseGemSatisfied) {
      return gemInfo.getVersion();
    }

    final String platform = RubySdkType.getPlatform(selectedSdk);

    final String message;
    // The base gem is checked first: a missing base asks to install it, and an outdated base that
    // was never prompted for asks to update it; only then is the IDE gem checked the same way.
    if (debugBaseGemInfo == null) {
      message = RBundle.message("gems.install.debug.gem", debugBase);
    } else if (isBaseGemSatisfied || alreadyAskedToUpdate(selectedSdk, baseGemType)) {

      if (gemInfo == null) {
        message = RBundle.message("gems.install.debug.gem", ideName);
      } else if (isGemSatisfied || alreadyAskedToUpdate(selectedSdk, DebugGemType.IDE)) {
        // The IDE gem is current, or the user was already asked about this minimum, so its version
        // is returned without a prompt.
        return gemInfo.getVersion();
      } else {
        message = RBundle.message("gems.update.debug.gem", ideName);
      }
    } else {
      message = RBundle.message("gems.update.debug.gem", debugBase);
    }

    // showYesNoDialog returns 0 when the user answers Yes.
    boolean install = Messages.showYesNoDialog(project, message, RBundle.message("gems.debugger.alert.title"),
                      Messages.getQuestionIcon()) == 0;
    if (install) {
      final Map<GemDependency, String> errors = new HashMap<GemDependency, String>();
      final boolean ruby18 = RubySdkType.isRuby18(selectedSdk);
      final boolean ruby20 = RubySdkUtil.isRuby20(selectedSdk);
      final boolean jruby = JRubySdkType.isJRubySDK(selectedSdk);

      final List<GemDependency> dependencies;

      // For JRuby the bundled Java base gem and the IDE gem are used; linecache is given by name
      // only, so installGemsRequirements sends it to the remote lookup group rather than the
      // direct file install.
      if (jruby) {
        dependencies = findBundledGemDependencies(RBundle.message("gems.bundled.jruby.debug.not.found"),
                                                  debugBaseJavaGemPattern, debugIdeGemPattern);
        dependencies.add(0, GemDependency.any("linecache"));
      } else if (SystemInfo.isWindows && isI386Win32Platform(platform) && ruby18) {
        dependencies = findBundledGemDependencies(RBundle.message("gems.bundled.win32.debug.not.found"),
                                                  debugBaseMswinGemPattern, debugIdeGemPattern);
        dependencies.add(0, GemDependency.any("linecache"));
      } else {
        // Ruby 2.0 uses debase, Ruby 1.8 uses ruby-debug-base and other versions use
        // ruby-debug-base19x; the local variable shadows the field, so the field is named through
        // the class.
        Pattern debugBaseGemPattern = ruby20 ? debaseGemPattern : (ruby18 ? GemInstallUtil.debugBaseGemPattern : debugBase19xGemPattern);
        dependencies = findBundledGemDependencies(RBundle.message("gems.bundled.debug.not.found"),
                                                  debugBaseGemPattern, debugIdeGemPattern);
        if (ruby18) {
          dependencies.add(0, GemDependency.any("linecache"));
        }
      }

      // Install uses a modal, silent task with no callback. Errors are read from the map right
      // after it returns, once the modal task has filled the map.
      installGemsRequirements(selectedSdk, module, dependencies, !jruby, false, true, false, null, errors);

      // A null text means there is nothing to report; any recorded failure becomes an
      // ExecutionException for the caller.
      final String errorsText = GemUiUtil.buildInstallErrorsText(errors);
      if (errorsText != null) {
        throw new ExecutionException(RBundle.message("gems.gem.installing.failed") + ". " + errorsText);
      }
      // Storing the current minimums means later calls for this SDK will not prompt again unless a
      // constant is raised.
      rememberDebugGemVersions(selectedSdk, DebugGemType.IDE, baseGemType);
      final GemInfo installedGem = GemSearchUtil.findGem(selectedSdk, ideName);
      // Searches the SDK again so that the version actually installed is returned, or null if the
      // gem still cannot be found.
      return installedGem != null ? installedGem.getVersion() : null;
    } else {
      // Declining is remembered as well, so the same minimums do not prompt again for this SDK.
      rememberDebugGemVersions(selectedSdk, DebugGemType.IDE, baseGemType);
    }

    // After a decline, the installed IDE version is returned only when both gems exist, even if
    // outdated; otherwise null.
    return gemInfo != null && debugBaseGemInfo != null ? gemInfo.getVersion() : null;
  }

  private static void rememberDebugGemVersions(final Sdk selectedSdk, final DebugGemType ideGemType,
                                               final DebugGemType baseGemType) {
    PropertiesComponent.getInstance().setValue(debugGemPropertyKey(selectedSdk, baseGemType), baseGemType.getVersion());
    PropertiesComponent.getInstance().setValue(debugGemPropertyKey(selectedSdk, ideGemType), ideGemType.getVersion());
  }

  /**
   * True when the stored version is at least the current minimum; for example, a stored
   * "0.4.17.beta16" compared with the IDE minimum gives 0, so the user is not asked again.
   */
  private static boolean alreadyAskedToUpdate(@NotNull final Sdk selectedSdk, final DebugGemType gemType) {
    final String askedVersion = PropertiesComponent.getInstance().getValue(debugGemPropertyKey(selectedSdk, gemType));
    return VersionComparatorUtil.compare(askedVersion, gemType.getVersion()) >= 0;
  }

  private static String debugGemPropertyKey(final Sdk selectedSdk, final DebugGemType gemType) {
    // Produces keys of the form "<sdk home path>:BASE_19", so each SDK installation keeps its own
    // record.
    return selectedSdk.getHomePath() + ":" + gemType.name();
  }

  /**
   * Maps each pattern to the path of a bundled gem file, keeping the order of the patterns, and
   * fails with the given message if the directory is unknown or any pattern finds no file.
   */
  private static List<GemDependency> findBundledGemDependencies(final String message, final Pattern... gemPatterns)
    throws ExecutionException {
    final String fullPath = RubySupportLoader.getScriptFullPath("rb/gems");
    if (fullPath == null) {
      throw new ExecutionException(RBundle.message("gems.gem.installing.failed") + ". " + message);
    }
    final File gemsDir = new File(fullPath);
    List<String> gems = ContainerUtil.map(gemPatterns, new BundledDebugGemFinder(gemsDir));

    // Returns a mutable ArrayList because callers insert linecache at index 0.
    final List<GemDependency> result = new ArrayList<GemDependency>();
    for (String gem : gems) {
      if (gem == null) {
        throw new ExecutionException(RBundle.message("gems.gem.installing.failed") + ". " + message);
      }
      // A bundled path ends in ".gem", so isRawGem treats it as a local gem file during
      // classification.
      result.add(GemDependency.any(gem));
    }
    return result;
  }

  private static boolean isI386Win32Platform(final String platform) {
    // Requires a non-null platform that contains "i386" and is an mswin32 or mingw32 build.
    return platform != null && platform.contains("i386")
           && (RubySdkUtil.isMswin32(platform) || RubySdkUtil.isMingw32(platform));
  }

  @Nullable
  public static String findBundledDebugGem(final File gemsDir, final Pattern pattern) {
    // listFiles returns null when the directory is missing or unreadable, which gives null here.
    final File[] gems = gemsDir.listFiles();
    if (gems == null) return null;
    for (File gem : gems) {
      final String name = gem.getName();
      // The first listed file whose whole name matches wins, and listFiles gives no fixed order,
      // so with several matching files the choice is not defined.
      if (pattern.matcher(name).matches()) {
        return gem.getPath();
      }
    }
    return null;
  }

  // Installs the required gems that are not present in the SDK yet, collecting failures in outErrors
  private static void installMissingGems(@Nullable final Project project, @NotNull final Sdk sdk,
                                          @NotNull final Collection<GemDependency> requiredGems, boolean install,
                                          boolean includeDocs, @NotNull final Map<GemDependency, String> outErrors) {
    // The installed gems are read once before the loop, so a gem installed in this loop is not
    // seen by later checks in the same run.
    final ProgressIndicator indicator = ProgressManager.getInstance().getProgressIndicator();
    final Collection<GemInfo> presentGems = GemManager.getInstance().getAllGems(sdk);
    boolean isCanceled = false;
    for (GemDependency gem : requiredGems) {
      // After a cancellation, the remaining gems are recorded as "Cancelled" without running the
      // installer.
      if (isCanceled) {
        outErrors.put(gem, "Cancelled");
        continue;
      }
      if (GemSearchUtil.findGem(presentGems, gem) == null) {
        final Pair<Boolean, String> install2result = GemRunner.install(project, sdk, gem, gem.getUrl(), install, includeDocs);
        log.info("Installed gem: " + gem.getDescription());
        if (!install2result.first) {
          outErrors.put(gem, install2result.second);
          // Only a "Cancelled" result stops the loop; other failures are recorded and the next gem
          // is still attempted.
          isCanceled = "Cancelled".equals(install2result.second) ? true : false;
        }
      }
      isCanceled |= indicator.isCanceled();
    }
    // Refreshing afterwards lets later getAllGems calls and remote interpreters see the newly
    // installed gems.
    RubyRemoteInterpreterManager.getInstance().updateGemsCopy(sdk);
    GemManager.getInstance().refresh(sdk);
  }

  public static boolean isRawGem(final String name) {
    // A name ending in ".gem", such as a bundled file path, is treated as a local gem file rather
    // than a name to look up.
    return name.endsWith(".gem");
  }

  /**
   * @param module nullable
   */
  public static void installGemsRequirements(@NotNull final Sdk sdk, @Nullable final Module module,
                                       @NotNull final Collection<GemDependency> neededGems,
                                       final boolean isGemInstall, final boolean isAddDocs,
                                       final boolean modal, final boolean showFailingNotifications,
                                       @Nullable final Runnable callback,
                                       @NotNull final Map<GemDependency, String> outErrors) {

    final Collection<GemInfo> presentGems = GemManager.getInstance().getAllGems(sdk);
    final Set<GemDependency> gemsToInstallFromRepo = new HashSet<GemDependency>();

    final GemDependency[] neededGemsArray = neededGems.toArray(new GemDependency[neededGems.size()]);

    final Set<GemDependency> gemsToFindInRepo = new HashSet<GemDependency>();

    for (GemDependency dependency : neededGemsArray) {
      // Path-based dependencies are skipped entirely here and are never installed by this method.
      if (dependency.isFromPath()) continue;

      final GemInfo gem = GemSearchUtil.findGem(presentGems, dependency);

      if (gem == null) {
        // A single dependency given with a URL or as a raw .gem file goes straight to
        // installation; everything else must first be resolved against remote repositories.
        if (dependency.size() == 1 && (dependency.getUrl() != null || isRawGem(dependency.getName()))) {
          gemsToInstallFromRepo.add(dependency);
        } else {
          gemsToFindInRepo.add(dependency);
        }
      }
    }

    // When there are direct installs, only the direct-install task reports failures and runs the
    // callback; when there are none, the second call returns at once, so the callback and report
    // come from one task.
    final boolean showNotificationsForRepoInstall = gemsToInstallFromRepo.isEmpty();

    // Both tasks write into the same outErrors map, so the map collects failures from the remote
    // lookup and from both installs.
    runGemsInstallTask(sdk, module, Collections.<GemDependency>emptySet(),
         createRemoteGemsComputable(module, sdk, gemsToFindInRepo, outErrors),
         isGemInstall, isAddDocs, modal, showFailingNotifications && showNotificationsForRepoInstall,
         showNotificationsForRepoInstall ? callback : null, outErrors);
    runGemsInstallTask(sdk, module, gemsToInstallFromRepo, null,
      isGemInstall, isAddDocs, modal, showFailingNotifications, callback, outErrors);
  }

  @NotNull
  public static Runnable createReloadRakeTasksAndGeneratorsCallBack(@NotNull final Module module, @NotNull final Sdk sdk) {
    return new Runnable() {
        public void run() {
          // The wrapped callback re-posts to the UI thread and skips the reload if the module was
          // disposed in the meantime.
          ApplicationManager.getApplication().invokeLater(new Runnable() {
              public void run() {
                if (module.isDisposed()) {
                  return;
                }
                RakeTaskModuleCache.getInstance(module).reloadTasks(true, sdk);
                if (RailsApp.fromModule(module) != null) {
                  GeneratorsModuleCache.getInstance(module).reloadGenerators(true, sdk);
                }
              }
            });
        }
    };
  }

  private static Computable<Collection<GemDependency>> createRemoteGemsComputable(final Module module, final Sdk sdk,
                                                                                  final Set<GemDependency> gemsToFindInRepo,
                                                                                  final @NotNull Map<GemDependency, String> outErrors) {
    // RemoteGemsComputable receives the same error map, so lookup failures land beside install
    // failures.
    return new RemoteGemsComputable(gemsToFindInRepo, module, sdk, outErrors);
  }

  private static void tryToFindRemoteGem(final Module module, final Sdk sdk,
                                         final GemDependency dependency,
                                         final String[] gemRepositoriesToTry,
                                         final Set<GemInfo> dependenciesToGemsMap,
                                         final @NotNull Map<GemDependency, String> outErrors) {
    // Repositories are tried in order, and the search stops at the first one that holds a matching
    // gem.
    for (String repo : gemRepositoriesToTry) {
      // Errors are keyed by a name-only dependency, not by the original version constraint.
      final GemDependency anyVersionDependency = GemDependency.any(dependency.getName());
      final ProgressIndicator indicator = ProgressManager.getInstance().getProgressIndicator();
      if (indicator != null && indicator.isCanceled()) {
        outErrors.put(anyVersionDependency, "Cancelled");
        break;
      }
      final Collection<GemInfo> remoteGems = queryRemoteGems(module, sdk, dependency, repo);
      final GemInfo found = GemSearchUtil.findGem(remoteGems, dependency);
      if (found != null) {
        log.debug("gem " + found.getName() + " found in repo " + repo);
        dependenciesToGemsMap.add(found);
        break;
      } else if (repo == gemRepositoriesToTry[gemRepositoriesToTry.length - 1]) {
        outErrors.put(anyVersionDependency, "No gem satisfying dependency found in remote gem repositories");
      }
    }
  }

  @Nullable
  private static Collection<GemInfo> queryRemoteGems(final Module module, final Sdk sdk, final GemDependency dep, final String repo) {
    // Passes a null project when there is no module, along with a check that lets the query stop
    // when progress is cancelled.
    return GemRunner.query(module != null ? module.getProject() : null, sdk, repo, new ProgressCanceledCheck(), dep.getName());
  }

  /**
   * These package-level wrappers expose the private helpers to other code in this package, with
   * raw collection types.
   */
  static void reportInstallErrors(boolean showFailingNotifications, Project project, Map errors) {
    showInstallErrorsIfNeeded(showFailingNotifications, project, errors);
  }

  static void installRequiredGems(Project project, Sdk sdk, Collection requiredGems, boolean install, boolean includeDocs,
                         Map outErrors) {
    installMissingGems(project, sdk, requiredGems, install, includeDocs, outErrors);
  }

  static void findRemoteGem(Module module, Sdk sdk, GemDependency dependency, String[] gemRepositoriesToTry,
                         Set dependenciesToGemsMap, Map outErrors) {
    tryToFindRemoteGem(module, sdk, dependency, gemRepositoriesToTry, dependenciesToGemsMap, outErrors);
  }
}
