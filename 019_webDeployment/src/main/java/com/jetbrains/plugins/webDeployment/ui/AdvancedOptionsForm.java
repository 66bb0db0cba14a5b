package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.EnumComboBoxModel;
import com.intellij.ui.ListCellRendererWrapper;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.EventDispatcher;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.Nullable;

public class AdvancedOptionsForm {

  private JCheckBox myShowHiddenFilesCheckBox;
  private JPanel myContentPane;
  private JCheckBox myPassiveModeCheckBox;
  private JCheckBox myMaxConnectionsCheckBox;
  private JTextField myMaxConnectionsTextField;
  private JLabel myMessageLabel;
  private JComboBox myTimestampsCombo;
  private JLabel myTimestampsLabel;
  private JCheckBox myCompatibilityModeCheckBox;
  private JLabel myDataProtectionLevelLabel;
  private JComboBox myDataProtectionLevelComboBox;

  private final AdvancedOptionsConfig myConfig;
  private final EventDispatcher<ChangeListener> myEventDispatcher = EventDispatcher.create(ChangeListener.class);


  public AdvancedOptionsForm(AdvancedOptionsConfig config, AccessType accessType) {
    $$$setupUI$$$();

    myMessageLabel.setIcon(UIUtil.getBalloonWarningIcon());

    final List<String> timestampsComboValues = new ArrayList<String>();
    for (AdvancedOptionsConfig.AccurateTimestamps v : AdvancedOptionsConfig.AccurateTimestamps.values()) {
      timestampsComboValues.add(WDBundle.message("accurate.timestamps.option." + v));
    }
    myTimestampsCombo.setModel(new DefaultComboBoxModel(timestampsComboValues.toArray()));

    myDataProtectionLevelComboBox.setModel(new EnumComboBoxModel(AdvancedOptionsConfig.DataChannelProtectionLevel.class));
    myDataProtectionLevelComboBox.setRenderer(new ListCellRendererWrapper<AdvancedOptionsConfig.DataChannelProtectionLevel>() {
      public void customize(JList list, AdvancedOptionsConfig.DataChannelProtectionLevel value, int index, boolean selected, boolean hasFocus) {
        setText(value.getPresentableValue());
      }
    });

    myConfig = config;
    reset();

    myShowHiddenFilesCheckBox.setVisible(accessType == AccessType.FTP || accessType == AccessType.FTPS);
    myPassiveModeCheckBox.setVisible(accessType == AccessType.FTP || accessType == AccessType.FTPS);
    myTimestampsLabel.setVisible(accessType == AccessType.FTP || accessType == AccessType.FTPS);
    myTimestampsCombo.setVisible(accessType == AccessType.FTP || accessType == AccessType.FTPS);

    myCompatibilityModeCheckBox.setVisible(accessType == AccessType.FTP);

    myDataProtectionLevelLabel.setVisible(accessType == AccessType.FTPS);
    myDataProtectionLevelComboBox.setVisible(accessType == AccessType.FTPS);
  }

