/*
 * Builds CSS elements from text by parsing a throw-away file and pulling out the wanted element.
 * Each method builds on the one before: createProperty wraps its text in a ruleset, createRuleset
 * parses a file, and createPropertyValue wraps its text in a property.
 */
package com.intellij.psi.css;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/** Makes CSS elements from text, by parsing a small dummy CSS file. */
public class CssElementFactory {
  @NonNls private static final String DUMMY_FILE_NAME = "dummy.css";
  private final Project myProject;

  private CssElementFactory(Project project) {
    myProject = project;
  }

  public static CssElementFactory getInstance(Project project) {
    // A new factory is made on every call and nothing is cached; it only holds the project.
    return new CssElementFactory(project);
  }

  @NotNull
  public CssFile createFile(@NotNull String text) {
    // The file is created from text under the name dummy.css and is not saved to disk.
    final PsiFile file = PsiFileFactory.getInstance(myProject).createFileFromText(DUMMY_FILE_NAME, CssFileType.INSTANCE, text);
    return (CssFile)file;
  }

  @NotNull
  public CssRuleset createRuleset(@NotNull String text) {
    final CssRuleset ruleset = PsiTreeUtil.findChildOfType(createFile(text), CssRuleset.class);
    // The check runs only with assertions enabled; otherwise a text with no ruleset returns null
    // despite the NotNull mark.
    assert ruleset != null : text;
    return ruleset;
  }

  @NotNull
  public CssDeclaration createProperty(@NotNull String name, @NotNull String value) {
    // For name "color" and value "red" the parsed text is "a {color: red}", and the first
    // declaration in it is returned.
    final CssDeclaration declaration = PsiTreeUtil.findChildOfType(createRuleset("a {" + name + ": " + value + "}"), CssDeclaration.class);
    assert declaration != null : name;
    return declaration;
  }

  @NotNull
  public CssTermList createPropertyValue(@NotNull String value) {
    // The value is parsed as the value of a property named "a", and the first term list found is
    // returned.
    final CssTermList termList = PsiTreeUtil.findChildOfType(createProperty("a", value), CssTermList.class);
    assert termList != null : value;
    return termList;
  }

  /** A single token of the given text (for example ";"). */
  @NotNull
  public PsiElement createToken(@NotNull String text) {
    // Returns the leaf at offset 0, which is the whole token only when the text lexes as a single
    // token.
    final PsiElement token = createFile(text).findElementAt(0);
    assert token != null : text;
    return token;
  }
}
