/*
 * Builds and drives the Objective-C debugger settings page: a row of radio buttons for the
 * debugger backend, followed by renderer and address checkboxes. The constructor builds every
 * component once and wires listeners that disable dependent checkboxes. The platform then calls
 * reset to copy values from OCDebuggerSettings into the widgets, isModified to compare them, and
 * apply to write them back. getSelectedBackend and selectBackend translate between radio buttons
 * and DebuggerBackend values through a client property stored on each button.
 */
package com.jetbrains.cidr.execution.debugger;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.GridBag;
import com.jetbrains.cidr.execution.CidrDebuggerBundle;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackend;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OCDebuggerSettingsConfigurable
  implements SearchableConfigurable, Configurable.NoScroll
{
  /**
   * Client-property key that ties each backend radio button to its DebuggerBackend constant; both
   * getSelectedBackend and selectBackend read it.
   */
  private static final Object backendKey = DebuggerBackend.class.getSimpleName();
  
  @NotNull
  private final OCDebuggerSettings settings;
  private JPanel mainPanel;
  private JPanel backendPanel;
  /**
   * Filled by initBackendButtons with one button per backend, in DebuggerBackend.values() order.
   */
  private List<JRadioButton> backendButtons;
  private JCheckBox renderersEnabledBox;
  private JCheckBox cocoaRenderersBox;
  private JCheckBox stlRenderersBox;
  private JBCheckBox coreDataRenderersBox;
  private JCheckBox showAddressesBox;
  
  public OCDebuggerSettingsConfigurable(@NotNull OCDebuggerSettings settings)
  {
    if (settings == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/jetbrains/cidr/execution/debugger/OCDebuggerSettingsConfigurable.<init> must not be null");
    }
    this.settings = settings;
    
    // Must run first, because the listener registrations below dereference the checkbox fields it
    // creates.
    initComponents();
    

    // Toggling the master renderer box enables or disables the three specific renderer boxes.
    this.renderersEnabledBox.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        OCDebuggerSettingsConfigurable.this.updateEnabledState();
      }
    });
    this.cocoaRenderersBox.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        // The Core Data box follows the Cocoa box's selection, so it can only be changed while
        // Cocoa renderers are checked.
        boolean enabled = OCDebuggerSettingsConfigurable.this.cocoaRenderersBox.isSelected();
        OCDebuggerSettingsConfigurable.this.coreDataRenderersBox.setEnabled(enabled);
      }
    });
  }
  
  private void updateEnabledState() {
    // All three dependent boxes take their state from the master box alone; the Cocoa box is not
    // consulted here for the Core Data box.
    boolean enabled = this.renderersEnabledBox.isSelected();
    this.cocoaRenderersBox.setEnabled(enabled);
    this.coreDataRenderersBox.setEnabled(enabled);
    this.stlRenderersBox.setEnabled(enabled);
  }

  @NotNull
  public String getId() {
    String id = "Debugger.ObjectiveC";
    if (id == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/cidr/execution/debugger/OCDebuggerSettingsConfigurable.getId must not return null");
    }
    return id;
  }
  
  @Nls
  public String getDisplayName() {
    return "Objective-C";
  }
  
  public String getHelpTopic() {
    return "reference.idesettings.debugger.objectivec";
  }
  
  public Runnable enableSearch(String option) {
    // Returning null means no extra action runs when a settings search matches an option on this
    // page.
    return null;
  }
  
  public JComponent createComponent() {
    // Returns the panel built in the constructor, the same instance on every call, since
    // disposeUIResources releases nothing.
    return this.mainPanel;
  }
  
  private void initBackendButtons() {
    this.backendButtons = new ArrayList();
    this.backendPanel = new JPanel(new GridBagLayout());
    // Each cell gets a bottom inset of 10 pixels.
    GridBag bag = new GridBag().setDefaultInsets(0, 0, 10, 0);
    JLabel label = new JLabel(CidrDebuggerBundle.message("run.configuration.debugger") + ":");
    this.backendPanel.add(label, bag.nextLine().next().fillCellHorizontally());
    
    ButtonGroup group = new ButtonGroup();
    DebuggerBackend[] backends; int count = (backends = DebuggerBackend.values()).length; for (int index = 0; index < count; index++) { DebuggerBackend backend = backends[index];
      // When LLDB cannot be selected, its button is still shown but disabled, with a hint appended
      // to its label.
      boolean isLLDBButton = (backend == DebuggerBackend.LLDB) && (!DebuggerBackend.canSelectLLDB());
      String title = backend.getName();
      if (isLLDBButton) {
        title = title + " " + CidrDebuggerBundle.message("build.configuration.dialog.lldbNotAvailableHint");
      }
      JRadioButton backendButton = new JRadioButton(title);
      backendButton.setEnabled(!isLLDBButton);
      // Stores the enum constant on the button; this link is how the selection is later read back
      // and restored.
      backendButton.putClientProperty(backendKey, backend);
      // The shared ButtonGroup keeps at most one backend selected at a time.
      group.add(backendButton);
      this.backendPanel.add(backendButton, bag.next().weightx(0.0D));
      this.backendButtons.add(backendButton);
    }
    
    // Trailing glue takes all extra width (weightx 1.0), so the buttons stay packed to the left.
    this.backendPanel.add(Box.createGlue(), bag.next().weightx(1.0D).fillCellHorizontally());
  }
  

  public void disposeUIResources() {}
  
  public boolean isModified()
  {
    // True as soon as any one of the six values differs between the settings object and the
    // widgets; backends are compared by identity, which holds for enum constants.
    return (this.settings.getDebugger() != getSelectedBackend()) || (this.settings.RENDERERS_ENABLED != this.renderersEnabledBox.isSelected()) || (this.settings.COCOA_RENDERERS_ENABLED != this.cocoaRenderersBox.isSelected()) || (this.settings.CORE_DATA_RENDERERS_ENABLED != this.coreDataRenderersBox.isSelected()) || (this.settings.STL_RENDERERS_ENABLED != this.stlRenderersBox.isSelected()) || (this.settings.SHOW_ADDRESSES != this.showAddressesBox.isSelected());
  }
  
  public void apply() throws ConfigurationException {
    // Writes every value unconditionally, without any validation step.
    this.settings.setDebugger(getSelectedBackend());
    this.settings.RENDERERS_ENABLED = this.renderersEnabledBox.isSelected();
    this.settings.COCOA_RENDERERS_ENABLED = this.cocoaRenderersBox.isSelected();
    this.settings.CORE_DATA_RENDERERS_ENABLED = this.coreDataRenderersBox.isSelected();
    this.settings.STL_RENDERERS_ENABLED = this.stlRenderersBox.isSelected();
    this.settings.SHOW_ADDRESSES = this.showAddressesBox.isSelected();
  }
  
  public void reset() {
    // If no button carries the given value, selectBackend leaves the current radio selection
    // unchanged.
    selectBackend(this.settings.getDebugger().getAvailable());
    this.renderersEnabledBox.setSelected(this.settings.RENDERERS_ENABLED);
    this.cocoaRenderersBox.setSelected(this.settings.COCOA_RENDERERS_ENABLED);
    this.coreDataRenderersBox.setSelected(this.settings.CORE_DATA_RENDERERS_ENABLED);
    this.stlRenderersBox.setSelected(this.settings.STL_RENDERERS_ENABLED);
    this.showAddressesBox.setSelected(this.settings.SHOW_ADDRESSES);
    // setSelected fires an ItemEvent only when the state actually changes, so this call makes the
    // enabled states match the loaded values even when no listener ran.
    updateEnabledState();
  }
  
  @NotNull
  private DebuggerBackend getSelectedBackend() {
    // If LLDB is not selectable, the radio buttons are ignored and the stored backend is returned.
    // apply then keeps the current backend, and isModified reports no backend change. Example:
    // with LLDB unavailable, whichever button is checked, the result equals
    // settings.getDebugger().
    if (DebuggerBackend.canSelectLLDB()) {
      for (JRadioButton backendButton : this.backendButtons) {
        if (backendButton.isSelected()) {
          DebuggerBackend debugger = (DebuggerBackend)backendButton.getClientProperty(backendKey);
          if (debugger == null) {
            throw new IllegalStateException("@NotNull method com/jetbrains/cidr/execution/debugger/OCDebuggerSettingsConfigurable.getSelectedDebugger must not return null");
          }
          return debugger;
        }
      }
    }
    // Also reached when LLDB is selectable but no button is selected.
    DebuggerBackend debugger = this.settings.getDebugger();
    if (debugger != null) {
      return debugger;
    }
    throw new IllegalStateException("@NotNull method com/jetbrains/cidr/execution/debugger/OCDebuggerSettingsConfigurable.getSelectedDebugger must not return null");
  }
  

  private void selectBackend(@Nullable DebuggerBackend debugger)
  {
    for (JRadioButton backendButton : this.backendButtons) {
      // Identity comparison works because the client property holds the enum constant itself; a
      // null argument matches no button.
      if (debugger == backendButton.getClientProperty(backendKey)) {
        backendButton.setSelected(true);
        break;
      }
    }
  }
  


  private void initComponents()
  {
    initBackendButtons();
    

    JPanel mainPanel = this.mainPanel = new JPanel();
    // Seven rows in one column: the backend panel in row 0, then the master renderer box, Cocoa,
    // Core Data, STL and show-addresses boxes. A spacer in row 6 takes the leftover height.
    mainPanel.setLayout(new GridLayoutManager(7, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    JCheckBox checkBox1 = this.renderersEnabledBox = new JCheckBox();
    // The text comes from CidrDebuggerBundle and may carry an & mnemonic marker, which
    // setButtonText strips out.
    setButtonText(checkBox1, ResourceBundle.getBundle("CidrDebuggerBundle").getString("debug.settings.enableValueRenderers.checkbox"));
    mainPanel.add(checkBox1, new GridConstraints(1, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    Spacer spacer1 = new Spacer();
    mainPanel.add(spacer1, new GridConstraints(6, 0, 1, 1, 0, 2, 1, 6, null, null, null));
    JCheckBox checkBox2 = this.showAddressesBox = new JCheckBox();
    setButtonText(checkBox2, ResourceBundle.getBundle("CidrDebuggerBundle").getString("debug.settings.shodAddresses.checkbox"));
    mainPanel.add(checkBox2, new GridConstraints(5, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    JCheckBox checkBox3 = this.cocoaRenderersBox = new JCheckBox();
    setButtonText(checkBox3, ResourceBundle.getBundle("CidrDebuggerBundle").getString("debug.settings.enableCocoaRenderers.checkbox"));
    // The last argument is the indent level: the Cocoa and STL boxes sit one step in from the
    // master box.
    mainPanel.add(checkBox3, new GridConstraints(2, 0, 1, 1, 9, 0, 0, 0, null, null, null, 1));
    JCheckBox checkBox4 = this.stlRenderersBox = new JCheckBox();
    setButtonText(checkBox4, ResourceBundle.getBundle("CidrDebuggerBundle").getString("debug.settings.enableSTLRenderers.checkbox"));
    mainPanel.add(checkBox4, new GridConstraints(4, 0, 1, 1, 8, 0, 3, 0, null, null, null, 1));
    mainPanel.add(this.backendPanel, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    JBCheckBox checkBox5 = this.coreDataRenderersBox = new JBCheckBox();
    // Unlike the other boxes, this text is fixed English and gets no mnemonic.
    checkBox5.setText("Core Data renderers");
    // Indent level 2 places Core Data beneath Cocoa, matching its dependency on the Cocoa box.
    mainPanel.add(checkBox5, new GridConstraints(3, 0, 1, 1, 8, 0, 0, 0, null, null, null, 2));
  }
  

  public JComponent $$$getRootComponent$$$()
  {
    // Returns the same panel as createComponent.
    return this.mainPanel;
  }
  
  private void setButtonText(AbstractButton button, String text) {
    // Parses mnemonic markup: an & marks the next character as the mnemonic and is itself dropped,
    // && yields a literal &, and only the first marker counts. Example: "Show &addresses" becomes
    // text "Show addresses" with mnemonic 'a' at index 5.
    StringBuffer plainText = new StringBuffer();
    int mnemonicIndex = -1;
    char mnemonicChar = '\000';
    boolean mnemonicSet = false;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) != '&') {
        plainText.append(text.charAt(i));
      } else {
        i++;
        // A lone & at the very end is dropped.
        if (i == text.length()) {
          break;
        }
        // Refusing a second & as the mnemonic turns "&&" into one literal &; for example, "A&&B"
        // becomes "A&B" with no mnemonic.
        if ((!mnemonicSet) && (text.charAt(i) != '&')) {
          mnemonicSet = true;
          mnemonicChar = text.charAt(i);
          // The index is taken before appending, so it points at the mnemonic character in the
          // stripped text.
          mnemonicIndex = plainText.length();
        }
        plainText.append(text.charAt(i));
      }
    }
    button.setText(plainText.toString());
    
    if (mnemonicSet) {
      button.setMnemonic(mnemonicChar);
      button.setDisplayedMnemonicIndex(mnemonicIndex);
    } }
}
