/*
 * Brings to the front the IDE window of the project that serves a given URL. Every usable open
 * project is tried against each FileUrlMapper; if none maps the URL a fallback project is used,
 * and with no open projects nothing happens. The focus call is queued on the UI thread and dropped
 * if the project is disposed first.
 */
package com.jetbrains.browserConnection;

import com.intellij.ide.impl.ProjectUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.jetbrains.javascript.debugger.FileUrlMapper;
import com.jetbrains.javascript.debugger.Url;
import com.jetbrains.javascript.debugger.Urls;

public class IdeService {
  public void focusProjectWindow(String targetUrl) {
    Project[] openProjects = ProjectManager.getInstance().getOpenProjects();
    FileUrlMapper[] mappers = FileUrlMapper.EP_NAME.getExtensions();
    Url url = Urls.newFromEncoded(targetUrl);

    Project targetProject = null;
    for (Project project : openProjects) {
      // Disposed, closed, uninitialized and default projects cannot be targets.
      if (project.isDisposed() || !project.isOpen() || !project.isInitialized() || project.isDefault()) {
        continue;
      }

      for (FileUrlMapper mapper : mappers) {
        if (mapper.getFile(url, project) != null) {
          targetProject = project;
          // Breaks only the mapper loop; later projects are still checked, so when several match,
          // the last match in the array wins.
          break;
        }
      }
    }
    if (targetProject == null) {
      if (openProjects.length > 0) {
        // we cannot to select project by remote file url, so, just fallback - select last opened project
        targetProject = openProjects[openProjects.length - 1];
      }
      else {
        return;
      }
    }

    final Project projectToFocus = targetProject;
    //noinspection deprecation
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      @Override
      public void run() {
        ProjectUtil.focusProjectWindow(projectToFocus, true);
      }
    }, projectToFocus.getDisposed());
  }
}
