/*
 * Plugs Bundler into the gem infrastructure for modules that have a Gemfile. When the module's
 * lock reader has found a lock file, dependency resolution and the missing-gem message switch to
 * lock-aware versions; otherwise they defer to the base class. Installing gems goes through the
 * Bundler install action, after offering to install bundler itself. The missing-gem check runs
 * "bundle check" in the Gemfile's directory and caches the answer on the Gemfile under
 * GEMFILE_HAS_MISSING_GEMS.
 */
package org.jetbrains.plugins.ruby.gem.bundler;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemInstallUtil;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.gem.module.GemInfrastructure;
import org.jetbrains.plugins.ruby.gem.ui.GemUiUtil;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.gem.util.GemDependencyResolver;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.run.RubyScriptRunner;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

public class BundlerGemInfrastructure extends GemInfrastructure {
  /**
   * Set in the Gemfile's user data after each completed bundle check: true when gems are missing,
   * false otherwise.
   */
  public static final Key<Boolean> GEMFILE_HAS_MISSING_GEMS = Key.create("GEMFILE_HAS_MISSING_GEMS");

  @Override
  public boolean isApplicable(final Module module) {
    return BundlerUtil.getGemFile(module) != null;
  }

  @Override
  public GemDependencyResolver getDependencyResolver(@Nullable final Module module,
                                                     final Collection<GemInfo> gems,
                                                     final Set<GemDependency> requires) {
    final BundlerGitLockReader gitLockReader = BundlerGitLockReader.getInstance(module);
    // isLocked reflects the lock file seen on the reader's last reload; this call does not reload
    // it.
    if (!gitLockReader.isLocked()) {
      return super.getDependencyResolver(module, gems, requires);
    }
    // Explicit requirements are indexed first, so they win over lock entries of the same name, and
    // lock entries only fill in names not required. Example: requires {rails} and lock {rails,
    // mygem} give the required rails plus the lock's mygem.
    final Map<String, GemDependency> dependenciesByName = new HashMap<String, GemDependency>();
    for (GemDependency dep : requires) {
      dependenciesByName.put(dep.getName(), dep);
    }
    for (Map.Entry<String, GemDependency> gitDep : gitLockReader.getDependencies().entrySet()) {
      if (!dependenciesByName.containsKey(gitDep.getKey())) {
        dependenciesByName.put(gitDep.getKey(), gitDep.getValue());
      }
    }
    return new BundlerGemDependencyResolver(gems, new HashSet<GemDependency>(dependenciesByName.values()));
  }

  @Override
  protected void runInstall(Module module, Sdk sdk, Collection<GemDependency> gemsToInstall, Runnable runAfterInstall) {
    final RFile gemFile = BundlerUtil.getGemFile(module);
    if (gemFile != null) {
      // The prompt appears when bundler is absent or isNewBundler rejects the version found.
      // Declining still goes on to the install action below.
      if (!BundlerUtil.isNewBundler(GemSearchUtil.findGem(sdk, "bundler"))) {
        final int answer = Messages.showYesNoDialog(module.getProject(), "No bundler gem found, but Gemfile is present. \nWould you like to install bundler and use it to install missing gems?",
                                                    "No Bundler Gem Found", Messages.getQuestionIcon());
        if (answer == Messages.YES) {
          Map<GemDependency, String> errors = new HashMap<GemDependency, String>();
          GemInstallUtil.installGemsDependencies(sdk, module, Collections.singleton(GemDependency.any("bundler")), true, false, errors);
          // Any error installing bundler aborts here, so the Bundler action does not run after a
          // failed bundler install.
          if (!errors.isEmpty()) {
            GemUiUtil.showInstallErrors(module.getProject(), errors);
            return;
          }
        }
      }

      final AnAction action =
          ActionManager.getInstance().getAction("org.jetbrains.plugins.ruby.gem.bundler.actions.RunBundlerInstallAction");
      // A synthetic event whose data context carries only the module lets the registered action
      // run outside a UI gesture; update then decides whether it applies.
      final AnActionEvent event =
        new AnActionEvent(null, SimpleDataContext.getSimpleContext(LangDataKeys.MODULE.getName(), module), "unknown",
                          action.getTemplatePresentation(), ActionManager.getInstance(), 0);
      action.beforeActionPerformedUpdate(event);
      action.update(event);
      // Skipped without notice when the action disables or hides itself for this module.
      if (event.getPresentation().isEnabled() && event.getPresentation().isVisible()) {
        action.actionPerformed(event);
      }
    }
  }

