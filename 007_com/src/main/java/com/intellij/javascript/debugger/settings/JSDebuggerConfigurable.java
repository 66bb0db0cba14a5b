package com.intellij.javascript.debugger.settings;

import com.intellij.CommonBundle;
import com.intellij.javascript.debugger.JSDebuggerBundle;
import com.intellij.javascript.debugger.settings.JSDebuggerSettings.CustomObjectPresentationState;
import com.intellij.javascript.debugger.settings.JSDebuggerSettings.JSDebuggerSettingsState;
import com.intellij.javascript.debugger.settings.JSDebuggerSettings.SteppingFilterState;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.ui.InputValidator;
import com.intellij.openapi.ui.Messages;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.GuiUtils;
import com.intellij.ui.SortedListModel;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.components.JBList;
import com.intellij.ui.table.JBTable;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import org.jetbrains.annotations.NotNull;

public class JSDebuggerConfigurable implements SearchableConfigurable, Configurable.NoScroll {
  private final static ColumnInfo<SteppingFilterState,Boolean> myEnabledColumn = new ColumnInfo<SteppingFilterState,Boolean>("1") {
      public Boolean valueOf(SteppingFilterState state) {
          return state.isEnabled();
      }

      @Override
      public void setValue(SteppingFilterState steppingFilterState, Boolean value) {
          steppingFilterState.setEnabled(value);
      }

      @Override
      public boolean isCellEditable(SteppingFilterState steppingFilterState) {
          return true;
      }

      @Override
      public Class getColumnClass() {
          return Boolean.class;
      }
  };

    private final static ColumnInfo<SteppingFilterState,String> URL_PATTERN_COLUMN = new ColumnInfo<SteppingFilterState, String>("2") {
        @Override
        public String valueOf(SteppingFilterState state) {
            return state.getUrlPattern();
        }

        @Override
        public void setValue(SteppingFilterState steppingFilterState, String value) {
            steppingFilterState.setUrlPattern(value);
        }

        @Override
        public boolean isCellEditable(SteppingFilterState steppingFilterState) {
            return true;
        }
    };

    private static class UrlPatternValidator implements InputValidator {

        public boolean checkInput(String inputString) {
            return inputString.length() > 0;
        }

        public boolean canClose(String inputString) {
            int firstAsterisk = inputString.indexOf('*');
            int lastAsterisk = inputString.lastIndexOf('*');
            if (firstAsterisk != -1) {
                if (firstAsterisk != inputString.length() - 1 || lastAsterisk != firstAsterisk) {
                    Messages.showErrorDialog(JSDebuggerBundle.message("error.message.incorrect.url.pattern"), CommonBundle.getErrorTitle());
                    return false;
                }
            }
            return true;
        }
    }


    private final JSDebuggerSettings mySettings;
  private JPanel myMainPanel;
  private JTextField myValueTooltipDelayField;
  private JCheckBox myShowFunctionsCheckBox;
  private JCheckBox myShowDomPropertiesCheckbox;
  private JCheckBox myShowUserDefinedFunctionsOnlyCheckbox;
  private JCheckBox mySteppingFiltersEnabledCheckbox;
  private JBTable myFiltersTable;
  private JPanel myFiltersPanel;
    private JCheckBox myEnableAlternativeObjectView;
    private JPanel myPropertiesPanel;
    private JBList myPropertiesList;

    private ListTableModel<SteppingFilterState> myFiltersTableModel;
    private final SortedListModel<String> myPropertiesListModel;

