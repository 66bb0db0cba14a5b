/*
 * Shared state of the create-project wizard, written by its steps and read by later ones. It also
 * filters the registered servers by the access type a scenario needs, and holds the new project's
 * options, which start from the default project's.
 */
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.openapi.project.ProjectManager;
import com.intellij.util.containers.MultiMap;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.util.ArrayList;
import java.util.List;

/** What the create-project wizard's steps have chosen so far: the scenario, the new project's folder, name and options, the server, its folder and web path. */
public class CreateProjectModel {
  /**
   * NoServer has no matching servers.
   */
  public enum Scenario {LocalServer, MountedServer, FtpSftpServer, NoServer}

  public Scenario scenario;
  public String localPath;
  /**
   * Starts empty; the web path step writes it back trimmed.
   */
  public String webPath = "";
  public String projectName;
  private WebServerConfig myServer;
  private WebServerConfig.RemotePath myServerPath;
  private PublishConfig myConfig;
  /**
   * Starts true; the add-server step reads it to choose its previous step.
   */
  private boolean myDefaultConfigUsed = true;
  /**
   * One key can hold several remote paths.
   */
  private final MultiMap<String, WebServerConfig.RemotePath> myActionPaths = new MultiMap<String, WebServerConfig.RemotePath>();

  public CreateProjectModel() {
    // Options are filled at construction, so getConfig never returns null.
    resetConfig();
  }

  /** The servers that serve a scenario: a local or mounted folder for a local or mounted server, FTP, SFTP or FTPS for a remote one. */
  public static List<WebServerConfig> getServers(Scenario scenario) {
    List<WebServerConfig> result = new ArrayList<WebServerConfig>();
    // Null or NoServer gives an empty list without reading the configured servers.
    if (scenario == null || scenario == Scenario.NoServer) return result;
    for (WebServerConfig server : WebServersConfigManager.getInstance().getServers(false)) {
      AccessType type = server.getFileTransferConfig().getAccessType();
      // FTP/SFTP takes every protocol-based type (FTP, SFTP, FTPS); local takes only LOCAL;
      // mounted takes only MOUNT.
      if (scenario == Scenario.FtpSftpServer ? type.isProtocolBased() : scenario == Scenario.LocalServer ? type == AccessType.LOCAL : type == AccessType.MOUNT) {
        result.add(server);
      }
    }
    return result;
  }

  public List<WebServerConfig> getServersForCurrentScenario() {
    return getServers(scenario);
  }

  public WebServerConfig getServer() {
    return myServer;
  }

  public void setServer(WebServerConfig server) {
    myServer = server;
  }

  public WebServerConfig.RemotePath getServerPath() {
    return myServerPath;
  }

  public void setServerPath(WebServerConfig.RemotePath serverPath) {
    myServerPath = serverPath;
  }

  /** The new project's deployment options. */
  public PublishConfig getConfig() {
    return myConfig;
  }

  /** Back to the options new projects get: those of the default project. */
  public void resetConfig() {
    // Replaces the options, dropping any edits, with a clone of the default project's.
    myConfig = PublishConfig.getInstance(ProjectManager.getInstance().getDefaultProject()).clone();
  }

  public boolean isDefaultConfigUsed() {
    return myDefaultConfigUsed;
  }

  public void setDefaultConfigUsed(boolean defaultConfigUsed) {
    myDefaultConfigUsed = defaultConfigUsed;
  }

  /** The server folders marked in the remote path step, by the key of their action (resource roots, excluded folders). */
  public MultiMap<String, WebServerConfig.RemotePath> getActionPaths() {
    // Returns the model's own map, so steps add paths to it directly.
    return myActionPaths;
  }
}
