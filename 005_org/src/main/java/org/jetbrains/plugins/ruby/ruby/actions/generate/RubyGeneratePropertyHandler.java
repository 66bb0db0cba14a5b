/*
 * Generates Ruby attribute declarations for the instance variables of a class. invoke collects the
 * fields that lack a declaration of the subclass's property kind and offers them in a modal
 * chooser. It then edits the class in one write action, merging a reader and a writer into an
 * accessor and appending to an existing declaration where one exists. Subclasses supply the kind,
 * the chooser title and the message shown when nothing is found.
 */
package org.jetbrains.plugins.ruby.ruby.actions.generate;

import com.intellij.codeInsight.generation.ClassMember;
import com.intellij.codeInsight.hint.HintManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.actions.override.RubyMemberChooser;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes.RClassBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.utils.RubyPropertiesUtil;

public abstract class RubyGeneratePropertyHandler {
  public boolean isValidFor(@NotNull final Editor editor, @NotNull final RClass rClass) {
    return true;
  }

  public abstract String getNothingFoundMessage();

  public abstract String getTitle();

  public abstract RPropertyType getPropertyType();

  public void invoke(@NotNull final Project project, @NotNull final Editor editor, @NotNull final RClass rClass) {
    // An empty list means no field is left to offer, so only an error hint is shown.
    final List<ClassMember> members = collectMembers(rClass);
    if (members.isEmpty()) {
      HintManager.getInstance().showErrorHint(editor, getNothingFoundMessage());
      return;
    }

    final List<ClassMember> chosenMembers = chooseMembers(project, members.toArray(new ClassMember[members.size()]));
    // Cancelling the chooser or choosing nothing yields an empty list and leaves the class
    // untouched.
    if (chosenMembers.isEmpty()) return;

    // The chooser above is modal, so only the edits take the write lock.
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      @Override
      public void run() {
        for (ClassMember member : chosenMembers) {
          final String fieldName = member.getText();
          // The chooser label becomes a symbol, so a member labelled x is written as :x.
          final String s = ":" + fieldName;
          RPropertyType propertyType = getPropertyType();
          if (propertyType == RPropertyType.READER) {
            // If a writer for the same name was removed, the reader is upgraded to ACCESSOR.
            // Generating a reader for x beside a writer for x therefore leaves one accessor for x,
            // and the WRITER branch mirrors this.
            if (RubyPropertiesUtil.removeProperty(fieldName, rClass, RPropertyType.WRITER)) {
              propertyType = RPropertyType.ACCESSOR;
            }
          } else if (propertyType == RPropertyType.WRITER) {
            if (RubyPropertiesUtil.removeProperty(fieldName, rClass, RPropertyType.READER)) {
              propertyType = RPropertyType.ACCESSOR;
            }
          } else {
            // An accessor replaces both separate declarations, so any reader and writer for the
            // name are removed first.
            RubyPropertiesUtil.removeProperty(fieldName, rClass, RPropertyType.READER);
            RubyPropertiesUtil.removeProperty(fieldName, rClass, RPropertyType.WRITER);
          }

          final RCall prop = RubyPropertiesUtil.findFirstPropertyDeclaration(rClass, propertyType);
          PsiElement field;
          final RBodyStatement body = ((RClassBase) rClass).getBody();
          // Appends to the first declaration of this kind, turning one that ends in :a into one
          // that ends in :a, :b. Otherwise a new statement, made of the property type's string
          // form and the symbol, goes just before the class body.
          if (prop != null) {
            field = prop.replace(RubyElementFactory.createExpressionFromText(rClass, prop.getText() + ", " + s));
          } else {
            final PsiElement statement = RubyElementFactory.createExpressionFromText(rClass, propertyType + " " + s);
            field = rClass.addBefore(statement, body);
          }
          // Reformats only the text range of the new or replaced element.
          CodeStyleManager.getInstance(project)
              .reformatText(field.getContainingFile(), field.getTextOffset(), field.getTextOffset() + field.getText().length());
        }
      }
    });
  }

  /**
   * Returns an empty list on cancel or on a null selection, so the caller only has to test
   * isEmpty.
   */
  private List<ClassMember> chooseMembers(final Project project, final ClassMember[] members) {
    final RubyMemberChooser chooser = new RubyMemberChooser(members, project);
    chooser.setTitle(getTitle());
    chooser.setCopyJavadocVisible(false);
    chooser.show();
    if (!chooser.isOK()) return Collections.emptyList();
    final List<ClassMember> chosenMembers = chooser.getSelectedElements();
    if (chosenMembers == null) return Collections.emptyList();
    return chosenMembers;
  }

  @Nullable
  protected static List<RField> collectInstanceVariables(final RClass rClass) {
    return rClass.getFieldsDeclarations();
  }

  @NotNull
  protected List<ClassMember> collectMembers(final RClass rClass) {
    final List<ClassMember> variables = new ArrayList<ClassMember>();
    final List<RField> children = collectInstanceVariables(rClass);
    assert children != null;
    if (!children.isEmpty()) {
      Collection<Symbol> properties = null;
      final RPropertyType propertyType = getPropertyType();
      // Only declarations of this handler's kind are read, so a field that has a reader is still
      // offered by the writer and accessor actions.
      switch (propertyType) {
        case READER:
          properties = RubyPropertiesUtil.getReaders(rClass);
          break;
        case WRITER:
          properties = RubyPropertiesUtil.getWriters(rClass);
          break;
        case ACCESSOR:
          properties = RubyPropertiesUtil.getAccessors(rClass);
          break;
      }

      final List<String> strings = new ArrayList<String>();
      for (Symbol property : properties) {
        final String name = RubyPropertiesUtil.getPropertyName(property);
        if (name != null) strings.add(name);
      }

      for (final RField field : children) {
        final String fieldName = field.getName();
        // Fields without a name are skipped, and a field is left out when its name equals any
        // existing property name of this kind.
        if (fieldName == null) continue;
        if (strings.contains(fieldName)) {
          continue;
        }
        variables.add(new RubyClassMember(field));
      }
      return variables;
    }
    // A class with no fields offers nothing, which leads invoke to show the nothing-found hint.
    return Collections.emptyList();
  }
}
