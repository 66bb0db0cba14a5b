/*
 * Shows a dialog listing the downloadable JDBC driver file sets that a group of detected data
 * sources needs, and on OK downloads them and registers those sources. The constructor maps each
 * source's first driver class to an artifact name through JdbcDriversMappings and lists only the
 * offered versions with those names. doOKAction downloads every listed entry into a jdbc-drivers
 * folder under the IDE config path. It then records the files per driver class in
 * DownloadedDriversHolder and adds each matching source to the project before the dialog closes.
 */
package com.intellij.persistence.database.autoconfig.ui;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DataSourceInfoProvider.DataSourceInfo;
import com.intellij.persistence.database.autoconfig.DataSourceUtil;
import com.intellij.persistence.database.autoconfig.DownloadedDriversHolder;
import com.intellij.persistence.database.autoconfig.JdbcDriversMappings;
import com.intellij.persistence.database.autoconfig.JdbcDriversMappings.JdbcMapping;
import com.intellij.ui.CollectionListModel;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.components.JBList;
import com.intellij.util.NullableFunction;
import com.intellij.util.PlatformIcons;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.download.DownloadableFileService;
import com.intellij.util.download.DownloadableFileSetDescription;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

public class DbDriversDownloader extends DialogWrapper {
  private final Project myProject;
  /**
   * The sources the dialog was opened for; doOKAction matches them against each downloaded
   * artifact by name, the same way initArtifactsList does.
   */
  private final Collection<DataSourceInfo> mySources;
  private JPanel myPanel;
  private JList myArtifacts;


  public DbDriversDownloader(final Project project, final Collection<DataSourceInfo> artifacts, final List<? extends DownloadableFileSetDescription> availableVersions) {
    super(project, true);
    myProject = project;
    mySources = artifacts;

    myPanel = new JPanel(new BorderLayout());
    myPanel.add(new JLabel("Following drivers are required for " + ApplicationNamesInfo.getInstance().getProductName() + " to connect to the database:"), BorderLayout.NORTH);

    // The list is built and added to myPanel before init(), because init() builds the dialog
    // content from createCenterPanel, which returns myPanel.
    initArtifactsList(artifacts, availableVersions);

    setTitle(ApplicationNamesInfo.getInstance().getProductName() + " Database Integration");
    init();
  }

  private void initArtifactsList(final Collection<DataSourceInfo> sources, final List<? extends DownloadableFileSetDescription> versions) {
    // Collects the artifact name for each source, so two sources using the same driver artifact
    // produce one entry.
    Set<String> artifacts = ContainerUtil.map2Set(sources, new NullableFunction<DataSourceInfo, String>() {
      public String fun(final DataSourceInfo dataSourceInfo) {
        // Only the first driver variant is used, and a source with no variants makes
        // iterator().next() throw, so every source needs at least one.
        final String variant = dataSourceInfo.getDriverVariants().iterator().next();
        final JdbcMapping mapping = JdbcDriversMappings.getMappingByDriver(variant);
        return mapping != null ? mapping.getArtifactName() : null;
      }
    });

    // Keyed by name, so if several offered versions share a name, the last one in the list wins
    // and only one row is shown per artifact.
    Map<String, DownloadableFileSetDescription> map = new HashMap<String, DownloadableFileSetDescription>();
    for (DownloadableFileSetDescription version : versions) {
      final String name = version.getName();
      if (artifacts.contains(name)) {
        map.put(name, version);
      }
    }

    // Rows come from the HashMap's values, so their order follows the map and not the order of the
    // offered versions.
    CollectionListModel model = new CollectionListModel(map.values().toArray());
    myArtifacts = new JBList(model);
    myArtifacts.setCellRenderer(new ColoredListCellRenderer() {
      protected void customizeCellRenderer(final JList list, final Object value, final int index, final boolean selected, final boolean hasFocus) {
        if (value instanceof DownloadableFileSetDescription) {
          final DownloadableFileSetDescription description = (DownloadableFileSetDescription) value;
          // A row reads as the artifact name followed by its version in parentheses.
          append(description.getName() + " (" + description.getVersionString() + ")");
          setIcon(PlatformIcons.WEB_ICON);
        }
      }
    });

    myPanel.add(myArtifacts, BorderLayout.SOUTH);
  }

  protected JComponent createCenterPanel() {
    return myPanel;
  }

  /**
   * Downloads one file set into the shared driver folder, with the dialog's root pane as the
   * parent for any progress UI; a null result becomes an empty array so callers can always store
   * it.
   */
  private VirtualFile[] downloadItem(final DownloadableFileSetDescription version) {
    final VirtualFile[] files = DownloadableFileService.getInstance()
      .createDownloader(version, myProject, getRootPane())
      .toDirectory(getDriverDownloadDirectory())
      .download();
    return files != null ? files : VirtualFile.EMPTY_ARRAY;
  }

  /**
   * Builds the path from the IDE config directory plus "/jdbc-drivers" and asks for the directory
   * to be created when it is absent, so the downloader has a target folder.
   */
  private static String getDriverDownloadDirectory() {
    final String configPath = PathManager.getConfigPath();
    File config = new File(configPath + "/jdbc-drivers");
    if (!config.exists()) {
      config.mkdirs();
    }

    return config.getPath();
  }

  /**
   * Downloads the listed entries one after another; each source whose first driver maps to an
   * entry's name gets that entry's files under its driver class and is added as a data source.
   */
  protected void doOKAction() {
    CollectionListModel model = (CollectionListModel) myArtifacts.getModel();
    for (int i = 0; i < model.getSize(); i++) {
      DownloadableFileSetDescription description = (DownloadableFileSetDescription) model.getElementAt(i);
      final VirtualFile[] files = downloadItem(description);

      for (final DataSourceInfo source : mySources) {
        final String driverClass = source.getDriverVariants().iterator().next();
        final JdbcMapping mapping = JdbcDriversMappings.getMappingByDriver(driverClass);
        final String name = mapping != null ? mapping.getArtifactName() : null;
        // Comparing.equal tolerates a null name, which arises when a source's driver has no
        // mapping.
        if (Comparing.equal(name, description.getName())) {
          DownloadedDriversHolder.getInstance().setDownloaded(driverClass, files);
          DataSourceUtil.createAndAddDataSource(myProject, source);
        }
      }
    }

    // Called only after all downloads and registrations, so the dialog closes with an OK result
    // only when the loop has finished.
    super.doOKAction();
  }

}
