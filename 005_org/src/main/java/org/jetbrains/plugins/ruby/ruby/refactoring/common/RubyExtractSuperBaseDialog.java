/*
 * Base Swing dialog for extracting members into a new superclass or module. The constructor takes
 * the source container's member infos from the storage and pre-fills the directory with the source
 * file's directory. createNorthPanel puts the name and directory fields above the member list of
 * the superclass. The member model enables each member according to whether it is class-level or
 * instance, through isStaticAllowed and isInstanceAllowed, and checkConflicts lets the dialog go
 * on only with a name and writable members.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.classMembers.DependencyMemberInfoModel;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/**
 * Common dialog of Extract Superclass and Extract Module: the name of the new class or module, the
 * directory of its file, and the members moved into it. Subclasses name the kind of the new
 * container and may restrict the members to class-level or instance ones.
 */
public abstract class RubyExtractSuperBaseDialog extends UpDirectedMembersMovingDialog {
  /**
   * Holds the typed name; it also takes the initial focus.
   */
  private final JTextField mySuperBaseNameField = new JTextField();
  private final JTextField myTargetDirectoryField = new JTextField();

  public RubyExtractSuperBaseDialog(final Project project, final RContainer aClass, final RubyMemberInfoStorage storage) {
    super(project, aClass);
    // Fills the inherited member list with the storage's infos for this container.
    myMemberInfos = storage.getClassMemberInfos(aClass);
    final VirtualFile root = getRoot();
    // When the source has no file on disk, the directory field starts empty.
    if (root != null) {
      myTargetDirectoryField.setText(root.getPath());
    }
  }

  /** "superclass" or "module": the kind of container the members are extracted to. */
  protected abstract String getSuperBaseType();

  protected abstract String getFileBrowserTitle();

  /** The directory offered for the new file: the one of the source container's file. */
  protected VirtualFile getRoot() {
    // Null when the container, its file or the file's virtual file is missing, as for a file that
    // exists only in memory.
    final PsiFile file = myClass == null ? null : myClass.getContainingFile();
    final VirtualFile virtualFile = file == null ? null : file.getVirtualFile();
    return virtualFile == null ? null : virtualFile.getParent();
  }

  /** Whether class-level members may be extracted. */
  protected boolean isStaticAllowed() {
    return true;
  }

  /** Whether instance members may be extracted. */
  protected boolean isInstanceAllowed() {
    return true;
  }

  /** The name and directory fields, stacked. */
  public Box createBox() {
    final Box box = Box.createVerticalBox();
    final JPanel namePanel = new JPanel(new BorderLayout());
    namePanel.add(new JLabel("Name of the new " + getSuperBaseType() + ":"), BorderLayout.NORTH);
    namePanel.add(mySuperBaseNameField, BorderLayout.CENTER);
    box.add(namePanel);
    box.add(Box.createVerticalStrut(10));
    final JPanel directoryPanel = new JPanel(new BorderLayout());
    directoryPanel.add(new JLabel(getFileBrowserTitle()), BorderLayout.NORTH);
    directoryPanel.add(myTargetDirectoryField, BorderLayout.CENTER);
    box.add(directoryPanel);
    box.add(Box.createVerticalStrut(10));
    return box;
  }

  protected JPanel createNorthPanel() {
    final JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(createBox());
    return panel;
  }

  public JComponent getPreferredFocusedComponent() {
    return mySuperBaseNameField;
  }

  public String getSuperBaseName() {
    // The text is trimmed, so a name of spaces only counts as empty in checkConflicts.
    return mySuperBaseNameField.getText().trim();
  }

  /** The chosen directory, or the offered root when the typed path is no directory. */
  public VirtualFile getTargetDirectory() {
    final String path = myTargetDirectoryField.getText().trim();
    // An empty path, or one the local file system can't find, falls back to getRoot(), which may
    // itself be null.
    final VirtualFile directory = path.length() == 0 ? null : LocalFileSystem.getInstance().findFileByPath(path);
    return directory != null ? directory : getRoot();
  }

  @Override
  public boolean checkConflicts() {
    // checkWritable runs only once a name has been typed.
    return getSuperBaseName().length() > 0 && checkWritable(myClass, getSelectedMemberInfos());
  }

  @Override
  protected DependencyMemberInfoModel<RPsiElement, RubyMemberInfo> createMemberInfoModel() {
    return new DependencyMemberInfoModel<RPsiElement, RubyMemberInfo>() {
      @Override
      public boolean isMemberEnabled(final RubyMemberInfo member) {
        // Each member is enabled by its kind, so a subclass that forbids one kind disables those
        // members in the list.
        return member.isStatic() ? isStaticAllowed() : isInstanceAllowed();
      }
    };
  }
}
