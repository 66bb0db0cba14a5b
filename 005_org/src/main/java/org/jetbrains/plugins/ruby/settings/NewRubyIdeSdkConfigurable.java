package org.jetbrains.plugins.ruby.settings;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkType;
import com.intellij.openapi.projectRoots.SdkTypeId;
import com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Ref;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.JBColor;
import com.intellij.ui.JBSplitter;
import com.intellij.ui.ListScrollingUtil;
import com.intellij.ui.RowIcon;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTree;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.ui.treeStructure.filtered.FilteringTreeBuilder;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.NullableConsumer;
import com.intellij.util.containers.HashSet;
import com.intellij.util.text.VersionComparatorUtil;
import com.intellij.util.ui.EmptyIcon;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.tree.TreeUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Stack;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.text.html.HTMLEditorKit;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.RubyVMOptions;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;
import org.jetbrains.plugins.ruby.ruby.ui.RubySdkRenderer;
import org.jetbrains.plugins.ruby.rvm.RVMSupportUtil;
import org.jetbrains.plugins.ruby.settings.commands.BaseSdkCommand;
import org.jetbrains.plugins.ruby.settings.commands.RemoveSdkCommand;
import org.jetbrains.plugins.ruby.utils.RubyUIUtil;

public class NewRubyIdeSdkConfigurable extends RubyIdeSdkConfigurable implements Configurable.NoScroll {
  final Project project;
  private final Module module;
  private final ProjectRootManager projectRootManager;


  JBList sdkList;
  private JPanel gemsPanel;
  private JComboBox languageLevelCombo;
  private JLabel gemsetLabel;
  private JLabel gemsetNameLabel;
  JCheckBox ignoreGlobalGempathCheckBox;
  private JPanel toolbarPanel;
  private JPanel rootPanel;
  Stack<BaseSdkCommand> undoStack;

  private final JComponent treePanel;
  private ModifiableRootModel modifiableModel;
  Sdk selectedSdk;

  private static final String VERSION_18 = "1.8";
  private static final String VERSION_19 = "1.9";
  private static final String NEW_LOCAL_ITEM = "New local...";
  private static final String NEW_REMOTE_ITEM = "New remote...";
  private final JBList gemsList;
  private final Tree gemTree;