  @Override
  public Boolean hasMissingGems(final Sdk sdk, final Module module, final boolean synch) {
    final Application app = ApplicationManager.getApplication();
    final boolean isHeadless = app.isHeadlessEnvironment();
    // The check blocks on an external process, so it must not run on the dispatch thread except in
    // headless mode.
    assert isHeadless || !app.isDispatchThread();
    final RFile gemFile = BundlerUtil.getGemFile(module);
    final String path = GemUtil.getGemExecutableRubyScriptPath(module, sdk, "bundler", "bundle");
    // Without a bundle script in the SDK or without a Gemfile, the base class's check is used
    // instead.
    if (path == null || gemFile == null) {
      return super.hasMissingGems(sdk, module, synch);
    }
    // Outside sync mode, unsaved editor changes are first written to disk so that bundle check
    // sees the current Gemfile.
    if (!synch) {
      final Runnable saveFiles = new Runnable() {
        public void run() {
          app.runWriteAction(new Runnable() {
            public void run() {
              FileDocumentManager.getInstance().saveAllDocuments();
            }
          });
        }
      };

      // Headless runs may already be on the dispatch thread; in that case the write action runs
      // inline instead of being posted and waited on.
      if (!isHeadless || !app.isDispatchThread()) {
        app.invokeAndWait(saveFiles, ModalityState.defaultModalityState());
      } else {
        saveFiles.run();
      }
    }

    if (!module.isDisposed() && RubySdkUtil.isRubyInterpreterExist(sdk)) {
      try {
        // Blocks the current thread until the script finishes, with a timeout of 30.
        final ExecutionModes.SameThreadMode mode = new ExecutionModes.SameThreadMode(false, "", 30);
        final VirtualFile vFile = gemFile.getVirtualFile();
        final VirtualFile parentVFile = vFile != null ? vFile.getParent() : null;
        // The working directory is the Gemfile's folder, falling back to the module's first
        // content root, or null if the module has none.
        String workingDir = parentVFile != null ? VfsUtilCore.urlToPath(parentVFile.getUrl()) : null;
        final VirtualFile[] roots = ModuleRootManager.getInstance(module).getContentRoots();
        if (workingDir == null && roots.length > 0) {
          workingDir = roots[0].getPath();
        }
        final ProcessOutput output =
          RubyScriptRunner.runRubyScript(sdk, module.getProject(), path, workingDir, mode, RubyUtil.SYNC_IO_ARGUMENTS, null, "check");

        // Bundle check may write the lock file, so outside sync mode the VFS copy is refreshed.
        // The module may be disposed by the time the write action runs, hence the check inside it.
        if (!synch) {
          final Runnable refresh = new Runnable() {
            public void run() {
              app.runWriteAction(new Runnable() {
                public void run() {
                  if (module.isDisposed()) {
                    return;
                  }
                  final VirtualFile lockFile = BundlerUtil.refreshAndGetBundlerLockFile(module);
                  if (lockFile != null) {
                    lockFile.refresh(false, false);
                  }
                }
              });
            }
          };

          if (!isHeadless || !app.isDispatchThread()) {
            app.invokeAndWait(refresh, ModalityState.defaultModalityState());
          } else {
            refresh.run();
          }
        }
        // A null output counts as not missing. Otherwise any stdout lacking the success phrase,
        // including error output, counts as missing.
        final boolean hasMissingGems = output != null && !output.getStdout().contains("dependencies are satisfied");
        // The user data is written later on the dispatch thread, so readers may briefly see the
        // previous value.
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            gemFile.putUserData(GEMFILE_HAS_MISSING_GEMS, hasMissingGems);
          }
        });
        return hasMissingGems;
      }
      catch (ExecutionException ignored) {
      }
    }

    // null means unknown: the module is disposed, there is no interpreter, or the script failed to
    // launch.
    return null;
  }

  @Override
  public String getMissingGemMessage(Module module) {
    final BundlerGitLockReader gitLockReader = BundlerGitLockReader.getInstance(module);
    // When a lock file is present, missing gems are reported with the Bundler-specific message.
    if (!gitLockReader.isLocked()) {
      return super.getMissingGemMessage(module);
    }
    return RBundle.message("gems.not.activated.bundler");
  }
}