    public JSDebuggerConfigurable(JSDebuggerSettings settings) {
    mySettings = settings;
    $$$setupUI$$$();
    myShowFunctionsCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateShowUserDefinedFunctionsCheckbox();
      }
    });

   myFiltersTableModel = new ListTableModel<SteppingFilterState>(new ColumnInfo[] {myEnabledColumn, URL_PATTERN_COLUMN}) {
       @Override
       public void addRow() {
           addFilter();
       }
   };
   myFiltersTable.setModel(myFiltersTableModel);
   myFiltersTable.setTableHeader(null);
   myFiltersTable.getEmptyText().setText(JSDebuggerBundle.message("text.no.filters"));

    TableColumn enabledColumn = myFiltersTable.getColumnModel().getColumn(0);
    int checkBoxWidth = new JCheckBox().getPreferredSize().width;
    enabledColumn.setPreferredWidth(checkBoxWidth);
    enabledColumn.setMaxWidth(checkBoxWidth);

   JPanel filtersTablePanel = ToolbarDecorator.createDecorator(myFiltersTable).disableUpAction().disableDownAction().createPanel();

   mySteppingFiltersEnabledCheckbox.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
           updateFiltersTable();
       }
   });
   myFiltersPanel.remove(myFiltersTable);
   myFiltersPanel.add(filtersTablePanel, BorderLayout.CENTER);


      myEnableAlternativeObjectView.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
              updatePropertiesListPanel();
          }
      });

      myPropertiesListModel = new SortedListModel<String>(String.CASE_INSENSITIVE_ORDER);
      myPropertiesList.setModel(myPropertiesListModel);
      myPropertiesPanel.remove(myPropertiesList);
      final ToolbarDecorator propertiesListDecorator = ToolbarDecorator.createDecorator(myPropertiesList).setAddAction(new AnActionButtonRunnable() {
          @Override
          public void run(AnActionButton anActionButton) {
              addPropertyName();
          }
      });
      myPropertiesPanel.add(propertiesListDecorator.disableUpAction().disableDownAction().createPanel());
  }

    private void updatePropertiesListPanel() {
        GuiUtils.enableChildren(myEnableAlternativeObjectView.isSelected(), myPropertiesPanel);
    }

    private void addPropertyName() {
        String result = Messages.showInputDialog(myMainPanel, JSDebuggerBundle.message("label.text.specify.property.name"), JSDebuggerBundle.message("dialog.title.add.property"), null);
        if (result != null) {
            myPropertiesListModel.add(result);
        }
    }

    private void updateFiltersTable() {
    GuiUtils.enableChildren(mySteppingFiltersEnabledCheckbox.isSelected(), myFiltersPanel);
  }

  private void addFilter() {
    String pattern = Messages.showInputDialog(myMainPanel, JSDebuggerBundle.message("label.text.specify.url.pattern"), JSDebuggerBundle.message("dialog.title.stepping.filter"),
                                              null, "http://", new UrlPatternValidator());
    if (pattern != null) {
      SteppingFilterState entryState = new SteppingFilterState(true, pattern);
      myFiltersTableModel.addRow(entryState);
    }
  }

  public String getDisplayName() {
    return JSDebuggerBundle.message("javascript.debugger.settings.display.name");
  }

  public String getHelpTopic() {
    return "reference.idesettings.debugger.javascript";
  }

  @NotNull
  public String getId() {
    return getHelpTopic();
  }

  public Runnable enableSearch(final String option) {
    return null;
  }

  public JComponent createComponent() {
    return myMainPanel;
  }

  private void updateShowUserDefinedFunctionsCheckbox() {
    boolean showFunctionsSelected = myShowFunctionsCheckBox.isSelected();
    if (!showFunctionsSelected) {
      myShowUserDefinedFunctionsOnlyCheckbox.setSelected(false);
    }
    myShowUserDefinedFunctionsOnlyCheckbox.setEnabled(showFunctionsSelected);
  }

  public boolean isModified() {
    JSDebuggerSettings.JSDebuggerSettingsState settingsState = mySettings.getState();
    return !myValueTooltipDelayField.getText().equals(String.valueOf(settingsState.getValueLookupDelay()))
           || myShowFunctionsCheckBox.isSelected() != settingsState.isShowFunctions()
           || myShowUserDefinedFunctionsOnlyCheckbox.isSelected() != settingsState.isShowUserDefinedFunctionsOnly()
           || myShowDomPropertiesCheckbox.isSelected() != settingsState.isShowDOMProperties()
           || mySteppingFiltersEnabledCheckbox.isSelected() != settingsState.isSteppingFiltersEnabled()
           || !myFiltersTableModel.getItems().equals(settingsState.getSteppingFilters())
            || myEnableAlternativeObjectView.isSelected() != settingsState.getObjectPresentation().isEnabled()
            || !myPropertiesListModel.getItems().equals(settingsState.getObjectPresentation().getPropertiesToShow());
  }

  public void apply() throws ConfigurationException {
      final JSDebuggerSettingsState settingsState = mySettings.getState();
      final CustomObjectPresentationState objectPresentationState = settingsState.getObjectPresentation();
      final List<String> propertiesToShow = myPropertiesListModel.getItems();
      final boolean viewSettingsChanged = settingsState.isShowFunctions() != myShowFunctionsCheckBox.isSelected()
           || settingsState.isShowDOMProperties() != myShowDomPropertiesCheckbox.isSelected()
           || settingsState.isShowUserDefinedFunctionsOnly() != myShowUserDefinedFunctionsOnlyCheckbox.isSelected()
           || myEnableAlternativeObjectView.isSelected() != objectPresentationState.isEnabled()
           || !propertiesToShow.equals(objectPresentationState.getPropertiesToShow());
      objectPresentationState.setEnabled(myEnableAlternativeObjectView.isSelected());
      objectPresentationState.setPropertiesToShow(propertiesToShow);


      settingsState.setShowFunctions(myShowFunctionsCheckBox.isSelected());
      settingsState.setShowDOMProperties(myShowDomPropertiesCheckbox.isSelected());
      settingsState.setShowUserDefinedFunctionsOnly(myShowUserDefinedFunctionsOnlyCheckbox.isSelected());

    try {
      settingsState.setValueLookupDelay(Integer.parseInt(myValueTooltipDelayField.getText()));
    }
    catch (NumberFormatException ignored) {
    }

      final List<SteppingFilterState> newSteppingFilters = myFiltersTableModel.getItems();
      boolean steppingFiltersChanged =
              mySteppingFiltersEnabledCheckbox.isSelected() != settingsState.isSteppingFiltersEnabled() ||
                      !newSteppingFilters.equals(settingsState.getSteppingFilters());
      settingsState.setSteppingFiltersEnabled(mySteppingFiltersEnabledCheckbox.isSelected());
      settingsState.setSteppingFilters(newSteppingFilters);
      JSDebuggerSettings.onSettingsChanged(viewSettingsChanged, steppingFiltersChanged);
  }

  public void reset() {
    JSDebuggerSettings.JSDebuggerSettingsState settingsState = mySettings.getState();
    myShowFunctionsCheckBox.setSelected(settingsState.isShowFunctions());
    myShowUserDefinedFunctionsOnlyCheckbox.setSelected(settingsState.isShowUserDefinedFunctionsOnly());
    myShowDomPropertiesCheckbox.setSelected(settingsState.isShowDOMProperties());
    myValueTooltipDelayField.setText(String.valueOf(settingsState.getValueLookupDelay()));
    updateShowUserDefinedFunctionsCheckbox();

    mySteppingFiltersEnabledCheckbox.setSelected(settingsState.isSteppingFiltersEnabled());
    List<SteppingFilterState> cloned = new ArrayList<SteppingFilterState>(settingsState.getSteppingFilters().size());
    for (SteppingFilterState state : settingsState.getSteppingFilters()) {
        final SteppingFilterState clone = new SteppingFilterState(state.isEnabled(), state.getUrlPattern());
        cloned.add(clone);
    }
    myFiltersTableModel.setItems(cloned);
    updateFiltersTable();

    final CustomObjectPresentationState objectPresentationState = settingsState.getObjectPresentation();
    myEnableAlternativeObjectView.setSelected(objectPresentationState.isEnabled());
    myPropertiesListModel.setAll(objectPresentationState.getPropertiesToShow());
    updatePropertiesListPanel();
  }

  public void disposeUIResources() {
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    myMainPanel = new JPanel();
    myMainPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(8, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myMainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JLabel label1 = new JLabel();
    this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("setting.value.tooltip.delay.label"));
    panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myValueTooltipDelayField = new JTextField();
    panel1.add(myValueTooltipDelayField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(70, -1), null));
    final Spacer spacer1 = new Spacer();
    panel1.add(spacer1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    myShowFunctionsCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(myShowFunctionsCheckBox, ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("checkbox.text.show.functions"));
    panel1.add(myShowFunctionsCheckBox, new GridConstraints(2, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myShowDomPropertiesCheckbox = new JCheckBox();
    this.$$$loadButtonText$$$(myShowDomPropertiesCheckbox, ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("checkbox.text.show.dom.properties"));
    panel1.add(myShowDomPropertiesCheckbox, new GridConstraints(1, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myShowUserDefinedFunctionsOnlyCheckbox = new JCheckBox();
    this.$$$loadButtonText$$$(myShowUserDefinedFunctionsOnlyCheckbox, ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("checkbox.text.show.only.user.defined.functions"));
    panel1.add(myShowUserDefinedFunctionsOnlyCheckbox, new GridConstraints(3, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 2));
    mySteppingFiltersEnabledCheckbox = new JCheckBox();
    this.$$$loadButtonText$$$(mySteppingFiltersEnabledCheckbox, ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("checkbox.text.do.not.step.into.scripts"));
    panel1.add(mySteppingFiltersEnabledCheckbox, new GridConstraints(6, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myFiltersPanel = new JPanel();
    myFiltersPanel.setLayout(new BorderLayout(0, 0));
    panel1.add(myFiltersPanel, new GridConstraints(7, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    myFiltersPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    myFiltersTable = new JBTable();
    myFiltersTable.setShowHorizontalLines(false);
    myFiltersTable.setColumnSelectionAllowed(false);
    myFiltersTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    myFiltersTable.setShowVerticalLines(false);
    myFiltersTable.setPreferredScrollableViewportSize(new Dimension(200, 100));
    myFiltersPanel.add(myFiltersTable, BorderLayout.CENTER);
    myEnableAlternativeObjectView = new JCheckBox();
    this.$$$loadButtonText$$$(myEnableAlternativeObjectView, ResourceBundle.getBundle("messages/JSDebuggerBundle").getString("checkbox.text.show.the.following.properties.for.object.node"));
    panel1.add(myEnableAlternativeObjectView, new GridConstraints(4, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myPropertiesPanel = new JPanel();
    myPropertiesPanel.setLayout(new BorderLayout(0, 0));
    panel1.add(myPropertiesPanel, new GridConstraints(5, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    myPropertiesPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    myPropertiesList = new JBList();
    myPropertiesPanel.add(myPropertiesList, BorderLayout.CENTER);
    final Spacer spacer2 = new Spacer();
    myMainPanel.add(spacer2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    label1.setLabelFor(myValueTooltipDelayField);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }

  /**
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
}
