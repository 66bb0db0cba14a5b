/*
 * Edits a Unix-style nine-bit permission mask through a three-by-three grid of checkboxes, row and
 * column toggle buttons, and an octal text field, all kept in step. The octal field holds the
 * value that getPermissions reads: checkbox clicks rebuild it from the selected bits, and typing
 * in it re-derives the checkboxes. Each of these paths ends by firing stateChanged to the
 * listeners registered through addListener. The constructor must call $$$setupUI$$$ before wiring
 * any listener, because every component field is null until then.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.ui.DocumentAdapter;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.EventDispatcher;
import com.intellij.util.containers.HashMap;
import com.intellij.util.ui.UIUtil;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;

public class PermissionsEditorForm implements PermissionsEditor {

  /**
   * Sentinel returned by getPermissions for text that is not octal or lies outside 0..0777. Being
   * negative, it cannot collide with a real mask, and setPermissions treats it as an empty editor.
   */
  public static final int INVALID_PERMISSIONS = -2;

  private JButton myOwnerButton;
  private JButton myGroupButton;
  private JButton myOthersButton;
  private JButton myReadButton;
  private JButton myWriteButton;
  private JButton myExecButton;
  private JCheckBox myROwner;
  private JCheckBox myRGroup;
  private JCheckBox myROthers;
  private JCheckBox myWOwner;
  private JCheckBox myWGroup;
  private JCheckBox myWOthers;
  private JCheckBox myXOwner;
  private JCheckBox myXGroup;
  private JCheckBox myXOthers;
  private JTextField myOctalField;
  private JPanel myContentPane;
  private JLabel myMessageLabel;

  /**
   * Bit weight of each checkbox, filled once in the constructor. Each bit is tested or ORed on its
   * own, so the map's iteration order does not affect any conversion.
   */
  private final Map<JCheckBox, Integer> myBoxes = new HashMap<>();

  /**
   * Package-visible dispatcher whose multicaster notifies every listener added through addListener
   * whenever the field, the checkboxes or setPermissions change the value.
   */
  final EventDispatcher<ChangeListener> myEventDispatcher = EventDispatcher.create(ChangeListener.class);

  public PermissionsEditorForm() {
    $$$setupUI$$$();

    // Weights follow the octal digit layout owner, group, others, with r=4, w=2, x=1 shifted into
    // each digit: owner read is 4<<6 = 256, group write is 2<<3 = 16, others execute is 1.
    addCheckbox(myROwner, 256);
    addCheckbox(myWOwner, 128);
    addCheckbox(myXOwner, 64);
    addCheckbox(myRGroup, 32);
    addCheckbox(myWGroup, 16);
    addCheckbox(myXGroup, 8);
    addCheckbox(myROthers, 4);
    addCheckbox(myWOthers, 2);
    addCheckbox(myXOthers, 1);

    // Row buttons flip one principal's three bits; the column buttons below flip one kind of
    // access across all three principals.
    addChangeListeners(myOwnerButton, myROwner, myWOwner, myXOwner);
    addChangeListeners(myGroupButton, myRGroup, myWGroup, myXGroup);
    addChangeListeners(myOthersButton, myROthers, myWOthers, myXOthers);

    addChangeListeners(myReadButton, myROwner, myRGroup, myROthers);
    addChangeListeners(myWriteButton, myWOwner, myWGroup, myWOthers);
    addChangeListeners(myExecButton, myXOwner, myXGroup, myXOthers);

    // Typing in the field re-derives the checkboxes. Unparsable or out-of-range text clears them
    // all.
    myOctalField.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent e) {
        // Invalid text clears every box while the text itself stays as typed. For example, "8"
        // fails to parse as octal, and "1000" parses to 512, which is above 0777.
        final int permissions = getPermissions();
        updateCheckboxes(permissions == INVALID_PERMISSIONS ? 0 : permissions);
        myEventDispatcher.getMulticaster().stateChanged(new ChangeEvent(this));
      }
    });
  }

  /**
   * Writes the mask into both the field and the checkboxes, then notifies listeners;
   * INVALID_PERMISSIONS empties the field and clears all boxes. Setting the text also runs the
   * document listener installed in the constructor.
   */
  public void setPermissions(int permissions) {
    if (permissions == INVALID_PERMISSIONS) {
      myOctalField.setText(null);
      updateCheckboxes(0);
    }
    else {
      myOctalField.setText(Util.toOctalString(permissions));
      updateCheckboxes(permissions);
    }

    myEventDispatcher.getMulticaster().stateChanged(new ChangeEvent(this));
  }

  /**
   * Parses the field as base 8, so "755" gives 493 (0755). Empty or null text, non-octal digits
   * and values outside 0..0777 such as "-1" or "1000" all yield INVALID_PERMISSIONS.
   */
  public int getPermissions() {
    try {
      final int value = Integer.parseInt(myOctalField.getText(), 8);
      return value < 0 || value > 0777 ? INVALID_PERMISSIONS : value;
    }
    catch (NumberFormatException ex) {
      return INVALID_PERMISSIONS;
    }
  }

  /**
   * Selects each box exactly when its weight's bit is set. For 0755 (493 = 256+128+64+32+8+4+1),
   * owner gets r, w and x, while group and others get r and x. Neither the field nor the listeners
   * are touched.
   */
  final void updateCheckboxes(final int permissions) {
    for (Map.Entry<JCheckBox, Integer> entry : myBoxes.entrySet()) {
      entry.getKey().setSelected((entry.getValue() & permissions) != 0);
    }
  }

  @Override
  public JPanel getContentPane() {
    return myContentPane;
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return myOctalField;
  }

  // Toggles the whole row or column, based on the state of its first checkbox
  private void addChangeListeners(JButton from, final JCheckBox... to) {
    from.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The new state is the negation of the first box alone, so a mixed line becomes uniform:
        // if owner read is on but group read is off, pressing R clears all three.
        final boolean value = !to[0].isSelected();
        for (JCheckBox box : to) {
          box.setSelected(value);
        }
        updatePermissionsFromCheckboxes();
      }
    });
  }

  @Override
  public void addListener(ChangeListener listener) {
    myEventDispatcher.addListener(listener);
  }

  /**
   * Registers the box's weight for the mask conversions and makes each click rewrite the octal
   * field from all boxes.
   */
  private void addCheckbox(JCheckBox checkbox, int value) {
    myBoxes.put(checkbox, value);

    checkbox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updatePermissionsFromCheckboxes();
      }
    });
  }

  /**
   * ORs the weights of the selected boxes: owner r and w, group r and others r give 256|128|32|4 =
   * 420, octal 644. The result is written through Util.toOctalString and listeners are notified;
   * setText also runs the document listener, which parses the text back onto the boxes.
   */
  private void updatePermissionsFromCheckboxes() {
    int permissions = 0;
    for (Map.Entry<JCheckBox, Integer> entry : myBoxes.entrySet()) {
      if (entry.getKey().isSelected()) {
        permissions |= entry.getValue();
      }
    }
    myOctalField.setText(Util.toOctalString(permissions));
    myEventDispatcher.getMulticaster().stateChanged(new ChangeEvent(this));
  }

  @Override
  public void showMessage(String text) {
    myMessageLabel.setText(text);
    myMessageLabel.setIcon(text != null ? UIUtil.getBalloonWarningIcon() : null);
  }

  /**
   * Uses the same parse as getPermissions, so it is true only for octal text in 0..0777.
   */
  public boolean isValid() {
    return getPermissions() != INVALID_PERMISSIONS;
  }

  public void hideMessageLabel() {
    myMessageLabel.setVisible(false);
  }

  /**
   * Covers only the six toggle buttons; the octal label keeps its mnemonic.
   */
  public void removeMnemonics() {
    removeMnemonic(myReadButton);
    removeMnemonic(myWriteButton);
    removeMnemonic(myExecButton);

    removeMnemonic(myOwnerButton);
    removeMnemonic(myGroupButton);
    removeMnemonic(myOthersButton);
  }

  /**
   * Sets the key code to VK_ESCAPE and hides the underline with index -1.
   */
  private static void removeMnemonic(JButton button) {
    button.setMnemonic(KeyEvent.VK_ESCAPE);
    button.setDisplayedMnemonicIndex(-1);
  }

  /**
   * Builds a 7-row by 5-column grid. Row 0 holds the R, W and X buttons in columns 1 to 3. Rows 1
   * to 3 hold Owner, Group and Others in column 0 followed by their read, write and execute boxes.
   * Row 4 holds the octal label and a field spanning three columns, row 5 the message label across
   * all five columns, and row 6 a vertical spacer. A horizontal spacer in column 4 keeps the grid
   * packed to the left.
   */
  private void $$$setupUI$$$() {
    myContentPane = new JPanel();
    myContentPane.setLayout(new GridLayoutManager(7, 5, new Insets(0, 0, 0, 0), -1, -1, false, false));

    myOwnerButton = new JButton();
    myOwnerButton.setText("Owner");
    myOwnerButton.setMnemonic('O');
    myOwnerButton.setDisplayedMnemonicIndex(0);
    myContentPane.add(myOwnerButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myGroupButton = new JButton();
    myGroupButton.setText("Group");
    myGroupButton.setMnemonic('G');
    myGroupButton.setDisplayedMnemonicIndex(0);
    myContentPane.add(myGroupButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myOthersButton = new JButton();
    myOthersButton.setText("Others");
    myOthersButton.setMnemonic('T');
    myOthersButton.setDisplayedMnemonicIndex(1);
    myContentPane.add(myOthersButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myROwner = new JCheckBox();
    myROwner.setIconTextGap(4);
    myROwner.setText("");
    myROwner.setMargin(new Insets(2, 2, 2, 3));
    myContentPane.add(myROwner, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myRGroup = new JCheckBox();
    myRGroup.setIconTextGap(4);
    myRGroup.setText("");
    myRGroup.setMargin(new Insets(2, 2, 2, 3));
    myContentPane.add(myRGroup, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myROthers = new JCheckBox();
    myROthers.setIconTextGap(4);
    myROthers.setText("");
    myROthers.setMargin(new Insets(2, 2, 2, 3));
    myContentPane.add(myROthers, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myWOwner = new JCheckBox();
    myWOwner.setText("");
    myContentPane.add(myWOwner, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myWGroup = new JCheckBox();
    myWGroup.setText("");
    myContentPane.add(myWGroup, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myWOthers = new JCheckBox();
    myWOthers.setText("");
    myContentPane.add(myWOthers, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myXOwner = new JCheckBox();
    myXOwner.setText("");
    myContentPane.add(myXOwner, new GridConstraints(1, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myXGroup = new JCheckBox();
    myXGroup.setText("");
    myContentPane.add(myXGroup, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myXOthers = new JCheckBox();
    myXOthers.setText("");
    myContentPane.add(myXOthers, new GridConstraints(3, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myReadButton = new JButton();
    myReadButton.setText("R");
    myReadButton.setMnemonic('R');
    myReadButton.setDisplayedMnemonicIndex(0);
    myReadButton.setMargin(new Insets(3, 0, 3, 0));
    myContentPane.add(myReadButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(26, -1), null, null));

    myWriteButton = new JButton();
    myWriteButton.setText("W");
    myWriteButton.setMnemonic('W');
    myWriteButton.setDisplayedMnemonicIndex(0);
    myWriteButton.setMargin(new Insets(3, 0, 3, 0));
    myWriteButton.setHorizontalTextPosition(SwingConstants.CENTER);
    myContentPane.add(myWriteButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(26, -1), null, null));

    myExecButton = new JButton();
    myExecButton.setText("X");
    myExecButton.setMnemonic('X');
    myExecButton.setDisplayedMnemonicIndex(0);
    myExecButton.setMargin(new Insets(3, 0, 3, 0));
    myExecButton.setHorizontalTextPosition(SwingConstants.CENTER);
    myContentPane.add(myExecButton, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(26, -1), null, null));

    JLabel octalLabel = new JLabel();
    octalLabel.setText("Octal:");
    octalLabel.setDisplayedMnemonic('L');
    octalLabel.setDisplayedMnemonicIndex(4);
    octalLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
    octalLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    myContentPane.add(octalLabel, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myOctalField = new JTextField();
    myOctalField.setHorizontalAlignment(SwingConstants.LEFT);
    myContentPane.add(myOctalField, new GridConstraints(4, 1, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(25, -1), null));

    myContentPane.add(new Spacer(), new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));

    myMessageLabel = new JLabel();
    myMessageLabel.setText("Label");
    myContentPane.add(myMessageLabel, new GridConstraints(5, 0, 1, 5, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    myContentPane.add(new Spacer(), new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));

    // Binds the label to the field so that its mnemonic moves focus to the octal field.
    octalLabel.setLabelFor(myOctalField);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myContentPane;
  }

}
