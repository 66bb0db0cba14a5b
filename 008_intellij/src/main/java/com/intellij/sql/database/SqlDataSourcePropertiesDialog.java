package com.intellij.sql.database;

import com.intellij.ide.presentation.VirtualFilePresentation;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.options.ex.SingleConfigurableEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlDialectsConfigurable;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.ui.AbstractFieldPanel;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.ComboBoxFieldPanel;
import com.intellij.ui.FieldPanel;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.components.JBList;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.PlatformIcons;
import com.intellij.util.containers.ContainerUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;

public class SqlDataSourcePropertiesDialog extends DialogWrapper {
  private JPanel myRootPanel;
  private final JList myDdlList;
  private JPanel myDdlListPanel;
  private FieldPanel myNameField;
  private ComboBoxFieldPanel myParentField;
  private final Project myProject;
  private final SqlDataSource myDataSource;
  private final boolean myOnCreate;

  public static boolean showPropertiesDialog(SqlDataSource ds, Project project, boolean onCreate) {
    SqlDataSourcePropertiesDialog dialog = new SqlDataSourcePropertiesDialog(project, ds, onCreate);

    dialog.show();

    return dialog.isOK();
  }

  protected SqlDataSourcePropertiesDialog(final Project project, final SqlDataSource dataSource, boolean onCreate) {
    super(project, false);

    myProject = project;
    myDataSource = dataSource;
    myOnCreate = onCreate;

    $$$setupUI$$$();

    // name field
    myNameField.setLabelText(SqlMessages.message("label.text.edit.datasource.name"));
    myNameField.setText(dataSource.getName());
    myNameField.createComponent();
    setChangeListener(myNameField);

    // parent field
    myParentField.setLabelText(SqlMessages.message("label.text.edit.datasource.parent"));
    DbPsiFacade dbPsiFacade = DbPsiFacade.getInstance(project);
    DbDataSourceElement[] parentVariants = dbPsiFacade.getDataSources();
    DbUIUtil.configureDataSourceComboBox(
      myParentField.getComboBox(),
      onCreate
      ? parentVariants
      : ArrayUtil.remove(
        parentVariants, ContainerUtil.find(parentVariants, new Condition<DbDataSourceElement>() {
          public boolean value(DbDataSourceElement element) {
            return element.getDelegate() == dataSource;
          }
        })),
      true
    );
    DataSourceInfo parentDataSource = dataSource.getParentDataSource();
    //noinspection unchecked
    myParentField.getComboBox().setSelectedItem(parentDataSource == null ? null : dbPsiFacade.findDataSource(parentDataSource.getUniqueId()));
    myParentField.createComponent();
    myParentField.getComboBox().setEditable(false);

    myParentField.getComboBox().addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) updateButtons();
      }
    });

    // list
    final DefaultListModel listModel = new DefaultListModel();
    for (String url : dataSource.getUrls()) {
      //noinspection unchecked
      listModel.addElement(url);
    }

    myDdlList = new JBList(listModel);
    myDdlList.setCellRenderer(new ColoredListCellRenderer() {
      protected void customizeCellRenderer(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        String url = (String)value;
        VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
        if (file != null) {
          append(file.getPath(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
          setIcon(file.isDirectory() ? PlatformIcons.FOLDER_ICON : VirtualFilePresentation.getIcon(file));
        }
        else {
          append(VfsUtil.urlToPath(url), SimpleTextAttributes.ERROR_ATTRIBUTES);
          setIcon(null);
        }
      }
    });

    myDdlListPanel.add(ToolbarDecorator.createDecorator(myDdlList).setAddAction(new AnActionButtonRunnable() {
      @SuppressWarnings({"unchecked"})
      public void run(AnActionButton button) {
        Collection<String> files = doChooseFiles();
        for (String file : files) {
          listModel.addElement(file);
        }
      }
    }).createPanel(), BorderLayout.CENTER);

    setTitle(SqlMessages.message("dialog.title.data.source.properties"));
    init();

    updateButtons();
  }

  protected String getDimensionServiceKey() {
    return "sql.DataSourcePropertiesDialog";
  }

  private void updateButtons() {
    boolean nameSet = StringUtil.isNotEmpty(myNameField.getText());
    if (nameSet) {
      DbPsiFacade dbPsiFacade = DbPsiFacade.getInstance(myProject);
      DbDataSourceElement parent = (DbDataSourceElement)myParentField.getComboBox().getSelectedItem();
      while (parent != null && parent.getDelegate() instanceof SqlDataSource) {
        if (parent.getDelegate() == myDataSource) {
          setErrorText(SqlMessages.message("error.text.data.source.cyclic.dependency.found"));
          getOKAction().setEnabled(false);
          return;
        }

        SqlDataSource dataSource = (SqlDataSource)parent.getDelegate();
        parent = dbPsiFacade.findDataSource(dataSource.getParentID());
      }

      setErrorText(null);
      getOKAction().setEnabled(true);
    }
    else {
      getOKAction().setEnabled(false);
    }
  }

  private void setChangeListener(AbstractFieldPanel field) {
    assert field.getChangeListener() == null;
    field.setChangeListener(new Runnable() {
      public void run() {
        updateButtons();
      }
    });
  }

  private Collection<String> doChooseFiles() {
    FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, false, false, false, true) {
      public boolean isFileVisible(VirtualFile file, boolean showHiddenFiles) {
        return super.isFileVisible(file, showHiddenFiles) && file.isDirectory() || file.getFileType() == SqlFileType.INSTANCE;
      }
    };
    descriptor.setRoots(ProjectRootManager.getInstance(myProject).getContentRoots());
    descriptor.setTitle(SqlMessages.message("dialog.title.choose.ddl.files"));

    VirtualFile[] files = FileChooser.chooseFiles(descriptor, myDdlList, myProject, null);
    if (files.length == 0) return Collections.emptyList();
    return ContainerUtil.map2List(files, new Function<VirtualFile, String>() {
      public String fun(VirtualFile virtualFile) {
        return virtualFile.getUrl();
      }
    });
  }

  protected JComponent createCenterPanel() {
    return myRootPanel;
  }

  protected void doOKAction() {
    // url list
    //noinspection unchecked
    ListModel model = myDdlList.getModel();
    String[] urls = new String[model.getSize()];
    for (int i = 0; i < urls.length; i++) {
      urls[i] = (String)model.getElementAt(i);
    }

    if (!checkGenericDialectUsage(myProject, Arrays.asList(urls))) return;

    super.doOKAction();

    myDataSource.setName(myNameField.getText());
    //noinspection unchecked
    myDataSource.setParent((DataSourceInfo)myParentField.getComboBox().getSelectedItem());
    myDataSource.setUrls(urls);
  }

  protected Action[] createActions() {
    return new Action[]{getOKAction(), getCancelAction(), getHelpAction()};
  }

  protected void doHelpAction() {
    HelpManager.getInstance().invokeHelp("reference.tools.datasource.sql.properties");
  }

  public static boolean checkGenericDialectUsage(final Project project, final Collection<String> urls) {
    final VirtualFileManager fileManager = VirtualFileManager.getInstance();
    final SqlDialectMappings mappings = SqlDialectMappings.getInstance(project);
    final Ref<VirtualFile> selectFile = Ref.create(null);
    final ArrayList<VirtualFile> files = new ArrayList<VirtualFile>(urls.size());
    for (String url : urls) {
      VirtualFile file = fileManager.findFileByUrl(url);
      if (file != null) {
        files.add(file);
        if (selectFile.isNull() && mappings.getMapping(file) == GenericDialect.INSTANCE) {
          selectFile.set(file);
        }
      }
    }
    if (!selectFile.isNull()) {
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          final SqlDialectsConfigurable configurable = new SqlDialectsConfigurable(project);
          SingleConfigurableEditor editor = new SingleConfigurableEditor(project, configurable) {
            protected ValidationInfo doValidate() {
              for (VirtualFile file : files) {
                final SqlLanguageDialect dialect = (SqlLanguageDialect)configurable.getNewMapping(file);
                if (dialect == GenericDialect.INSTANCE) {
                  return new ValidationInfo(SqlMessages.message("generic.sql.dialect.usage.error.message", VfsUtil.urlToPath(file.getPresentableUrl())));
                }
              }
              return super.doValidate();
            }

            protected boolean postponeValidation() {
              return false;
            }
          };
          configurable.selectFile(selectFile.get());
          editor.show();
        }
      }, ModalityState.NON_MODAL, project.getDisposed());
    }
    return true;
  }

  /**
   * DO NOT EDIT THIS FORM
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    myRootPanel = new JPanel();
    myRootPanel.setLayout(new BorderLayout(0, 0));
    myDdlListPanel = new JPanel();
    myDdlListPanel.setLayout(new BorderLayout(0, 0));
    myDdlListPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    myRootPanel.add(myDdlListPanel, BorderLayout.CENTER);
    myDdlListPanel.setBorder(IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle.getBundle("messages/SqlBundle").getString("title.border.ddl.files"), 0, 0, null, null));
    final Container panel1 = new JPanel();
    panel1.setLayout(new BorderLayout(0, 0));
    myRootPanel.add(panel1, BorderLayout.SOUTH);
    myParentField = new ComboBoxFieldPanel();
    panel1.add(myParentField, BorderLayout.SOUTH);
    myNameField = new FieldPanel();
    myRootPanel.add(myNameField, BorderLayout.NORTH);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myRootPanel;
  }
}
