/*
 * Dialog in which the user picks a target container and the members to pull up into it. The
 * constructor sorts all candidate containers by display text, and createNorthPanel puts them in a
 * combo box. Each new selection swaps in the member infos for that target and refreshes the table
 * and the member model. MyMemberInfoModel disables members that cannot go to the chosen target.
 * checkConflicts checks write access, shows any conflicts found by PullUpConflictsUtil and returns
 * whether to go on. isStatic tells the caller whether to insert the members as static.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.pullUp;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.classMembers.AbstractUsesDependencyMemberInfoModel;
import com.intellij.refactoring.classMembers.DependencyMemberInfoModel;
import com.intellij.refactoring.ui.ConflictsDialog;
import com.intellij.util.containers.MultiMap;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyClassCellRenderer;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfo;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfoStorage;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.UpDirectedMembersMovingDialog;

public class RubyPullUpDialog extends UpDirectedMembersMovingDialog {

    /**
     * Stays null until createNorthPanel runs; getSuperClass returns null before then.
     */
    private JComboBox superClassComboBox;
    /**
     * A TreeSet ordered by display text: a container whose text equals that of one already added
     * is not added again.
     */
    private final Collection<RContainer> sortedContainers;
    /**
     * Instance and static candidate targets; isStatic and isMemberEnabled test the selected target
     * against both.
     */
    private final Collection<RContainer> instanceClasses;
    private final Collection<RContainer> staticClasses;
    private final RubyMemberInfoStorage memberInfoStorage;

    public RubyPullUpDialog(Project project, RContainer rClass, Collection<RContainer> instanceClassesToImport,
                            Collection<RContainer> staticClassesToImport, RubyMemberInfoStorage memberInfoStorage) {
        super(project, rClass);
        this.memberInfoStorage = memberInfoStorage;
        instanceClasses = instanceClassesToImport;
        staticClasses = staticClassesToImport;

        sortedContainers = new TreeSet<RContainer>(new Comparator<RContainer>() {
            public int compare(RContainer o1, RContainer o2) {
                return RubyClassCellRenderer.getClassText(o1).compareTo(RubyClassCellRenderer.getClassText(o2));
            }
        });

        sortedContainers.addAll(instanceClassesToImport);
        sortedContainers.addAll(staticClassesToImport);

        // Initial infos for the source class; createNorthPanel replaces them with those for the
        // first selected target.
        myMemberInfos = this.memberInfoStorage.getClassMemberInfos(myClass);
        setTitle(RefactoringBundle.message("pull.members.up.title"));
        // init() builds the panels, so the storage, both target sets and the sorted containers
        // must be set before this call.
        init();
    }

    @Override
    protected DependencyMemberInfoModel<RPsiElement, RubyMemberInfo> createMemberInfoModel() {
        return new MyMemberInfoModel(myClass);
    }

    protected String getHelpId() {
        return "refactoring.pullMembersUp";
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
        final JLabel classLabel = new JLabel();
        panel.add(classLabel, gbConstraints);
        // Items keep the sorted order, and the first one starts out selected.
        superClassComboBox = new JComboBox(sortedContainers.toArray());
        superClassComboBox.setRenderer(new RubyClassCellRenderer());
        // Any container other than RClass or RModule throws ClassCastException here.
        final String qualifiedName = myClass instanceof RClass ? ((RClass)myClass).getQualifiedName() : (((RModule)myClass).getQualifiedName());
        classLabel.setText(RefactoringBundle.message("pull.up.members.to", qualifiedName));
        classLabel.setLabelFor(superClassComboBox);
        superClassComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                // A change fires DESELECTED for the old item and SELECTED for the new one;
                // reacting only to SELECTED refreshes once per change.
                if (event.getStateChange() == ItemEvent.SELECTED) {
                    updateMemberInfos();
                    // The selection panel may not exist yet when the combo fires, so the table
                    // refresh is skipped then.
                    if (myMemberSelectionPanel != null) {
                        ((MyMemberInfoModel)myMemberInfoModel).setSuperClass(getSuperClass());
                        myMemberSelectionPanel.getTable().setMemberInfos(myMemberInfos);
                        myMemberSelectionPanel.getTable().fireExternalDataChange();
                    }
                }
            }
        });
        gbConstraints.gridy += 1;
        panel.add(superClassComboBox, gbConstraints);
        // Loads the infos for the initially selected target.
        updateMemberInfos();
        return panel;
    }

    private void updateMemberInfos() {
        // Null when the combo has no items.
        final RContainer selectedClass = (RContainer)superClassComboBox.getSelectedItem();
        myMemberInfos = memberInfoStorage.getIntermediateMemberInfosList(selectedClass);
    }

    public boolean checkConflicts() {
        Collection<RubyMemberInfo> infos = getSelectedMemberInfos();
        final RContainer superClass = getSuperClass();

        // Stops at once if the target or the members cannot be written.
        if (!checkWritable(superClass, infos)) return false;

        MultiMap<PsiElement, String> conflicts = PullUpConflictsUtil.checkConflicts(infos, myClass, superClass);

        if (!conflicts.isEmpty()) {
            final ConflictsDialog conflictsDialog = new ConflictsDialog(myClass.getProject(), conflicts);
            conflictsDialog.show();
            final boolean ok = conflictsDialog.isOK();
            // If the user declines but asks to see the conflicts, this dialog closes with the
            // cancel code.
            if (!ok && conflictsDialog.isShowConflicts()) close(DialogWrapper.CANCEL_EXIT_CODE);
            return ok;
        }

        return true;
    }

    @Nullable
    public RContainer getSuperClass() {
        return superClassComboBox != null ? (RContainer)superClassComboBox.getSelectedItem() : null;
    }

    public boolean isStatic() {
        RContainer superClass = getSuperClass();
        // A container listed in both sets counts as an instance target, so the result is false for
        // it.
        return staticClasses.contains(superClass) && !instanceClasses.contains(superClass);
    }

    @Override
    protected String getMembersBorderTitle() {
        return RefactoringBundle.message("members.to.be.pulled.up");
    }


    /**
     * Rates each member against the currently selected target: whether it may be moved and how
     * dependency problems are shown.
     */
    private class MyMemberInfoModel extends AbstractUsesDependencyMemberInfoModel<RPsiElement, RContainer, RubyMemberInfo> {
        public MyMemberInfoModel(RContainer clazz) {
            super(clazz, getSuperClass(), false);
        }

        public boolean isMemberEnabled(RubyMemberInfo member) {
            final RContainer selectedClass = getSuperClass();

            // Module targets must be listed in the static set to take static members, and in the
            // instance set to take instance ones; class targets skip both checks.
            if (member.isStatic() && selectedClass instanceof RModule && !staticClasses.contains(selectedClass)) {
                return false;
            }

            if (!member.isStatic() && selectedClass instanceof RModule && !instanceClasses.contains(selectedClass)) {
                return false;
            }

            final RPsiElement element = member.getMember();
            if (element instanceof RConstant) {
                //A constant that refers to the target class itself can't be pulled up into it
                final PsiReference[] refs = element.getReferences();
                for (PsiReference ref : refs) {
                    if (ref.resolve() == selectedClass) return false;
                }
            }

            // Members the storage lists as duplicated for this target stay disabled.
            if (selectedClass != null &&
                    memberInfoStorage.getDuplicatedMemberInfos(selectedClass).contains(member)) {
                return false;
            }

            return true;
        }

        public boolean isAbstractEnabled(RubyMemberInfo member) {
            // Abstract marking is never offered.
            return false;
        }

        @Override
        public int checkForProblems(@NotNull RubyMemberInfo member) {
            // Checked members always report OK; only unchecked ones go through the base dependency
            // check.
            return member.isChecked() ? OK : super.checkForProblems(member);
        }

        protected int doCheck(@NotNull RubyMemberInfo member, int problem) {
            // An error on a static member is shown as a warning; instance members keep the problem
            // as given.
            if (problem == ERROR) {
                if (member.isStatic()) {
                     return WARNING;
                 }
            }
            return problem;
        }
    }

}
