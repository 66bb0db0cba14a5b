/*
 * Lets an outside caller list the open projects and start a JavaScript debug session attached to
 * Firefox for one of them. startDebugger moves the work onto the application's event thread, looks
 * up the open project whose name matches exactly, decodes the URL and hands both to
 * doStartDebugger. doStartDebugger connects to Firefox first and then opens a debugger tab whose
 * process wraps that connection. getProjectNames collects the names inside a read action and
 * returns them as a plain array. A failure to connect is logged and reported to the user in an
 * error dialog.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.CommonBundle;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunManager;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.impl.FirefoxConnectionImpl;
import com.intellij.javascript.debugger.execution.JavascriptDebugConfigurationType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.util.ArrayUtil;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.jetbrains.javascript.debugger.DebuggableFileFinderImpl;
import com.jetbrains.javascript.debugger.Urls;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FirefoxDebuggerRpcHandler {
  private static final Logger LOG = Logger.getInstance("#com.intellij.firefoxConnector.debugger.StartFirefoxDebuggerHandler");

  /**
   * Returns at once, because invokeLater only queues the runnable. Only the first open project
   * with an equal name is used. If no project matches, the name is logged at info level and no
   * session is started.
   */
  public void startDebugger(final String projectName, final String url) {
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      @Override
      public void run() {
        Project[] projects = ProjectManager.getInstance().getOpenProjects();
        for (Project project : projects) {
          if (project.getName().equals(projectName)) {
            // The URL arrives encoded and is decoded before use, so doStartDebugger and the file
            // finder only ever see the decoded form.
            doStartDebugger(project, Urls.newFromEncoded(url).toDecodedForm(true));
            return;
          }
        }
        LOG.info("project " + projectName + " not found");
      }
    });
  }

  public String[] getProjectNames() {
    // The list is filled inside the anonymous read action, which is why it is a final local.
    final List<String> projectNames = new ArrayList<String>();
    new ReadAction() {
      @Override
      protected void run(Result result) {
        Project[] projects = ProjectManager.getInstance().getOpenProjects();
        for (Project project : projects) {
          String projectName = project.getName();
          // projects with JavaScript debug configurations are marked with a prefix
          if (RunManager.getInstance(project).getConfigurations(JavascriptDebugConfigurationType.getTypeInstance()).length > 0) {
            projectName = "[jsd]" + projectName;
          }
          projectNames.add(projectName);
        }
      }
    }.execute();

    return ArrayUtil.toStringArray(projectNames);
  }

  private static void doStartDebugger(final Project project, final String url) {
    try {
      // The connection is opened before the session is created. If connecting throws, no debugger
      // tab is opened.
      final FirefoxConnection connection = FirefoxConnectionImpl.connectToFirefox();
      // XDebuggerManager calls the starter below with the newly created session. This call can
      // also throw ExecutionException, which ends in the same catch block.
      XDebuggerManager.getInstance(project).startSessionAndShowTab("JavaScript",
                                                                   JavascriptDebugConfigurationType.getTypeInstance().getIcon(), null, false, new XDebugProcessStarter() {
          @NotNull
          @Override
          public XDebugProcess start(@NotNull XDebugSession session) {
            // The same decoded URL is passed both to the process and, converted with
            // Urls.newFromIdea, to the file finder that maps it to project files.
            final FirefoxDebugProcess debugProcess =
              new FirefoxDebugProcess(session, new DebuggableFileFinderImpl(project, Urls.newFromIdea(url)), connection, url, true, null);
            return debugProcess;
          }
        });
    }
    catch (ExecutionException e) {
      LOG.info(e);
      // The exception message is appended to the dialog text, so the user sees the cause of the
      // failure.
      Messages.showErrorDialog(project, "Cannot connect to Firefox: " + e.getMessage(), CommonBundle.getErrorTitle());
    }
  }
}
