/*
 * Opens a diff diagram for one local change list. actionPerformed picks the list, directly when
 * there is one or through a popup of list names, and keeps its name in title, which getChangeList
 * uses to find the list again for getTitle, run and getVirtualFile. run shows a notification
 * instead of the diagram when the list has more than MAX_CHANGES changes. getVirtualFile stores
 * the list on the diagram file, where DiffUmlProvider reads it to build the model. update enables
 * the action only when a VCS is active and, in popup menus, shows it only for added or modified
 * files.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.DiagramAction;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.vcs.FileStatus;
import com.intellij.openapi.vcs.FileStatusManager;
import com.intellij.openapi.vcs.ProjectLevelVcsManager;
import com.intellij.openapi.vcs.changes.ChangeListManager;
import com.intellij.openapi.vcs.changes.LocalChangeList;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.ui.components.JBList;
import com.intellij.uml.UmlVirtualFileSystem;
import com.intellij.uml.utils.UmlBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ShowChangesAction extends ShowDiffOnUmlAction {
  /**
   * Name of the chosen change list; cleared at the start of each invocation and set only once a
   * list is chosen, so lookups before that return null.
   */
  private String title;

  public void actionPerformed(AnActionEvent e) {
    title = null;
    final Project project = PlatformDataKeys.PROJECT.getData(e.getDataContext());
    final RelativePoint point = JBPopupFactory.getInstance().guessBestPopupLocation(e.getDataContext());
    final List<LocalChangeList> changeLists = ChangeListManager.getInstance(project).getChangeLists();

    FeatureUsageTracker.getInstance().triggerFeatureUsed("diagram.show.diff");
    // With several lists the user picks one from a popup; with a single list it is used directly.
    if (changeLists.size() > 1)
    {
      List<String> titles = new ArrayList<String>();
      for (LocalChangeList changeList : changeLists) {
        titles.add(changeList.getName());
      }
      final JBList jbList = new JBList(titles);
      JBPopupFactory.getInstance()
              .createListPopupBuilder(jbList)
              .setItemChoosenCallback(new Runnable(){
                public void run() {
                  title = (String)jbList.getSelectedValue();
                  // Runs only after a pick, so title is set before the diagram is built.
                  ShowChangesAction.this.run(project, point);
                }
              }).setTitle("Select Change List").createPopup().showInBestPositionFor(e.getDataContext());
    }
    else {
      title = changeLists.get(0).getName();
      run(project, point);
    }
  }

  private void run(Project project, RelativePoint point) {
    // Looked up again by name, so a list renamed or removed in the meantime leads to nothing being
    // shown.
    final LocalChangeList changeList = getChangeList(project);
    if (changeList != null) {
      // A list with exactly MAX_CHANGES changes is still shown; one more gives the notification.
      if (changeList.getChanges().size() <= MAX_CHANGES) {
        // No element or extra elements are passed; the change list reaches the data model through
        // the file prepared by getVirtualFile.
        showUnderProgress(DiffUmlProvider.INSTANCE, project, null, Collections.<Object>emptyList(), point);
      }
      else {
        DiagramAction.showNotification(UmlBundle.message("change.list.contains.too.many.files", title, MAX_CHANGES), point);
      }
    }
  }

  @Override
  protected String getTitle(Project project,
                            Object element,
                            DiagramProvider provider,
                            DiagramState presentation,
                            Collection additionalElements) {
    final LocalChangeList list = getChangeList(project);
    return list == null ? "Changes" : "Changes for '" + list.getName() + "'";
  }


  public void update(AnActionEvent e) {
    final Project project = PlatformDataKeys.PROJECT.getData(e.getDataContext());
    boolean enabled = project != null;

    // Needs at least one active VCS, since the diagram is built from its change lists.
    enabled = enabled && ProjectLevelVcsManager.getInstance(project).getAllActiveVcss().length > 0;
    e.getPresentation().setEnabled(enabled);
    // Popups need a closer check; elsewhere the action stays visible whenever enabled.
    if (enabled) {
      if (ActionPlaces.isPopupPlace(e.getPlace()))
      {
        enabled = false;
        final VirtualFile[] files = e.getData(PlatformDataKeys.VIRTUAL_FILE_ARRAY);
        if (files != null && files.length > 0)
        {
          // visible in popups only when at least one selected file is added or modified
          for (VirtualFile file : files) {
            final FileStatus status = FileStatusManager.getInstance(project).getStatus(file);
            if (status == FileStatus.ADDED || status == FileStatus.MODIFIED) {
              enabled = true;
              break;
            }
          }
        }
      }
    }
    // In popups the action may stay enabled yet hidden, since visibility follows the final value
    // of enabled.
    e.getPresentation().setVisible(enabled);
  }

  @Nullable
  protected LocalChangeList getChangeList(Project project) {
    // Null when no VCS is active or no list has been chosen; when names repeat, the first matching
    // list wins.
    if (ProjectLevelVcsManager.getInstance(project).getAllActiveVcss().length > 0 && title != null) {
      final List<LocalChangeList> changeLists = ChangeListManager.getInstance(project).getChangeLists();
      for (LocalChangeList changeList : changeLists) {
        if (changeList.getName().equals(title)) {
          return changeList;
        }
      }
    }
    return null;
  }

  protected VirtualFile getVirtualFile(Project project, DiagramProvider provider) {
    final String url = "uml://" + provider.getID() + "/" + DiffUmlProvider.SHOW_CHANGES;
    final VirtualFile virtualFile = VirtualFileManager.getInstance().findFileByUrl(url);
    final LocalChangeList list = getChangeList(project);
    // The list is attached only when one is chosen and the URL resolves to a UML virtual file;
    // otherwise the superclass supplies the file.
    if (list != null && virtualFile instanceof UmlVirtualFileSystem.UmlVirtualFile) {
      final UmlVirtualFileSystem.UmlVirtualFile file = (UmlVirtualFileSystem.UmlVirtualFile)virtualFile;
      final String text = "Changes for '" + list.getName() + "'";
      file.setPresentableName(text);
      // This is the value DiffUmlProvider.createDataModel reads through CHANGE_LIST.
      file.putUserData(DiffUmlProvider.CHANGE_LIST, list);
      UmlVirtualFileSystem.setInitialized(file);
      return file;
    }
    return super.getVirtualFile(project, provider);
  }
}
