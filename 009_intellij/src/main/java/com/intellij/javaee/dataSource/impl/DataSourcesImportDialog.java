/*
 * Shows a dialog where the user reviews data sources found in project files, edits them and
 * imports a chosen subset. The constructor turns each pair of PSI element and provider info into a
 * LocalDataSource with a unique name and default driver libraries. It then builds a checkbox tree
 * with one checkable row per data source, holding editable property rows and read-only library
 * rows. The cell editor reads and writes the data source through the MyNode interface, and
 * selecting a row previews its source text and enables the connection test. doValidate flags bad
 * names among checked rows, and OK registers each checked data source with the project's manager.
 */
package com.intellij.javaee.dataSource.impl;

import com.intellij.ide.CommonActionsManager;
import com.intellij.ide.DefaultTreeExpander;
import com.intellij.ide.TreeExpander;
import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.javaee.module.view.dataSource.DataSourcePropertiesDialog;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryUtil;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Splitter;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DataSourceInfoProvider;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.autoconfig.DataSourceUtil;
import com.intellij.psi.PsiElement;
import com.intellij.ui.CheckboxTreeBase;
import com.intellij.ui.CheckedTreeNode;
import com.intellij.ui.ColoredTreeCellRenderer;
import com.intellij.ui.JBColor;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.TreeUIHelper;
import com.intellij.util.PlatformIcons;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;
import com.intellij.util.text.UniqueNameGenerator;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;
import com.intellij.util.ui.classpath.SimpleClasspathElementFactory;
import com.intellij.util.ui.tree.TreeUtil;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import icons.DatabaseIcons;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class DataSourcesImportDialog extends DialogWrapper {
  /**
   * The root is a CheckedTreeNode with a null user object, and buildTreeContent puts only
   * InfoNodes directly under it. Property and library rows sit one level lower, and getInfoNodes
   * and setAllChecked rely on this shape.
   */
  private final CheckboxTreeBase myTree;
  /**
   * Read-only preview under the tree, filled by the selection listener with the file path and text
   * of the selected data source's PSI element.
   */
  private final JTextArea myTextArea = new JTextArea();
  /**
   * Shown on the left of the button row. It starts disabled and is enabled by the selection
   * listener only while the selection resolves to an InfoNode, which doTestConnection asserts.
   */
  private final AbstractAction myTestConnectionAction = new AbstractAction(DatabaseMessages.message("button.test.connection")) {
    public void actionPerformed(ActionEvent e) {
      doTestConnection();
    }
  };
  /**
   * Names of data sources the project already has, fetched once at construction. doValidate
   * rejects checked entries whose current name is contained in this set.
   */
  private final Set<String> myExistingNames;
  private final Project myProject;

  @NonNls private static final String HELP_ID = "reference.tools.datasource.import";

  public DataSourcesImportDialog(Project project, Collection<Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo>> dataSourceInfos) {
    super(project, true);
    myProject = project;
    myExistingNames = DbUtil.getExistingDataSourceNames(myProject);
    myTree = new CheckboxTreeBase(new MyCellRenderer(), new CheckedTreeNode(null));
    // The new model keeps the existing root. It overrides valueForPathChanged so that a committed
    // edit is written through MyNode.setValue into the LocalDataSource, instead of replacing the
    // node's user object as DefaultTreeModel would. Values that are not strings are ignored.
    myTree.setModel(new DefaultTreeModel((TreeNode)myTree.getModel().getRoot()) {
      public void valueForPathChanged(TreePath path, Object newValue) {
        MyNode node = (MyNode)path.getLastPathComponent();
        if (newValue instanceof String) {
          node.setValue((String)newValue);
          nodeChanged((TreeNode)node);
        }
      }
    });
    // The tree has to be filled before init(), because init() calls createCenterPanel, which
    // expands every node that exists at that moment.
    buildTreeContent(dataSourceInfos);
    setTitle(DatabaseMessages.message("dialog.title.import.datasources"));
    init();
    // With no default button, pressing Enter in the tree reaches the key listener that starts
    // editing, rather than also pressing OK.
    getRootPane().setDefaultButton(null);
  }


  /**
   * Key under which DialogWrapper stores and restores this dialog's size and position.
   */
  protected String getDimensionServiceKey() {
    return "#com.intellij.javaee.dataSource.impl.DataSourcesImportDialog";
  }

  /**
   * Does nothing if the data source already has classpath entries or has no driver class. It first
   * looks for a library that contains the driver class. If none is found, it copies the classpath
   * of the first project LocalDataSource with the same driver class. If neither exists, the
   * classpath stays empty.
   */
  private void addDefaultLibraries(final Info info) {
    if (!info.dataSource.getClasspathElements().isEmpty()) {
      return;
    }
    String driverClass = info.dataSource.getDriverClass();
    if (StringUtil.isEmpty(driverClass)) {
      return;
    }
    Library library = LibraryUtil.findLibraryByClass(driverClass, info.psiElement == null ? null : info.psiElement.getProject());
    if (library == null) {
      // Only the first matching data source is used; the return stops the search after copying its
      // entries.
      for (DataSource dataSource : DataSourceManager.getInstance(myProject).getDataSources()) {
        if (!(dataSource instanceof LocalDataSource) || !Comparing.equal(driverClass, ((LocalDataSource)dataSource).getDriverClass())) {
          continue;
        }
        info.dataSource.getClasspathElements().addAll(((LocalDataSource)dataSource).getClasspathElements());
        return;
      }
      return;
    }
    info.dataSource.getClasspathElements().addAll(SimpleClasspathElementFactory.createElements(library));
  }

  @Nullable
  protected JComponent createCenterPanel() {
    TreeUtil.expandAll(myTree);
    myTextArea.setEditable(false);
    // The splitter is vertical, so the tree is on top and gets 0.7 of the height, with the preview
    // below taking the other 0.3.
    Splitter splitter = new Splitter(true, .7f);
    splitter.setShowDividerControls(true);
    splitter.setHonorComponentsMinimumSize(true);
    splitter.setFirstComponent(ScrollPaneFactory.createScrollPane(myTree));
    splitter.setSecondComponent(ScrollPaneFactory.createScrollPane(myTextArea));
    initControls();
    // Needed so the tooltips that InfoNode sets for validation errors appear; dispose unregisters
    // it.
    ToolTipManager.sharedInstance().registerComponent(myTree);
    // The non-popup group is used, so the toolbar also gets the select-all, unselect-all, expand
    // and collapse actions.
    JComponent toolbar =
      ActionManager.getInstance().createActionToolbar("ProjectViewToolbar", createActionGroup(false), true).getComponent();
    // A one-pixel bottom line, wrapped around the toolbar's own border, separates the toolbar from
    // the splitter.
    toolbar.setBorder(
      BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, JBColor.DARK_GRAY), toolbar.getBorder()));
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(toolbar, BorderLayout.NORTH);
    panel.add(splitter, BorderLayout.CENTER);
    return panel;
  }

  private void initControls() {
    myTestConnectionAction.setEnabled(false);
    myTree.setEditable(true);
    myTree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        // Any row under a data source, whether a property or a library, resolves to its InfoNode.
        // Selecting the URL row therefore shows the same preview and enables the test button just
        // as selecting the data source row does.
        InfoNode info = getInfoNode(getSelectedNode());
        PsiElement psiElement = info != null ? info.getElement().psiElement:null;
        VirtualFile file = psiElement == null ? null: psiElement.getContainingFile().getVirtualFile();
        // Gives "path:\n\n" followed by the element text when the element has a virtual file, only
        // the element text when it has none, and an empty string when nothing resolves.
        String text = psiElement == null ? "": (file == null ? "":(file.getPath()+":\n\n"))+ psiElement.getText();
        myTextArea.setText(text);
        // Moves the caret to the start so a long preview opens scrolled to its top.
        myTextArea.setCaretPosition(0);
        myTestConnectionAction.setEnabled(info != null);
      }
    });
    TreeUIHelper.getInstance().installTreeSpeedSearch(myTree);
    myTree.setCellEditor(new MyCellEditor(myTree));
    myTree.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        // startEditingAtPath passes no mouse event, so MyCellEditor.isCellEditable falls back to
        // the selection path to decide whether the row can be edited.
        if (e.getKeyCode() == KeyEvent.VK_ENTER && myTree.getSelectionCount() == 1) {
          myTree.startEditingAtPath(myTree.getSelectionPath());
        }
        // Swing runs key listeners before key bindings and skips the bindings for a consumed
        // event. Consuming a bare F2 here stops the tree's own F2 edit binding, which leaves Enter
        // as the keyboard way to edit.
        if (e.getKeyCode() == KeyEvent.VK_F2 && e.getModifiers() == 0) {
          e.consume();
        }
      }
    });
  }

  /**
   * Collects one InfoNode per input pair into an array, sorts them, then attaches each to the root
   * together with its property and library children.
   */
  private void buildTreeContent(Collection<Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo>> dataSourceInfos) {
    InfoNode[] nodes = new InfoNode[dataSourceInfos.size()];
    int index = 0;

    // Compares names without regard to case, so "db" and "DB" clash and the second one is renamed.
    final THashSet<String> names = new THashSet<String>(CaseInsensitiveStringHashingStrategy.INSTANCE);
    int anonymousIndex = 1;
    for (Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo> pair : dataSourceInfos) {
      Info info = new Info();
      final DataSourceInfoProvider.DataSourceInfo dataSourceInfo = pair.getSecond();
      info.psiElement = pair.getFirst();
      info.type = dataSourceInfo.getType();
      info.dataSourceInfo = dataSourceInfo;
      // The counter advances only for unnamed entries. Three unnamed sources among named ones
      // become Imported1, Imported2 and Imported3.
      String name = StringUtil.isEmpty(dataSourceInfo.getName()) ? "Imported"+ anonymousIndex++ : dataSourceInfo.getName();
      // Uniqueness is checked only against names taken earlier in this batch. A clash with
      // myExistingNames is left for doValidate to report.
      String uniqueName = UniqueNameGenerator.generateUniqueName(name, new Condition<String>() {
        public boolean value(String s) {
          return !names.contains(s);
        }
      });
      info.dataSource = DataSourceUtil.convertToLocalDataSource(dataSourceInfo);
      // The unique name overrides whatever name the conversion produced. It is registered in the
      // set right after so later entries avoid it.
      info.dataSource.setName(uniqueName);
      names.add(info.dataSource.getName());
      addDefaultLibraries(info);
      nodes[index++] = new InfoNode(info);
    }
    // Orders by type, then by name. Sources of the same type are grouped together and listed
    // alphabetically within their group.
    Arrays.sort(nodes, new Comparator<InfoNode>() {
      public int compare(InfoNode o1, InfoNode o2) {
        int type = Comparing.compare(o1.getElement().type, o2.getElement().type);
        if (type != 0) return type;
        return Comparing.compare(o1.getElement().dataSource.getName(), o2.getElement().dataSource.getName());
      }
    });
    CheckedTreeNode root = (CheckedTreeNode)myTree.getModel().getRoot();
    for (InfoNode info : nodes) {
      root.add(info);
      // Each descriptor reads and writes its parent's LocalDataSource through getInfo. Edits
      // therefore change the same object that doOKAction registers and doTestConnection tests.
      info.add(new StringDescriptor(DatabaseMessages.message("import.datasources.parameter.datasource.name")) {
        public String getValue() {return getInfo().dataSource.getName();}

        public void setValue(String s) { getInfo().dataSource.setName(s);}

        // The only suggestion is the current name, but areVariantsFixed is false, so the combo can
        // be typed into freely.
        public Collection<String> getValueVariants() { return Collections.singletonList(getValue()); }

        public boolean areVariantsFixed() { return false; }
      });

      // A fixed choice between the project and global labels. It maps to isGlobal through
      // getGlobalValue and setGlobalValue.
      info.add(new StringDescriptor(DatabaseMessages.message("import.datasources.parameter.datasource.level")) {

        public boolean areVariantsFixed() { return true; }

        public String getValue() { return getGlobalValue(getInfo().dataSource);}

        public void setValue(String s) {setGlobalValue(s, getInfo().dataSource); }

        public Collection<String> getValueVariants() { return getGlobalValueVariants(); }
      });

      info.add(new StringDescriptor(DatabaseMessages.message("import.datasources.parameter.datasource.driver")) {
        public String getValue() { return getInfo().dataSource.getDriverClass();}

        public void setValue(String s) { getInfo().dataSource.setDriverClass(s);}

        // Suggestions for the driver, URL, user name and password come from the provider info kept
        // in Info. The current value can still be typed over.
        public Collection<String> getValueVariants() { return getInfo().dataSourceInfo.getDriverVariants(); }

        public boolean areVariantsFixed() { return false; }
      });

      info.add(new StringDescriptor(DatabaseMessages.message("import.datasources.parameter.datasource.url")) {
        public String getValue() { return getInfo().dataSource.getUrl();}

        public void setValue(String s) { getInfo().dataSource.setUrl(s);}

        public Collection<String> getValueVariants() { return getInfo().dataSourceInfo.getUrlVariants(); }

        public boolean areVariantsFixed() { return false; }
      });

      info.add(new StringDescriptor(DatabaseMessages.message("import.datasources.parameter.datasource.username")) {
        public String getValue() { return getInfo().dataSource.getUsername();}

        public void setValue(String s) { getInfo().dataSource.setUsername(s);}

        public Collection<String> getValueVariants() { return getInfo().dataSourceInfo.getUserNameVariants(); }

        public boolean areVariantsFixed() { return false; }
      });

      info.add(new StringDescriptor(DatabaseMessages.message("import.datasources.parameter.datasource.password")) {
        public String getValue() {  return getInfo().dataSource.getPassword();}

        public void setValue(String s) { getInfo().dataSource.setPassword(s);}

        public Collection<String> getValueVariants() { return getInfo().dataSourceInfo.getPasswordVariants(); }

        public boolean areVariantsFixed() { return false; }
      });

      // Library rows are created once here, from the classpath as it stands after
      // addDefaultLibraries.
      for (SimpleClasspathElement classpathElement : info.getElement().dataSource.getClasspathElements()) {
        info.add(new LibraryDescriptor(classpathElement));
      }
    }
  }

  @Nullable
  private DefaultMutableTreeNode getSelectedNode() {
    TreePath path = myTree.getSelectionPath();
    if (path != null) {
      Object o = path.getLastPathComponent();
      if (o instanceof DefaultMutableTreeNode) {
        return (DefaultMutableTreeNode)o;
      }
    }
    return null;
  }

  @Nullable
  private static InfoNode getInfoNode(TreeNode node) {
    for(TreeNode cur = node; cur != null; cur = cur.getParent()) {
      if (cur instanceof InfoNode) {
        return (InfoNode)cur;
      }
    }
    return null;
  }

  protected Action[] createActions() {
    return new Action[]{getOKAction(), getCancelAction(), getHelpAction()};
  }

  protected Action[] createLeftSideActions() {
    return new Action[]{myTestConnectionAction};
  }

  protected String getHelpId() {
    return HELP_ID;
  }

  /**
   * Unchecked entries are dropped; each checked LocalDataSource, with any edits made in the tree,
   * is added to the project manager before the dialog closes.
   */
  protected void doOKAction() {
    DataSourceManagerEx manager = DataSourceManagerEx.getInstanceEx(myProject);
    Enumeration<InfoNode> children = getInfoNodes();
    while (children.hasMoreElements()) {
      InfoNode cur = children.nextElement();
      if (cur.isChecked()) {
        LocalDataSource dataSource = cur.getElement().dataSource;
        manager.addDataSource(dataSource);
      }
    }
    super.doOKAction();
  }

  private Enumeration<InfoNode> getInfoNodes() {
    // The raw cast holds because buildTreeContent adds only InfoNodes directly under the root.
    return (Enumeration)((CheckedTreeNode)myTree.getModel().getRoot()).children();
  }

  private void doTestConnection() {
    // The button is enabled only while an InfoNode resolves from the selection, which is what the
    // assert states.
    InfoNode node = getInfoNode(getSelectedNode());
    assert node != null;

    LocalDataSource dataSource = node.getElement().dataSource;
    // Uses the in-dialog data source, so values edited in the tree are tested before anything is
    // imported.
    DataSourceUiUtil.refreshDatasource(myProject, new LoaderContext(dataSource));
  }

  protected void dispose() {
    // Balances the registration made in createCenterPanel.
    ToolTipManager.sharedInstance().unregisterComponent(myTree);
    super.dispose();
  }

  protected ValidationInfo doValidate() {
    // Only checked rows take part. For each one, later checks override earlier messages, so an
    // existing-name error wins over a duplicate error, which wins over an empty-name error. When a
    // duplicate is found, the earlier holder of the name gets the later row's message too. For
    // checked "db" then "DB", both get the duplicate message. Unchecked rows have their message
    // cleared, and the first non-null message found in tree order is returned.
    THashMap<String, Info> names = new THashMap<String, Info>(CaseInsensitiveStringHashingStrategy.INSTANCE);
    String errorMessage = null;
    Enumeration<InfoNode> children = getInfoNodes();
    while (children.hasMoreElements()) {
      InfoNode cur = children.nextElement();
      String curErrorMessage = null;
      Info curInfo = cur.getElement();
      if (cur.isChecked()) {
        if (StringUtil.isEmpty(curInfo.dataSource.getName())) {
          curErrorMessage = DatabaseMessages.message("error.message.invalid.datasource.name.0", curInfo.dataSource.getName());
        }
        Info prevInfo = names.put(curInfo.dataSource.getName(), curInfo);
        if (prevInfo != null) {
          curErrorMessage = DatabaseMessages.message("error.message.duplicate.datasource.name.0", curInfo.dataSource.getName());
        }
        if (myExistingNames.contains(curInfo.dataSource.getName())) {
          curErrorMessage = DatabaseMessages.message("error.message.datasource.with.this.name.already.exists", curInfo.dataSource.getName());
        }
        // The earlier row already passed through the loop with no duplicate, so its message is
        // updated here to mark both rows of the pair.
        if (prevInfo != null) {
          prevInfo.errorMessage = curErrorMessage;
        }
      }
      curInfo.errorMessage = curErrorMessage;
      if (errorMessage == null) {
        errorMessage = curErrorMessage;
      }
    }
    // Repaints so each InfoNode re-reads its errorMessage for its tooltip.
    myTree.repaint();
    if (errorMessage != null) {
      return new ValidationInfo(errorMessage);
    }
    return null;
  }

  /**
   * Per-row state behind an InfoNode. The type drives sorting and the "[type]" prefix, and
   * dataSourceInfo supplies the suggestion lists. dataSource is the object that is edited and
   * imported, and errorMessage is written by doValidate.
   */
  private static class Info {
    String errorMessage;
    PsiElement psiElement;
    String type;
    DataSourceInfoProvider.DataSourceInfo dataSourceInfo;
    LocalDataSource dataSource;
  }

  /**
   * The popup variant holds only the properties action. The toolbar variant adds the bulk check
   * and the expand and collapse actions.
   */
  protected ActionGroup createActionGroup(boolean isPopup) {
    DefaultActionGroup group = new DefaultActionGroup();
    AnAction propertiesAction = new AnAction(DatabaseMessages.message("action.name.local.data.source.properties"), DatabaseMessages.message("action.description.edit.local.datasource.properties"), PlatformIcons.PROPERTIES_ICON) {
      public void actionPerformed(AnActionEvent e) {
        // Commits any open cell edit into the data source before the properties dialog opens on
        // the same object.
        myTree.stopEditing();
        InfoNode node = getInfoNode(getSelectedNode());
        if (node == null) return;

        LocalDataSource dataSource = node.getElement().dataSource;

        DataSourcePropertiesDialog dialog = new DataSourcePropertiesDialog(dataSource, myProject);
        dialog.show();
        if (!dialog.isOK()) return;

        // Builds the index list 0..n-1 so every property row of the node is redrawn, since the
        // properties dialog may have changed any value they show. nodeChanged refreshes the name
        // on the data source row itself.
        int[] indices = new int[node.getChildCount()];
        for (int i = 0; i < indices.length; i++) {
          indices[i] = i;
        }
        ((DefaultTreeModel)myTree.getModel()).nodeChanged(node);
        ((DefaultTreeModel)myTree.getModel()).nodesChanged(node, indices);
      }

      public void update(AnActionEvent e) {
        InfoNode node = getInfoNode(getSelectedNode());
        e.getPresentation().setEnabled(node != null);
      }
    };
    group.add(propertiesAction);
    if (!isPopup) {
      group.addSeparator();
      group.add(new MySelectAllAction(DatabaseMessages.message("action.text.select.all"), PlatformIcons.SELECT_ALL_ICON, true));
      group.add(new MySelectAllAction(DatabaseMessages.message("action.text.unselect.all"), PlatformIcons.UNSELECT_ALL_ICON, false));
      group.addSeparator();
      TreeExpander expander = new DefaultTreeExpander(myTree);
      CommonActionsManager actionsManager = CommonActionsManager.getInstance();
      group.add(actionsManager.createExpandAllAction(expander, myTree));
      group.add(actionsManager.createCollapseAllAction(expander, myTree));
    }
    return group;
  }

  private static List<String> getGlobalValueVariants() {
    // Listed in project-then-global order; getGlobalValue and setGlobalValue map these same labels
    // back and forth.
    return Arrays.asList(DatabaseMessages.message("text.datasource.level.project"), DatabaseMessages.message("text.datasource.level.global"));
  }

  private static String getGlobalValue(LocalDataSource dataSource) {
    return dataSource.isGlobal() ? DatabaseMessages.message("text.datasource.level.global"): DatabaseMessages.message("text.datasource.level.project");
  }

  private static void setGlobalValue(String value, LocalDataSource dataSource) {
    // Only a value equal to the global label makes the data source global; any other string,
    // including null, sets it to project level.
    dataSource.setGlobal(DatabaseMessages.message("text.datasource.level.global").equals(value));
  }

  /**
   * The checkable row for one data source. It is not editable itself, since the name is edited
   * through its child row. Its value is the data source name.
   */
  private static class InfoNode extends CheckedTreeNode implements MyNode<Info> {
    protected InfoNode(Info element) {
      super(element);
    }

    public Info getElement() {
      return (Info)getUserObject();
    }
    
    public boolean isEditable() {
      return false;
    }

    public boolean areVariantsFixed() {
      return false;
    }

    public String getValue() {
      return getElement().dataSource.getName();
    }

    public void setValue(String s) {
      getElement().dataSource.setName(s);
    }

    public Collection<String> getValueVariants() {
      return Collections.singletonList(getValue());
    }

    public boolean isValid() {
      // Unchecked rows always count as valid, so errors are shown only for data sources chosen for
      // import.
      return !isChecked() || getElement().errorMessage == null;
    }

    public void customizeRenderer(MyCellRenderer renderer) {
      // The "[type] " prefix goes to the base text renderer and the name goes to the value
      // renderer on the right. The tooltip carries the validation error while the row is invalid
      // and is cleared otherwise.
      renderer.getTextRenderer().append("["+ getElement().type +"] ", new SimpleTextAttributes(Font.PLAIN, UIUtil.getTreeForeground()), true);
      renderer.myValueRenderer.append(getValue(), new SimpleTextAttributes(Font.PLAIN, UIUtil.getTreeForeground()));
      renderer.getTextRenderer().setIcon(DatabaseIcons.DB);
      renderer.setToolTipText(isValid() ? null: getElement().errorMessage);
    }

    public String toString() {
      return getValue();
    }
  }

  /**
   * Base of the editable property rows. The user object is the property label, and subclasses
   * supply the value and suggestions. getInfo assumes the parent is an InfoNode whose user object
   * is an Info.
   */
  private static abstract class StringDescriptor extends DefaultMutableTreeNode implements MyNode<String> {
    protected StringDescriptor(String name) {
      super(name);
    }

    public String getElement() {
      return (String)getUserObject();
    }

    public boolean isEditable() {
      return true;
    }

    public void customizeRenderer(MyCellRenderer renderer) {
      renderer.getTextRenderer().append(getElement(), new SimpleTextAttributes(16, UIUtil.getTreeForeground()), true);
      renderer.getTextRenderer().append(": ", new SimpleTextAttributes(Font.PLAIN, UIUtil.getTreeForeground()), true);
      // notNullize shows an unset property such as a missing password as an empty string instead
      // of "null".
      renderer.myValueRenderer.append(StringUtil.notNullize(getValue()), new SimpleTextAttributes(Font.PLAIN, UIUtil.getTreeForeground()));
    }

    public Info getInfo() {
      return (Info)((DefaultMutableTreeNode)getParent()).getUserObject();
    }

    public String toString() {
      return StringUtil.notNullize(getValue());
    }
  }

  /**
   * Read-only leaf for one classpath entry. setValue ignores input, and it offers no suggestions.
   */
  private static class LibraryDescriptor extends DefaultMutableTreeNode implements MyNode<SimpleClasspathElement> {
    protected LibraryDescriptor(SimpleClasspathElement element) {
      super(element);
    }

    public SimpleClasspathElement getElement() {
      return (SimpleClasspathElement)getUserObject();
    }

    public boolean isEditable() {
      return false;
    }

    public boolean areVariantsFixed() {
      return false;
    }

    public String getValue() {
      return getElement().getPresentableName();
    }

    public void setValue(String s) {
    }

    public Collection<String> getValueVariants() {
      return Collections.emptyList();
    }

    public void customizeRenderer(MyCellRenderer renderer) {
      renderer.getTextRenderer().append(getValue(), new SimpleTextAttributes(Font.PLAIN, UIUtil.getTreeForeground()));
      renderer.getTextRenderer().setIcon(PlatformIcons.LIBRARY_ICON);
    }

    public String toString() {
      return getValue();
    }
  }

  private void setAllChecked(boolean checked) {
    // Only direct children of the root, which are the data source rows, are toggled. Property and
    // library rows are not CheckedTreeNodes.
    Enumeration enumeration = ((DefaultMutableTreeNode)myTree.getModel().getRoot()).children();
    while(enumeration.hasMoreElements()) {
      Object o = enumeration.nextElement();
      if (o instanceof CheckedTreeNode) {
        ((CheckedTreeNode)o).setChecked(checked);
      }
    }
    myTree.repaint();
  }

  private boolean canSetAllChecked(boolean checked) {
    // Returns true as soon as one row differs from the target state. With every row checked,
    // Select All is disabled and Unselect All stays enabled.
    Enumeration enumeration = ((DefaultMutableTreeNode)myTree.getModel().getRoot()).children();
    while(enumeration.hasMoreElements()) {
      Object o = enumeration.nextElement();
      if (o instanceof CheckedTreeNode && ((CheckedTreeNode)o).isChecked() != checked) {
        return true;
      }
    }
    return false;
  }

  /**
   * One class serves both Select All and Unselect All, switched by mySelectAll, and it is disabled
   * when it would change nothing.
   */
  private class MySelectAllAction extends AnAction {
    private final boolean mySelectAll;

    public MySelectAllAction(String title, Icon icon, boolean selectAll) {
      super(title, title, icon);
      mySelectAll = selectAll;
    }

    public void actionPerformed(AnActionEvent e) {
      setAllChecked(mySelectAll);
    }

    public void update(AnActionEvent e) {
      e.getPresentation().setEnabled(canSetAllChecked(mySelectAll));
    }
  }
  protected void doHelpAction() {
    HelpManager.getInstance().invokeHelp(HELP_ID);
  }

  private static class MyCellRenderer extends CheckboxTreeBase.CheckboxTreeCellRendererBase {
    /**
     * Second renderer placed to the right of the base text renderer. The base renderer draws
     * labels and prefixes, and this one draws the value.
     */
    final ColoredTreeCellRenderer myValueRenderer = new ColoredTreeCellRenderer() {
      public void customizeCellRenderer(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      }
    };

    private MyCellRenderer() {
      // Copies the base renderer's opacity so both halves of a row paint their background the same
      // way.
      myValueRenderer.setOpaque(getTextRenderer().isOpaque());
      add(myValueRenderer, BorderLayout.EAST);
    }

    public void customizeRenderer(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
                                  boolean hasFocus) {
      // Called with selected and focus set to false so the value part draws unhighlighted. It also
      // prepares the value renderer for the node to append this row's value.
      myValueRenderer.getTreeCellRendererComponent(tree, value, false, expanded, leaf, row, false);
      if (value instanceof MyNode) {
        ((MyNode)value).customizeRenderer(this);
      }
    }
  }

  /**
   * Reuses the renderer's layout but swaps the right-hand value renderer for a combo box. The
   * checkbox and label stay drawn as in the renderer while a row is edited.
   */
  private static class MyCellEditor extends MyCellRenderer implements TreeCellEditor {
    final DefaultCellEditor myValueEditor;
    final JTree myTree;

    private MyCellEditor(JTree tree) {
      myTree = tree;
      myValueEditor = new DefaultCellEditor(new JComboBox()) {

        // Refills the combo from the node's suggestions every time editing starts. It selects the
        // current value even when that value is not in the list, and lets the user type unless the
        // choices are fixed. An editable combo is widened to 30 columns.
        public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
          MyNode<?> node = (MyNode)value;
          JComboBox combo = (JComboBox)getComponent();
          combo.setBorder(null);
          DefaultComboBoxModel model = (DefaultComboBoxModel)combo.getModel();
          model.removeAllElements();
          for (String s : node.getValueVariants()) {
            model.addElement(s);
          }
          combo.setSelectedItem(node.getValue());
          combo.setEditable(!node.areVariantsFixed());
          if (combo.isEditable()) {
            ((JTextField)combo.getEditor().getEditorComponent()).setColumns(30);
          }
          return combo;
        }
      };
      remove(myValueRenderer);
      add(myValueEditor.getComponent(), BorderLayout.EAST);
      // Together with isCellEditable, a mouse edit starts only on a double click, so single clicks
      // keep selecting rows and toggling checkboxes.
      myValueEditor.setClickCountToStart(2);
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
      setBackground(tree.getBackground());
      setFont(tree.getFont());
      // Draws the checkbox and label through the renderer path first, then loads the combo for the
      // same node.
      getTreeCellRendererComponent(tree, value, false, expanded, leaf, row, false);
      myValueEditor.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
      revalidate();
      return this;
    }

    public Object getCellEditorValue() {
      return myValueEditor.getCellEditorValue();
    }

    /**
     * For a mouse event, the click count must equal the editor's click count and the row is taken
     * from the click location. Other events, including the null from startEditingAtPath, use the
     * selection path. Only nodes whose isEditable is true qualify, which among the three node
     * kinds means property rows.
     */
    public boolean isCellEditable(EventObject anEvent) {
      TreePath selection;
      if (anEvent instanceof MouseEvent) {
        MouseEvent mouseEvent = (MouseEvent)anEvent;
        if (mouseEvent.getClickCount() != myValueEditor.getClickCountToStart()) return false;
        selection = myTree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
      } else {
        selection = myTree.getSelectionPath();
      }
      Object o = selection == null ? null : selection.getLastPathComponent();
      if (o instanceof MyNode && ((MyNode)o).isEditable()) return true;
      return false;
    }

    public boolean shouldSelectCell(EventObject anEvent) {
     // Returning false keeps the tree selection unchanged when editing starts.
     return false;
    }

    public boolean stopCellEditing() {
      // Delegates to the combo editor. Its value reaches the model's valueForPathChanged through
      // the listeners registered below.
      return myValueEditor.stopCellEditing();
    }

    public void cancelCellEditing() {
      myValueEditor.cancelCellEditing();
    }

    public void addCellEditorListener(CellEditorListener l) {
      myValueEditor.addCellEditorListener(l);
    }

    public void removeCellEditorListener(CellEditorListener l) {
      myValueEditor.removeCellEditorListener(l);
    }
  }

  /**
   * Contract shared by InfoNode, StringDescriptor and LibraryDescriptor. The renderer, the cell
   * editor and the tree model talk to rows only through it.
   */
  private interface MyNode<T> {
    T getElement();
    boolean isEditable();
    boolean areVariantsFixed();
    String getValue();
    void setValue(String value);
    Collection<String> getValueVariants();
    void customizeRenderer(MyCellRenderer renderer);
  }
}