  public NewRubyIdeSdkConfigurable(final Project project,
                                   final ProjectRootManager projectRootManager) {
    super(project, projectRootManager);

    initComponents();
    sdkList = new JBList();
    gemsList = new JBList();
    this.project = project;
    this.module = RModuleUtil.getModuleWithRubySupport(project);
    this.projectRootManager = projectRootManager;

    selectedSdk = this.projectRootManager.getProjectSdk();
    sdkList.setSelectedValue(this.projectRootManager.getProjectSdk(), true);

    undoStack = new Stack<BaseSdkCommand>();

    final RubySdkRenderer leftRenderer =
      new RubySdkRenderer(sdkList.getCellRenderer(), true, true);
    sdkList.setCellRenderer(new ColoredListCellRenderer() {
      protected void customizeCellRenderer(final JList list, final Object value, final int index,
                                           final boolean selected, final boolean hasFocus) {
        RowIcon rowIcon = new RowIcon(2);
        boolean isProjectSdk = (selectedSdk == value);
        Sdk sdk = (Sdk)value;

        SdkTypeId type = sdk.getSdkType();
        if (type instanceof SdkType) {
          SdkType sdkType = (SdkType)type;
          Icon sdkIcon = sdkType.getIcon();
          if (isProjectSdk) {
            rowIcon.setIcon(AllIcons.Icons.Ide.SpeedSearchPrompt,
                            0);
          }
          else {
            rowIcon.setIcon(EmptyIcon.ICON_16, 0);
          }
          rowIcon.setIcon(sdkIcon, 1);

          setIcon(rowIcon);
          append(sdk.getName());
        }
      }
    });


    sdkList.addListSelectionListener(new SdkListSelectionListener(this));

    languageLevelCombo
      .setRenderer(new RubySdkRenderer(languageLevelCombo.getRenderer(), true, true));

    reloadSdks();

    languageLevelCombo.setModel(new DefaultComboBoxModel(
      new Object[]{VERSION_18, VERSION_19}));

    ignoreGlobalGempathCheckBox.addActionListener(new IgnoreGlobalGempathListener(this));

    getSelectedSdk();
    final RootNode rootNode = new RootNode((Sdk)sdkList.getSelectedValue());
    GemTreeStructure structure = new GemTreeStructure(this, rootNode);
    gemTree = new SimpleTree();
    gemTree.setRootVisible(false);
    final Ref<Boolean> sdkModified = Ref.create();
    final FilteringTreeBuilder builder =
      new FilteringTreeBuilder(gemTree, new GemTreeFilter(this, sdkModified), structure, null);

    TreeUtil.expandRootChildIfOnlyOne(gemTree);
    Disposer.register(this, builder);

    gemTree.setCellRenderer(new GemTreeCellRenderer(this, builder));

    final JTree tree = builder.getTree();
    treePanel = ToolbarDecorator.createDecorator(tree).createPanel();
    gemsPanel.add(treePanel, BorderLayout.CENTER);
    final JBSplitter splitter = new JBSplitter(false, .3f);
    splitter.setSplitterProportionKey("ruby.gems.sdk.configurable.splitter");
    splitter.setFirstComponent(treePanel);
    JTextPane infoTextArea = new JTextPane();
    infoTextArea.setMargin(new Insets(3, 5, 3, 5));
    HTMLEditorKit kit = new HTMLEditorKit();
    infoTextArea.setDisabledTextColor(JBColor.RED);
    kit.getStyleSheet().addRule(UIUtil.displayPropertiesToCSS(UIUtil.getLabelFont(), UIUtil.getLabelForeground()));
    infoTextArea.setEditorKit(kit);
    infoTextArea.setContentType("text/html");
    infoTextArea.addHyperlinkListener(new BrowserHyperlinkListener());
    final JBScrollPane infoPane = new JBScrollPane(infoTextArea);
    gemsPanel.add(splitter, BorderLayout.CENTER);
    splitter.setSecondComponent(infoPane);
    tree.addTreeSelectionListener(new GemTreeSelectionListener(this, tree, builder, infoTextArea));
    this.updateLanguageLevel();
    this.languageLevelCombo.addItemListener(new LanguageLevelComboListener(this));

    Disposer.register(this.project, this);

    toolbarPanel.setLayout(new BorderLayout());
    final JPanel decorator = ToolbarDecorator.createDecorator(sdkList).disableUpDownActions()
      .setAddAction(new AddSdkAction(this))
      .setRemoveAction(new AnActionButtonRunnable() {
        @Override
        public void run(final AnActionButton button) {
          removeSelectedSdk();
        };
      }).addExtraAction(new SetAsProjectSdkAction(this, "Set as Project SDK", AllIcons.Icons.Ide.SpeedSearchPrompt))
      .createPanel();
    toolbarPanel.add(decorator, BorderLayout.NORTH);

    sdkList.setVisibleRowCount(3);
    SwingUtilities.invokeLater(new SelectProjectSdkRunnable(this));
  }

  final void updateGemsList() {
    final Sdk selectedSdk = (Sdk)sdkList.getSelectedValue();

    final DefaultListModel gemsModel = new DefaultListModel();
    for (GemInfo gem : GemManager.getInstance().getAllGems(selectedSdk)) {
      gemsModel.addElement(gem);
    }
    gemsList.setModel(gemsModel);
    ListScrollingUtil.ensureSelectionExists(gemsList);
  }

  private void updateGemset() {
    final Sdk sdk = getSelectedSdk();
    final String gemsetName = RVMSupportUtil.getGemsetPresentableName(sdk);
    gemsetNameLabel.setText(gemsetName);
    final boolean gemseSet = gemsetName != "[n/a]";
    gemsetNameLabel.setEnabled(gemseSet);
    gemsetLabel.setEnabled(gemseSet);
    final boolean istGlobal = "global".equals(RVMSupportUtil.getGemset(sdk));
    ignoreGlobalGempathCheckBox.setEnabled(gemseSet && !istGlobal);
    ignoreGlobalGempathCheckBox.setSelected(sdk != null && RVMSupportUtil.isGlobalGempathIgnored(sdk));
  }

