package com.intellij.javaee.module.view.dataSource;

import com.intellij.ide.highlighter.ArchiveFileType;
import com.intellij.ide.presentation.VirtualFilePresentation;
import com.intellij.j2ee.openapi.impl.DataSourceManagerImpl;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vcs.changes.BackgroundFromStartOption;
import com.intellij.openapi.vfs.JarFileSystem;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DbJavaHelper;
import com.intellij.persistence.database.console.JdbcDriverManager;
import com.intellij.ui.AbstractFieldPanel;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.ComboBoxFieldPanel;
import com.intellij.ui.ComboboxSpeedSearch;
import com.intellij.ui.FieldPanel;
import com.intellij.ui.PasswordFieldPanel;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.components.JBTabbedPane;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.Function;
import com.intellij.util.NullableFunction;
import com.intellij.util.PathUtil;
import com.intellij.util.PlatformIcons;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.download.DownloadableFileDescription;
import com.intellij.util.download.DownloadableFileService;
import com.intellij.util.download.DownloadableFileSetDescription;
import com.intellij.util.download.DownloadableFileSetVersions;
import com.intellij.util.download.FileDownloader;
import com.intellij.util.ui.classpath.SimpleClasspathElement;
import com.intellij.util.ui.classpath.SimpleClasspathElementFactory;
import com.intellij.util.ui.update.Activatable;
import com.intellij.util.ui.update.UiNotifyConnector;

import gnu.trove.THashSet;
import gnu.trove.TObjectIntHashMap;

import icons.DatabaseIcons;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Driver;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.asm4.AnnotationVisitor;
import org.jetbrains.asm4.ClassReader;
import org.jetbrains.asm4.ClassVisitor;
import org.jetbrains.asm4.FieldVisitor;
import org.jetbrains.asm4.MethodVisitor;
import org.jetbrains.asm4.Opcodes;

public class DataSourcePropertiesDialog extends DialogWrapper {
  private JPanel myPanel;
  private FieldPanel myName;
  private ComboBoxFieldPanel myDriverClassField;
  private ComboBoxFieldPanel myURL;
  private FieldPanel myUserName;
  private PasswordFieldPanel myUserPassword;
  private JLabel myLoadedTablesLabel;

  private ComboBoxFieldPanel myLevelComboField;
  private JTabbedPane myTabbedPane;
  private ComboBoxFieldPanel myJarsField;
  private JTextPane myInfoLabelTextPane;
  private JLabel myInfoPanelIconLabel;
  private JBCheckBox myKeepInSyncCheckBox;
  private JButton myAdvancedSettingsButton;

  private final LocalDataSource myDataSource;
  private final Project myProject;

  final TObjectIntHashMap<VirtualFile> myContainsDriverMap = new TObjectIntHashMap<VirtualFile>();
  final TObjectIntHashMap<String> myImplementsDriverMap = new TObjectIntHashMap<String>();
  private final Object myCacheLock = myContainsDriverMap;
  Function<String, InputStream> myResourceProvider;
  Object myCurrentSelection;
  private final LocalDataSource myTempDataSource;
  private DataSourceSshTunnelConfiguration mySshConfiguration;

  private final List<DataSourceUiUtil.VendorInfo> myVendors;
  private DataSourceAdvancedPropertiesPanel myAdvancedPanel;
  private DataSourceSchemasAndTablesPanel mySchemasAndTablesPanel;
  private DataSourceConsolePropertiesPanel myConsolePanel;

  private volatile ProgressIndicator myAsyncProgress;

  private final AbstractAction myTestAction;

