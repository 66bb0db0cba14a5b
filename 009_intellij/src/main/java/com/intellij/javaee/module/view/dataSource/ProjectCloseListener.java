/*
 * Vetoes closing one project while a progress indicator runs and offers the user to cancel the
 * task instead. Other projects pass through. If the user agrees, the indicator is cancelled and a
 * close request is remembered, and the owner later calls scheduleProjectCloseIfRequested to close
 * the project on the event queue. After projectClosing has been seen no dialog appears, and
 * closing waits only on the indicator.
 */
package com.intellij.javaee.module.view.dataSource;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManagerListener;
import com.intellij.openapi.project.ex.ProjectManagerEx;
import com.intellij.openapi.ui.Messages;

public class ProjectCloseListener implements ProjectManagerListener {
  private final Project myProject;
  private final ProgressIndicator myIndicator;
  private final String myTitle;
  private final String myMessage;
  private boolean myIsApplicationExitingOrProjectClosing = false;
  private boolean myUserAcceptedCancel = false;
  private boolean myShouldCloseProject = false;

  public ProjectCloseListener(Project project, ProgressIndicator indicator, String title, String message) {
    myProject = project;
    myIndicator = indicator;
    myTitle = title;
    myMessage = message;
  }

  public boolean canCloseProject(Project project) {
    if (project != myProject) return true;

    if (shouldAskUser()) {
      int result = Messages.showOkCancelDialog(myProject, myMessage, myTitle, Messages.getQuestionIcon());
      // 0 is the OK answer; either answer still vetoes this close, because the task may still be
      // running.
      if (result == 0) {
        myUserAcceptedCancel = true;
        myShouldCloseProject = true;
        if(!myIndicator.isCanceled()) {
          myIndicator.cancel();
        }
      }

      return false;
    }

    // Without a dialog, closing is allowed only once the indicator has stopped.
    return !myIndicator.isRunning();
  }

  public void cancel() {
  }

  private boolean shouldAskUser() {
    if (myUserAcceptedCancel) return false;
    
    return !myIsApplicationExitingOrProjectClosing && myIndicator.isRunning();
  }

  public void projectOpened(Project project) {
  }

  public void projectClosed(Project project) {
  }

  public void projectClosing(Project project) {
    myIsApplicationExitingOrProjectClosing = true;
  }

  public void scheduleProjectCloseIfRequested() {
    if (myShouldCloseProject) {
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          // The project may have been disposed between scheduling and running.
          if (!myProject.isDisposed()) {
            ProjectManagerEx.getInstanceEx().closeAndDispose(myProject);
          }
        }
      });
    }
  }
}
