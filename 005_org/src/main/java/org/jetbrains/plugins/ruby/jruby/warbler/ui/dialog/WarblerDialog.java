package org.jetbrains.plugins.ruby.jruby.warbler.ui.dialog;

import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.AbstractTreeUi;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.fileChooser.FileSystemTree;
import com.intellij.openapi.fileChooser.ex.FileSystemTreeImpl;
import com.intellij.openapi.fileChooser.impl.FileTreeBuilder;
import com.intellij.openapi.fileChooser.impl.FileTreeStructure;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.CheckboxTree;
import com.intellij.ui.CheckboxTreeBase;
import com.intellij.ui.HyperlinkLabel;
import com.intellij.ui.LightColors;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.roots.ToolbarPanel;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.PlatformColors;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import icons.RubyIcons;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.tree.DefaultTreeModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.jruby.warbler.actions.ToggleWebInfConfigAction;
import org.jetbrains.plugins.ruby.jruby.warbler.model.WarblerActionModel;
import org.jetbrains.plugins.ruby.jruby.warbler.model.WarblerActionModelChangeListener;
import org.jetbrains.plugins.ruby.jruby.warbler.model.validation.WarblerConfigProblem;
import org.jetbrains.plugins.ruby.jruby.warbler.model.validation.WarblerEnvironmentProblem;
import org.jetbrains.plugins.ruby.jruby.warbler.settings.WarblerSettings;
import org.jetbrains.plugins.ruby.jruby.warbler.ui.tree.WarblerNodeRenderer;
import org.jetbrains.plugins.ruby.jruby.warbler.ui.tree.WarblerTreeUi;

public class WarblerDialog extends DialogWrapper {
    private JCheckBox executableCheckBox;
    private JCheckBox precompiledCheckBox;
    private JCheckBox gemJarCheckBox;
    private JPanel treePanel;
    private JPanel contentPanel;
    private JTextField fileNameField;
    private JPanel installGemContainer;
    private JCheckBox traceCheckBox;
    private final InstallGemPanel installGemPanel;

    FileSystemTree fileSystemTree;
    private WarblerActionModel model;

    private final List<WarblerDialogListener> dialogListeners;

    public WarblerDialog(final @NotNull WarblerActionModel actionModel) {
        super(actionModel.getModule().getProject(), true);
        $$$setupUI$$$();

        setModel(actionModel);
        setTitle(RBundle.message("warbler.dialog.title"));

        installGemPanel = new InstallGemPanel();
        installGemContainer.add(installGemPanel, BorderLayout.CENTER);

        dialogListeners = new ArrayList<WarblerDialogListener>();

        model.addWarblerActionModelChangeListener(new WarbleActionModelChangeListenerImpl());
        addInputListeners();
        init();

        hideOrDisplayEnvironmentError();

        traceCheckBox.setSelected(WarblerSettings.getInstance(actionModel.getModule()).myWarblerTraceMode);
    }

    public void addWarblerDialogListener(final WarblerDialogListener listener) {
        dialogListeners.add(listener);
    }

    protected void addInputListeners() {
        final TextFieldKeyListener keyListener = new TextFieldKeyListener();
        fileNameField.addKeyListener(keyListener);
        final CheckboxStateChangedListener stateChangedListener = new CheckboxStateChangedListener();
        executableCheckBox.addChangeListener(stateChangedListener);
        precompiledCheckBox.addChangeListener(stateChangedListener);
        gemJarCheckBox.addChangeListener(stateChangedListener);
        traceCheckBox.addChangeListener(stateChangedListener);
    }


    protected void setModel(final @NotNull WarblerActionModel actionModel) {
        model = actionModel;

        executableCheckBox.setSelected(model.getConfig().isExecutable());
        precompiledCheckBox.setSelected(model.getConfig().isPrecompiled());
        gemJarCheckBox.setSelected(model.getConfig().isGemJar());
        fileNameField.setText(model.getConfig().getFileName());

        hideOrDisplayConfigError();
    }

    protected void hideOrDisplayEnvironmentError() {
        if (model.getEnvironmentProblem() != null) {
            installGemPanel.setVisible(true);
            installGemPanel.setCaptions(model.getEnvironmentProblem().getMessage(), model.getEnvironmentProblem().getFixActionCaption());
            contentPanel.setEnabled(false);
            getOKAction().setEnabled(false);
        } else {
            installGemPanel.setVisible(false);
            contentPanel.setEnabled(true);
            getOKAction().setEnabled(true);
        }
    }

    protected void hideOrDisplayConfigError() {
        if (model.getConfigProblem() != null) {
            setErrorText(model.getConfigProblem().getMessage());
        } else {
            setErrorText(null);
        }
    }

    public JPanel getPnlTree() {
        return treePanel;
    }

    public JPanel getContent() {
        return contentPanel;
    }

    protected JComponent createCenterPanel() {
        final JPanel panel = new JPanel(new BorderLayout());
        getPnlTree().add(createFileTreeControl(), BorderLayout.CENTER);
        panel.add(getContent(), BorderLayout.CENTER);
        return panel;
    }


