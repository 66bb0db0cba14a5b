/*
 * A wizard step for creating a web project from server files: the user picks the project root in a
 * server tree. On commit, the step stores that root on the model and rewrites the server's
 * excluded paths and per-action remote paths to fit it. doInit adds a temporary path mapping to
 * the config before the tree is initialized. The tree's root-change events drive the completeness
 * check, and the path is read from the form before commit disposes it. Action type descriptions
 * pair a key with code that later turns remote paths into local folders and applies them to a
 * project.
 */
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.icons.AllIcons;
import com.intellij.ide.wizard.AbstractWizardStepEx;
import com.intellij.ide.wizard.CommitStepException;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.MultiMap;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.ExcludedPath;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseRemotePathStep extends BaseStep {
  private static final Logger LOG = Logger.getInstance("#" + ChooseRemotePathStep.class.getName());
  /**
   * The class object itself is the key this step returns from getStepId.
   */
  public static final Object ID = ChooseRemotePathStep.class;
  private JPanel myContentPane;
  /**
   * Created in setupUI and disposed in dispose. It supplies the chosen root, the temporary mapping
   * and the per-action paths.
   */
  private ServerTreeForm myBrowserForm;

  public ChooseRemotePathStep(CreateProjectModel model) {
    super(WDBundle.message("create.web.project.choose.remote.path.step.title"), model);
    setupUI();
    // Forwards each root change in the tree as a step state change, because isComplete depends on
    // the chosen root.
    myBrowserForm.addStateChangedListener(new ServerTreeForm.RootChangedListener() {
      public void rootChanged() {
        fireStateChanged();
      }
    });
  }

  @NotNull
  public Object getStepId() {
    return ID;
  }

  public Object getNextStepId() {
    return ChooseWebPathStep.ID;
  }

  public Object getPreviousStepId() {
    return ChooseServerStep.ID;
  }

  @Override
  public boolean isComplete() {
    // These two scenarios need no remote root. Any other scenario is complete only when the form
    // returns a non-empty path, so null and "" both keep the step incomplete.
    if (myModel.scenario == CreateProjectModel.Scenario.NoServer || myModel.scenario == CreateProjectModel.Scenario.LocalServer) {
      return true;
    }
    final String path = myBrowserForm.getProjectRootPath();
    return StringUtil.isNotEmpty(path);
  }

  public void commit(AbstractWizardStepEx.CommitType commitType) throws CommitStepException {
    // The path is captured before dispose tears the form down. On Prev nothing is written to the
    // model, so going back drops the selection.
    final String path = myBrowserForm.getProjectRootPath();
    dispose();
    if (commitType == AbstractWizardStepEx.CommitType.Prev) {
      return;
    }

    myModel.setServerPath(new WebServerConfig.RemotePath(path));
    // The deploy path of the form's temporary mapping, not the raw selection, is the root used by
    // both passes below.
    final String projectRootPathOnServer = myBrowserForm.getTempMapping().getFirst().getDeployPath();

    processExcludedPaths(projectRootPathOnServer);
    processActionPaths(projectRootPathOnServer);
  }

  /**
   * Each remote excluded path inside the root is kept and gets a local twin through the deepest
   * valid mapping. A remote path that contains the root collapses the list to the root itself. Any
   * other remote path is removed, and local entries are passed over untouched.
   */
  private void processExcludedPaths(final String projectRootPathOnServer) {
    final boolean isMountedFolder = !myModel.getServer().getFileTransferConfig().getAccessType().isProtocolBased();
    final String mountedFolder = myModel.getServer().getFileTransferConfig().getMountedFolder();
    List<ExcludedPath> excludedPathsToCommit = myModel.getConfig().getExcludedPaths(myModel.getServer().getId());
    List<ExcludedPath> excludedPaths = new ArrayList<ExcludedPath>(excludedPathsToCommit.size());

    final WebServerConfig.RemotePath projectPathToCheck;
    // For mounted-folder (non-protocol) access, the mount folder is joined in front so the root
    // compares in the same form as the excluded paths joined below.
    if (isMountedFolder) {
      projectPathToCheck = new WebServerConfig.RemotePath(DeploymentPathUtils.join(mountedFolder, projectRootPathOnServer, File.separatorChar));
    } else {
      projectPathToCheck = new WebServerConfig.RemotePath(projectRootPathOnServer);
    }
    boolean addProjectRoot = false;
    for (Iterator<ExcludedPath> iterator = excludedPathsToCommit.iterator(); iterator.hasNext(); ) {
      ExcludedPath excludedPath = iterator.next();
      if (excludedPath.isLocal()) {
        continue;
      }

      String pathToCheck = excludedPath.getPath();
      if (isMountedFolder) {
        pathToCheck = DeploymentPathUtils.join(mountedFolder, excludedPath.getPath(), File.separatorChar);
      }

      WebServerConfig.RemotePath deployPath = new WebServerConfig.RemotePath(pathToCheck);
      // A non-null remainder is taken as the excluded path lying under the project root. The loop
      // then keeps the deepest valid mapping: a candidate replaces the current pick whenever the
      // current pick is its parent by deploy path.
      if (DeploymentPathMapping.getPathRemainderForRemotePath(deployPath, myModel.getServer(), projectRootPathOnServer) != null) {
        DeploymentPathMapping nearestMapping = null;
        for (DeploymentPathMapping mapping : myModel.getConfig().getPathMappings(myModel.getServer().getId())) {
          if (mapping.isLocalPathValid() && mapping.isParentForDeployPath(deployPath, false, myModel.getServer())) {
            if (nearestMapping == null || nearestMapping.isParentByDeployPath(mapping, myModel.getServer().isCaseSensitive())) {
              nearestMapping = mapping;
            }
          }
        }
        final String localPath = nearestMapping.mapToLocalPath(deployPath, myModel.getServer());
        // The true flag marks the new entry as local, the same kind that the isLocal check above
        // skips.
        ExcludedPath newExcludedPath = new ExcludedPath(FileUtil.toSystemDependentName(localPath), true);
        excludedPaths.add(newExcludedPath);
      }
      else if (DeploymentPathMapping.getPathRemainderForRemotePath(projectPathToCheck, myModel.getServer(), excludedPath.getPath()) != null) {
        addProjectRoot = true;
        break;
      }
      else {
        // Removal goes through the iterator because the loop is walking excludedPathsToCommit
        // itself.
        iterator.remove();
      }
    }

    if (addProjectRoot) {
      excludedPathsToCommit.clear();
      excludedPathsToCommit.add(new ExcludedPath(projectRootPathOnServer, false));
      final String localPath = myModel.localPath;
      ExcludedPath newExcludedPath = new ExcludedPath(FileUtil.toSystemDependentName(localPath), true);
      excludedPaths.add(newExcludedPath);
    }
    excludedPathsToCommit.addAll(excludedPaths);
    // The remote entries come first, the new local entries follow, and the combined list replaces
    // the server's stored excluded paths.
    myModel.getConfig().setExcludedPaths(myModel.getServer().getId(), excludedPathsToCommit);
  }

  /**
   * For each action key, the form's remote paths that have a deploy-to-local mapping are kept in
   * mount-relative form. For a recursive action, a path containing the project root replaces the
   * key's whole set with just the root, and only if the root itself maps. The result replaces the
   * model's action paths.
   */
  private void processActionPaths(final String projectRootPathOnServer) {
    final boolean isMountedFolder = !myModel.getServer().getFileTransferConfig().getAccessType().isProtocolBased();
    final String mountedFolder = myModel.getServer().getFileTransferConfig().getMountedFolder();
    MultiMap<String, WebServerConfig.RemotePath> actionPaths = myBrowserForm.getActionPaths();
    MultiMap<String, WebServerConfig.RemotePath> filteredByMapping = new MultiMap<String, WebServerConfig.RemotePath>();

    final WebServerConfig.RemotePath projectPathToCheck;
    if (isMountedFolder) {
      projectPathToCheck = new WebServerConfig.RemotePath(DeploymentPathUtils.join(mountedFolder, projectRootPathOnServer, File.separatorChar));
    } else {
      projectPathToCheck = new WebServerConfig.RemotePath(projectRootPathOnServer);
    }

    for (String id : actionPaths.keySet()) {

      boolean recursive = false;
      // The recursive flag is found by matching the key in ACTION_TYPE_DESCRIPTIONS:
      // "excludedRoots" gives true and "resourceRoots" gives false. A key with no match stays
      // non-recursive.
      for (ActionTypeDescription description : ACTION_TYPE_DESCRIPTIONS) {
        if (description.key.equals(id)) {
          recursive = description.isRecursive;
          break;
        }
      }

      // A set, so two paths that normalize to the same mount-relative form are stored once.
      Collection<WebServerConfig.RemotePath> value = new HashSet<WebServerConfig.RemotePath>();
      boolean add = false;
      final WebServerConfig.RemotePath projectRemotePath = new WebServerConfig.RemotePath(projectRootPathOnServer);

      for (WebServerConfig.RemotePath localPath : actionPaths.get(id)) {

        WebServerConfig.RemotePath newLocalPath = new WebServerConfig.RemotePath(ServerTreeForm.getMountedServerRelativePath(localPath.path,
                                                                                                                   myModel.getServer()));
        // The mapping test uses the original path, while the stored value is the mount-relative
        // form computed above.
        if (myModel.getConfig().getNearestMappingDeploy2Local(localPath, false, myModel.getServer()).getFirst() != null) {
          value.add(newLocalPath);
        } else if (recursive && DeploymentPathMapping.getPathRemainderForRemotePath(projectPathToCheck, myModel.getServer(), newLocalPath.path) != null) {
          add = true;
          break;
        }
      }

      // If the root has no deploy-to-local mapping, the key ends up with an empty set rather than
      // the paths gathered before the break.
      if (add) {
        value.clear();
        if (myModel.getConfig().getNearestMappingDeploy2Local(projectPathToCheck, false, myModel.getServer()).getFirst() != null) {
          value.add(projectRemotePath);
        }
      }

      // Keys are kept even with an empty set.
      filteredByMapping.putValues(id, value);
    }

    // Clear, then put all, so the model holds exactly the filtered map afterwards.
    myModel.getActionPaths().clear();
    myModel.getActionPaths().putAllValues(filteredByMapping);
  }

  public JComponent getInnerComponent() {
    return myContentPane;
  }

  /**
   * A TempDeploymentPathMapping is added only when the server's list holds none yet, so
   * re-entering the step does not add a second one. A missing list is replaced by a new one. The
   * mapping is saved to the config before initialize, so the form is built from a config that
   * already contains it.
   */
  public void doInit() {
    List<DeploymentPathMapping> mappingList = myModel.getConfig().getAllPathMappings().get(myModel.getServer().getId());
    boolean createFakeMapping = true;
    if (mappingList != null) {
      for (DeploymentPathMapping mapping : mappingList) {
        if (mapping instanceof TempDeploymentPathMapping) {
          createFakeMapping = false;
          break;
        }
      }
    }

    if (createFakeMapping) {
      mappingList = mappingList == null ? new ArrayList<DeploymentPathMapping>() : mappingList;
      TempDeploymentPathMapping tempMapping = new TempDeploymentPathMapping();
      tempMapping.setLocalPath(myModel.localPath);
      mappingList.add(tempMapping);
      myModel.getConfig().setPathMappings(myModel.getServer().getId(), mappingList);
    }

    myBrowserForm.initialize(myModel.getServer(), true, myModel.getConfig(), myModel.getServerPath());
  }

  /**
   * Also called from commit, so the form is disposed on every commit, Prev included.
   */
  public void dispose() {
    Disposer.dispose(myBrowserForm);
  }

  public JComponent getPreferredFocusedComponent() {
    return myBrowserForm.getPreferredFocusedComponent();
  }

  @NonNls
  public String getHelpId() {
    return "reference.dialogs.new.project.from.existing.files.choose.remote.path";
  }

  @Override
  @Nls
  @NotNull
  protected String getSummaryText() {
    return WDBundle.message("create.web.project.choose.remote.path.step.summary");
  }

  /**
   * A subclass that tags the wizard's placeholder mapping so doInit can find it. The clone copies
   * local, deploy and web path into a plain DeploymentPathMapping.
   */
  public static class TempDeploymentPathMapping extends DeploymentPathMapping {
    public DeploymentPathMapping cloneAsDeploymentPathMapping() {
      DeploymentPathMapping mapping = new DeploymentPathMapping();
      mapping.setLocalPath(getLocalPath());
      mapping.setDeployPath(getDeployPath());
      mapping.setWebPath(getWebPath());
      return mapping;
    }
  }

  /**
   * key matches the keys of the action path map, and isRecursive decides whether a path containing
   * the root takes over the whole set. keystroke holds a KeyEvent VK code.
   */
  public static abstract class ActionTypeDescription {
    public final String key;
    public final boolean isRecursive;
    public final Icon closedIcon;
    public final String title;
    public final String description;
    public final int keystroke;


    public ActionTypeDescription(@NonNls @NotNull String key, boolean recursive, @NotNull Icon closedIcon,
                                 @NotNull String title, @NotNull String description,
                                 int keystroke) {
      this.key = key;
      isRecursive = recursive;
      this.closedIcon = closedIcon;
      this.title = title;
      this.description = description;
      this.keystroke = keystroke;
    }

    /**
     * Receives the remote paths chosen for this action and applies them to the given project or
     * base directory.
     */
    abstract void apply(Collection<WebServerConfig.RemotePath> paths, VirtualFile baseDir, @Nullable Project project,
                        WebServerConfig server, PublishConfig publishConfig);
  }

  /**
   * Recursive, so choosing a folder that contains the project root excludes the whole root.
   */
  public static final ActionTypeDescription EXCLUDE_FOLDERS_ACTION_DESCRIPTION = new ActionTypeDescription("excludedRoots", true,
                                                                                                           AllIcons.Modules.ExcludeRoot,
                                                                                                           WDBundle.message(
                                                                                                             "excluded.from.index.action.text"),
                                                                                                           WDBundle.message(
                                                                                                             "excluded.from.index.action.description"),
                                                                                                           KeyEvent.VK_E) {

    void apply(Collection<WebServerConfig.RemotePath> paths, VirtualFile baseDir, final Project project, WebServerConfig server,
               PublishConfig publishConfig) {
      // Only the first module and its first content entry are changed. With no modules or no
      // content entries, the method returns without changes.
      ModuleManager moduleManager = ModuleManager.getInstance(project);
      final Module[] modules = moduleManager.getModules();
      if (modules.length == 0) return;
      final ModifiableRootModel model = ModuleRootManager.getInstance(modules[0]).getModifiableModel();
      ContentEntry[] contentEntries = model.getContentEntries();

      if (contentEntries.length == 0) return;

      // Passing true creates missing local folders so they can be excluded.
      final Collection<String> sourceRoots = mapToLocalUrls(paths, server, publishConfig, true);

      for (String file : sourceRoots) {
        contentEntries[0].addExcludeFolder(file);
      }

      // The modifiable root model is committed inside a write action.
      ApplicationManager.getApplication().runWriteAction(new Runnable() {
        public void run() {
          model.commit();
        }
      });
    }
  };

  /**
   * Not recursive. Its roots are written as a newline-separated list of URLs to a file in the base
   * directory.
   */
  public static final ActionTypeDescription RESOURCE_ROOTS_ACTION_DESCRIPTION = new ActionTypeDescription("resourceRoots", false,
                                                                                                          IconLoader.getIcon(
                                                                                                            "/icons/resourcesRootClosed.png"),
                                                                                                          WDBundle.message(
                                                                                                            "resource.root.action.title"),
                                                                                                          WDBundle.message(
                                                                                                            "resource.root.action.description"),
                                                                                                          KeyEvent.VK_R) {

    void apply(Collection<WebServerConfig.RemotePath> paths, final VirtualFile baseDir, final @Nullable Project project,
               WebServerConfig server, PublishConfig publishConfig) {

      final Collection<String> sourceRoots = mapToLocalUrls(paths, server, publishConfig, true);
      // With no resolvable roots, no file is created.
      if (sourceRoots.isEmpty()) return;

      Application application = ApplicationManager.getApplication();
      application.runWriteAction(new Runnable() {
        public void run() {
          OutputStreamWriter outputStreamWriter = null;
          try {
            VirtualFile file = baseDir.createChildData(this, "idea_temp_ResourceRootsList");
            outputStreamWriter = new OutputStreamWriter(file.getOutputStream(this), file.getCharset());
            // The delimiter goes before every entry except the first, so roots "a" and "b" are
            // written as "a\nb" with no trailing newline.
            boolean addDelimeter = false;
            for (String sourceRoot : sourceRoots) {
              if (addDelimeter) {
                outputStreamWriter.write("\n");
              }
              outputStreamWriter.write(sourceRoot);
              addDelimeter = true;
            }

          }
          catch (IOException e) {
            // An IOException while creating or writing the file is logged, and the writer is still
            // closed in finally.
            LOG.error(e);
          }
          finally {
            if (outputStreamWriter != null) {
              try {
                outputStreamWriter.close();
              }
              catch (IOException e) {
                //do nothing
              }
            }
          }
        }
      });
    }
  };

  /**
   * processActionPaths scans this array in order to find a key's recursive flag.
   */
  public static final ActionTypeDescription[] ACTION_TYPE_DESCRIPTIONS = {RESOURCE_ROOTS_ACTION_DESCRIPTION, EXCLUDE_FOLDERS_ACTION_DESCRIPTION};

  /**
   * Turns remote paths into local file URLs through the deepest valid mapping for the server.
   * Paths with no mapping, or whose folder cannot be found or created, are logged and skipped, so
   * the result can be shorter than the input.
   */
  private static Collection<String> mapToLocalUrls(Collection<WebServerConfig.RemotePath> paths, WebServerConfig server,
                                                   PublishConfig config, boolean createMissingItemsAsFolders) {
    Collection<String> results = new ArrayList<String>();
    final boolean isMountedFolder = !server.getFileTransferConfig().getAccessType().isProtocolBased();
    final String mountedFolder = server.getFileTransferConfig().getMountedFolder();

    for (WebServerConfig.RemotePath path : paths) {
      if (isMountedFolder) {
        path = new WebServerConfig.RemotePath(DeploymentPathUtils.join(mountedFolder, path.path, File.separatorChar));
      }
      DeploymentPathMapping mapping = null;
      for (DeploymentPathMapping check : config.getPathMappings(server.getId())) {
        if (check.isLocalPathValid() && check.isParentForDeployPath(path, false, server)) {
          // A candidate wins when the current pick is its parent by deploy path. For path
          // "/site/img" with mappings "/" and "/site", the result is "/site" in either order:
          // "/site" replaces "/", and "/" never replaces "/site".
          if (mapping == null || mapping.isParentByDeployPath(check, server.isCaseSensitive())) {
            mapping = check;
          }
        }
      }
      if (mapping == null) {
        LOG.error("Failed to find mapping for path ''" + path.path + "''");
        continue;
      }
      final String localPath = mapping.mapToLocalPath(path, server);
      VirtualFile baseDir = LocalFileSystem.getInstance().findFileByPath(localPath);
      // A missing local file is created as a directory only when createMissingItemsAsFolders is
      // true. Otherwise the path is skipped.
      if (baseDir == null) {
        LOG.warn("Failed to find file for relative project path ''" + localPath + "''");
        if (!createMissingItemsAsFolders) {
          continue;
        }
        // The Ref carries the created directory out of the write action. It stays null when
        // creation throws.
        final Ref<VirtualFile> dir = new Ref<VirtualFile>();
        ApplicationManager.getApplication().runWriteAction(new Runnable() {
          public void run() {
            try {
              dir.set(VfsUtil.createDirectoryIfMissing(localPath));
            } catch (IOException e) {
              LOG.error("Failed to create directory ''" + localPath + "''.");
            }
          }
        });
        // A failed creation has already been logged, so the path is simply left out.
        if (dir.isNull()) {
          continue;
        }
        baseDir = dir.get();
      }
      results.add(baseDir.getUrl());
    }
    return results;
  }

  /**
   * This must run before the constructor registers its listener, since myBrowserForm is null until
   * this point.
   */
  private void setupUI() {
    myContentPane = new JPanel();
    myContentPane.setLayout(new BorderLayout(0, 0));
    myBrowserForm = new ServerTreeForm();
    myContentPane.add(myBrowserForm.$$$getRootComponent$$$(), BorderLayout.CENTER);
  }

  public JComponent $$$getRootComponent$$$() {
    return myContentPane;
  }
}