  public DataSourcePropertiesDialog(LocalDataSource dataSource, Project project) {
    super(project, true);
    myVendors = DataSourceUiUtil.loadVendorsInfo();
    myProject = project;
    myDataSource = dataSource;
    myTempDataSource = dataSource.copy(project, false);

    myName.setLabelText(DatabaseMessages.message("label.text.edit.datasources.datasource.name"));
    myLevelComboField.setLabelText(DatabaseMessages.message("label.text.edit.datasources.datasource.level"));

    myJarsField.setLabelText(DatabaseMessages.message("label.text.edit.datasources.datasource.driver.files"));
    myDriverClassField.setLabelText(DatabaseMessages.message("label.text.edit.datasources.database.driver.class"));
    myURL.setLabelText(DatabaseMessages.message("label.text.edit.datasources.database.url"));
    myUserName.setLabelText(DatabaseMessages.message("label.text.edit.datasources.user.name"));
    myUserPassword.setLabelText(DatabaseMessages.message("label.text.edit.datasources.password"));

    myLoadedTablesLabel.setText(
      DatabaseMessages.message("label.text.edit.datasources.tables.count.text", myDataSource.getTables().size(), myDataSource.getProcedures().size()));

    myName.setText(dataSource.getName());
    myLevelComboField.getComboBox().addItem(DatabaseMessages.message("text.datasource.level.project"));
    myLevelComboField.getComboBox().addItem(DatabaseMessages.message("text.datasource.level.global"));
    myLevelComboField.getComboBox().setSelectedIndex(dataSource.isGlobal() ? 1 : 0);
    myLevelComboField.createComponent();
    myLevelComboField.getComboBox().setEditable(false);
    myLevelComboField.getComboBox().setEnabled(true);

    myDriverClassField.getComboBox().setModel(new CollectionComboBoxModel(Arrays.asList(dataSource.getDriverClass()), dataSource.getDriverClass()));
    myURL.getComboBox().addItem(dataSource.getUrl());
    myURL.getComboBox().setSelectedItem(dataSource.getUrl());
    myUserName.setText(dataSource.getUsername());
    myUserPassword.setText(dataSource.getPassword());
    myKeepInSyncCheckBox.setSelected(dataSource.isAutoSynchronize());
    myAsyncProgress = new EmptyProgressIndicator();

    configureJarsField();
    myJarsField.createComponent();
    myJarsField.getComboBox().setEditable(false);

    myDriverClassField.createComponent();
    myDriverClassField.getComboBox().setEditable(false);

    myName.createComponent();
    myURL.createComponent();
    myUserName.createComponent();
    myUserPassword.createComponent();

    mySshConfiguration = dataSource.getSshConfiguration();
    myTestAction = new TestConnectionAction(this, DatabaseMessages.message("button.test.connection"));
    myAdvancedSettingsButton.addActionListener(new SshSetupListener(this));


    ((JComponent)myInfoLabelTextPane.getParent().getParent()).setBorder(null);

    mySchemasAndTablesPanel = new DataSourceSchemasAndTablesPanel(this);
    myTabbedPane.addTab("Schemas & Tables", mySchemasAndTablesPanel.getComponent());

    myConsolePanel = new DataSourceConsolePropertiesPanel(myProject, myTempDataSource, dataSource, getDisposable());
    myTabbedPane.addTab("Console", myConsolePanel.getComponent());

    myAdvancedPanel = new DataSourceAdvancedPropertiesPanel(this);
    myTabbedPane.addTab("Advanced", myAdvancedPanel.getComponent());

    setChangeListener(myName);
    setChangeListener(myURL);

    myDriverClassField.getComboBox().addActionListener(new DriverClassSelectionListener(this));

    myJarsField.getComboBox().addActionListener(new DriverJarsSelectionListener(this));

    setTitle(DatabaseMessages.message("dialog.title.data.source.properties"));
    init();
    new UiNotifyConnector.Once(myDriverClassField, new UpdateDriverClassesActivatable(this));
    updateUrlTemplates();
    updateButtons();
  }

  private void configureJarsField() {
    final Function<Object, String> toString = new Function<Object, String>() {
      @Override
      public String fun(Object value) {
        if (value instanceof VirtualFile[]) {
          StringBuilder sb = new StringBuilder();
          for (VirtualFile file : (VirtualFile[])value) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(file.getName());
          }
          return sb.toString();
        }
        if (value instanceof LocalDataSource)
          return ((LocalDataSource)value).getName();
        if (value instanceof Library)
          return ((Library)value).getName();
        if (value instanceof DownloadableFileSetDescription)
          return getVersionTitle((DownloadableFileSetDescription)value);
        return String.valueOf(value);
      }
    };
    final ArrayList<Object> items = new ArrayList<Object>();
    THashSet<THashSet<String>> addedDataSourceUrls = new THashSet<THashSet<String>>();
    for (DataSource dataSource : DataSourceManager.getInstance(myProject).getDataSources()) {
      if (dataSource == myDataSource || !(dataSource instanceof LocalDataSource)) continue;
      LocalDataSource localDataSource = (LocalDataSource)dataSource;
      if (localDataSource.getClasspathElements().isEmpty()) continue;
      VirtualFile[] files = getVirtualFiles(localDataSource);
      if (files.length == 0) continue;
      THashSet<String> urls = new THashSet<String>();
      for (VirtualFile file : files) {
        urls.add(file.getUrl());
      }
      if (!addedDataSourceUrls.add(urls)) {
        continue;
      }
      items.add(localDataSource);
    }
    final Comparator<Object> comparator = new Comparator<Object>() {
      @Override
      public int compare(Object o1, Object o2) {
        int type = Comparing.compare(getPriority(o1), getPriority(o2));
        if (type != 0) return type;
        return toString.fun(o1).compareToIgnoreCase(toString.fun(o2));
      }
    };

    DbJavaHelper helper = DbJavaHelper.getHelper();
    if (helper != null) {
      for (Library lib : helper.getLibrariesWithSubClasses("java.sql.Driver")) {
        items.add(lib);
      }
    }
    Collections.sort(items, comparator);
    items.add(0, "<Select JDBC Driver Source>");

