package org.jetbrains.plugins.ruby.gem.application.wizard.ui;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.HyperlinkLabel;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.NullableConsumer;

import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.application.wizard.GemWizardSettingsHolder;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.gem.util.GemProjectUtil;
import org.jetbrains.plugins.ruby.rails.facet.ui.wizard.ui.tabs.RailsProjectGeneratorTab;
import org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;
import org.jetbrains.plugins.ruby.ruby.ui.RubySdkRenderer;
import org.jetbrains.plugins.ruby.utils.RubyUIUtil;

public class GemProjectGeneratorTab {

    private static final Predicate<Sdk> nonRemoteSdkPredicate = new Predicate<Sdk>() {
        public boolean apply(@Nullable Sdk input) {
            return !RubyRemoteInterpreterManager.getInstance().isRemoteSdk(input);
        }
    };
    private static final String ADD_SDK_ACTION = "Add Ruby SDK...";
    final GemWizardSettingsHolder settingsHolder;
    private JBCheckBox createBinCheckBox;
    private JBCheckBox createTestCheckBox;
    private JPanel generatePanel;
    JComboBox sdkComboBox;
    private HyperlinkLabel bundlerVersionLink;
    private String bundlerVersion;
    private Pair<GemInfo, List<String>> bundlerInstallResult;

