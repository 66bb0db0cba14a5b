/*
 * Toggles a project's automatic upload setting between ALWAYS and NEVER, and shows the current
 * mode as the action text. Before turning it on, the code makes sure a usable default server
 * exists. If none is set, the user picks one from servers that need transfer, pass fast validation
 * and have path mappings. If one is set, it must need transfer, validate, and have at least one
 * valid mapping. A failed check shows a warning and leaves the state unchanged, and every change
 * goes through setState, which writes the config and then notifies listeners on the project
 * message bus.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ToggleAutoUploadAction extends ToggleAction implements DumbAware {
  public void update(AnActionEvent e) {
    super.update(e);
    final Project project = PlatformDataKeys.PROJECT.getData(e.getDataContext());
    // In popups the action is hidden when there is no project; in other places it stays visible
    // but disabled.
    if (ActionPlaces.isPopupPlace(e.getPlace())) {
      e.getPresentation().setVisible(project != null);
    } else {
      e.getPresentation().setEnabled(project != null);
    }
    if (project != null) {
      final PublishConfig.AutoUploadState state = PublishConfig.getInstance(project).getAutoUploadState();
      // The text shows the exact three-valued state, while isSelected reduces it to NEVER versus
      // anything else.
      switch (state) {
        case ALWAYS:
          e.getPresentation().setText(WDBundle.message("toggle.auto.upload.action.always"));
          break;
        case ON_EXPLICIT_SAVE:
          e.getPresentation().setText(WDBundle.message("toggle.auto.upload.action.on.explicit.save"));
          break;
        case NEVER:
          e.getPresentation().setText(WDBundle.message("toggle.auto.upload.action.never"));
          break;
      }
    }
  }

  public boolean isSelected(AnActionEvent e) {
    final Project project = PlatformDataKeys.PROJECT.getData(e.getDataContext());
    // ON_EXPLICIT_SAVE counts as selected, so toggling from it goes to NEVER, and toggling on
    // always yields ALWAYS, never ON_EXPLICIT_SAVE.
    return project != null && PublishConfig.getInstance(project).getAutoUploadState() != PublishConfig.AutoUploadState.NEVER;
  }

  public void setSelected(AnActionEvent e, final boolean state) {
    final Project project = PlatformDataKeys.PROJECT.getData(e.getDataContext());
    if (project != null) {
      final PublishConfig config = PublishConfig.getInstance(project);
      // Only enabling is validated; disabling falls straight through to setState below.
      if (state) {
        // check if default server is configured
        WebServerConfig server = config.findDefaultServer();
        if (server == null) {
          // check if some servers have path mappings and valid server configs
          Collection<WebServerConfig> servers = WebServersConfigManager.getInstance().getServers(true);
          Collection<WebServerConfig> filteredServers = new ArrayList<>();
          for (WebServerConfig serverToCheck : servers) {
            if (serverToCheck != null) {
              if (serverToCheck.needsTransfer()) {
                if (serverToCheck.getFileTransferConfig().validateFast() == null) {
                  // server file transfer parameters are Ok
                  List<DeploymentPathMapping> mappings = config.getPathMappings(serverToCheck.getId());
                  if (mappings != null && !mappings.isEmpty()) {
                    filteredServers.add(serverToCheck);
                  }
                }
              }
            }
          }
          if (filteredServers.isEmpty()) {
            showMessage(project, WDBundle.message("default.server.is.not.configured.and.no.valid.servers"));
          } else {
            // The state changes only in the done handler, after the chosen server has been stored
            // as the default.
            PublishActionUtil.chooseServer(config, filteredServers, e.getDataContext(), WDBundle.message("choose.default.server"))
              .doWhenDone(new AsyncResult.Handler<WebServerConfig>() {
                @Override
                public void run(WebServerConfig server) {
                  config.setDefaultServer(server, server.getName());
                  setState(state, project, config);
                }
              });
          }
          // Returning here keeps the synchronous setState at the end from running before the user
          // has chosen a server.
          return;
        } else {
          if (!server.needsTransfer()) {
            showMessage(project, WDBundle.message("default.server.0.does.n.t.need.automatic.upload", server.getName()));
            return;
          } else {
            // A null result means valid; otherwise the message is decapitalized so it reads as the
            // second half of the warning sentence.
            String validationResult = server.validateFast();
            if (validationResult != null) {
              showMessage(project, WDBundle.message("default.server.0.is.invalid.1", server.getName(), StringUtil.decapitalize(validationResult)));
              return;
            } else {
              List<DeploymentPathMapping> mappings = config.getPathMappings(server.getId());
              boolean validMappingFound = false;
              if (mappings != null && !mappings.isEmpty()) {
                // The access type decides how deploy paths are validated, and one mapping with
                // both paths valid is enough.
                boolean isProtocolBased = server.getFileTransferConfig().getAccessType().isProtocolBased();
                for (DeploymentPathMapping mapping : mappings) {
                  if (mapping.isLocalPathValid() && mapping.isDeployPathValid(isProtocolBased)) {
                    validMappingFound = true;
                    break;
                  }
                }
              }
              if (!validMappingFound) {
                showMessage(project, WDBundle.message("default.server.0.has.no.valid.mappings", server.getName()));
                return;
              }
            }
          }
        }
      }
      setState(state, project, config);
    }
  }

  /**
   * true becomes ALWAYS and false becomes NEVER, and DEPLOYMENT_CONFIG listeners are notified
   * synchronously after the write.
   */
  private static void setState(boolean state, Project project, PublishConfig config) {
    if (state) {
      config.setAutoUploadState(PublishConfig.AutoUploadState.ALWAYS);
    } else {
      config.setAutoUploadState(PublishConfig.AutoUploadState.NEVER);
    }
    project.getMessageBus().syncPublisher(WebDeploymentTopics.DEPLOYMENT_CONFIG).optionsChanged();
  }

  /**
   * Wraps the specific reason inside the common "automatic upload is not enabled" message.
   */
  private static void showMessage(Project project, final String message) {
    Messages.showWarningDialog(project, WDBundle.message("0.n.automatic.upload.is.not.enabled", message),
                               WDBundle.message("automatic.upload.title"));
  }
}