    final VirtualFile[] dataSourceFiles = getVirtualFiles(myDataSource);
    if (dataSourceFiles.length > 0) {
      items.add(1, dataSourceFiles);
    }
    new UiNotifyConnector.Once(myJarsField, new Activatable() {
      public void showNotify() {
        loadDownloadableItems(items, comparator);
      }
      public void hideNotify() { }
    });
    myJarsField.getComboBox().setModel(new CollectionComboBoxModel(items, items.get(0)));

    final Processor<VirtualFile[]> addAndSelectFilesProcessor = new Processor<VirtualFile[]>() {
      @Override
      public boolean process(VirtualFile[] files) {
        if (files.length == 0) return false;
        if (!items.contains(files)) {
          items.add(files);
          Collections.sort(items, comparator);
          ((CollectionComboBoxModel)myJarsField.getComboBox().getModel()).update();
        }
        myJarsField.getComboBox().setSelectedItem(files);
        return true;
      }
    };
    myJarsField.setBrowseButtonActionListener(
      new ActionListener() {
        public void actionPerformed(final ActionEvent e) {
          FileChooserDescriptor descriptor = new FileChooserDescriptor(false, false, true, true, false, true);
          descriptor.setDescription("Please select one or more JAR files containing JDBC Driver");
          descriptor.setTitle("Choose JDBC Driver Files");

          final VirtualFile toSelect = ArrayUtil.getFirstElement(getVirtualFiles(myJarsField.getComboBox().getSelectedItem()));

          VirtualFile[] files = FileChooser.chooseFiles(descriptor, myProject, toSelect);
          addAndSelectFilesProcessor.process(files);
        }
      }
    );
    new ComboboxSpeedSearch(myJarsField.getComboBox()) {
      @Override
      protected String getElementText(Object element) {
        return toString.fun(element);
      }
    };

    myJarsField.getComboBox().setRenderer(new ColoredListCellRenderer() {
      protected void customizeCellRenderer(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        StringBuilder sb = new StringBuilder();
        if (value instanceof VirtualFile[]) {
          for (VirtualFile file : (VirtualFile[])value) {
            setIcon(VirtualFilePresentation.getIcon(file));
            if (sb.length() > 0) sb.append(", ");
            sb.append(file.getName());
          }
        }
        else if (value instanceof LocalDataSource) {
          setIcon(DatabaseIcons.DB);
          sb.append(((LocalDataSource)value).getName()).append(" driver");
        }
        else if (value instanceof Library) {
          Library library = (Library)value;
          sb.append(library.getName());
          setIcon(PlatformIcons.LIBRARY_ICON);
        }
        else if (value instanceof DownloadableFileSetDescription) {
          sb.append(getVersionTitle((DownloadableFileSetDescription)value)).append(" (download)");
          setIcon(PlatformIcons.WEB_ICON);
        } else {
          sb.append(String.valueOf(value));
        }
        String text = sb.toString();
        setToolTipText(text);
        append(text);
      }
    });

    myJarsField.getComboBox().setPrototypeDisplayValue(StringUtil.repeatSymbol('m', 40));
    myURL.getComboBox().setPrototypeDisplayValue(StringUtil.repeatSymbol('m', 40));
    Messages.configureMessagePaneUi(myInfoLabelTextPane, "<html></html>");
    for (HyperlinkListener hyperlinkListener : myInfoLabelTextPane.getHyperlinkListeners()) {
      myInfoLabelTextPane.removeHyperlinkListener(hyperlinkListener);
    }
    myInfoLabelTextPane.addHyperlinkListener(new BrowserHyperlinkListener() {
      @Override
      protected void hyperlinkActivated(HyperlinkEvent e) {
        if ("http:doDownload".equals(e.getDescription())) {
          addAndSelectFilesProcessor.process(downloadItem((DownloadableFileSetDescription)myJarsField.getComboBox().getSelectedItem()));
        }
        else {
          super.hyperlinkActivated(e);
        }
      }
    });
    myInfoPanelIconLabel.setIcon(Messages.getInformationIcon());

