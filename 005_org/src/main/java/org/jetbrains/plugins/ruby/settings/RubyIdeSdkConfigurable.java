/*
 * Provides a settings page for choosing the project's Ruby or JRuby interpreter. On it the user
 * can add or remove interpreters, set the interpreter's language level and RVM
 * ignore-global-gempath flag, and manage gems through an embedded gem panel. Edits to interpreters
 * are written to the SDKs at once, and each one is pushed as an undoable command onto
 * commandStack. reset and disposeUIResources pop and undo these commands, while apply clears the
 * stack and sets the selection as the project SDK. refreshSdkState brings the buttons, language
 * level, gemset labels and gem panel back in line with the combo box selection. A module root
 * model is opened lazily for the gem panel and disposed on reset or when this page is disposed.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkType;
import com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.SpeedSearchBase;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.Function;
import com.intellij.util.NullableConsumer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.RubyVMOptions;
import org.jetbrains.plugins.ruby.gem.ui.GemManagerPanel;
import org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;
import org.jetbrains.plugins.ruby.ruby.ui.RubySdkRenderer;
import org.jetbrains.plugins.ruby.rvm.RVMSupportUtil;
import org.jetbrains.plugins.ruby.settings.commands.AddSdkCommand;
import org.jetbrains.plugins.ruby.settings.commands.BaseSdkCommand;
import org.jetbrains.plugins.ruby.settings.commands.ChangeIgnoreGlobalGemsetCommand;
import org.jetbrains.plugins.ruby.settings.commands.ChangeLanguageLevelCommand;
import org.jetbrains.plugins.ruby.settings.commands.RemoveSdkCommand;
import org.jetbrains.plugins.ruby.utils.RubyUIUtil;

/**
 * The constructor registers this page with the Disposer under the project, so dispose runs when
 * the project is disposed, and it registers the gem panel under this page.
 */
public class RubyIdeSdkConfigurable implements Configurable, Disposable {
  private final Project project;
  private final Module module;
  private final ProjectRootManager rootManager;

  private JPanel rootPanel;

  /**
   * Lists Ruby and JRuby SDKs, and its selection drives the rest of the page through
   * refreshSdkState.
   */
  JComboBox sdkComboBox;
  private JButton addSdkButton;
  private JButton removeSdkButton;
  private JPanel gemsPanel;
  private final GemManagerPanel gemManagerPanel;
  private JComboBox languageLevelComboBox;
  private JLabel gemsetLabel;
  private JLabel gemsetNameLabel;
  private JCheckBox ignoreGlobalGempathCheckBox;

  /**
   * Undo log of edits that have already been written to the SDKs. While it is non-empty,
   * isModified reports true, and undoCommands pops it last-in-first-out so later edits are
   * reverted first.
   */
  Stack<BaseSdkCommand> commandStack;
  /**
   * Created lazily by getOrCreateModifiableModel for the gem panel. It stays null when the project
   * has no module with Ruby support.
   */
  private ModifiableRootModel modifiableRootModel;

  /**
   * The two language level combo items. getSelectedLanguageLevel compares only against
   * ruby18Label, so any other selection counts as RUBY19.
   */
  private final static String ruby18Label = RBundle.message("ruby.ide.sdk.version", "1.8");
  private final static String ruby19Label = RBundle.message("ruby.ide.sdk.version", "1.9");
  /**
   * Marker keys added to the add-interpreter popup next to real paths. showInterpreterPopup tests
   * the chosen value against them to decide between creating a local SDK, creating a remote SDK,
   * and using a path.
   */
  private final static String newLocalLabel = "New local...";
  private final static String newRemoteLabel = "New remote...";

