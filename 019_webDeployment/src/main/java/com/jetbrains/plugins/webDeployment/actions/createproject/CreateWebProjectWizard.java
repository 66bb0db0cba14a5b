/*
 * Runs a multi-step wizard that creates a web project and, once the user confirms, sets up
 * deployment for it and opens it. createInstance builds a fixed step list over one shared
 * CreateProjectModel that every step reads and writes. The first registered contributor may wrap
 * each step and append its own steps. show runs the dialog and calls doCreateProject only on OK.
 * doCreateProject turns the model into a path mapping and publish config, may download the
 * server's files into the local folder, opens that folder as a project, renames it, copies the
 * config into it and reports download errors in a balloon.
 */
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.ide.GeneralSettings;
import com.intellij.ide.wizard.AbstractWizardEx;
import com.intellij.ide.wizard.AbstractWizardStepEx;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.ModifiableModuleModel;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.module.ModuleWithNameAlreadyExists;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ex.ProjectEx;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.platform.PlatformProjectOpenProcessor;
import com.intellij.util.ArrayUtil;
import com.jetbrains.plugins.webDeployment.AutoUploadComponent;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTrackerBase;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.actions.DownloadAction;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.ui.FileTransferToolWindow;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.HyperlinkEvent;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CreateWebProjectWizard extends AbstractWizardEx {
  private static final Logger LOG = Logger.getInstance(CreateWebProjectWizard.class.getName());

  /**
   * Either a Project or a Swing Component. It picks the parent of error dialogs and decides
   * whether the base wizard, revision tracker and transfer task receive a project or null.
   */
  private final Object myProjectOrComponent;
  private final CreateProjectModel myModel;
  /**
   * Error count above which the balloon gets a link to the full error list.
   */
  private static final int MAX_ERRORS_IN_BALLOON = 2;

  /**
   * Steps are added in a fixed order. The contributor's decorateStep replaces each one in place,
   * so positions are kept, and its extra steps go after PublishOptionsStep. The two
   * FileChooserStep instances differ only by scenario.
   */
  public static CreateWebProjectWizard createInstance(Object projectOrComponent) {
    CreateProjectModel model = new CreateProjectModel();
    CreateWebProjectWizardContributor contributor = getContributor();
    List<AbstractWizardStepEx> steps = new ArrayList<AbstractWizardStepEx>();
    steps.add(new ChooseScenarioStep(model));
    steps.add(new ChooseServerStep(model));
    steps.add(new AddServerStep(model));
    steps.add(new ChooseRemotePathStep(model));
    steps.add(new ChooseWebPathStep(model));
    steps.add(new SpecifyLocalPathStep(model));
    steps.add(new FileChooserStep(model, CreateProjectModel.Scenario.NoServer));
    steps.add(new FileChooserStep(model, CreateProjectModel.Scenario.LocalServer));
    steps.add(new PublishOptionsStep(model));
    if (contributor != null) {
      for (int i = 0; i < steps.size(); i++) {
        steps.set(i, contributor.decorateStep(steps.get(i), model));
      }
      steps.addAll(contributor.createStepsToAppend(model));
    }
    return new CreateWebProjectWizard(projectOrComponent, model, steps);
  }
  
  @Nullable
  private static CreateWebProjectWizardContributor getContributor() {
    // Only the first registered extension is used. With none registered this returns null, and the
    // wizard runs without decoration or extra steps.
    return ArrayUtil.getFirstElement(CreateWebProjectWizardContributor.EP_NAME.getExtensions());
  }



  private CreateWebProjectWizard(Object projectOrComponent, CreateProjectModel model, List<? extends AbstractWizardStepEx> steps) {
    // The base wizard gets a project only when one was passed; a Component parent yields null.
    super(WDBundle.message("create.web.project"), projectOrComponent instanceof Project ? (Project) projectOrComponent : null, steps);
    myProjectOrComponent = projectOrComponent;
    myModel = model;
  }


  @Override
  protected boolean canFinish() {
    // Finish is enabled only on a step that names no next step, so an earlier step can't end the
    // wizard even when the base class would allow it.
    return super.canFinish() && getCurrentStepObject().getNextStepId() == null;
  }


  /**
   * Project creation runs after the dialog closes, and only when the user confirmed.
   */
  public void show() {
    super.show();
    if (isOK()) {
      doCreateProject();
    }
  }


  private void doCreateProject() {
    
    // With no server, the chosen folder is expected to exist already. It is opened directly, with
    // no mapping, config or download, after its parent is remembered as the last creation
    // location.
    if (myModel.scenario == CreateProjectModel.Scenario.NoServer) {
      final VirtualFile file = LocalFileSystem.getInstance().findFileByPath(myModel.localPath);
      LOG.assertTrue(file != null && file.isValid());
      if (file.getParent() != null) {
        GeneralSettings.getInstance().setLastProjectCreationLocation(file.getParent().getPath());
      }
      PlatformProjectOpenProcessor.getInstance().doOpenProject(file, null, false);
      return;
    }
    
    // A deploy path is set only when the server needs transfer. For protocol-based access it is
    // the chosen server path as is. Otherwise it is the part of that path below the mounted
    // folder, compared with the file system's case sensitivity, and a missing or empty remainder
    // becomes a root separator.
    DeploymentPathMapping mapping = new DeploymentPathMapping();
    mapping.setLocalPath(myModel.localPath);
    if (myModel.getServer().needsTransfer()) {
      if (myModel.getServer().getFileTransferConfig().getAccessType().isProtocolBased())
        mapping.setDeployPath(myModel.getServerPath().path);
      else {
        String pathRemainder = DeploymentPathUtils.getPathRemainder(myModel.getServer().getFileTransferConfig().getMountedFolder(), myModel.getServerPath().path, SystemInfo.isFileSystemCaseSensitive);
        if (pathRemainder == null || pathRemainder.length() == 0)
          pathRemainder = myModel.getServer().getFileTransferConfig().getAccessType().isProtocolBased()? "/" : File.separator;
        mapping.setDeployPath(pathRemainder);
      }
    }
    // An empty web path is stored as "/".
    mapping.setWebPath(myModel.webPath.length() > 0 ? myModel.webPath : "/");

    final String title = WDBundle.message("create.web.project");
    File location = new File(myModel.localPath);
    // mkdirs also creates missing parents. On failure an error is shown over the project or
    // component, and nothing else is done.
    if (!location.exists() && !location.mkdirs()) {
      if (myProjectOrComponent instanceof Project) {
        Messages.showErrorDialog((Project)myProjectOrComponent,
                                 WDBundle.message("failed.to.create.project.directory", location), title);
      }
      else {
        Messages.showErrorDialog((Component)myProjectOrComponent,
                                 WDBundle.message("failed.to.create.project.directory", location), title);
      }
      return;
    }
    // The refresh runs in a write action so the VFS sees the folder that may have just been
    // created. The recursive refresh below then picks up any content already inside it.
    final VirtualFile baseDir = ApplicationManager.getApplication().runWriteAction(new Computable<VirtualFile>() {
      @Nullable
      public VirtualFile compute() {
        return LocalFileSystem.getInstance().refreshAndFindFileByIoFile(new File(myModel.localPath));
      }
    });
    baseDir.refresh(false, true);

    final PublishConfig publishConfig = myModel.getConfig();
    // The chosen server becomes the default and gets exactly one mapping, replacing any it had.
    publishConfig.setDefaultServer(myModel.getServer(), myModel.getServer().getName());
    publishConfig.setPathMappings(myModel.getServer().getId(), Collections.singletonList(mapping));
    // Every server's mapping list is rebuilt from copies. TempDeploymentPathMapping entries from
    // the remote path step become plain mappings, and the rest are cloned, so the saved config
    // holds no wizard-time mapping objects.
    Map<String, List<DeploymentPathMapping>> newEntries = new HashMap<String, List<DeploymentPathMapping>>();
    for (Map.Entry<String, List<DeploymentPathMapping>> entry : publishConfig.getAllPathMappings().entrySet()) {
      List<DeploymentPathMapping> newList = new ArrayList<DeploymentPathMapping>(entry.getValue().size());
      for (DeploymentPathMapping map : entry.getValue()) {
        if (map instanceof ChooseRemotePathStep.TempDeploymentPathMapping)
          newList.add(((ChooseRemotePathStep.TempDeploymentPathMapping)map).cloneAsDeploymentPathMapping());
        else
          newList.add(map.clone());
      }
      newEntries.put(entry.getKey(), newList);
    }
    publishConfig.setPathMappings(newEntries);
    // Collects error output printed during the download; it is reported later inside the new
    // project.
    final List<String> downloadErrors = new ArrayList<String>();
    if (myModel.getServer().needsTransfer()) {
      // The download uses a clone with stop-on-first-error turned off, so one failed file doesn't
      // abort the transfer and each failure is collected.
      PublishConfig downloadConfig = publishConfig.clone();
      downloadConfig.setStopOnFirstError(false);
      final Ref<Boolean> result = new Ref<Boolean>();
      // Revision tracker for the local folder, named after its last path element. It is cleared on
      // creation so the download starts with no recorded revisions, and it is disposed in the
      // finally block below.
      DeploymentRevisionTracker revisionTracker = new DeploymentRevisionTrackerBase(myProjectOrComponent instanceof Project ? (Project) myProjectOrComponent : null, new File(myModel.localPath).getName(), myModel.localPath) {{
                    clearFiles();
                  }};
      try {
        new TransferTask.ListBased(myProjectOrComponent, false, downloadConfig, myModel.getServer(),
                                   WDBundle.message("downloading.project.files"), false, false, true, revisionTracker) {
          // The finally block stores FALSE when doRun threw or left the result unset, so the
          // result is not null after run.
          public void run(@NotNull ProgressIndicator pi) {
            try {
              result.set(doRun(pi));
            } finally {
              if (result.isNull()) result.set(Boolean.FALSE);
            }
          }

          @Override
          protected ResultWithErrors buildOperationsList(ExecutionContext context) throws FileSystemException {
            // The scan is rooted at the project's base folder only.
            return DownloadAction.scanFiles(context, Collections.singletonList(baseDir));
          }

          @Override
          protected void print(String text, ConsoleViewContentType contentType) {
            // Only error output is kept; all other console text is dropped.
            if (contentType == ConsoleViewContentType.ERROR_OUTPUT)
              downloadErrors.add(text);
          }

          @Override
          protected void showBalloon(MessageType type, final String text, boolean isSummary) {
            // Only summary balloons are handled. An error summary becomes a modal dialog,
            // scheduled on the event thread.
            if (!isSummary) return;
            if (type == MessageType.ERROR)
              ApplicationManager.getApplication().invokeLater(
                      new Runnable() {
                        public void run() {
                          Messages.showErrorDialog(text, title);
                        }
                      });
          }
        }.queue();
      }
      finally {
        Disposer.dispose(revisionTracker);
      }
      // When the download did not succeed, the method returns before any project is opened or any
      // location is remembered.
      if (!result.get()) return;
    }
    if (location.getParentFile() != null) {
      GeneralSettings.getInstance().setLastProjectCreationLocation(location.getParentFile().getPath());
    }

    // The resource-roots action is applied before the project opens, with a null project. The
    // exclude-folders action further down runs after opening and gets the new project.
    ChooseRemotePathStep.RESOURCE_ROOTS_ACTION_DESCRIPTION.apply(myModel.getActionPaths().get(ChooseRemotePathStep.RESOURCE_ROOTS_ACTION_DESCRIPTION.key), baseDir, null, myModel.getServer(), publishConfig);
    Project newProject = PlatformProjectOpenProcessor.getInstance().doOpenProject(baseDir, null, false);
    if (newProject != null) {
      // Renaming happens only when a name was entered. The project is saved, and a single module
      // with a different name is renamed through a modifiable model committed in a write action.
      // If renaming throws, the error is logged and the commit still runs.
      if (!StringUtil.isEmpty(myModel.projectName)) {
        ((ProjectEx)newProject).setProjectName(myModel.projectName);
        newProject.save();
        Module[] modules = ModuleManager.getInstance(newProject).getModules();
        if (modules.length == 1) {
          Module module = modules[0];
          if (!myModel.projectName.equals(module.getName())) {
            final ModifiableModuleModel modifiableModel = ModuleManager.getInstance(newProject).getModifiableModel();
            try {
              modifiableModel.renameModule(module, myModel.projectName);
            }
            catch (ModuleWithNameAlreadyExists moduleWithNameAlreadyExists) {
              LOG.error(
                "Module's old name differs from new, but exception was thrown while renaming",
                moduleWithNameAlreadyExists
              );
            }

            ApplicationManager.getApplication().runWriteAction(new Runnable() {
              public void run() {
                modifiableModel.commit();
              }
            });
          }
        }
      }
      // The wizard's config is copied into the new project's own PublishConfig before the
      // contributor, the exclude action and the auto-upload listener run.
      publishConfig.copyTo(PublishConfig.getInstance(newProject));
      final CreateWebProjectWizardContributor contributor = getContributor();
      if (contributor != null)
        contributor.applyToNewProject(newProject, myModel);
      ChooseRemotePathStep.EXCLUDE_FOLDERS_ACTION_DESCRIPTION.apply(myModel.getActionPaths().get(ChooseRemotePathStep.EXCLUDE_FOLDERS_ACTION_DESCRIPTION.key), baseDir, newProject, myModel.getServer(), publishConfig);
      AutoUploadComponent.getInstance(newProject).addOrRemoveListener();
      // Example: with 2 errors, both are listed. With 5, subList(0, 3) lists the first three and a
      // show-all link is appended; activating the link shows all five in a warning dialog.
      if (!downloadErrors.isEmpty()) {
        final StringBuilder text = getBalloonText(downloadErrors.size() <= MAX_ERRORS_IN_BALLOON ? downloadErrors : downloadErrors.subList(0, MAX_ERRORS_IN_BALLOON + 1));
        if (downloadErrors.size() > MAX_ERRORS_IN_BALLOON)
          text.append("\n").append(WDBundle.message("show.all.errors.hyperlink"));
        NotificationListener listener = new NotificationListener() {
          public void hyperlinkUpdate(@NotNull Notification notification, @NotNull HyperlinkEvent e) {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
              Messages.showWarningDialog(newProject, getBalloonText(downloadErrors).toString(), WDBundle.message("create.project.error.dialog.title"));
            }
          }
        };
        final ToolWindowManager mgr = ToolWindowManager.getInstance(newProject);
        // Printing to the transfer console and showing the balloon are deferred through the tool
        // window manager, and both use the same text.
        mgr.invokeLater(new Runnable() {
          public void run() {
            FileTransferToolWindow.printWithTimestamp(newProject, myModel.getServer(), text.toString(), ConsoleViewContentType.ERROR_OUTPUT);
            PublishUtils.notifyWithBalloon(null, text.toString(), NotificationType.WARNING, listener, newProject, "File Transfer");
          }
        });
      }
    }
  }

  /**
   * Starts with the bundle header and puts each message on its own line; an empty collection
   * yields only the header.
   */
  private static StringBuilder getBalloonText(Collection<String> messages) {
    StringBuilder result = new StringBuilder(WDBundle.message("create.web.project.errors"));
    for (String message : messages)
      result.append("\n").append(message);
    return result;
  }
}