    @NotNull
    public JPanel createFileTreeControl() {
        final Tree myTreeControl = createTree();

        final JPanel resultPanel = new JPanel(new BorderLayout());

        final ToggleAction showWebInfConfigAction = new ToggleWebInfConfigAction(myTreeControl, model.getConfig().getWebInfConfigModel());
        showWebInfConfigAction.registerCustomShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.ALT_MASK)), myTreeControl);

        final DefaultActionGroup group = new DefaultActionGroup();
        group.add(showWebInfConfigAction);

        final JScrollPane scrollPane = ScrollPaneFactory.createScrollPane(myTreeControl);
        final ToolbarPanel toolbarPanel = new ToolbarPanel(scrollPane, group);
        resultPanel.add(toolbarPanel, BorderLayout.CENTER);

        //noinspection ConstantConditions
        if (resultPanel == null) {
            throw new IllegalStateException(
                    "@NotNull method org/jetbrains/plugins/ruby/jruby/warbler/ui/dialog/WarblerDialog.createFileTreeControl must not return null"
            );
        }

        return resultPanel;
    }

    @NotNull
    private Tree createTree() {
        final Project project = model.getModule().getProject();

        final WarblerNodeRenderer fileSystemTreeCellRenderer = new WarblerNodeRenderer(model.getConfig());
        final Tree treeControl = new CheckboxTree(
                fileSystemTreeCellRenderer,
                null,
                new CheckboxTreeBase.CheckPolicy(true, true, false, false)
        );

        final FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createAllButJarContentsDescriptor();
        descriptor.setShowFileSystemRoots(false);
        descriptor.setRoots(new VirtualFile[] {project.getBaseDir()});
        final FileTreeStructure fileTreeStructure = new FileTreeStructure(project, descriptor);

        final VirtualFile vf = project.getBaseDir();
        fileSystemTree = new FileSystemTreeImpl(project, descriptor, treeControl, fileSystemTreeCellRenderer, new Runnable() {
            public void run() {
                fileSystemTree.updateTree();
                if (vf != null){
                    fileSystemTree.select(vf, null);
                }
            }
        }, null){
            @Override
            protected AbstractTreeBuilder createTreeBuilder(final JTree tree, final DefaultTreeModel treeModel,
                                                            final AbstractTreeStructure treeStructure,
                                                            final Comparator<NodeDescriptor> comparator,
                                                            final FileChooserDescriptor descriptor,
                                                            final Runnable onInitFinished) {

                return new WarblerFileTreeBuilder(tree, treeModel, fileTreeStructure, comparator, descriptor, onInitFinished);
            }
        };
        fileSystemTree.showHiddens(true);
        Disposer.register(getDisposable(), fileSystemTree);

        //noinspection ConstantConditions
        if (treeControl == null) {
            throw new IllegalStateException(
                    "@NotNull method org/jetbrains/plugins/ruby/jruby/warbler/ui/dialog/WarblerDialog.createFileSystemTreeControl must not return null"
            );
        }

        return treeControl;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        final JPanel rootPanel = new JPanel();
        contentPanel = rootPanel;
        rootPanel.setLayout(new FormLayout("fill:398px:grow", "center:31px:noGrow,top:4dlu:noGrow,center:32px:noGrow,top:4dlu:noGrow,center:32px:noGrow,top:4dlu:noGrow,center:d:grow"));
        rootPanel.setEnabled(false);
        final JPanel featuresPanel = new JPanel();
        featuresPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        rootPanel.add(featuresPanel, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
        featuresPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JCheckBox executableBox = new JCheckBox();
        executableCheckBox = executableBox;
        setButtonText(executableBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("warbler.dialog.feature.executable"));
        featuresPanel.add(executableBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JCheckBox precompiledBox = new JCheckBox();
        precompiledCheckBox = precompiledBox;
        setButtonText(precompiledBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("warbler.dialog.feature.precompiled"));
        featuresPanel.add(precompiledBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JCheckBox gemJarBox = new JCheckBox();
        gemJarCheckBox = gemJarBox;
        setButtonText(gemJarBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("warbler.dialog.feature.gemJar"));
        featuresPanel.add(gemJarBox, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        featuresPanel.add(new Spacer(), new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JPanel treeHolder = new JPanel();
        treePanel = treeHolder;
        treeHolder.setLayout(new BorderLayout(0, 0));
        rootPanel.add(treeHolder, new CellConstraints(1, 7, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
        final JPanel fileNamePanel = new JPanel();
        fileNamePanel.setLayout(new FormLayout("fill:d:noGrow,left:4dlu:noGrow,fill:d:grow,left:4dlu:noGrow", "center:d:noGrow,top:4dlu:noGrow,center:d:noGrow"));
        rootPanel.add(fileNamePanel, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        final JLabel fileNameLabel = new JLabel();
        fileNameLabel.setHorizontalAlignment(4);
        setLabelText(fileNameLabel, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("warbler.dialog.label.outputFileName"));
        fileNamePanel.add(fileNameLabel, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        final JTextField fileNameTextField = new JTextField();
        fileNameField = fileNameTextField;
        fileNamePanel.add(fileNameTextField, new CellConstraints(3, 3, 2, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        final JPanel installGemHolder = new JPanel();
        installGemContainer = installGemHolder;
        installGemHolder.setLayout(new BorderLayout(0, 0));
        fileNamePanel.add(installGemHolder, new CellConstraints(1, 1, 4, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        final JPanel modePanel = new JPanel();
        modePanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        rootPanel.add(modePanel, new CellConstraints(1, 5, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        modePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JCheckBox traceBox = new JCheckBox();
        traceCheckBox = traceBox;
        setButtonText(traceBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("warbler.dialog.mode.trace"));
        modePanel.add(traceBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        modePanel.add(new Spacer(), new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        fileNameLabel.setLabelFor(fileNameTextField);
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return contentPanel;
    }

    private void setLabelText(JLabel component, String text) {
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

    private void setButtonText(AbstractButton component, String text) {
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

    class CheckboxStateChangedListener implements ChangeListener {

        public void stateChanged(final ChangeEvent e) {
            if (e.getSource() == executableCheckBox) {
                model.getConfig().setExecutable(executableCheckBox.isSelected());
            } else if (e.getSource() == precompiledCheckBox) {
                model.getConfig().setPrecompiled(precompiledCheckBox.isSelected());
            } else if (e.getSource() == gemJarCheckBox) {
                model.getConfig().setGemJar(gemJarCheckBox.isSelected());
            } else if (e.getSource() == traceCheckBox) {
                model.getConfig().setTrace(traceCheckBox.isSelected());
                WarblerSettings.getInstance(model.getModule()).myWarblerTraceMode = traceCheckBox.isSelected();
            }
        }
    }

    class TextFieldKeyListener implements KeyListener {

        public void keyTyped(final KeyEvent e) {
        }

        public void keyPressed(final KeyEvent e) {
        }

        public void keyReleased(final KeyEvent e) {
            if (e.getSource() == fileNameField) {
                model.getConfig().setFileName(fileNameField.getText());
            }
        }
    }

    private class InstallGemPanel extends JPanel {
        private final JLabel label = new JLabel();
        private final HyperlinkLabel hyperlinkLabel;

        private InstallGemPanel() {
            super(new BorderLayout());

            label.setIcon(RubyIcons.Ruby.Ruby);
            setBackground(LightColors.YELLOW);

            add(label, BorderLayout.CENTER);

            JPanel p = new JPanel(new FlowLayout());
            p.setBackground(LightColors.YELLOW);
            hyperlinkLabel = createHyperlinkLabel();
            p.add(hyperlinkLabel);

            add(p, BorderLayout.EAST);
        }

        private HyperlinkLabel createHyperlinkLabel() {
            HyperlinkLabel hyperlinkLabel = new HyperlinkLabel(null, PlatformColors.BLUE, LightColors.YELLOW, PlatformColors.BLUE);
            hyperlinkLabel.addHyperlinkListener(new HyperlinkListenerImpl());
            return hyperlinkLabel;
        }

        public void setCaptions(final String labelText, final String hyperlinkText) {
            label.setText(labelText);
            hyperlinkLabel.setHyperlinkText(hyperlinkText);
        }
    }

    class HyperlinkListenerImpl implements HyperlinkListener {

        public void hyperlinkUpdate(final HyperlinkEvent e) {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && model.getEnvironmentProblem() != null) {
                for (WarblerDialogListener listener : dialogListeners) {
                    listener.fixActionPerformed(model.getEnvironmentProblem().getType());
                }
            }
        }
    }

    class WarbleActionModelChangeListenerImpl implements WarblerActionModelChangeListener {

        public void environmentProblemChanged(final WarblerEnvironmentProblem environmentProblem) {
            hideOrDisplayEnvironmentError();
        }

        public void configProblemChanged(final WarblerConfigProblem configProblem) {
            hideOrDisplayConfigError();
        }
    }

    class WarblerFileTreeBuilder extends FileTreeBuilder {

        public WarblerFileTreeBuilder(final JTree tree, final DefaultTreeModel treeModel,
                                      final AbstractTreeStructure treeStructure,
                                      final Comparator<NodeDescriptor> comparator,
                                      final FileChooserDescriptor descriptor,
                                      @Nullable final Runnable onInitFinished) {
            super(tree, treeModel, treeStructure, comparator, descriptor, onInitFinished);
        }

        protected boolean isAlwaysShowPlus(final NodeDescriptor nodeDescriptor) {
            return false;
        }

        @NotNull
        protected AbstractTreeUi createUi() {
            final AbstractTreeUi ui = new WarblerTreeUi(model.getConfig());

            //noinspection ConstantConditions
            if (ui == null) {
                throw new IllegalStateException(
                        "@NotNull method org/jetbrains/plugins/ruby/jruby/warbler/ui/dialog/WarblerDialog$WarblerFileTreeBuilder.createUi must not return null"
                );
            }

            return ui;
        }
    }
}
