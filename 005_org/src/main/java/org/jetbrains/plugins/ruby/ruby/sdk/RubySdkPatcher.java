/*
 * Brings the Ruby SDKs of the project's modules up to date once the project is initialized, then
 * starts gem requirement watchers for Ruby modules. projectOpened schedules a background task that
 * collects the SDKs and computes gem URLs for each stale SDK. It then rewrites each stale SDK's
 * libraries and roots on the UI thread inside a write action. A static cache keyed by SDK name
 * holds the language level and global-gempath flag last applied, and it is shared by every
 * project. An SDK counts as stale when it has no cache entry or when either of those values has
 * changed.
 */
package org.jetbrains.plugins.ruby.ruby.sdk;

import com.intellij.ProjectTopics;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.ModuleAdapter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkModificator;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.cli.RMInspectionToolLaunchSettings;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.GemModificationUtil;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.gem.gem.GemListPrefetcher;
import org.jetbrains.plugins.ruby.gem.module.GemRequirementsChangeWatcher;
import org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;
import org.jetbrains.plugins.ruby.rvm.RVMSupportUtil;

public class RubySdkPatcher implements ProjectComponent {
  /**
   * Every global library whose name starts with this prefix is removed each time gems are applied
   * to an SDK.
   */
  @NonNls private static final String GEM_LIBRARY_PREFIX = "[gem]";
  private final Project project;
  /**
   * The cache is written only by the refresh runnable, which runs through invokeLater. The Boolean
   * holds the RVMSupportUtil global-gempath-ignored flag.
   */
  private static final Map<String, Pair<LanguageLevel, Boolean>> sdkLevelCache = new HashMap<String, Pair<LanguageLevel, Boolean>>();

  public RubySdkPatcher(Project project) {
    this.project = project;
  }

  public static RubySdkPatcher getInstance(Project project){
    return project.getComponent(RubySdkPatcher.class);
  }

  /**
   * The SDK modificator and the library table model must be changed under write access, which is
   * why this runs as a write action.
   */
  private static void refreshSdkAndGems(@NotNull final Sdk sdk, @NotNull final GemManager manager, @NotNull final Set<String> gemUrls, @Nullable final Set<String> loadpath) {
    ApplicationManager.getApplication().runWriteAction(new Runnable() { public void run() {applyGemsToSdk(manager, sdk, gemUrls, loadpath);}});
  }

  /**
   * Works in three steps: it purges gem libraries, registers or refreshes the SDK's gems with the
   * manager, and then swaps the stub roots. A null gemUrls returns with nothing changed.
   */
  private static void applyGemsToSdk(GemManager manager, Sdk sdk, Set<String> gemUrls, @Nullable Set<String> loadpath) {
    if (gemUrls == null) return;

    // The "old" stubs folder belongs to the opposite level. If the effective level is RUBY18 it is
    // the RUBY19 folder, and otherwise it is the RUBY18 folder.
    String oldStubsFolder = RubySdkUtil.getStubsFolder(RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk) == LanguageLevel.RUBY18 ? LanguageLevel.RUBY19 : LanguageLevel.RUBY18);
    String newStubsFolder = RubySdkUtil.getStubsFolder(sdk);

    boolean isRuby19 = RubySdkUtil.isMRI193(sdk) || (JRubySdkUtil.isJRuby19(sdk) && JRubySdkUtil.isJRubyGreaterThan17(sdk));
    boolean isRuby20 = RubySdkUtil.isRuby20(sdk);

    // A non-null loadpath means the language level changed. In that case every root is wiped and
    // rebuilt, not patched.
    boolean friendlyCache = loadpath != null;
    SdkModificator sdkModificator = sdk.getSdkModificator();
    LibraryTable.ModifiableModel libModel = GemModificationUtil.getLibraryTableModifiableModel();

    for (Library library : libModel.getLibraries()) {
      String name = library.getName();
      if (name != null && name.startsWith(GEM_LIBRARY_PREFIX)) {
        libModel.removeLibrary(library);
      }
      // When the manager needs a library update, every gem library is dropped, not only those with
      // the prefix.
      if (manager.needsLibraryUpdate() && GemInfo.isGemLibrary(name)) {
        libModel.removeLibrary(library);
      }
    }

    // The model is committed only when a library was actually removed.
    if (libModel.isChanged()) {
      libModel.commit();
    }

