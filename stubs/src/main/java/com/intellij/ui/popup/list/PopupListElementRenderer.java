// Stand-in for the host's com.intellij.ui.popup.list.PopupListElementRenderer: renders the items of a list popup.
package com.intellij.ui.popup.list;

import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.ui.ErrorLabel;

import java.awt.Component;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class PopupListElementRenderer implements ListCellRenderer {
  protected final ListPopupImpl myPopup;
  protected ErrorLabel myTextLabel;
  private JComponent myComponent;

  public PopupListElementRenderer(ListPopupImpl popup) { myPopup = popup; }

  protected JComponent createItemComponent() {
    myTextLabel = new ErrorLabel();
    return myTextLabel;
  }

  @SuppressWarnings("unchecked")
  protected void customizeComponent(JList list, Object value, boolean isSelected) {
    ListPopupStep step = myPopup.getListStep();
    // Only the text is set here; IntelliJ's renderer also shows the step's icon, separators and
    // selection colours.
    if (myTextLabel != null) myTextLabel.setText(step == null ? String.valueOf(value) : step.getTextFor(value));
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    if (myComponent == null) myComponent = createItemComponent();
    customizeComponent(list, value, isSelected);
    return myComponent;
  }
}
