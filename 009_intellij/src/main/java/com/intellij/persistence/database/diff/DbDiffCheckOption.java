/*
 * Toolbar checkbox that mirrors one Boolean in the diff model's customSettings, stored under
 * myKey. setModel binds it and copies the stored value into the box. After that, clicking the box
 * and running the action by shortcut both write the new value, apply the settings and reload the
 * model, so the elements regenerate their text. The stored value must be a non-null Boolean, which
 * CompareDbElementsAction puts for both keys.
 */
package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DirDiffModel;
import com.intellij.ide.diff.DirDiffModelHolder;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ShortcutProvider;
import com.intellij.openapi.actionSystem.ShortcutSet;
import com.intellij.openapi.actionSystem.ex.CustomComponentAction;
import com.intellij.ui.GuiUtils;
import com.intellij.ui.IdeBorderFactory;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DbDiffCheckOption extends AnAction implements CustomComponentAction, DirDiffModelHolder, ShortcutProvider {
  private final Object myKey;
  private final String myShortcut;

  private final JCheckBox myCheckBox = new JCheckBox();
  private DirDiffModel myModel;

  public DbDiffCheckOption(Object key, String title, final String shortcut) {
    myKey = key;
    myShortcut = shortcut;
    myCheckBox.setText(GuiUtils.getTextWithoutMnemonicEscaping(title));
    myCheckBox.setMnemonic(GuiUtils.getDisplayedMnemonic(title));
    myCheckBox.setDisplayedMnemonicIndex(GuiUtils.getDisplayedMnemonicIndex(title));
    myCheckBox.setBorder(IdeBorderFactory.createEmptyBorder(2,6,2,0));

    myCheckBox.addChangeListener(new ChangeListener() {            
      @Override
      public void stateChanged(ChangeEvent e) {
        // Reloads only when the box and the stored value disagree. setModel and actionPerformed
        // call setSelected only after the setting already matches, so their changes do not trigger
        // a second reload.
        if (myModel != null) {
          Boolean state = (Boolean)myModel.getSettings().customSettings.get(myKey);
          if (state != myCheckBox.isSelected()) {
            myModel.getSettings().customSettings.put(myKey, myCheckBox.isSelected());
            myModel.applySettings();
            myModel.reloadModel(true);
          }
        }
      }
    });
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    // Expects setModel to have run. The setting is flipped before the checkbox so the change
    // listener finds the two equal and leaves the reload to this method.
    Boolean selected = (Boolean)myModel.getSettings().customSettings.get(myKey);
    myModel.getSettings().customSettings.put(myKey, !selected);
    myCheckBox.setSelected(!selected);
    myModel.applySettings();
    myModel.reloadModel(true);
  }

  @Override
  public JComponent createCustomComponent(final Presentation presentation) {
    return myCheckBox;
  }


  public void setModel(DirDiffModel model) {
    myModel = model;
    myCheckBox.setSelected((Boolean)myModel.getSettings().customSettings.get(myKey));
  }

  @Override
  public ShortcutSet getShortcut() {
    return CustomShortcutSet.fromString(new String[]{myShortcut});
  }
}
