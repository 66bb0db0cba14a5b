/*
 * Static helpers that find the Pik home folder in the user's home directory once, cache the
 * result, and test whether an interpreter path lies in Pik's rubies folder.
 */
package org.jetbrains.plugins.ruby.version.management.pik;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.SystemProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PikUtil {

  private static final Logger logger = Logger.getInstance(PikUtil.class.getName());

  public static final String LOCAL_PIK_HOME_FOLDER_NAME = ".pik";
  public static final String PIK_RUBIES_FOLDER_NAME = "rubies";

  private static VirtualFile pikHome = null;
  private static String pikHomePath = null;
  private static boolean initialized = false;

  /**
   * For example, with home "/home/u/.pik" this accepts paths starting with "/home/u/.pik/rubies".
   * It returns false when Pik was not found.
   */
  public static boolean isPikInterpreter(@NotNull final String interpreterPath) {
    String pikHome = getPikHomePath();
    if (pikHome == null) return false;

    return interpreterPath.startsWith(pikHome + "/" + PIK_RUBIES_FOLDER_NAME);
  }

  @Nullable
  public static synchronized String getPikHomePath() {
    if (pikHomePath == null) {
      VirtualFile pikHome = getPikHome();

      if (pikHome != null) {
        pikHomePath = pikHome.getPath();
      }
    }

    return pikHomePath;
  }

  @Nullable
  public static synchronized VirtualFile getPikHome() {
    if (!initialized) {
      initPikHome();
    }

    return pikHome;
  }

  /**
   * The flag is set first, so lookup runs at most once even when it fails early. A .pik folder
   * with no children is logged but stays assigned.
   */
  private static synchronized void initPikHome() {
    initialized = true;

    VirtualFile userHome = VfsUtil.getUserHomeDir();

    if (userHome == null) {
      logger.warn("Cannot find User home folder: " + SystemProperties.getUserHome());
      return;
    }

    pikHome = userHome.findChild(LOCAL_PIK_HOME_FOLDER_NAME);

    if ((pikHome == null) || (pikHome.getChildren() == null) || (pikHome.getChildren().length == 0)) {
      logger.info("Pik installation wasn't detected.");
      return;
    }
  }

}
