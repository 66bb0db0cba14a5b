/*
 * Builds the dialog for extracting chosen members of a Ruby class or module into a new module. It
 * adds a pair of radio buttons that pick whether the module is for class-level (static) or
 * instance-level members. The pick feeds back into the member table: isStaticAllowed and
 * isInstanceAllowed return opposite values of the current selection, and each button click asks
 * the table to refresh. The default choice is made while the north panel is built, from the
 * members already checked. The target directory defaults to the Rails app's libs root when the
 * class belongs to one.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.extractModule;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyExtractSuperBaseDialog;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfo;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfoStorage;

public class ExtractModuleDialog extends RubyExtractSuperBaseDialog {
  private JRadioButton staticButton;
  private JRadioButton instanceButton;

  public ExtractModuleDialog(final Project project, final RContainer aClass, RubyMemberInfoStorage storage) {
    super(project, aClass, storage);
    setTitle(RBundle.message("refactoring.extract.module.header"));
    // DialogWrapper.init() builds the panels and calls createNorthPanel, which creates the radio
    // buttons; until it has run, isStatic would hit a null button.
    init();
  }

  @Override
  protected JPanel createNorthPanel() {
    final Box box = createBox();
    final JPanel panel = new JPanel(new BorderLayout());
    final JLabel label = new JLabel(RBundle.message("refactoring.extract.module.context"));
    panel.add(label, BorderLayout.NORTH);
    final MyContextActionListener listener = new MyContextActionListener();
    staticButton = new JRadioButton(RBundle.message("refactoring.extract.module.context.static"));
    instanceButton = new JRadioButton(RBundle.message("refactoring.extract.module.context.instance"));
    // The ButtonGroup keeps the two buttons exclusive, so at most one of static or instance is
    // selected.
    final ButtonGroup buttonGroup = new ButtonGroup();
    staticButton.addActionListener(listener);
    buttonGroup.add(staticButton);
    instanceButton.addActionListener(listener);
    buttonGroup.add(instanceButton);
    panel.add(staticButton, BorderLayout.CENTER);
    panel.add(instanceButton, BorderLayout.WEST);
    // This must run after both buttons exist. It reads myMemberInfos, which the base constructor
    // fills before init().
    selectDefaultContext();
    box.add(panel);
    box.add(Box.createVerticalStrut(10));
    final JPanel panel1 = new JPanel(new BorderLayout());
    panel1.add(box, BorderLayout.CENTER);
    return panel1;
  }

  /**
   * Picks static if any checked member is static; otherwise, including when no member is checked
   * or the list is empty, instance is picked. Example: one checked static method plus two instance
   * methods gives static.
   */
  private void selectDefaultContext() {
    for (RubyMemberInfo memberInfo : myMemberInfos) {
      if (memberInfo.isStatic() && memberInfo.isChecked()) {
        staticButton.setSelected(true);
        return;
      }
    }
    instanceButton.setSelected(true);
  }

  public boolean isStatic() {
    return staticButton.isSelected();
  }

  protected String getHelpId() {
    return "refactoring.extract.module.dialog";
  }

  @Override
  protected String getSuperBaseType() {
    return "module";
  }

  @Override
  protected VirtualFile getRoot() {
    final RailsApp app = RailsApp.fromPsiElement(myClass);
    // Falls back to the base root when the class is not in a Rails app or the app has no libs
    // root.
    final VirtualFile root = app == null ? null : app.getLibsRoot();
    return root != null ? root : super.getRoot();
  }

  @Override
  protected String getMembersBorderTitle() {
    return RBundle.message("refactoring.extract.module.members.to.form.module");
  }

  @Override
  protected String getFileBrowserTitle() {
    return RBundle.message("refactoring.extract.module.directory.for.module");
  }

  private class MyContextActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // Refreshes the member table so its rows are evaluated again against the newly selected
      // context.
      myMemberSelectionPanel.getTable().fireExternalDataChange();
    }
  }

  /**
   * Exactly one of this and isInstanceAllowed is true, because one button is always preselected
   * and the group keeps them exclusive.
   */
  @Override
  protected boolean isStaticAllowed() {
    return isStatic();
  }

  @Override
  protected boolean isInstanceAllowed() {
    return !isStatic();
  }
}
