/*
 * Pik version manager, supported only on Windows. The home, rubies folder and config file are
 * looked up again on each call, so they track the file system. The home counts only when ~/.pik is
 * a non-empty directory, and the other two lookups return null without it.
 */
package org.jetbrains.plugins.ruby.version.management.pik;

import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.version.management.RubyVersionManager;

public class PikVersionManager extends RubyVersionManager {

  private static final String PIK_NAME = "pik";
  private static final String PIK_HOME_FOLDER_NAME = ".pik";
  private static final String RUBIES_FOLDER_NAME = "rubies";
  private static final String CONFIG_FILE_NAME = "config.yml";
  private static PikVersionManager instance;

  private PikVersionManager() {
    super(PIK_NAME);
  }

  /**
   * Lazy singleton shared by the Pik info and refresher classes. Creation is not synchronized.
   */
  public static PikVersionManager getInstance() {
    if (instance == null) {
      instance = new PikVersionManager();
    }

    return instance;
  }

  public VirtualFile getHome() {
    VirtualFile userHome = VfsUtil.getUserHomeDir();

    if (userHome != null) {
      final VirtualFile pikHome = userHome.findChild(PIK_HOME_FOLDER_NAME);

      // An empty .pik directory is treated as no installation.
      if ((pikHome != null) && pikHome.isDirectory() && pikHome.getChildren().length != 0) {
        return pikHome;
      }
    }

    return null;
  }

  public VirtualFile getRubiesFolder() {
    VirtualFile pikHome = getHome();

    if (pikHome != null) {
      return pikHome.findChild(RUBIES_FOLDER_NAME);
    }

    return null;
  }

  public boolean isSupportedByOs() {
    return SystemInfo.isWindows;
  }

  @Nullable
  public VirtualFile getConfigFile() {
    VirtualFile pikHome = getHome();

    if (pikHome == null) {
      return null;
    }

    // Scans the home's children for an exact "config.yml" match and resolves it again through
    // VirtualFileManager by its URL, returning the first result found.
    for (final VirtualFile file : pikHome.getChildren()) {
      if (file != null && file.isValid() && file.getName().equals(CONFIG_FILE_NAME)) {
        final VirtualFile virtualFile = VirtualFileManager.getInstance().findFileByUrl(file.getUrl());
        if (virtualFile != null) {
          return virtualFile;
        }
      }
    }

    return null;
  }

}
