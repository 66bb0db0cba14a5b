/*
 * Lets the user pick a target superclass in a combo box and the members to pull up in a table; OK
 * closes the dialog only when the callback's conflict check returns true. The member list and the
 * enablement model follow the selected target. Changing the combo selection reloads the member
 * infos from storage for that class and pushes them into the table. The interface containment
 * verifier reads myMemberInfos at call time, so it always sees the list that is currently shown.
 */
package com.intellij.lang.javascript.refactoring.memberPullUp;

import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.refactoring.ui.JSClassCellRenderer;
import com.intellij.lang.javascript.refactoring.ui.JSMemberSelectionPanel;
import com.intellij.lang.javascript.refactoring.util.JSInterfaceContainmentVerifier;
import com.intellij.lang.javascript.refactoring.util.JSMemberInfo;
import com.intellij.lang.javascript.refactoring.util.JSMemberInfoStorage;
import com.intellij.lang.javascript.refactoring.util.JSUsesAndInterfacesDependencyMemberInfoModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.classMembers.MemberInfoChange;
import com.intellij.refactoring.ui.DocCommentPanel;
import com.intellij.usageView.UsageViewUtil;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class JSPullUpDialog extends DialogWrapper {
  private final Callback myCallback;
  private JSMemberSelectionPanel myMemberSelectionPanel;
  private MyJSMemberInfoModel myMemberInfoModel;
  private final JSClass myClass;
  private final List<JSClass> mySuperClasses;
  private final JSMemberInfoStorage myMemberInfoStorage;
  /**
   * Replaced, not mutated, whenever the combo selection changes.
   */
  private List<JSMemberInfo> myMemberInfos;

  private DocCommentPanel myJavaDocPanel;
  /**
   * Null until createNorthPanel runs.
   */
  private JComboBox myClassCombo;

  public JSPullUpDialog(Project project,
                        JSClass aClass,
                        List<JSClass> superClasses,
                        JSMemberInfoStorage memberInfoStorage,
                        Callback callback) {
    super(project, true);
    myClass = aClass;
    mySuperClasses = superClasses;
    myMemberInfoStorage = memberInfoStorage;
    // Copied so that sorting by offset does not reorder the storage's own list.
    myMemberInfos = new ArrayList<JSMemberInfo>(myMemberInfoStorage.getClassMemberInfos(aClass));
    JSMemberInfo.sortByOffset(myMemberInfos);
    myCallback = callback;
    setTitle(JSPullUpHandler.REFACTORING_NAME);
    init();
  }

  public JSClass getSuperClass() {
    // Returns null before the combo exists, and also when no item is selected.
    if (myClassCombo != null) return (JSClass) myClassCombo.getSelectedItem();
    return null;
  }

  /**
   * Valid only after createCenterPanel has created myJavaDocPanel.
   */
  public int getJavaDocPolicy() {
    return myJavaDocPanel.getPolicy();
  }

  public JSMemberInfo[] getSelectedMemberInfos() {
    // The model's isMemberEnabled is the filter, so a member that is checked but disabled for the
    // current target is left out.
    return JSMemberInfo.getSelected(myMemberInfos, myClass, new Condition<JSMemberInfo>() {
        public boolean value(JSMemberInfo jsMemberInfo) {
          return myMemberInfoModel.isMemberEnabled(jsMemberInfo);
        }
      });
  }


  protected String getDimensionServiceKey() {
    return getClass().getName();
  }

  JSInterfaceContainmentVerifier getContainmentVerifier() {
    return myInterfaceContainmentVerifier;
  }

  protected JComponent createNorthPanel() {
    final JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());

    GridBagConstraints gbConstraints = new GridBagConstraints();
    gbConstraints.insets = new Insets(4, 8, 4, 8);
    gbConstraints.weighty = 1;
    gbConstraints.weightx = 1;
    gbConstraints.gridy = 0;
    gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gbConstraints.fill = GridBagConstraints.BOTH;
    gbConstraints.anchor = GridBagConstraints.WEST;

    final JLabel classComboLabel = new JLabel();
    panel.add(classComboLabel, gbConstraints);

    myClassCombo = new JComboBox(mySuperClasses.toArray());
    myClassCombo.setRenderer(new JSClassCellRenderer());
    classComboLabel.setText(RefactoringBundle.message("pull.up.members.to", UsageViewUtil.getLongName(myClass)));
    classComboLabel.setLabelFor(myClassCombo);

    // If the nearest base is not in mySuperClasses, indexOf gives -1, and JComboBox then clears
    // the selection, so getSuperClass returns null.
    final JSClass nearestBase = JSInheritanceUtil.findNearestBaseClass(myClass, false);
    int indexToSelect = 0;
    if (nearestBase != null) {
      indexToSelect = mySuperClasses.indexOf(nearestBase);
    }
    myClassCombo.setSelectedIndex(indexToSelect);

    myClassCombo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        // Switching items fires a DESELECTED and a SELECTED event, so reacting only to SELECTED
        // reloads the infos once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
          updateJSMemberInfo();
          // The table and the model exist only after createCenterPanel, so an early selection just
          // refreshes myMemberInfos.
          if (myMemberSelectionPanel != null) {
            myMemberInfoModel.setSuperClass(getSuperClass());
            myMemberSelectionPanel.getTable().setMemberInfos(myMemberInfos);
            myMemberSelectionPanel.getTable().fireExternalDataChange();
          }
        }
      }
    });

    gbConstraints.gridy++;
    panel.add(myClassCombo, gbConstraints);

    return panel;
  }

  private void updateJSMemberInfo() {
    final JSClass targetClass = (JSClass)myClassCombo.getSelectedItem();
    // Uses the list storage keeps for the newly selected class, copied and sorted by offset as in
    // the constructor.
    myMemberInfos = new ArrayList<JSMemberInfo>(myMemberInfoStorage.getIntermediateMemberInfosList(targetClass));
    JSMemberInfo.sortByOffset(myMemberInfos);
  }

  protected void doOKAction() {
    // The dialog stays open when the callback reports conflicts by returning false.
    if (!myCallback.checkConflicts(this)) return;
    close(DialogWrapper.OK_EXIT_CODE);
  }

  protected JComponent createCenterPanel() {
    final JPanel panel = new JPanel(new BorderLayout());

    myMemberSelectionPanel = new JSMemberSelectionPanel(RefactoringBundle.message("members.to.be.pulled.up"), myMemberInfos,
                                                        RefactoringBundle.message("make.abstract"));
    myMemberInfoModel = new MyJSMemberInfoModel();
    // The model is fed every info once so that it matches the list before the table is attached.
    // It is then registered as a listener so that later check changes reach it.
    myMemberInfoModel.memberInfoChanged(new MemberInfoChange<JSMemberInfo>(myMemberInfos));
    myMemberSelectionPanel.getTable().setMemberInfoModel(myMemberInfoModel);
    myMemberSelectionPanel.getTable().addMemberInfoChangeListener(myMemberInfoModel);
    panel.add(myMemberSelectionPanel, BorderLayout.CENTER);

    myJavaDocPanel = new DocCommentPanel(JSBundle.message("javascript.refactoring.asdoc.for.abstracts"));
    panel.add(myJavaDocPanel, BorderLayout.EAST);

    return panel;
  }

  private final JSInterfaceContainmentVerifier myInterfaceContainmentVerifier = new JSInterfaceContainmentVerifier() {
    public boolean checkedInterfacesContain(final JSFunction psiMethod) {
      return JSPullUpHelper.checkedInterfacesContain(myMemberInfos, psiMethod);
    }
  };

  private class MyJSMemberInfoModel extends JSUsesAndInterfacesDependencyMemberInfoModel {
    private JSClass mySuperClass;

    public MyJSMemberInfoModel() {
      // Reads the combo's selection at construction time; the enablement methods below call
      // getSuperClass again on every query.
      super(myClass, getSuperClass(), false, myInterfaceContainmentVerifier);
    }

    /**
     * With no target every member is enabled. Members that are duplicated in the target or that
     * storage lists as extending it are disabled. For a class target the rest are enabled. For an
     * interface target, interfaces stay enabled and variables are disabled. A function there is
     * enabled only if it is not static, so a static function pulled to an interface is greyed out.
     */
    public boolean isMemberEnabled(JSMemberInfo member) {
      final JSClass currentSuperClass = getSuperClass();
      if (currentSuperClass == null) return true;
      if (myMemberInfoStorage.getDuplicatedMemberInfos(currentSuperClass).contains(member)) return false;

      if (myMemberInfoStorage.getExtending(currentSuperClass).contains(member.getMember())) return false;
      if (!currentSuperClass.isInterface()) return true;
      final PsiElement element = member.getMember();

      if (element instanceof JSClass && ((JSClass) element).isInterface()) return true;
      if (element instanceof JSVariable) return false;
      if (element instanceof JSFunction)
        return !((JSAttributeListOwner)element).getAttributeList().hasModifier(JSAttributeList.ModifierType.STATIC);
      return true;
    }

    public boolean isAbstractEnabled(JSMemberInfo member) {
      // The make-abstract checkbox is never editable.
      return false;
    }

    public boolean isAbstractWhenDisabled(JSMemberInfo member) {
      final JSClass currentSuperClass = getSuperClass();
      // Members are shown as abstract exactly when the target is an interface.
      return currentSuperClass != null && currentSuperClass.isInterface();
    }

    /**
     * Checked members report OK. For an interface target an unchecked static member falls back to
     * the base dependency check, while other unchecked members report OK; for class targets the
     * base check decides.
     */
    public int checkForProblems(@NotNull JSMemberInfo member) {
      if (member.isChecked()) return OK;
      final JSClass currentSuperClass = getSuperClass();
      if (currentSuperClass != null && (currentSuperClass).isInterface()) {
        final PsiElement element = member.getMember();
        if (element instanceof JSAttributeListOwner) {
          if (((JSAttributeListOwner)element).getAttributeList().hasModifier(JSAttributeList.ModifierType.STATIC)) return super.checkForProblems(member);
        }
        return OK;
      }
      return super.checkForProblems(member);
    }

    public Boolean isFixedAbstract(JSMemberInfo member) {
      return Boolean.TRUE;
    }

    public void setSuperClass(JSClass superClass) {
      mySuperClass = superClass;
    }
  }

  /**
   * Implemented by the caller; its answer decides whether OK closes the dialog.
   */
  public interface Callback {
    boolean checkConflicts(JSPullUpDialog dialog);
  }
}
