/*
 * Shows the push-down dialog, where the user picks members of the source class and decides whether
 * to keep some of them abstract. The constructor sorts the member infos by offset before init(),
 * which builds the north and center panels. The center panel wires a dependency-aware member model
 * into the selection table and adds the doc-comment panel. On OK, doAction passes the selected
 * infos and that panel's policy to JSPushDownProcessor.
 */
package com.intellij.lang.javascript.refactoring.memberPushDown;

import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.refactoring.ui.JSMemberSelectionPanel;
import com.intellij.lang.javascript.refactoring.ui.JSMemberSelectionTable;
import com.intellij.lang.javascript.refactoring.util.JSMemberInfo;
import com.intellij.lang.javascript.refactoring.util.JSUsedByDependencyMemberInfoModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.classMembers.MemberInfoChange;
import com.intellij.refactoring.ui.DocCommentPanel;
import com.intellij.refactoring.ui.RefactoringDialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JSPushDownDialog extends RefactoringDialog {
  private final JSClass mySourceClass;
  private final Collection<JSClass> myTargetClasses;
  private DocCommentPanel myDocCommentPanel;
  private final List<JSMemberInfo> myMemberInfos;

  public JSPushDownDialog(Project project, List<JSMemberInfo> memberInfos, JSClass aSourceClass, Collection<JSClass> targetClasses) {
    super(project, true);
    myMemberInfos = memberInfos;
    mySourceClass = aSourceClass;
    myTargetClasses = targetClasses;
    // The list is sorted before init() builds the table. Table rows follow this order, and
    // isAbstractColumnEditable indexes the same list by row.
    JSMemberInfo.sortByOffset(myMemberInfos);
    setTitle(JSPushDownHandler.REFACTORING_NAME);
    init();
  }

  public int getDocCommentPolicy(){
    // myDocCommentPanel is assigned only in createCenterPanel, so this must not run before init()
    // has built the panels.
    return myDocCommentPanel.getPolicy();
  }

  public JSMemberInfo[] getSelectedMemberInfos() {
    return JSMemberInfo.getSelected(myMemberInfos, mySourceClass, Condition.TRUE);
  }

  protected String getDimensionServiceKey(){
    // Keying by class name makes every instance of this dialog share one stored size and position.
    return getClass().getName();
  }

  protected JComponent createNorthPanel(){
    GridBagConstraints gbConstraints = new GridBagConstraints();
    JPanel panel = new JPanel(new GridBagLayout());

    // A single label fills the whole row and stretches both ways; the panel holds nothing else.
    gbConstraints.insets = new Insets(4, 0, 4, 8);
    gbConstraints.weighty = 1;
    gbConstraints.weightx = 1;
    gbConstraints.gridy = 0;
    gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gbConstraints.fill = GridBagConstraints.BOTH;
    gbConstraints.anchor = GridBagConstraints.WEST;
    panel.add(new JLabel(RefactoringBundle.message("push.members.from.0.down.label", mySourceClass.getQualifiedName())), gbConstraints);

    return panel;
  }

  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new BorderLayout());

    JSMemberSelectionPanel memberSelectionPanel = new JSMemberSelectionPanel(RefactoringBundle.message("members.to.be.pushed.down.panel.title"),
                                                                             myMemberInfos,
                                                                             RefactoringBundle.message("keep.abstract.column.header")) {
      protected JSMemberSelectionTable createTable(List<JSMemberInfo> memberInfos, String abstractColumnHeader) {
        return new JSMemberSelectionTable(memberInfos, null, abstractColumnHeader) {
          protected boolean isAbstractColumnEditable(int rowIndex) {
            // The row index is used directly as an index into myMemberInfos, which relies on the
            // table keeping the list's sorted order.
            return JSPushDownDialog.this.isAbstractColumnEditable(myMemberInfos.get(rowIndex));
          }
        };
      }
    };
    panel.add(memberSelectionPanel, BorderLayout.CENTER);

    MyMemberInfoModel memberInfoModel = new MyMemberInfoModel();
    // An initial change covering every info lets the model compute its state before the user edits
    // anything. Only after that is it attached as a listener.
    memberInfoModel.memberInfoChanged(new MemberInfoChange(myMemberInfos));

    memberSelectionPanel.getTable().setMemberInfoModel(memberInfoModel);
    memberSelectionPanel.getTable().addMemberInfoChangeListener(memberInfoModel);

    myDocCommentPanel = new DocCommentPanel(JSBundle.message("javascript.refactoring.asdoc.for.abstracts"));
    panel.add(myDocCommentPanel, BorderLayout.EAST);

    return panel;
  }

  /**
   * Example: source interface I, a checked function row, targets {class C, interface J}. The
   * result is true because C is not an interface. With targets {J} alone, it is false.
   */
  private boolean isAbstractColumnEditable(JSMemberInfo memberInfo){
    if (!(memberInfo.getMember() instanceof JSFunction)) return false;
    if (!mySourceClass.isInterface()) return false;
    if (!memberInfo.isChecked()) return false;
    for (JSClass targetClass : myTargetClasses) {
      if (!targetClass.isInterface()) return true;
    }
    return false;
  }

  protected void doAction() {
    // Guards against running the processor when OK is disabled.
    if (!isOKActionEnabled()) return;

    invokeRefactoring(new JSPushDownProcessor(getProject(), getSelectedMemberInfos(), mySourceClass, getDocCommentPolicy()));
  }

  private class MyMemberInfoModel extends JSUsedByDependencyMemberInfoModel {
    public MyMemberInfoModel() {
      super(mySourceClass);
    }

    /**
     * This is stricter than isAbstractColumnEditable: any interface target disables it. With
     * targets {C, J} this returns false, while the column stays editable.
     */
    public boolean isAbstractEnabled(JSMemberInfo member) {
      if (!mySourceClass.isInterface()) return false;
      for (JSClass targetClass : myTargetClasses) {
        if (targetClass.isInterface()) return false;
      }
      return true;
    }
  }
}
