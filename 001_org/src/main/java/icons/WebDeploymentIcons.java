/*
 * Loads each deployment icon once, when the class initializes, from a PNG resource path handed to
 * IconLoader together with this class. The constants are final and static, so every caller shares
 * the same Icon objects.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/** Icons of the deployment plug-in (019_webDeployment), loaded from its resources. */
public class WebDeploymentIcons {
  /**
   * Every constant below goes through this helper, so all icons are looked up the same way: by
   * path, relative to this class.
   */
  private static Icon load(String path) {
    return IconLoader.getIcon(path, WebDeploymentIcons.class);
  }

  public static final Icon WarningDecorator = load("/icons/webDeployment/warningDecorator.png");
  public static final Icon TransferToolWindow = load("/icons/webDeployment/transferToolWindow.png");
  public static final Icon Ftp = load("/icons/webDeployment/ftp.png");
  public static final Icon Sftp = load("/icons/webDeployment/sftp.png");
  public static final Icon Ftps = load("/icons/webDeployment/ftps.png");
  public static final Icon LocalFolder = load("/icons/webDeployment/localFolder.png");
  public static final Icon MountedFolder = load("/icons/webDeployment/mountedFolder.png");
  public static final Icon DefaultServer = load("/icons/webDeployment/defaultServer.png");
  public static final Icon ExcludeFromDownload = load("/icons/webDeployment/excludeFromDownload.png");
}
