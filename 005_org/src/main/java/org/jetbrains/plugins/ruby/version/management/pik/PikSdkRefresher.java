/*
 * Finds Pik interpreters on Windows and keeps their SDKs current. getSdkInfos rebuilds one shared
 * set from two sources: the directories under the rubies folder and the interpreter paths in Pik's
 * YAML config. The constructor watches the Pik home and installs a listener that runs refreshSDKs
 * when files change under the rubies folder, so registration follows installs and removals without
 * user action.
 */
package org.jetbrains.plugins.ruby.version.management.pik;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.containers.hash.HashSet;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.version.management.RubySdkInfo;
import org.jetbrains.plugins.ruby.version.management.RubyVersionManager;
import org.jetbrains.plugins.ruby.version.management.SdkRefresherBase;
import org.jvyamlb.YAML;

public class PikSdkRefresher extends SdkRefresherBase {

  /**
   * The same instance is cleared and refilled on each getSdkInfos call, so a set returned earlier
   * changes on the next call.
   */
  private Set<RubySdkInfo> sdkInfos = new HashSet<RubySdkInfo>();
  private RubyVersionManager versionManager = PikVersionManager.getInstance();
  private VirtualFileManager virtualFileManager2;
  private static final Logger logger = Logger.getInstance(PikSdkRefresher.class.getName());

  /**
   * Watching and the listener are set up only when Pik is supported and its home exists; otherwise
   * no automatic refresh happens.
   */
  public PikSdkRefresher() {
    virtualFileManager2 = VirtualFileManager.getInstance();

    if (versionManager.isSupportedByOs()) {
      final VirtualFile versionManagerHome = versionManager.getHome();
      if (versionManagerHome != null) {
        LocalFileSystem.getInstance().addRootToWatch(versionManagerHome.getPath(), true);

        final PikVersionsListener listener = new PikVersionsListener();

        LocalFileSystem.getInstance().addVirtualFileListener(listener);
      }
    }
  }

  @Nullable
  public RubyVersionManager getVersionManager() {
    return this.versionManager;
  }

  /**
   * A home found both by the folder scan and in the config collapses into one entry, because both
   * infos have equal home, type, null gem set and the same manager.
   */
  public Set<RubySdkInfo> getSdkInfos() {
    sdkInfos.clear();

    if (versionManager.isSupportedByOs()) {
      final VirtualFile rubiesFolder = versionManager.getRubiesFolder();

      if ((rubiesFolder != null) && rubiesFolder.isDirectory()) {

        for (VirtualFile interpreterHomeFolder : rubiesFolder.getChildren()) {
          if (interpreterHomeFolder.isDirectory()) {
            sdkInfos.add(new PikSdkInfo(interpreterHomeFolder));
          }
        }
      }

      Map map = loadPikConfig();

      addSdkInfosFromConfig(map);
    }

    return sdkInfos;
  }

  /**
   * Treats the config as a map of maps. Each inner value is converted by RubyUtil into a map whose
   * values are interpreter paths.
   */
  private void addSdkInfosFromConfig(final Map map) {
    final VirtualFile rubiesFolder = versionManager.getRubiesFolder();
    if (map == null || map.isEmpty() || rubiesFolder == null) return;

    Iterator iterator = map.keySet().iterator();

    while (iterator.hasNext()) {
      HashMap<String, String> hashMap = (HashMap)map.get(iterator.next());

      for (Object o : hashMap.values()) {
        Collection values = null;
        try {
          values = RubyUtil.getFromYamlPrivateType(o).values();
        }
        catch (IllegalArgumentException e) {
          // Leaves this inner map's loop, so its remaining values are skipped while the next outer
          // key is still processed.
          break;
        }

        for (Object value : values) {
          String interpreterHomePath = value.toString();
          // Pik may store the bin folder. For example, "C:/Ruby187/bin" becomes "C:/Ruby187", the
          // interpreter home.
          if (interpreterHomePath.endsWith("/bin")) {
            interpreterHomePath = interpreterHomePath.substring(0, interpreterHomePath.length() - 4);
          }

          final String url = VfsUtil.pathToUrl(interpreterHomePath);
          final VirtualFile interpreterHome = virtualFileManager2.findFileByUrl(url);

          if (interpreterHome != null) {
            final PikSdkInfo pikSdkInfo = new PikSdkInfo(interpreterHome);
            // Interpreters outside the rubies folder are marked global.
            if (!url.startsWith(rubiesFolder.getUrl())) {
              pikSdkInfo.setGlobal(true);
            }
            sdkInfos.add(pikSdkInfo);
          }
        }
      }
    }
  }

  /**
   * Returns null when there is no config file or it cannot be opened. A missing file is logged as
   * an error, and the stream is closed in every case.
   */
  @Nullable
  private Map loadPikConfig() {
    Map map = null;
    final VirtualFile configFile = ((PikVersionManager)versionManager).getConfigFile();
    if (configFile != null) {
      FileInputStream in = null;
      try {
        in = new FileInputStream(configFile.getPresentableUrl());
        map = (Map)YAML.load(in);
      }
      catch (FileNotFoundException e) {
        logger.error(e);
      }
      finally {
        try {
          if (in != null) {
            in.close();
          }
        }
        catch (IOException e) {
          logger.error(e);
        }
      }
    }
    return map;
  }


  /**
   * Created and deleted files trigger a refresh only under the rubies folder. Content changes are
   * first limited to the config file and then pass the same rubies-folder check.
   */
  private class PikVersionsListener extends VirtualFileAdapter {

    public void fileCreated(VirtualFileEvent event) {
      refreshOnRubiesChange(event);
    }

    public void fileDeleted(VirtualFileEvent event) {
      refreshOnRubiesChange(event);
    }

    public void contentsChanged(VirtualFileEvent event) {
      if (event.getFile().equals(((PikVersionManager)versionManager).getConfigFile())) {
        refreshOnRubiesChange(event);
      }
    }

    private void refreshOnRubiesChange(final VirtualFileEvent event) {
      final VirtualFile rubiesFolder = versionManager.getRubiesFolder();

      if (rubiesFolder != null && event.getFile().getPath().startsWith(rubiesFolder.getPath())) {
        refreshSDKs();
      }
    }
  }
}