  private ModifiableRootModel getModifiableModel2() {
    if (module != null && (modifiableModel == null || modifiableModel.isDisposed())) {
      this.modifiableModel = ModuleRootManager.getInstance(module).getModifiableModel();
    }
    return modifiableModel;
  }


  final Sdk getSelectedSdk() {
    return selectedSdk;
  }

  final void updateLanguageLevel() {
    Sdk sdk = getSelectedSdk();
    languageLevelCombo.setEnabled(sdk != null && RubySdkUtil.canChangeLanguageLevel(sdk));
    LanguageLevel level = RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk);
    languageLevelCombo.setSelectedItem(level == LanguageLevel.RUBY18 ? VERSION_18
                                                                     : VERSION_19);
    updateGemset();
  }

  @Override
  public String getDisplayName() {
    return RBundle.message("ruby.ide.sdk.configurable.name");
  }

  @Override
  public String getHelpTopic() {
    return "reference.settingsdialog.project.structure.ruby.gems";
  }

  @Override
  public JComponent createComponent() {
    return rootPanel;
  }

  @Override
  public boolean isModified() {
    final Sdk sdk = getSelectedSdk();
    return !Comparing.equal(projectRootManager.getProjectSdk(), sdk) || !undoStack.isEmpty();
  }

  @Override
  public void apply() throws ConfigurationException {
    undoStack.clear();

    Sdk newSdk = getSelectedSdk();
    SdkConfigurationUtil.setDirectoryProjectSdk(project, newSdk);
    final Project defaultProject = ProjectManager.getInstance().getDefaultProject();
    if (project != defaultProject) {
      SdkConfigurationUtil.setDirectoryProjectSdk(defaultProject, newSdk);
    }

    LanguageLevel level = getLanguageLevel();
    RubySdkUtil.updateSdk(newSdk, level, ProjectManager.getInstance().getOpenProjects());
    sdkList.repaint();
  }

  final LanguageLevel getLanguageLevel() {
    return VERSION_18.equals(languageLevelCombo.getSelectedItem()) ? LanguageLevel.RUBY18
                                                                   : LanguageLevel.RUBY19;
  }

  @Override
  public void reset() {
    undoCommands();
    reloadSdks();
    disposeModifiableModel();
    updateLanguageLevel();
  }

  private void undoCommands() {
    while (!undoStack.isEmpty()) {
      final BaseSdkCommand baseSdkCommand = undoStack.pop();
      baseSdkCommand.undo(this);
    }
  }

  private void disposeModifiableModel() {
    if (modifiableModel != null && !modifiableModel.isDisposed()) {
      modifiableModel.dispose();
    }
  }

  final void reloadSdks() {
    List<Sdk> sdkList = new ArrayList<Sdk>();
    sdkList.addAll(java.util.Arrays.asList(ProjectJdkTable.getInstance().getSdksOfType(RubySdkType.getInstance())));
    sdkList.addAll(java.util.Arrays.asList(ProjectJdkTable.getInstance().getSdksOfType(JRubySdkType.getInstance())));

    Sdk projectSdk = projectRootManager.getProjectSdk();
    final CollectionComboBoxModel sdkComboboxModel = RubyUIUtil.createSdkComboboxModel(sdkList, projectSdk);
    this.sdkList.setModel(sdkComboboxModel);
    if (this.sdkList.getSelectedIndex() < 0 && sdkComboboxModel.getSize() > 0) {
      this.sdkList.setSelectedValue(projectSdk, true);
    }
  }


  private static void showSdkPopup(@Nullable final Project project, final Sdk[] allSdks,
                                   final RelativePoint point, final NullableConsumer<Sdk> callback, final SdkType... types) {
    assert types.length > 0;

    final Map<String, SdkType> homePathList = new LinkedHashMap<String, SdkType>();
    for (SdkType type : types) {
      Collection<String> paths = java.util.Arrays.asList(type.suggestHomePaths());
      paths = SdkConfigurationUtil.filterExistingPaths(type, paths, allSdks);
      for (String path : paths) {
        homePathList.put(path, type);
      }
    }
    if (types.length > 0) {
      homePathList.put(NEW_LOCAL_ITEM, types[0]);
      if (RubyVMOptions.isRemoteInterpreterEnabled()) {
        homePathList.put(NEW_REMOTE_ITEM, types[0]);
      }
    }
    if (homePathList.size() > 1) {
      showInterpreterPathPopup(project, allSdks, homePathList, types, point, callback);
    }
    else {
      SdkConfigurationUtil.createSdk(project, allSdks, callback, types);
    }
  }

  private static void showInterpreterPathPopup(@Nullable final Project project,
                                               final Sdk[] allSdks,
                                               final Map<String, SdkType> homePathList,
                                               final SdkType[] types,
                                               final RelativePoint point, final NullableConsumer<Sdk> callback) {
    final ArrayList<String> paths = new ArrayList<String>(homePathList.keySet());
    final InterpreterPathPopupStep step =
      new InterpreterPathPopupStep("Select Interpreter Path", paths, homePathList, project, allSdks, callback, types);
    JBPopupFactory.getInstance().createListPopup(step).show(point);
  }


  final void removeSelectedSdk() {
    int index = sdkList.getSelectedIndex();
    Object selectedValue = sdkList.getSelectedValue();
    if (selectedValue instanceof Sdk) {
      undoStack.push(new RemoveSdkCommand((Sdk)selectedValue));
      SdkConfigurationUtil.removeSdk((Sdk)selectedValue);
      reloadSdks();
      int size = sdkList.getItemsCount();
      if (size > 0) {
        if (index < size) {
          sdkList.setSelectedIndex(index);
        }
        else if (index >= size) {
          sdkList.setSelectedIndex(size - 1);
        }
      }
      updateLanguageLevel();
    }
  }

  @Override
  public void disposeUIResources() {
    undoCommands();
  }

  @Override
  public void dispose() {
    disposeModifiableModel();
  }

  @Override
  public Project getProject() {
    return project;
  }

  private static List<List<GemInfo>> groupGemsByName(Sdk sdk) {
    Collection<GemInfo> allGems = GemManager.getInstance().getAllGems(sdk);
    List<List<GemInfo>> result = new ArrayList<List<GemInfo>>();

    Set<String> allGemsNames = new HashSet<String>();
    for (GemInfo gemInfo : allGems) {
      allGemsNames.add(gemInfo.getName());
    }
    for (String name : allGemsNames) {
      List<GemInfo> currentGems = new ArrayList<GemInfo>();
      for (GemInfo gemInfo : allGems) {
        if (name.equals(gemInfo.getName())) {
          currentGems.add(gemInfo);
        }
      }
      result.add(currentGems);
    }
    return result;
  }

  static void showAddSdkPopup(Project project, Sdk[] allSdks, RelativePoint point, NullableConsumer callback,
                          SdkType[] types) {
    showSdkPopup(project, allSdks, point, callback, types);
  }


  abstract class RenderedNode extends SimpleNode {
    private final String gemName;
    private final String gemVersion;
    private GemInfo gem;

    RenderedNode(final GemInfo gem, boolean hideVersion) {
      this.gem = gem;
      gemName = gem == null ? null : gem.getName();
      gemVersion = gem == null || hideVersion ? null : gem.getVersion();
    }

    protected String getGemName() {
      return gemName;
    }

    protected String getGemVersion() {
      return gemVersion;
    }

    protected GemInfo getGem() {
      return gem;
    }
  }

  class VersionNode extends RenderedNode {
    VersionNode(final GemInfo gem) {
      super(gem, false);
    }

    public SimpleNode[] getChildren() {
      return SimpleNode.NO_CHILDREN;
    }

  }

  class GemNode extends RenderedNode {
    private final SimpleNode[] children;

    protected GemNode(final List<GemInfo> gems) {
      super(gems.get(0), gems.size() > 1);
      if (gems.size() == 1) {
        children = SimpleNode.NO_CHILDREN;
      }
      else {
        List<RenderedNode> list = new ArrayList<RenderedNode>();
        Collections.sort(gems, new Comparator<GemInfo>() {
          public int compare(final GemInfo o1, final GemInfo o2) {
            return o1.getName().compareTo(o2.getName());
          }
        });
        for (GemInfo gem : gems) {
          list.add(new VersionNode(gem));
        }
        Collections.sort(list, new Comparator<RenderedNode>() {
          public int compare(final RenderedNode node1, final RenderedNode node2) {
            return VersionComparatorUtil
              .compare(node2.getGemVersion(), node1.getGemVersion());
          }
        });
        children = list.toArray(new SimpleNode[list.size()]);
      }
    }

    public SimpleNode[] getChildren() {
      return children;
    }
  }

  class RootNode extends RenderedNode {
    private final SimpleNode[] children;

    RootNode(final Sdk sdk) {
      super(null, false);
      List<SimpleNode> children = new ArrayList<SimpleNode>();
      final List<List<GemInfo>> gemInfos = groupGemsByName(sdk);
      if (!gemInfos.isEmpty()) {
        for (List<GemInfo> gemInfo : gemInfos) {
          children.add(new GemNode(gemInfo));
        }
      }
      this.children = children.toArray(new SimpleNode[children.size()]);
    }

    public SimpleNode[] getChildren() {
      return children;
    }
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$loadButtonText$$$(AbstractButton component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$loadLabelText$$$(JLabel component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   *
   * @noinspection ALL
   */
  private void initComponents() {
    rootPanel = new JPanel();
    rootPanel.setLayout(new BorderLayout(0, 0));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(1, 5, new Insets(0, 0, 0, 0), -1, -1, false, false));
    rootPanel.add(panel1, BorderLayout.CENTER);
    gemsPanel = new JPanel();
    gemsPanel.setLayout(new BorderLayout(0, 0));
    gemsPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    panel1.add(gemsPanel, new GridConstraints(0, 0, 1, 5, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                              GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK,
                                              GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null,
                                              null, 0, true));
    gemsPanel.setBorder(IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(null, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle")
      .getString("ruby.ide.sdk.configurable.gems"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    final JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout(0, 0));
    rootPanel.add(panel2, BorderLayout.NORTH);
    toolbarPanel = new JPanel();
    toolbarPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel2.add(toolbarPanel, BorderLayout.CENTER);
    toolbarPanel.setBorder(BorderFactory
                             .createTitledBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5), null, TitledBorder.DEFAULT_JUSTIFICATION,
                                                 TitledBorder.DEFAULT_POSITION, null, null));
    final JPanel panel3 = new JPanel();
    panel3.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel2.add(panel3, BorderLayout.EAST);
    final JLabel label1 = new JLabel();
    $$$loadLabelText$$$(label1, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("ruby.ide.sdk.language.level"));
    panel3.add(label1,
               new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                   GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    languageLevelCombo = new JComboBox();
    panel3.add(languageLevelCombo,
               new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                   GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED,

                                   null, null, null));
    gemsetLabel = new JLabel();
    $$$loadLabelText$$$(gemsetLabel,
                        ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rvm.ruby.ide.sdk.gemset"));
    panel3.add(gemsetLabel,
               new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                   GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JPanel panel4 = new JPanel();
    panel4.setLayout(new GridLayoutManager(1, 2, new Insets(0, 5, 0, 0), -1, -1, false, false));
    panel3.add(panel4,
               new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                   GridConstraints.SIZEPOLICY_CAN_SHRINK,
                                   GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    gemsetNameLabel = new JLabel();
    gemsetNameLabel.setText("[gemset]");
    panel4.add(gemsetNameLabel,
               new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                   GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer1 = new Spacer();
    panel4.add(spacer1,
               new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                   GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
    final Spacer spacer2 = new Spacer();
    panel3.add(spacer2,
               new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1,
                                   GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    ignoreGlobalGempathCheckBox = new JCheckBox();
    $$$loadButtonText$$$(ignoreGlobalGempathCheckBox,
                         ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rvm.sdk.ignore.global.gempath"));
    panel3.add(ignoreGlobalGempathCheckBox,
               new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                   GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                   GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    label1.setLabelFor(languageLevelCombo);
  }

  /**
   * @noinspection ALL
   */
  @Override
  public JComponent $$$getRootComponent$$$() {
    return rootPanel;
  }
}
