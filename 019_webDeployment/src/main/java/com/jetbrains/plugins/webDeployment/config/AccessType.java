/*
 * Lists the ways a server's files can be reached. Each carries a key that serves as URI scheme and
 * message key prefix, a default port and root folder, whether it goes over a protocol, and an
 * icon. Titles and descriptions are read from the message bundle.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.jetbrains.plugins.webDeployment.WDBundle;
import icons.WebDeploymentIcons;

import javax.swing.Icon;

/** How the files of a server are reached: over a protocol, or as a folder of this machine. */
public enum AccessType {
  /**
   * FTP and FTPS share default port 21.
   */
  FTP("ftp", 21, "/", true, WebDeploymentIcons.Ftp),
  SFTP("sftp", 22, "/", true, WebDeploymentIcons.Sftp),
  FTPS("ftps", 21, "/", true, WebDeploymentIcons.Ftps),
  /**
   * The two folder types are the only ones not protocol-based; they carry -1 and an empty root
   * folder.
   */
  LOCAL("local", -1, "", false, WebDeploymentIcons.LocalFolder),
  MOUNT("mount", -1, "", false, WebDeploymentIcons.MountedFolder);

  /**
   * Used as the scheme and inside the title and description message keys.
   */
  private final String myKey;
  private final int myDefaultPort;
  private final String myDefaultRootFolder;
  private final boolean myProtocolBased;
  private final Icon myIcon;

  AccessType(String key, int defaultPort, String defaultRootFolder, boolean protocolBased, Icon icon) {
    myKey = key;
    myDefaultPort = defaultPort;
    myDefaultRootFolder = defaultRootFolder;
    myProtocolBased = protocolBased;
    myIcon = icon;
  }

  /** The URI scheme of a protocol-based access type. */
  public String getScheme() {
    return myKey;
  }

  public int getDefaultPort() {
    return myDefaultPort;
  }

  public String getDefaultRootFolder() {
    return myDefaultRootFolder;
  }

  public boolean isProtocolBased() {
    return myProtocolBased;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public String getTitle() {
    // For SFTP the key is access.type.sftp.title; a missing key comes back unchanged.
    return WDBundle.message("access.type." + myKey + ".title");
  }

  public String getDescription() {
    return WDBundle.message("access.type." + myKey + ".description");
  }

  @Override
  public String toString() {
    // Combo boxes and lists that render with toString show the localized title.
    return getTitle();
  }
}