    if (manager.isRegistered(sdk)) {
      manager.softRefreshRoots(sdk, gemUrls);
      manager.flushLibraries();
    } else {
      manager.addGemsForSdk(sdk, gemUrls, true);
      for (String gemUrl : gemUrls) {
        VirtualFile gemRoot = VirtualFileManager.getInstance().findFileByUrl(gemUrl);
        if (gemRoot != null) {
          sdkModificator.removeRoot(gemRoot, OrderRootType.CLASSES);
          sdkModificator.removeRoot(gemRoot, OrderRootType.SOURCES);
        }
      }
    }
    boolean needAddNewStubs = true;
    // This snapshot is taken before any removal, so the loop below can remove roots while it walks
    // the array.
    VirtualFile[] previousRoots = sdkModificator.getRoots(OrderRootType.CLASSES);
    // removeAllRoots wipes everything, so needAddNewStubs stays true and the stubs are always
    // re-added on this path.
    if (friendlyCache) {
      sdkModificator.removeAllRoots();
    } else {
      for (VirtualFile root : previousRoots) {
        String urlRoot = root.getUrl();
        // For example, an SDK at RUBY19 drops any root ending in the RUBY18 stubs folder or in
        // "rubystubs".
        if (urlRoot.endsWith("rubystubs") || urlRoot.endsWith(oldStubsFolder)) {
          sdkModificator.removeRoot(root, OrderRootType.CLASSES);
        }
        // For Ruby 1.9.3, JRuby 1.9 above 1.7, and Ruby 2.0, the "rubystubs19" roots are also
        // dropped.
        if ((isRuby19 || isRuby20) && urlRoot.endsWith("rubystubs19")) {
          sdkModificator.removeRoot(root, OrderRootType.CLASSES);
        }
        // If the current stubs folder is already a root, the stubs are not added again, which
        // avoids duplicate roots.
        if (urlRoot.endsWith(newStubsFolder)) needAddNewStubs = false;
      }
    }
    if (needAddNewStubs) {
      Set<String> stubUrls = new HashSet<String>();
      RubySdkType.addRubyStubsUrls(stubUrls, sdk);
      for (String stubUrl : stubUrls) {
        VirtualFile localFile = VirtualFileManager.getInstance().findFileByUrl(stubUrl);
        // Stub URLs that are missing, invalid or not directories are skipped without an error.
        if (localFile != null && localFile.isValid() && localFile.isDirectory()) {
          sdkModificator.addRoot(localFile, OrderRootType.CLASSES);
        }
      }
      if (friendlyCache) {
        // Loadpath entries are added after the stubs and pass the same directory check.
        for (String entry : loadpath) {
          VirtualFile localFile = VirtualFileManager.getInstance().findFileByUrl(entry);
          if (localFile != null && localFile.isValid() && localFile.isDirectory()) {
            sdkModificator.addRoot(localFile, OrderRootType.CLASSES);
          }
        }
      }
    }
    // All of the root changes take effect in this single commit.
    sdkModificator.commitChanges();
  }

  @Override
  public void projectOpened() {
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        // The "false" argument makes the background task non-cancellable.
        ProgressManager.getInstance().run(new Task.Backgroundable(project, "Refreshing gem paths", false) {
          @Override
          public void run(@NotNull final ProgressIndicator indicator) {
            final Collection<Sdk> rubySdks = findRubySdks();
            if (!rubySdks.isEmpty()) {
              prepareGemRootsAndRefresh(rubySdks, null, ModalityState.defaultModalityState());
            }
            // myProject is the Task's own field, filled from the project passed to its
            // constructor.
            assert myProject != null : "Project must not be null here";
            // The project may have been disposed while the gem URLs were being computed.
            if (!myProject.isDisposed()) {
              for (final Module module : ModuleManager.getInstance(myProject).getModules()) {
                if (RModuleUtil.hasRubySupport(module)) {
                  if (!module.isDisposed()) {
                    GemRequirementsChangeWatcher.getInstance(module).start();
                  }
                }
              }

              // The gem list prefetch is skipped when the inspection tool launch settings are
              // activated or when no Ruby SDK was found.
              if (!RMInspectionToolLaunchSettings.getInstance().isActivated() && !rubySdks.isEmpty()) {
                GemListPrefetcher.getInstance(myProject).prefetch(rubySdks);
              }

              // Connecting with myProject ties the subscription to the project's lifetime. Modules
              // added later with Ruby support also get a watcher.
              myProject.getMessageBus().connect(myProject).subscribe(ProjectTopics.MODULES, new ModuleAdapter(){
                @Override
                public void moduleAdded(Project project, Module module) {
                  if (RModuleUtil.hasRubySupport(module)) {
                    GemRequirementsChangeWatcher.getInstance(module).start();
                  }
                }
              });
            }
          }
        });
      }
    };

    // The work is deferred until initialization only for an uninitialized project in a
    // non-headless environment. Otherwise it runs at once.
    if (!project.isInitialized() && !ApplicationManager.getApplication().isHeadlessEnvironment()) {
      StartupManager.getInstance(project).runWhenProjectIsInitialized(runnable);
    }
    else {
      runnable.run();
    }
  }

  /**
   * The Set removes SDKs shared by several modules. Modules without a Ruby SDK add nothing, so the
   * result may be empty.
   */
  private Collection<Sdk> findRubySdks() {
    Set<Sdk> alreadyScanned = new HashSet<>();
    final Module[] modules = ModuleManager.getInstance(project).getModules();

    for (Module module : modules) {
      final Sdk customSdk = RubySdkType.findRubySdkForModule(module);
      if (customSdk != null) {
        alreadyScanned.add(customSdk);
      }
    }

    return alreadyScanned;
  }

  /**
   * Gem URLs are computed on the calling thread, and the SDK changes are applied later on the UI
   * thread under the given modality. The callback runs after the loop even if no SDK was stale.
   */
  public static void prepareGemRootsAndRefresh(final Collection<Sdk> rubySdks, @Nullable final Runnable callback, ModalityState state) {
    final Map<String, Set<String>> urlsMap = new HashMap<String, Set<String>>();

    int percent = 0;

    for (Sdk sdk : rubySdks) {
      if (sdk == null) continue;
      if (!isSdkUpToDate(sdk)) {
        RubyRemoteInterpreterManager.getInstance().updateHelpers(sdk);
        RubyRemoteInterpreterManager.getInstance().updateGemsCopy(sdk);
        urlsMap.put(sdk.getName(), GemUtil.determineGemUrlsForSDK(sdk));

        final ProgressIndicator pi = ProgressManager.getInstance().getProgressIndicator();
        // percent counts stale SDKs only, scaled to 0.9 of the total. For example, with 4 SDKs of
        // which 2 are stale, the fraction goes to 0.225 and then 0.45.
        percent++;
        if (pi != null) {
          pi.setFraction(percent * 0.9 / rubySdks.size());
        }
      }
    }
    Runnable refresh = new Runnable() {
      public void run() {
        for (Sdk rubySdk : rubySdks) {
          // The check is repeated at apply time. An SDK that became stale after collection finds
          // no urlsMap entry, so applyGemsToSdk returns at once, but its cache entry is still
          // updated.
          if (isSdkUpToDate(rubySdk)) {
            continue;
          }
          refreshSdkAndGems(rubySdk, GemManager.getInstance(), urlsMap.get(rubySdk.getName()), getChangedLoadpath(rubySdk));
          // Caching after the apply makes the next call treat this SDK as up to date.
          sdkLevelCache.put(rubySdk.getName(), Pair.create(RubyLanguageLevelPusher.getEffectiveLanguageLevel(rubySdk),
                                                           RVMSupportUtil.isGlobalGempathIgnored(rubySdk)));
        }
        if (callback != null){
          callback.run();
        }
      }
    };
    ApplicationManager.getApplication().invokeLater(refresh, state);
  }


  /**
   * Returns a rebuilt loadpath only for SDKs that can change language level and whose level
   * differs from the cached one, or has no cached entry. For example, a cached RUBY18 that is now
   * RUBY19 calls buildSdkLoadpath(true, ...). All other SDKs get null, so their roots are patched
   * in place.
   */
  @Nullable
  private static Set<String> getChangedLoadpath(Sdk sdk) {
    if (RubySdkUtil.canChangeLanguageLevel(sdk)) {
      Pair<LanguageLevel, Boolean> sdkData = sdkLevelCache.get(sdk.getName());
      final LanguageLevel newLevel = RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk);
      if (sdkData == null || newLevel != sdkData.first) {
        return RubySdkType.buildSdkLoadpath(newLevel == LanguageLevel.RUBY19, RubySdkType.getInstance().getSdkAdditionalData(sdk), sdk);
      }
    }
    return null;
  }

  /**
   * An SDK with no cache entry is never up to date. Both the language level and the gempath flag
   * must match their cached values.
   */
  private static boolean isSdkUpToDate(Sdk rubySdk) {
    Pair<LanguageLevel, Boolean> sdkData = sdkLevelCache.get(rubySdk.getName());
    return sdkData != null && RubyLanguageLevelPusher.getEffectiveLanguageLevel(rubySdk) == sdkData.first &&
           RVMSupportUtil.isGlobalGempathIgnored(rubySdk) == sdkData.second.booleanValue();
  }


  /**
   * Nothing is cleared on close, so the static cache keeps its entries across projects.
   */
  @Override
  public void projectClosed() {
  }

  @NotNull
  public String getComponentName() {
    return "RubySdkPatcher";
  }

  public void initComponent() {
  }

  public void disposeComponent() {
  }
}