    myJarsField.getComboBox().setSelectedIndex(dataSourceFiles.length == 0 ? 0 : 1);
    myCurrentSelection = myJarsField.getComboBox().getSelectedItem();
    updateJarInfo(myCurrentSelection);
  }

  private static int getPriority(Object o) {
    if (o instanceof String) return 0;
    if (o instanceof VirtualFile[]) return 1;
    if (o instanceof LocalDataSource) return 2;
    if (o instanceof Library) return 3;
    if (o instanceof DownloadableFileSetDescription) return 5;
    return 4;
  }

  private VirtualFile[] downloadItem(final DownloadableFileSetDescription fileSet) {
    FileDownloader downloader =
      DownloadableFileService.getInstance().createDownloader(fileSet, myProject, myPanel);
    VirtualFile[] files = downloader.download();
    return files != null ? files : VirtualFile.EMPTY_ARRAY;
  }

  final void updateJarInfo(Object item) {
    StringBuilder sb = new StringBuilder();
    if (item instanceof DownloadableFileSetDescription) {
      DownloadableFileSetDescription version = (DownloadableFileSetDescription)item;
      sb.append("<a href=\"http:doDownload\">Click here</a> to download the following files");
      sb.append(":<br>");
      sb.append("<ol>");
      for (DownloadableFileDescription jar : version.getFiles()) {
        sb.append("<li>").append(jar.getDefaultFileName()).append("</li>");
      }
      sb.append("</ol>");
    } else {
      VirtualFile[] files = getVirtualFiles(item);
      if (files.length == 0) {
        sb.append("<a href=\"http://www.google.com/search?q=JDBC+driver\">JDBC driver</a> is required to connect to the database. " +
                  "Driver usually comes in a form of one or more *.zip or *.jar files that may be accompanied by a native library. " +
                  "You can select a driver from another data source, library, choose local files or download driver files from the internet. " +
                  "Then chose the driver class from the list below and provide connection URL, user name and password.");
      }
      else {
        final boolean noDriversFound = myAsyncProgress == null && myDriverClassField.getComboBox().getItemCount() == 1;
        sb.append("The following files will be used");
        if (noDriversFound) {
          sb.append(" (<span style=\"color:red\">no drivers found</span>)");
        }
        sb.append(":<br>");
        sb.append("<ol>");
        for (VirtualFile file : files) {
          sb.append("<li>").append(PathUtil.toPresentableUrl(file.getUrl())).append("</li>");
        }
        sb.append("</ol>");
      }
    }
    myInfoLabelTextPane.setText(sb.toString());
    myInfoLabelTextPane.setCaretPosition(0);
  }

  @NotNull
  private static VirtualFile[] getVirtualFiles(Object item) {
    if (item instanceof String) {
      return VirtualFile.EMPTY_ARRAY;
    } else if (item instanceof VirtualFile[]) {
      return (VirtualFile[])item;
    } else if (item instanceof LocalDataSource) {
      LinkedHashSet<VirtualFile> set = new LinkedHashSet<VirtualFile>();
      VirtualFileManager manager = VirtualFileManager.getInstance();
      for (SimpleClasspathElement element : ((LocalDataSource)item).getClasspathElements()) {
        for (String url : element.getClassesRootUrls()) {
          ContainerUtil.addIfNotNull(manager.findFileByUrl(url), set);
        }
      }
      return VfsUtil.toVirtualFileArray(set);
    } else if (item instanceof Library) {
      return ((Library)item).getFiles(OrderRootType.CLASSES);
    } else if (item instanceof DownloadableFileSetDescription) {
    }
    return VirtualFile.EMPTY_ARRAY;
  }

  public void showErrorNotification(Exception e, JComponent source) {
    if (!isShowing()) return;
    int index = myTabbedPane.indexOfComponent(source);
    Rectangle tabBounds = myTabbedPane.getUI().getTabBounds(myTabbedPane, index);
    Point point = new Point(tabBounds.x + tabBounds.width / 2, tabBounds.y + tabBounds.height);
    String text = ExceptionUtil.getUserStackTrace(e, DataSourceUiUtil.LOG);
    Pair<String,HyperlinkListener> pair = DataSourceUiUtil.truncatePopupMessageIfNeeded(text, DatabaseMessages.message("message.title.connection.error"), Messages.getErrorIcon());
    JBPopupFactory.getInstance().createHtmlTextBalloonBuilder(pair.first.replace("\n", "<br>\n"), MessageType.ERROR, pair.second)
      .setHideOnClickOutside(true)
      .createBalloon()
      .show(new RelativePoint(myTabbedPane, point), Balloon.Position.below);
  }

  public Project getProject() {
    return myProject;
  }

  public LocalDataSource getTempDataSource() {
    return myTempDataSource;
  }

  public LocalDataSource getDataSource() {
    return myDataSource;
  }

  private void setChangeListener(AbstractFieldPanel field) {
    assert field.getChangeListener() == null;
    field.setChangeListener(new Runnable() {
      public void run() {
        updateButtons();
      }
    });
  }

  final void updateUrlTemplates() {
    if (myVendors == null) return;
    String driverClass = myDriverClassField.getText();
    if (StringUtil.isEmpty(driverClass)) return;
    String currentText = myURL.getText();

    myURL.getComboBox().removeAllItems();
    if (!StringUtil.isEmpty(currentText)) myURL.getComboBox().addItem(currentText);
    if (!StringUtil.isEmpty(myDataSource.getUrl()) && !myDataSource.getUrl().equals(currentText)) {
      myURL.getComboBox().addItem(myDataSource.getUrl());
    }

    ArrayList<String> strings = new ArrayList<String>();
    for (DataSourceUiUtil.VendorInfo vendor : myVendors) {
      if (StringUtil.containsIgnoreCase(driverClass, vendor.id)) {
        strings.addAll(vendor.jdbcUrlTemplates);
      }
    }
    Collections.sort(strings);
    for (String string : strings) {
      myURL.getComboBox().addItem(string);
    }
    if (StringUtil.isEmpty(currentText) && myURL.getComboBox().getItemCount() > 0) {
      myURL.getComboBox().setSelectedItem(myURL.getComboBox().getItemAt(0));
    } else {
      myURL.getComboBox().setSelectedItem(currentText);
    }
  }

  final void updateButtons() {
    boolean enableTest = StringUtil.isNotEmpty(myDriverClassField.getText()) && StringUtil.isNotEmpty(myURL.getText());
    myTestAction.setEnabled(enableTest);
    getOKAction().setEnabled(StringUtil.isNotEmpty(myName.getText()));
  }

  final boolean testConnection() {
    saveData(myTempDataSource);
    if ("".equals(myTempDataSource.getUrl())) {
      Messages.showErrorDialog(DatabaseMessages.message("message.text.specify.database.url"), "Connect to Database...");
      myURL.requestFocus();
      return false;
    }

    return DataSourceUiUtil.refreshDatasource(myProject, new LoaderContext(myTempDataSource)).isDone();
  }

  final void setupSsh() {
    DataSourceSshPropertiesDialog dialog = new DataSourceSshPropertiesDialog(myProject, mySshConfiguration);
    if (dialog.showAndGet()) {
      mySshConfiguration = dialog.getSshConfiguration();
      myTempDataSource.setSshConfiguration(mySshConfiguration);
    }
  }

  private boolean isJavaSqlDriverDescendant(VirtualFile file, String packageName, Function<String, InputStream> resourceProvider) {
    if (!"class".equals(file.getExtension())) return false;
    String className = packageName.substring(0, packageName.length() - ".class".length());
    return isInheritor(className.replace('.', '/'), Driver.class.getName().replace('.', '/'), true, resourceProvider);
  }

  private Function<String, InputStream> getClassLoaderAndCheckCaches() {
    if (myResourceProvider == null) {
      final VirtualFile[] files = getVirtualFiles(myCurrentSelection);
      myResourceProvider = new NullableFunction<String, InputStream>() {
        @Override
        public InputStream fun(String url) {
          return getResourceAsStream(url, files);
        }
      };
    }
    return myResourceProvider;
  }

  @Nullable
  private static InputStream getResourceAsStream(String url, VirtualFile[] files) {
    for (VirtualFile file : files) {
      VirtualFile root;
      if (file.isDirectory()) {
        root = file;
      }
      else if (file.getFileType() instanceof ArchiveFileType) {
        root = JarFileSystem.getInstance().getJarRootForLocalFile(file);
      }
      else {
        root = null;
      }
      if (root != null) {
        VirtualFile child = root.findFileByRelativePath(url);
        if (child != null) {
          try {
            return child.getInputStream();
          }
          catch (IOException ignore) {
          }
        }
      }
    }
    return null;
  }

  private boolean isInheritor(final String className, final String baseClassName, final boolean isInterface, final Function<String, InputStream> resourceProvider) {
    boolean inheritor = false;

    int flag = myImplementsDriverMap.get(className);
    if (flag != 0) {
      inheritor = flag == 1;
    } else {
      String classResource = className + ".class";
      InputStream inputStream = resourceProvider.fun(classResource);
      if (inputStream == null) {
        return false;
      }
      try {
        final Ref<Boolean> result = new Ref<Boolean>(Boolean.FALSE);
        ClassReader reader = new ClassReader(inputStream);
        reader.accept(new ClassVisitor(Opcodes.ASM4) {

          @Override
          public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
            return null;
          }

          @Override
          public FieldVisitor visitField(int access, String name, String desc, String signature, Object value) {
            return null;
          }

          @Override
          public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
            return null;
          }

          public void visit(int version,
                            int access,
                            String name,
                            String signature,
                            String superName,
                            String[] interfaces) {
            if (!name.equals(className)) return;
            boolean isIntf = (access & Opcodes.ACC_INTERFACE) != 0;
            if (isIntf && !isInterface) return;
            if (superName != null && (isIntf == isInterface && superName.equals(baseClassName) ||
                isInheritor(superName, baseClassName, isInterface, resourceProvider))) {
              result.set(Boolean.TRUE);
              return;
            }
            if (isInterface) {
              for (String anInterface : interfaces) {
                if (anInterface.equals(baseClassName) || isInheritor(anInterface, baseClassName, isInterface, resourceProvider)) {
                  result.set(Boolean.TRUE);
                  return;
                }
              }
            }
          }
        }, ClassReader.SKIP_DEBUG);
        inheritor = result.get();
      }
      catch (Exception e) {
        DataSourceUiUtil.LOG.warn(e);
      }
      finally {
        try {
          inputStream.close();
        }
        catch (Exception ignore) {
        }
      }

      myImplementsDriverMap.put(className, inheritor ? 1 : -1);
    }
    return inheritor;
  }

  final void updatePossibleDriverClasses(boolean sync) {
    if (myAsyncProgress != null && myAsyncProgress.isRunning()) {
      myAsyncProgress.cancel();
    }
    myAsyncProgress = new EmptyProgressIndicator();
    final VirtualFile[] roots = getVirtualFiles(myJarsField.getComboBox().getSelectedItem());
    final ModalityState state = ModalityState.current();
    final Runnable runnable = new Runnable() {
      public void run() {
        final ProgressIndicator progress = ProgressManager.getInstance().getProgressIndicator();
        progress.setIndeterminate(true);
        final Collection<String> classes = new HashSet<String>();
        try {
          Function<String, InputStream> resourceProvider = getClassLoaderAndCheckCaches();
          synchronized (myCacheLock) {
            for (VirtualFile root : roots) {
              VirtualFile jarRoot = root.getFileSystem() instanceof LocalFileSystem ? JarFileSystem.getInstance().getJarRootForLocalFile(root) : root;
              addPossibleDriverClasses(jarRoot == null ? root : jarRoot, classes, "", progress, resourceProvider);
            }
          }
        } finally {
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              if (myAsyncProgress == progress) {
                myAsyncProgress = null;
              }
              if (!progress.isCanceled()) {
                updateDriverClassesCombo(classes);
              }
            }
          }, state);
        }
      }
    };
    if (sync) {
      ProgressManager.getInstance().runProcessWithProgressSynchronously(
        runnable, DatabaseMessages.message("progress.scan.for.drivers.title"), true, myProject);
    } else {
      ProgressManager.getInstance().run(new Task.Backgroundable(
        myProject, DatabaseMessages.message("progress.scan.for.drivers.title"), false, BackgroundFromStartOption.getInstance()) {
        public void run(@NotNull ProgressIndicator indicator) {
          myAsyncProgress = indicator;
          runnable.run();
        }
      });
    }
  }

  private void updateDriverClassesCombo(Collection<String> classes) {
    ArrayList<String> list = new ArrayList<String>(classes);
    Collections.sort(list);
    String currentText = myDriverClassField.getText();
    ArrayList<String> strings = new ArrayList<String>(classes);
    strings.add("sun.jdbc.odbc.JdbcOdbcDriver");
    String current = !classes.isEmpty() && (StringUtil.isEmpty(currentText) || !classes.contains(currentText)) ?
                     list.get(0) : currentText;
    myDriverClassField.getComboBox().setModel(new CollectionComboBoxModel(strings, current));
    updateJarInfo(myJarsField.getComboBox().getSelectedItem());
    updateUrlTemplates();
    updateButtons();
  }

  private boolean addPossibleDriverClasses(VirtualFile root, Collection<String> fqns,
                                           String packageName, ProgressIndicator progress, Function<String, InputStream> resourceProvider) {
    progress.checkCanceled();
    boolean result = false;
    int flag = myContainsDriverMap.get(root);
    if (flag == -1) {
      return false;
    }
    if (root.isDirectory()) {
      progress.setText(DatabaseMessages.message("progress.scan.for.drivers.text", root.getPath()));
      progress.setText2("");
      for (VirtualFile child : root.getChildren()) {
        String name = child.getName();
        if (!child.isDirectory() || StringUtil.isJavaIdentifier(name)) {
          result |= addPossibleDriverClasses(child, fqns, packageName + (packageName.isEmpty() ? "" : ".") + name, progress, resourceProvider);
        }
      }
    }
    else {
      progress.setText2(DatabaseMessages.message("progress.scan.for.drivers.text2", root.getPresentableName()));
      if (isJavaSqlDriverDescendant(root, packageName, resourceProvider)) {
        String className = packageName.substring(0, packageName.length() - ".class".length());
        if (fqns != null) {
          fqns.add(className);
        }
        result = true;
      }
    }
    myContainsDriverMap.put(root, result ? 1 : -1);
    return result;
  }

  protected JComponent createCenterPanel() {
    return myPanel;
  }

  protected Action[] createActions() {
    return new Action[]{getOKAction(), getCancelAction(), getHelpAction()};
  }

  @Override
  protected Action[] createLeftSideActions() {
    return new Action[] {myTestAction};
  }

  @Override
  protected void doHelpAction() {
    HelpManager.getInstance().invokeHelp("reference.tools.datasource.properties");
  }

  @Override
  protected void doOKAction() {
    saveData(myTempDataSource);

    DataSource existingByName = DataSourceManager.getInstance(myProject).getDataSourceByName(myTempDataSource.getName());
    if (existingByName != null && existingByName != myDataSource) {
      Messages.showErrorDialog(myProject,
                               DatabaseMessages.message("error.text.datasource.0.exists", myTempDataSource.getName()),
                               DatabaseMessages.message("message.title.invalid.datasource"));
      return;
    }

    String error = null;
    if (StringUtil.isEmpty(myTempDataSource.getDriverClass())) {
      error = DatabaseMessages.message("error.text.database.driver.not.configured");
    }

    if (error != null) {
      int ret = Messages.showYesNoDialog(
        DatabaseMessages.message("confirmation.text.error.occured.save.datasource", error),
        DatabaseMessages.message("message.title.invalid.datasource"),
        Messages.getErrorIcon()
      );
      if (ret != Messages.YES) {
        return;
      }
    }
    DataSourceManagerImpl dataSourceManager = (DataSourceManagerImpl)DataSourceManager.getInstance(myProject);
    boolean resetConnections =
      !Comparing.equal(myTempDataSource.getDriverClass(), myDataSource.getDriverClass()) ||
      !myTempDataSource.getClasspathElements().equals(myDataSource.getClasspathElements()) ||
      !Comparing.strEqual(dataSourceManager.getRunConfigurationName(myTempDataSource), dataSourceManager.getRunConfigurationName(myDataSource));
    boolean schemaChanged =
      (myTempDataSource.isAutoSynchronize() && !myDataSource.isAutoSynchronize()) ||
      !Comparing.strEqual(myTempDataSource.getUsername(), myDataSource.getUsername()) ||
      !Comparing.strEqual(myTempDataSource.getPassword(), myDataSource.getPassword()) ||
      !Comparing.strEqual(myTempDataSource.getUrl(), myDataSource.getUrl()) ||
      !Comparing.strEqual(myTempDataSource.getSchemaName(), myDataSource.getSchemaName()) ||
      !Comparing.strEqual(myTempDataSource.getTablePattern(), myDataSource.getTablePattern());

    saveData(myDataSource);
    dataSourceManager.setRunConfigurationName(myDataSource, dataSourceManager.getRunConfigurationName(myTempDataSource));

    if (resetConnections) {
      JdbcDriverManager.getDriverManager(myProject).releaseDriver(myDataSource, null);
    }
    if (myDataSource.isAutoSynchronize() && schemaChanged  && StringUtil.isNotEmpty(myDataSource.getUrl())) {
      DataSourceUiUtil.refreshDatasource(myProject, true, true, LoaderContext.loadAll(myDataSource));
    }
    super.doOKAction();
  }

  public void saveData(LocalDataSource dataSource) {
    saveGeneralSettings(dataSource);

    mySchemasAndTablesPanel.saveData(dataSource);
    myConsolePanel.saveData(dataSource);
    myAdvancedPanel.saveData(dataSource);
  }

  public void saveGeneralSettings(LocalDataSource dataSource) {
    dataSource.setName(myName.getText().trim());
    dataSource.setGlobal(myLevelComboField.getComboBox().getSelectedIndex() == 1);
    dataSource.setDriverClass(myDriverClassField.getText());
    dataSource.setUrl(myURL.getText().trim());
    dataSource.setUsername(myUserName.getText());
    dataSource.setPassword(myUserPassword.getText());
    List<String> urls = ContainerUtil.mapNotNull(
      getVirtualFiles(myJarsField.getComboBox().getSelectedItem()), new NullableFunction<VirtualFile, String>() {
      public String fun(VirtualFile virtualFile) {
        return virtualFile.getUrl();
      }
    });
    List<SimpleClasspathElement> classpathElements = new ArrayList<SimpleClasspathElement>();
    if (!urls.isEmpty()) {
      classpathElements.addAll(SimpleClasspathElementFactory.createElements(ArrayUtil.toStringArray(urls)));
    }
    dataSource.setClasspathElements(classpathElements);

    dataSource.setAutoSynchronize(myKeepInSyncCheckBox.isSelected());
    dataSource.setSshConfiguration(mySshConfiguration);
  }

  public JComponent getPreferredFocusedComponent() {
    return myName.getTextField();
  }

  protected String getDimensionServiceKey() {
    return "com.intellij.javaee.module.view.dataSource.DataSourcePropertiesDialog";
  }

  private void loadDownloadableItems(final List<Object> items, final Comparator<Object> comparator) {
    final ModalityState state = ModalityState.current();
    DownloadableFileSetVersions<DownloadableFileSetDescription> versions =
      DownloadableFileService.getInstance().
        createFileSetVersions("jdbc-drivers", getClass().getResource("/resources/jdbc-drivers.xml"));
    versions.fetchVersions(new DownloadableFileSetVersions.FileSetVersionsCallback<DownloadableFileSetDescription>() {
      public void onSuccess(@NotNull List<? extends DownloadableFileSetDescription> versions) {
        final List<Object> newItems = new ArrayList<Object>();
        final Ref<Exception> exRef = Ref.create(null);
        try {
          DownloadableFileSetDescription[] versionsArray = versions.toArray(new DownloadableFileSetDescription[versions.size()]);
          Arrays.sort(versionsArray, comparator);
          newItems.addAll(Arrays.asList(versionsArray));
        } catch (Exception e) {
          exRef.set(e);
        } finally {
          if (!newItems.isEmpty()) {
            ApplicationManager.getApplication().invokeLater(new Runnable() {
              public void run() {
                items.addAll(newItems);
                CollectionComboBoxModel model = (CollectionComboBoxModel) myJarsField.getComboBox().getModel();
                model.update();
                if (!exRef.isNull()) {
                  showErrorNotification(exRef.get(), myPanel);
                }
              }
            }, state);
          }
        }
      }
    });
  }

  private static String getVersionTitle(DownloadableFileSetDescription description) {
    return description.getName() + "-" + description.getVersionString();
  }

  {
// GUI initializer generated by IntelliJ IDEA GUI Designer
// >>> IMPORTANT!! <<<
// DO NOT EDIT OR ADD ANY CODE HERE!
    $$$setupUI$$$();
  }

  /** Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    myPanel = new JPanel();
    myPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myTabbedPane = new JBTabbedPane();
    myTabbedPane.setTabLayoutPolicy(1);
    myPanel.add(myTabbedPane, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(9, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myTabbedPane.addTab("Database", null, panel1, null);
    myDriverClassField = new ComboBoxFieldPanel();
    panel1.add(myDriverClassField, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myURL = new ComboBoxFieldPanel();
    panel1.add(myURL, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myUserPassword = new PasswordFieldPanel();
    panel1.add(myUserPassword, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myUserName = new FieldPanel();
    panel1.add(myUserName, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myJarsField = new ComboBoxFieldPanel();
    panel1.add(myJarsField, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JPanel panel2 = new JPanel();
    panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.add(panel2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    panel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    final JBScrollPane jBScrollPane1 = new JBScrollPane();
    jBScrollPane1.setFocusable(false);
    panel2.add(jBScrollPane1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(360, 80), null));
    jBScrollPane1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    myInfoLabelTextPane = new JTextPane();
    myInfoLabelTextPane.setFocusCycleRoot(false);
    myInfoLabelTextPane.setFocusable(false);
    myInfoLabelTextPane.setMargin(new Insets(0, 0, 0, 0));
    myInfoLabelTextPane.setText("");
    myInfoLabelTextPane.setEditable(false);
    jBScrollPane1.setViewportView(myInfoLabelTextPane);
    myInfoPanelIconLabel = new JLabel();
    myInfoPanelIconLabel.setText("");
    panel2.add(myInfoPanelIconLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer1 = new Spacer();
    panel1.add(spacer1, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JPanel panel3 = new JPanel();
    panel3.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.add(panel3, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myLoadedTablesLabel = new JLabel();
    myLoadedTablesLabel.setText("");
    panel3.add(myLoadedTablesLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
    myKeepInSyncCheckBox = new JBCheckBox();
    myKeepInSyncCheckBox.setText("Auto sync");
    myKeepInSyncCheckBox.setMnemonic('S');
    myKeepInSyncCheckBox.setDisplayedMnemonicIndex(5);
    panel3.add(myKeepInSyncCheckBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JPanel panel4 = new JPanel();
    panel4.setLayout(new GridLayoutManager(1, 2, new Insets(5, 0, 0, 0), -1, -1, false, false));
    panel4.putClientProperty("BorderFactoryClass", "");
    panel1.add(panel4, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer2 = new Spacer();
    panel4.add(spacer2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
    myAdvancedSettingsButton = new JButton();
    myAdvancedSettingsButton.setText("Configure SSH");
    myAdvancedSettingsButton.setHorizontalAlignment(10);
    panel4.add(myAdvancedSettingsButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JPanel panel5 = new JPanel();
    panel5.setLayout(new BorderLayout(5, 5));
    myPanel.add(panel5, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myName = new FieldPanel();
    panel5.add(myName, BorderLayout.CENTER);
    myLevelComboField = new ComboBoxFieldPanel();
    panel5.add(myLevelComboField, BorderLayout.EAST);
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() { return myPanel; }
}
