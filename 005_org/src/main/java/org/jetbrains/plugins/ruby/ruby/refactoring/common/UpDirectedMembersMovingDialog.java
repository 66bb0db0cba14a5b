/*
 * Base dialog for moving Ruby members upward, where subclasses supply the border title, the
 * dependency model and the conflict check. createCenterPanel builds the member table over
 * myMemberInfos, which must already be filled by then. It then gives the model an initial change
 * covering every member so dependencies are computed before any user edit. The OK button is only
 * enabled when at least one checked, enabled member exists, and the dialog closes only after
 * checkConflicts passes.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.refactoring.classMembers.DependencyMemberInfoModel;
import com.intellij.refactoring.classMembers.MemberInfoChange;
import com.intellij.refactoring.util.CommonRefactoringUtil;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public abstract class UpDirectedMembersMovingDialog extends DialogWrapper {
  /**
   * Created in createCenterPanel; getSelectedMemberInfos and isOKActionEnabled dereference it, so
   * they need the panel built first.
   */
  protected DependencyMemberInfoModel<RPsiElement, RubyMemberInfo> myMemberInfoModel;
  protected RubyMemberSelectionPanel myMemberSelectionPanel;
  protected RContainer myClass;

  /**
   * Members can be methods, variables and constants
   */
  protected List<RubyMemberInfo> myMemberInfos;

  public UpDirectedMembersMovingDialog(final Project project, RContainer clazz) {
    super(project, true);

    myClass = clazz;
  }

  protected JComponent createCenterPanel() {
    final JPanel panel = new JPanel(new BorderLayout());

    myMemberSelectionPanel = new RubyMemberSelectionPanel(getMembersBorderTitle(),
        myMemberInfos, null);

    myMemberInfoModel = createMemberInfoModel();
    // Seeds the model with all members so that enablement and dependencies are correct before the
    // user changes anything.
    myMemberInfoModel.memberInfoChanged(new MemberInfoChange<>(myMemberInfos));
    myMemberSelectionPanel.getTable().setMemberInfoModel(myMemberInfoModel);
    // The model is both the table's model and its change listener, so each tick in the table
    // updates dependent members.
    myMemberSelectionPanel.getTable().addMemberInfoChangeListener(myMemberInfoModel);

    panel.add(myMemberSelectionPanel, BorderLayout.CENTER);

    return panel;
  }

  protected abstract String getMembersBorderTitle();

  protected abstract DependencyMemberInfoModel<RPsiElement, RubyMemberInfo> createMemberInfoModel();

  protected void doOKAction() {
    // The dialog stays open when conflicts are rejected, so the user can change the selection.
    if (!checkConflicts()) return;

    close(OK_EXIT_CODE);
  }

  public boolean isOKActionEnabled() {
    return getSelectedMemberInfos().size() > 0 && super.isOKActionEnabled();
  }

  /**
   * Should check all conflicts and
   * show dialog with questions to user
   * @return true if user accepted all options
   */
  public abstract boolean checkConflicts();

  /**
   * Check if given psi elements are writable.
   * @param clazz current class
   * @param elements members and constants
   */
  protected static boolean checkWritable(RContainer clazz, Collection<RubyMemberInfo> elements) {
    // An empty selection is treated as writable, and it avoids calling next() on an empty
    // iterator.
    if (elements.size() == 0)
      return true;

    // The project is taken from the first member, on the assumption that all members belong to the
    // same project.
    Project project = elements.iterator().next().getMember().getProject();
    if (!CommonRefactoringUtil.checkReadOnlyStatus(project,  clazz)) return false;

    for (final RubyMemberInfo info : elements) {
      RPsiElement element = info.getMember();

      if (!CommonRefactoringUtil.checkReadOnlyStatus(project,  element)) return false;

      RContainer parentClass = RubyPsiUtil.getParentContainer(element);
      // A member with no parent container fails the check, just as a read-only one does.
      if (parentClass == null || !CommonRefactoringUtil.checkReadOnlyStatus(project,  parentClass))
        return false;
    }

    return true;
  }

  public Collection<RubyMemberInfo> getSelectedMemberInfos() {
    ArrayList<RubyMemberInfo> result = new ArrayList<>(myMemberInfos.size());
    for (RubyMemberInfo info : myMemberInfos) {
      // A checked member counts only if the model still enables it, so members the model disables
      // are left out even when ticked.
      if (info.isChecked() && myMemberInfoModel.isMemberEnabled(info)) {
        result.add(info);
      }
    }

    return result;
  }
}
