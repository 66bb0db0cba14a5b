/*
 * Drives the Warbler dialog. The constructor makes every config change recompute the config
 * problem on the model, checks the environment once, and routes the dialog's fix requests to
 * fixProblem. After the dialog closes with OK, run saves the config and all documents, then
 * launches the warble script from the warbler gem in a background console with progress.
 * fixProblem opens the gem settings or installs a missing gem, then checks the environment again
 * so the model reflects the outcome. The listeners are attached in the constructor, so they are in
 * place before run is called.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.controllers;

import com.intellij.execution.filters.Filter;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ConstantFunction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemsRunner;
import org.jetbrains.plugins.ruby.gem.gem.CachingRemoteGemProvider;
import org.jetbrains.plugins.ruby.gem.gem.GemListPrefetcher;
import org.jetbrains.plugins.ruby.gem.gem.actions.GemInstallAction;
import org.jetbrains.plugins.ruby.jruby.warbler.helpers.WarblerConfigHelper;
import org.jetbrains.plugins.ruby.jruby.warbler.helpers.WarblerValidatorHelper;
import org.jetbrains.plugins.ruby.jruby.warbler.model.WarblerActionModel;
import org.jetbrains.plugins.ruby.jruby.warbler.model.validation.WarblerEnvironmentProblemEnum;
import org.jetbrains.plugins.ruby.jruby.warbler.ui.dialog.WarblerDialog;
import org.jetbrains.plugins.ruby.jruby.warbler.ui.dialog.WarblerDialogListener;
import org.jetbrains.plugins.ruby.rails.run.filters.GeneratorsLinksFilter;
import org.jetbrains.plugins.ruby.ruby.run.ConsoleRunner;
import org.jetbrains.plugins.ruby.ruby.run.MergingCommandLineArgumentsProvider;
import org.jetbrains.plugins.ruby.ruby.run.RunContentDescriptorFactory;
import org.jetbrains.plugins.ruby.ruby.run.filters.RFileLinksFilter;

public class WarblerDialogController {
  private static final Logger logger = Logger.getInstance(WarblerDialogController.class.getName());

  private final WarblerActionModel actionModel;
  private final WarblerDialog dialog;

  public WarblerDialogController(@NotNull final WarblerActionModel actionModel, @NotNull final WarblerDialog dialog) {
    this.actionModel = actionModel;
    this.dialog = dialog;

    final WarblerActionModel finalActionModel = actionModel;
    // Revalidates on every config change, so the config problem stays current while the user
    // edits.
    actionModel.getConfig().addWarblerConfigChangedListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        finalActionModel.setConfigProblem(WarblerValidatorHelper.checkConfig(finalActionModel.getConfig()));
      }
    });

    // The environment is checked only here and again after each fix attempt, not on config edits.
    actionModel.setEnvironmentProblem(WarblerValidatorHelper.checkEnvironment(actionModel.getModule()));

    dialog.addWarblerDialogListener(new WarblerDialogListener() {
      public void fixActionPerformed(@NotNull final WarblerEnvironmentProblemEnum problem) {
        fixProblem(problem);
      }
    });
  }

  public void run() {
    dialog.show();

    if (dialog.isOK()) {
      final Sdk sdk = ModuleRootManager.getInstance(actionModel.getModule()).getSdk();
      // The gem script launch needs the module SDK. Nothing beyond this assertion guards against a
      // module with none.
      assert sdk != null;

      try {
        // Saving the config first means warble reads the edited settings. An IOException from here
        // on skips the launch and goes to the error dialog.
        WarblerConfigHelper.saveConfig(actionModel.getModule(), actionModel.getConfig());

        final String[] programParameters;
        // The trace option in the config becomes the -t argument passed to warble.
        if (actionModel.getConfig().isTrace()) {
          programParameters = new String[]{"-t"};
        }
        else {
          programParameters = ArrayUtil.EMPTY_STRING_ARRAY;
        }

        final MergingCommandLineArgumentsProvider warblerWrapperArgumentsProvider =
          new MergingCommandLineArgumentsProvider(programParameters, null, null, null, sdk);
        // These filters turn file references and generator output in the console into clickable
        // links.
        final Filter[] filters = new Filter[]{
          new RFileLinksFilter(actionModel.getModule()),
          new GeneratorsLinksFilter(actionModel.getModule())
        };

        // Unsaved editor changes are flushed to disk so the packaged files match what the user
        // sees.
        FileDocumentManager.getInstance().saveAllDocuments();

        GemsRunner.runGemScriptInConsoleAndRefreshModule(actionModel.getModule(), sdk,
                                                         RBundle.message("warbler.dialog.caption"),
                                                         null,
                                                         ConsoleRunner.ProcessLaunchMode.BACKGROUND_TASK_WITH_PROGRESS,
                                                         "warbler", // NON-NLS
                                                         null,
                                                         "warble", // NON-NLS
                                                         WarblerConfigHelper.getModuleDir(actionModel.getModule()).getPath(),
                                                         warblerWrapperArgumentsProvider,
                                                         new RunContentDescriptorFactory.PinTabsFactory(),
                                                         filters, null,
                                                         true);
      }
      catch (IOException e) {
        // Logs the failure and also shows its message to the user in an error dialog tied to the
        // module's project.
        logger.error(e.getMessage(), e);
        final String error = RBundle.message("warbler.config.patching.error", new Object[]{e.getMessage()});
        Messages.showErrorDialog(actionModel.getModule().getProject(), error, RBundle.message("warbler.dialog.error.title"));
      }
    }
  }

  /**
   * Searches every cached remote gem source for entries named gemName, ignoring case. The first
   * match creates the install action and later matches are added as extra versions, so three
   * warbler entries give one action with three versions. Returns null when the SDK's gem list has
   * not been prefetched or nothing matches.
   */
  @Nullable
  protected GemInstallAction getGemInstallAction(@NotNull final String gemName) {
    final GemListPrefetcher prefetcher = GemListPrefetcher.getInstance(actionModel.getModule().getProject());
    final Sdk sdk = ModuleRootManager.getInstance(actionModel.getModule()).getSdk();
    assert sdk != null;

    GemInstallAction action = null;

    if (prefetcher.isPrefetched(sdk)) {
      final CachingRemoteGemProvider provider = CachingRemoteGemProvider.getInstance();
      for (String remoteUrl : provider.getCachedUrls()) {
        for (GemInfo info : provider.getGems(remoteUrl, sdk, actionModel.getModule().getProject(), new ConstantFunction<GemInfo, Boolean>(false),
                                             prefetcher.getRubyGemsVersion(sdk))) {
          if (info.getName().equalsIgnoreCase(gemName)) {
            if (action == null) {
              action = new GemInstallAction(info, false);
            }
            else {
              action.addVersion(info);
            }
          }
        }
      }
    }

    return action;
  }

  /**
   * The lookup runs in a modal, cancellable progress task, and the install action then runs inside
   * a write action. If the lookup finds nothing or is cancelled, the reference stays null and
   * nothing is installed.
   */
  protected void installGem(@NotNull final String gemName) {
    final Ref<GemInstallAction> refAction = new Ref<GemInstallAction>();

    ProgressManager.getInstance().run(new Task.Modal(actionModel.getModule().getProject(), RBundle.message("model.dependency.updating"), true) {
      public void run(@NotNull final ProgressIndicator indicator) {
        refAction.set(getGemInstallAction(gemName));
      }
    });

    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      public void run() {
        if (refAction.get() != null) {
          final AnActionEvent e = new AnActionEvent(null, actionModel.getDataContext(), "unknown",
                                                    refAction.get().getTemplatePresentation(),
                                                    ActionManager.getInstance(), 0);
          refAction.get().actionPerformed(e);
        }
      }
    });
  }

  /**
   * Runs a registered action the way the UI would. It calls beforeActionPerformedUpdate and update
   * on a synthetic event, then invokes the action only if it came out enabled and visible.
   */
  protected void executeAction(@NotNull final String actionId) {
    final AnAction action = ActionManager.getInstance().getAction(actionId);
    final AnActionEvent e = new AnActionEvent(null, actionModel.getDataContext(), "unknown",
                                              action.getTemplatePresentation(),
                                              ActionManager.getInstance(), 0);
    action.beforeActionPerformedUpdate(e);
    action.update(e);
    if (e.getPresentation().isEnabled() && e.getPresentation().isVisible()) {
      action.actionPerformed(e);
    }
  }

  /**
   * A wrong SDK opens the gem requirements settings, and a missing rails or warbler gem triggers
   * its install. Any other problem only gets the recheck below.
   */
  protected void fixProblem(WarblerEnvironmentProblemEnum problem) {
    if (problem == WarblerEnvironmentProblemEnum.WRONG_SDK) {
      executeAction("GemRequirements.ShowSettings");
    }
    else if (problem == WarblerEnvironmentProblemEnum.RAILS_NOT_FOUND) {
      installGem("rails");
    }
    else if (problem == WarblerEnvironmentProblemEnum.WARBLER_NOT_FOUND) {
      installGem("warbler");
    }

    // The recheck updates the environment problem on the model, so the dialog can see whether the
    // fix took effect.
    actionModel.setEnvironmentProblem(WarblerValidatorHelper.checkEnvironment(actionModel.getModule()));
  }
}