    public GemProjectGeneratorTab(final GemWizardSettingsHolder holder) {
        settingsHolder = holder;
        this.$$$setupUI$$$();
        holder.addSdkChangeListener(new Runnable() {
            @Override
            public void run() {
                updateBundlerVersion(settingsHolder.getSdk());
            }
        });
        List<Sdk> sdks = getAvailableSdks();
        sdkComboBox.setModel(RubyUIUtil.createSdkComboboxModel(sdks, null, ADD_SDK_ACTION));
        if (settingsHolder.getSdk() != null) {
            sdkComboBox.setSelectedItem(settingsHolder.getSdk());
        }
        updateBundlerVersion(settingsHolder.getSdk());
        sdkComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                Object selected = sdkComboBox.getSelectedItem();
                if (ADD_SDK_ACTION.equals(selected)) {
                    addSdk();
                } else {
                    Sdk sdk = (Sdk) selected;
                    if (sdk != null) {
                        settingsHolder.setSdk(sdk);
                    } else {
                        updateBundlerVersion(sdk);
                    }
                }
            }
        });
        sdkComboBox.setRenderer(new RubySdkRenderer(sdkComboBox.getRenderer(), true, true));
        bundlerVersionLink.addHyperlinkListener(new HyperlinkListener() {
            @Override
            public void hyperlinkUpdate(final HyperlinkEvent e) {
                Sdk sdk = settingsHolder.getSdk();
                if (sdk != null) {
                    Project project = PlatformDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(generatePanel));
                    bundlerInstallResult = GemProjectUtil.installBundler(sdk, project, bundlerInstallResult);
                    updateBundlerVersion(sdk);
                }
            }
        });

        createBinCheckBox.setSelected(true);
        settingsHolder.setCreateBin(createBinCheckBox.isSelected());


        createTestCheckBox.setSelected(true);
        settingsHolder.setCreateTest(createTestCheckBox.isSelected());

        createBinCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                settingsHolder.setCreateBin(createBinCheckBox.isSelected());
            }
        });
        createTestCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                settingsHolder.setCreateTest(createTestCheckBox.isSelected());
            }
        });


    }

    public JPanel getGenerateGemPanel() {
        return generatePanel;
    }

    public HyperlinkLabel getBundlerVersionLink() {
        return bundlerVersionLink;
    }

    private void updateBundlerVersion(final Sdk sdk) {
        GemInfo bundlerGem = BundlerUtil.getBundlerGem(sdk, null, false);
        this.bundlerVersion = bundlerGem == null ? null : bundlerGem.getVersion();
        settingsHolder.setBundlerVersion(bundlerVersion);
        refreshBundlerLabel();
    }

    private void refreshBundlerLabel() {
        if (bundlerVersion != null) {
            bundlerVersionLink.setText(bundlerVersion);
        } else {
            bundlerVersionLink.setHyperlinkText("No bundler gem found. ", "Install...", "");
        }
        bundlerVersionLink.repaint();
    }

    private void addSdk() {
        final Project project = PlatformDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(getGenerateGemPanel()));
        NullableConsumer<Sdk> sdkCreatedCallback = new NullableConsumer<Sdk>() {
            public void consume(@Nullable Sdk sdk) {
                if (sdk != null) {
                    SdkConfigurationUtil.addSdk(sdk);
                    List<Sdk> sdks = getAvailableSdks();
                    sdkComboBox.setModel(RubyUIUtil.createSdkComboboxModel(sdks, null));
                    sdkComboBox.setSelectedItem(sdk);
                } else {
                    sdkComboBox.setSelectedItem(settingsHolder.getSdk());
                    sdkComboBox.repaint();
                }
            }
        };
        SdkConfigurationUtil.createSdk(project, ProjectJdkTable.getInstance().getAllJdks(), sdkCreatedCallback, RubySdkType.getInstance(), JRubySdkType.getInstance());
    }


    private void createSdkComboBox() {
        sdkComboBox = new ComboBox(RailsProjectGeneratorTab.COMBOS_WIDTH);
        RubySdkRenderer.installSdkNameSpeedSearch(sdkComboBox);

    }

    static List<Sdk> getAvailableSdks() {
        List<Sdk> sdks = new ArrayList<Sdk>();
        sdks.addAll(Collections2.filter(java.util.Arrays.asList(ProjectJdkTable.getInstance().getSdksOfType(
            RubySdkType.getInstance())), nonRemoteSdkPredicate));
        sdks.addAll(Collections2.filter(java.util.Arrays.asList(ProjectJdkTable.getInstance().getSdksOfType(
            JRubySdkType.getInstance())), nonRemoteSdkPredicate));
        return sdks;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
      createSdkComboBox();
        generatePanel = new JPanel();
        generatePanel.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JLabel label1 = new JLabel();
        setLabelTextWithMnemonic(label1, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gem.wizard.ruby.interpreter"));
        generatePanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        generatePanel.add(spacer1, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JLabel label2 = new JLabel();
        setLabelTextWithMnemonic(label2, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gem.wizard.bundler.version"));
        generatePanel.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        generatePanel.add(panel1, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        createBinCheckBox = new JBCheckBox();
        setButtonTextWithMnemonic(createBinCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gem.wizard.create.bin.folder"));
        panel1.add(createBinCheckBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        createTestCheckBox = new JBCheckBox();
        setButtonTextWithMnemonic(createTestCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gem.wizard.create.test.folder"));
        panel1.add(createTestCheckBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer2 = new Spacer();
        panel1.add(spacer2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JComboBox comboBox = sdkComboBox;
        generatePanel.add(comboBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final HyperlinkLabel hyperlinkLabel1 = new HyperlinkLabel();
        bundlerVersionLink = hyperlinkLabel1;
        generatePanel.add(hyperlinkLabel1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        label1.setLabelFor(comboBox);
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return generatePanel;
    }

    private void setLabelTextWithMnemonic(final JLabel label1, String labelText) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < labelText.length(); i++) {
            if (labelText.charAt(i) == '&') {
                i++;
                if (i == labelText.length()) {
                    break;
                }
                if (!haveMnemonic && labelText.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = labelText.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(labelText.charAt(i));
        }
        label1.setText(result.toString());
        if (haveMnemonic) {
            label1.setDisplayedMnemonic(mnemonic);
            label1.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    private void setButtonTextWithMnemonic(final AbstractButton button, String buttonText) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < buttonText.length(); i++) {
            if (buttonText.charAt(i) == '&') {
                i++;
                if (i == buttonText.length()) {
                    break;
                }
                if (!haveMnemonic && buttonText.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = buttonText.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(buttonText.charAt(i));
        }
        button.setText(result.toString());
        if (haveMnemonic) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