  public RubyIdeSdkConfigurable(Project project, ProjectRootManager rootManager) {
    this.project = project;
    // The components must exist before anything else runs, because the following lines install
    // renderers and listeners on them.
    $$$setupUI$$$();
    this.module = RModuleUtil.getModuleWithRubySupport(project);
    this.rootManager = rootManager;
    commandStack = new Stack<BaseSdkCommand>();
    sdkComboBox.setRenderer(new RubySdkRenderer(sdkComboBox.getRenderer(), true, true));

    languageLevelComboBox.setRenderer(new RubySdkRenderer(languageLevelComboBox.getRenderer(), true, true));

    // Fills the SDK combo before the gem panel is created. This way getSelectedSdk below returns
    // the project SDK or, when that yields no selection, the first listed SDK.
    this.reloadSdkList();

    languageLevelComboBox.setModel(new DefaultComboBoxModel(new Object[]{ruby18Label, ruby19Label}));

    // Reads the old flag before writing the new one, so the pushed command can restore it. The
    // page is refreshed only when the value actually changed.
    ignoreGlobalGempathCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent event) {
        Sdk sdk = getSelectedSdk();
        boolean wasGlobalIgnored = RVMSupportUtil.isGlobalGempathIgnored(sdk);
        commandStack.push(new ChangeIgnoreGlobalGemsetCommand(sdk, wasGlobalIgnored));
        boolean isGlobalIgnored = ignoreGlobalGempathCheckBox.isSelected();
        RVMSupportUtil.updateSdk(sdk, isGlobalIgnored);
        if (wasGlobalIgnored != isGlobalIgnored) {
          refreshSdkState();
        }
      }
    });

    // The panel gets a callback instead of a model, so the module model is opened only when the
    // panel calls it, and it is reopened if reset disposed it.
    gemManagerPanel = GemManagerPanel.create(project, module, getSelectedSdk(), new Function<Object, ModifiableRootModel>() {
      @Override
      public ModifiableRootModel fun(Object o) {
        return getOrCreateModifiableModel();
      }
    });
    gemsPanel.add(gemManagerPanel.getMainPanel(), BorderLayout.CENTER);

    addSdkButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent event) {
        onAddSdk();
      }
    });

    removeSdkButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent event) {
        onRemoveSdk();
      }
    });

    // Ignored while speed search is active in the combo, so matches reached while typing do not
    // reset the gem panel on each key.
    sdkComboBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent event) {
        if (!SpeedSearchBase.hasActiveSpeedSearch(sdkComboBox)) {
          refreshSdkState();
        }
      }
    });

    // This first sync runs before the language level listener is attached, so setting the level
    // combo here pushes no command and writes nothing to the SDK.
    refreshSdkState();

    // Captures the effective level before writing the new one, so the command can restore it.
    // Without a selected SDK nothing is written or recorded, but a level difference still
    // refreshes the page.
    languageLevelComboBox.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent event) {
        Sdk sdk = getSelectedSdk();
        LanguageLevel languageLevelBefore = RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk);
        LanguageLevel languageLevelAfter = getSelectedLanguageLevel();
        if (sdk != null) {
          commandStack.push(new ChangeLanguageLevelCommand(sdk, languageLevelBefore));
          RubySdkUtil.updateSdk(sdk, languageLevelAfter, project);
        }
        if (languageLevelBefore != languageLevelAfter) {
          refreshSdkState();
        }
      }
    });

    // Ties the lifetime of this page to the project, and that of the gem panel to this page.
    Disposer.register(project, this);
    Disposer.register(this, gemManagerPanel);
  }

  /**
   * Shows the gemset name of the selected SDK. The gemset label and checkbox are enabled only when
   * that name is not the not-applicable marker, and the checkbox is also disabled when the SDK's
   * gemset is the global one itself.
   */
  private void updateGemsetState() {
    final Sdk sdk = getSelectedSdk();
    final String gemsetPresentableName = RVMSupportUtil.getGemsetPresentableName(sdk);

    gemsetNameLabel.setText(gemsetPresentableName);
    final boolean gemsetEnabled = gemsetPresentableName != "[n/a]";
    gemsetNameLabel.setEnabled(gemsetEnabled);
    gemsetLabel.setEnabled(gemsetEnabled);

    final String gemset = RVMSupportUtil.getGemset(sdk);
    boolean thisIsGlobal = "global".equals(gemset);
    ignoreGlobalGempathCheckBox.setEnabled(gemsetEnabled && !thisIsGlobal);
    // setSelected fires no action event, so syncing the checkbox here pushes no ignore-gempath
    // command. With no SDK the box is cleared.
    ignoreGlobalGempathCheckBox.setSelected(sdk != null && RVMSupportUtil.isGlobalGempathIgnored(sdk));
  }

  /**
   * Reuses the open model unless it is missing or was disposed by reset or dispose. It returns
   * null when the project has no Ruby module.
   */
  private ModifiableRootModel getOrCreateModifiableModel() {
    if (module != null && (modifiableRootModel == null || modifiableRootModel.isDisposed())) {
      modifiableRootModel = ModuleRootManager.getInstance(module).getModifiableModel();
    }
    return modifiableRootModel;
  }

  private Sdk getSelectedSdk() {
    // Returns null when nothing is selected, for example when no Ruby or JRuby SDK is registered.
    return (Sdk)sdkComboBox.getSelectedItem();
  }

  /**
   * Resets the gem panel before pointing it at the new SDK. The level combo shows 1.8 only for an
   * effective RUBY18 and shows 1.9 for every other level, including when no SDK is selected.
   */
  private void refreshSdkState() {
    Sdk sdk = getSelectedSdk();
    gemManagerPanel.reset();
    gemManagerPanel.setSelectedSdk(sdk);
    removeSdkButton.setEnabled(sdk != null);
    languageLevelComboBox.setEnabled(sdk != null && RubySdkUtil.canChangeLanguageLevel(sdk));

    LanguageLevel languageLevel = RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk);
    languageLevelComboBox.setSelectedItem(
      languageLevel == LanguageLevel.RUBY18 ? ruby18Label : ruby19Label);
    updateGemsetState();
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
    // The page is dirty when the selection differs from the project SDK, when any undoable edit is
    // pending, or when the gem panel reports its own changes.
    Sdk module = getSelectedSdk();
    return
      !Comparing.equal(rootManager.getProjectSdk(), module)
        || !commandStack.isEmpty()
        || gemManagerPanel.isModified();
  }

  @Override
  public void apply() throws ConfigurationException {
    // Clearing the stack makes the pending edits permanent, because they are already written to
    // the SDKs. The selection then becomes the SDK of this project and of the default project that
    // new projects are based on.
    commandStack.clear();
    Sdk sdk = getSelectedSdk();
    SdkConfigurationUtil.setDirectoryProjectSdk(project, sdk);

    Project defaultProject = ProjectManager.getInstance().getDefaultProject();
    if (project != defaultProject) {
      SdkConfigurationUtil.setDirectoryProjectSdk(defaultProject, sdk);
    }
    gemManagerPanel.apply();
    // The language level is written for all open projects, not only this one.
    RubySdkUtil.updateSdk(sdk, getSelectedLanguageLevel(), ProjectManager.getInstance().getOpenProjects());
    sdkComboBox.repaint();
  }

  private LanguageLevel getSelectedLanguageLevel() {
    return ruby18Label.equals(languageLevelComboBox.getSelectedItem()) ? LanguageLevel.RUBY18 : LanguageLevel.RUBY19;
  }

  @Override
  public void reset() {
    // Pending edits are undone before the list is rebuilt, so the combo reflects the restored SDK
    // table. The module model is then dropped and the page is resynced.
    undoCommands();
    reloadSdkList();
    disposeModifiableModel();
    refreshSdkState();
  }

  private void undoCommands() {
    while (!commandStack.isEmpty()) {
      // Popping in reverse order lets each command restore the state that existed just before it
      // was pushed.
      commandStack.pop().undo(this);
    }
  }

  private void disposeModifiableModel() {
    // Tolerates a null or already disposed model, so both reset and dispose may call it. Disposing
    // drops the model's changes without committing them.
    if (modifiableRootModel != null && !modifiableRootModel.isDisposed()) {
      modifiableRootModel.dispose();
    }
  }

  /**
   * Rebuilds the combo from all registered Ruby SDKs followed by all JRuby SDKs, with the project
   * SDK preselected.
   */
  void reloadSdkList() {
    List<Sdk> allJdksList = new ArrayList<Sdk>();

    allJdksList.addAll(Arrays.asList(ProjectJdkTable.getInstance().getSdksOfType(RubySdkType.getInstance())));
    allJdksList.addAll(Arrays.asList(ProjectJdkTable.getInstance().getSdksOfType(JRubySdkType.getInstance())));

    CollectionComboBoxModel model = RubyUIUtil.createSdkComboboxModel(allJdksList, rootManager.getProjectSdk());
    sdkComboBox.setModel(model);

    // If no item ended up selected, for example when no project SDK is set, the first SDK is
    // chosen so the page never shows an empty selection while SDKs exist.
    if (sdkComboBox.getSelectedIndex() < 0 && model.getSize() > 0) {
      sdkComboBox.setSelectedIndex(0);
    }
  }

  private void onAddSdk() {
    // Runs once the user has finished creating an SDK, and a null argument means nothing was
    // created. The new SDK is recorded for undo, registered, and selected after the list reload.
    NullableConsumer<Sdk> sdkConsumer = new NullableConsumer<Sdk>() {
      @Override
      public void consume(@Nullable Sdk sdk) {
        if (sdk != null) {
          commandStack.push(new AddSdkCommand(sdk));
          SdkConfigurationUtil.addSdk(sdk);
          reloadSdkList();
          sdkComboBox.setSelectedItem(sdk);
        }
      }
    };
    showAddSdkPopup(project, ProjectJdkTable.getInstance().getAllJdks(), addSdkButton, sdkConsumer,
                    RubySdkType.getInstance(), JRubySdkType.getInstance());
  }

  /**
   * Collects the home paths that each SDK type suggests, minus those that existing SDKs already
   * use. They are keyed by path in insertion order, so if two types suggest the same path, the
   * later type wins.
   */
  private static void showAddSdkPopup(@Nullable final Project project, final Sdk[] existingSdks, final JComponent parent,
                                      final NullableConsumer<Sdk> sdkCreatedCallback, final SdkType... sdkTypes) {
    assert sdkTypes.length > 0;
    final Map<String, SdkType> suggestedPaths = new LinkedHashMap<String, SdkType>();
    for (final SdkType sdkType : sdkTypes) {
      final String[] paths = sdkType.suggestHomePaths();
      for (String path : SdkConfigurationUtil.filterExistingPaths(sdkType, paths, existingSdks)) {
        suggestedPaths.put(path, sdkType);
      }
    }

    if (sdkTypes.length > 0) {
      // The new-local entry and, when remote interpreters are enabled, the new-remote entry are
      // both mapped to the first SDK type.
      suggestedPaths.put(newLocalLabel, sdkTypes[0]);
      if (RubyVMOptions.isRemoteInterpreterEnabled()) {
        suggestedPaths.put(newRemoteLabel, sdkTypes[0]);
      }
    }

    // More than one entry means there is a choice besides new-local, so a popup lists them. With
    // new-local alone, the SDK creation dialog opens directly.
    if (suggestedPaths.size() > 1) {
      showInterpreterPopup(project, existingSdks, suggestedPaths, sdkTypes, parent, sdkCreatedCallback);
    }
    else {
      SdkConfigurationUtil.createSdk(project, existingSdks, sdkCreatedCallback, sdkTypes);
    }
  }

  private static void showInterpreterPopup(@Nullable final Project project, final Sdk[] existingSdks, final Map<String, SdkType> paths,
                                           final SdkType[] types, JComponent parent, final NullableConsumer<Sdk> sdkCreatedCallback) {
    // Entries appear in map order, that is, suggested paths first, then new-local, then
    // new-remote.
    ArrayList<String> interpreterPaths = new ArrayList<String>(paths.keySet());

    final BaseListPopupStep<String> popupstep = new BaseListPopupStep<String>("Select Interpreter Path", interpreterPaths) {
      @NotNull
      @Override
      public String getTextFor(String value) {
        return FileUtil.toSystemDependentName(value);
      }

      @Override
      public PopupStep onChosen(final String selectedValue, boolean finalChoice) {
        // doFinalStep runs the chosen action once the popup has closed.
        return doFinalStep(new Runnable() {
          @Override
          public void run() {
            SdkType sdkType = paths.get(selectedValue);
            if (newLocalLabel.equals(selectedValue)) {
              // Deferred with the current modality so the creation dialog opens as a later event,
              // after the popup has gone.
              ApplicationManager.getApplication().invokeLater(new Runnable() {
                @Override
                public void run() {
                  SdkConfigurationUtil.createSdk(project, existingSdks, sdkCreatedCallback, types);
                }
              }, ModalityState.current());
            }
            else if (newRemoteLabel.equals(selectedValue)) {
              RubyRemoteInterpreterManager rubyRemoteInterpreterManager = RubyRemoteInterpreterManager.getInstance();
              // When the remote manager is not enabled, an error dialog is shown and the callback
              // is never called.
              if (rubyRemoteInterpreterManager.isEnabled()) {
                Sdk remoteSdk = rubyRemoteInterpreterManager.addRemoteSdk(
                        project,
                        Collections.unmodifiableCollection(Arrays.asList(existingSdks)),
                        types);
                // remoteSdk may be null, and the consumer from onAddSdk ignores null.
                sdkCreatedCallback.consume(remoteSdk);
              } else {
                Messages.showErrorDialog(
                        "WebDeployment is missing. Please enable WebDeployment plugin.",
                        "Add Remote Interpreter");
              }
            }
            else {
              // For a suggested path, an SDK of the type recorded for that path is built from the
              // local file at that path. The consumer then registers and selects it.
              Sdk newSdk = SdkConfigurationUtil.setupSdk(existingSdks, LocalFileSystem.getInstance().findFileByPath(selectedValue),
                                                         sdkType,
                                                         false, null, null);
              sdkCreatedCallback.consume(newSdk);
            }
          }
        });
      }
    };

    JBPopupFactory.getInstance().createListPopup(popupstep).showUnderneathOf(parent);
  }

  private void onRemoveSdk() {
    // The index is saved before removal so the selection can stay at the same position in the
    // shorter list.
    int idx = sdkComboBox.getSelectedIndex();
    Object sdk = sdkComboBox.getSelectedItem();
    if (sdk instanceof Sdk) {
      commandStack.push(new RemoveSdkCommand((Sdk)sdk));
      SdkConfigurationUtil.removeSdk((Sdk)sdk);
      reloadSdkList();
      final int count = sdkComboBox.getItemCount();
      if (count > 0) {
        // Keeps the same index, or moves to the last item when the removed SDK was last. For
        // example, removing index 2 of 3 leaves 2 items and selects index 1.
        if (idx < count) {
          sdkComboBox.setSelectedIndex(idx);
        }
        else if (idx >= count) {
          sdkComboBox.setSelectedIndex(count - 1);
        }
      }
      // The explicit refresh also covers an emptied list, where no selection is set.
      refreshSdkState();
    }
  }

  @Override
  public void disposeUIResources() {
    // Closing the page without applying reverts every pending SDK edit.
    undoCommands();
  }

  @Override
  public void dispose() {
    // Reached through the Disposer chain set up in the constructor. It releases the module model
    // if it is still open.
    disposeModifiableModel();
  }

  public Project getProject() {
    return project;
  }

  private void createSdkComboBox() {
    // Called first during setup so the layout can place this custom combo, which has a width of
    // 250 and searches by SDK name.
    this.sdkComboBox = new ComboBox(250);
    RubySdkRenderer.installSdkNameSpeedSearch(sdkComboBox);
  }


  /**
   * Builds the form's components and layout.
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    createSdkComboBox();
    rootPanel = new JPanel();
    // Four rows and five columns: the interpreter combo and add button in row 0, the language
    // level and remove button in row 1, the gemset name, a spacer and the checkbox in row 2, and
    // the gem panel spanning all five columns in row 3.
    rootPanel.setLayout(new GridLayoutManager(4, 5, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JLabel label1 = new JLabel();
    this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("ruby.ide.sdk.configurable.ruby.interpreter"));
    rootPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 1, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(89, 14), null));
    gemsPanel = new JPanel();
    gemsPanel.setLayout(new BorderLayout(0, 0));
    gemsPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    rootPanel.add(gemsPanel, new GridConstraints(3, 0, 1, 5, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, true));
    gemsPanel.setBorder(IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(null, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("ruby.ide.sdk.configurable.gems"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    final JLabel label2 = new JLabel();
    this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("ruby.ide.sdk.language.level"));
    rootPanel.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
    languageLevelComboBox = new JComboBox();
    rootPanel.add(languageLevelComboBox, new GridConstraints(1, 1, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
    removeSdkButton = new JButton();
    this.$$$loadButtonText$$$(removeSdkButton, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("ruby.ide.sdk.configurable.remove.sdk"));
    rootPanel.add(removeSdkButton, new GridConstraints(1, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
    addSdkButton = new JButton();
    this.$$$loadButtonText$$$(addSdkButton, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("ruby.ide.sdk.configurable.add.sdk"));
    addSdkButton.setToolTipText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("ruby.ide.sdk.configurable.add.sdk.prompt"));
    rootPanel.add(addSdkButton, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
    gemsetLabel = new JLabel();
    this.$$$loadLabelText$$$(gemsetLabel, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rvm.ruby.ide.sdk.gemset"));
    rootPanel.add(gemsetLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(1, 1, new Insets(0, 5, 0, 0), -1, -1, false, false));
    rootPanel.add(panel1, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 1, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    gemsetNameLabel = new JLabel();
    gemsetNameLabel.setText("[gemset]");
    panel1.add(gemsetNameLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
    final Spacer spacer1 = new Spacer();
    rootPanel.add(spacer1, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
    ignoreGlobalGempathCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(ignoreGlobalGempathCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rvm.sdk.ignore.global.gempath"));
    rootPanel.add(ignoreGlobalGempathCheckBox, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
    rootPanel.add(sdkComboBox, new GridConstraints(0, 1, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    label1.setLabelFor(sdkComboBox);
    label2.setLabelFor(languageLevelComboBox);
  }

  /**
   * @noinspection ALL
   */
  private void $$$loadLabelText$$$(JLabel component, String text) {
    // Strips the & markers from text. The first & followed by another character makes that
    // character the mnemonic at its index in the stripped text, && yields a literal &, and a
    // trailing & is dropped. For example, "Ruby &SDK" shows "Ruby SDK" with mnemonic S at index 5.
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
   * @noinspection ALL
   */
  private void $$$loadButtonText$$$(AbstractButton component, String text) {
    // Parses the text the same way as $$$loadLabelText$$$, but sets a button mnemonic instead of a
    // displayed label mnemonic.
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
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    // Returns the same panel that createComponent returns.
    return rootPanel;
  }
}