  private void reset() {
    myShowHiddenFilesCheckBox.setSelected(myConfig.isShowHiddenFiles());
    myPassiveModeCheckBox.setSelected(myConfig.isPassiveMode());
    myTimestampsCombo.setSelectedIndex(myConfig.getAccurateTimestamps().ordinal());
    if (myConfig.getMaxConnections() != Integer.MAX_VALUE) {
      myMaxConnectionsCheckBox.setSelected(true);
      myMaxConnectionsTextField.setText(String.valueOf(myConfig.getMaxConnections()));
      myMaxConnectionsTextField.setEnabled(true);
    } else {
      myMaxConnectionsCheckBox.setSelected(false);
      myMaxConnectionsTextField.setText("");
      myMaxConnectionsTextField.setEnabled(false);
    }

    myMaxConnectionsCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (myMaxConnectionsCheckBox.isSelected()) {
          myMaxConnectionsTextField.setEnabled(true);
          IdeFocusManager.findInstanceByComponent(myContentPane).requestFocus(myMaxConnectionsTextField, false);
        } else {
          myMaxConnectionsTextField.setText("");
          myMaxConnectionsTextField.setEnabled(false);
        }
        myEventDispatcher.getMulticaster().stateChanged(new ChangeEvent(this));
      }
    });

    myMaxConnectionsTextField.getDocument().addDocumentListener(new DocumentAdapter() {
      protected void textChanged(DocumentEvent e) {
        myEventDispatcher.getMulticaster().stateChanged(new ChangeEvent(this));
      }
    });

    myCompatibilityModeCheckBox.setSelected(myConfig.isCompatibilityMode());

    myDataProtectionLevelComboBox.setSelectedIndex(myConfig.getDataChannelProtectionLevel().ordinal());
  }

  public JComponent getContentPane() {
    return myContentPane;
  }

  public void apply() {
    myConfig.setShowHiddenFiles(myShowHiddenFilesCheckBox.isSelected());
    myConfig.setPassiveMode(myPassiveModeCheckBox.isSelected());
    myConfig.setAccurateTimestamps(AdvancedOptionsConfig.AccurateTimestamps.values()[myTimestampsCombo.getSelectedIndex()]);
    String s = myMaxConnectionsTextField.getText();
    myConfig.setMaxConnections(StringUtil.isEmpty(s) ? Integer.MAX_VALUE : Integer.parseInt(s));
    myConfig.setCompatibilityMode(myCompatibilityModeCheckBox.isSelected());
    myConfig.setDataChannelProtectionLevel((AdvancedOptionsConfig.DataChannelProtectionLevel) myDataProtectionLevelComboBox.getSelectedItem());
  }

  public JComponent getPreferredFocusedComponent() {
    return myPassiveModeCheckBox.isVisible() ? myPassiveModeCheckBox : myMaxConnectionsCheckBox;
  }

  public void setMessage(String warning) {
    if (warning != null) {
      myMessageLabel.setText(warning);
      myMessageLabel.setVisible(true);
    } else {
      myMessageLabel.setVisible(false);
    }
  }

  @Nullable
  public String getErrorMessage() {
    if (!myMaxConnectionsCheckBox.isSelected()) {
      return null;
    }
    String text = myMaxConnectionsTextField.getText();
    if (StringUtil.isEmpty(text)) {
      return WDBundle.message("empty.max.connections");
    }
    try {
      if (Integer.parseInt(text) < 1) {
        return WDBundle.message("invalid.max.connections");
      }
      return null;
    } catch (NumberFormatException e) {
      return WDBundle.message("invalid.max.connections");
    }
  }

  public void addListener(ChangeListener listener) {
    myEventDispatcher.addListener(listener);
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    myContentPane = new JPanel();
    myContentPane.setLayout(new GridLayoutManager(8, 3, new Insets(0, 0, 0, 0), -1, -1));
    final Spacer spacer1 = new Spacer();
    myContentPane.add(spacer1, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    myShowHiddenFilesCheckBox = new JCheckBox();
    myShowHiddenFilesCheckBox.setText("Show and process hidden files");
    myShowHiddenFilesCheckBox.setMnemonic('S');
    myShowHiddenFilesCheckBox.setDisplayedMnemonicIndex(0);
    myShowHiddenFilesCheckBox.setMargin(new Insets(2, 0, 2, 3));
    myContentPane.add(myShowHiddenFilesCheckBox, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myPassiveModeCheckBox = new JCheckBox();
    myPassiveModeCheckBox.setText("Passive mode");
    myPassiveModeCheckBox.setMnemonic('P');
    myPassiveModeCheckBox.setDisplayedMnemonicIndex(0);
    myPassiveModeCheckBox.setMargin(new Insets(2, 0, 2, 3));
    myContentPane.add(myPassiveModeCheckBox, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myMessageLabel = new JLabel();
    myMessageLabel.setText("Label");
    myContentPane.add(myMessageLabel, new GridConstraints(6, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myTimestampsCombo = new JComboBox();
    myContentPane.add(myTimestampsCombo, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
    myTimestampsLabel = new JLabel();
    myTimestampsLabel.setText("Retrieve accurate files timestamps:");
    myTimestampsLabel.setDisplayedMnemonic('R');
    myTimestampsLabel.setDisplayedMnemonicIndex(0);
    myContentPane.add(myTimestampsLabel, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myMaxConnectionsCheckBox = new JCheckBox();
    myMaxConnectionsCheckBox.setText("Limit concurrent connections:");
    myMaxConnectionsCheckBox.setMnemonic('L');
    myMaxConnectionsCheckBox.setDisplayedMnemonicIndex(0);
    myMaxConnectionsCheckBox.setMargin(new Insets(2, 0, 2, 3));
    myContentPane.add(myMaxConnectionsCheckBox, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myMaxConnectionsTextField = new JTextField();
    myContentPane.add(myMaxConnectionsTextField, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
    final Spacer spacer2 = new Spacer();
    myContentPane.add(spacer2, new GridConstraints(4, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    myCompatibilityModeCheckBox = new JCheckBox();
    myCompatibilityModeCheckBox.setText("Compatibility mode");
    myCompatibilityModeCheckBox.setMnemonic('C');
    myCompatibilityModeCheckBox.setDisplayedMnemonicIndex(0);
    myCompatibilityModeCheckBox.setMargin(new Insets(2, 0, 2, 3));
    myContentPane.add(myCompatibilityModeCheckBox, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myDataProtectionLevelLabel = new JLabel();
    myDataProtectionLevelLabel.setText("Protect data channel:");
    myDataProtectionLevelLabel.setDisplayedMnemonic('D');
    myDataProtectionLevelLabel.setDisplayedMnemonicIndex(8);
    myContentPane.add(myDataProtectionLevelLabel, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myDataProtectionLevelComboBox = new JComboBox();
    myContentPane.add(myDataProtectionLevelComboBox, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
    myTimestampsLabel.setLabelFor(myTimestampsCombo);
    myDataProtectionLevelLabel.setLabelFor(myDataProtectionLevelComboBox);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myContentPane;
  }

}
