/*
 * Builds detached LESS PSI elements by parsing a small synthetic stylesheet that embeds the given
 * text, then taking the wanted element out of the resulting tree. Every factory goes through
 * createFileFromText, which parses with the LESS file type under a fixed file name.
 */
package org.jetbrains.plugins.less.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.plugins.less.LESSFileType;
import org.jetbrains.plugins.less.psi.impl.LESSMixinName;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclarationImpl;
import org.jetbrains.plugins.less.psi.impl.LESSVariableImpl;

public class LESSElementGenerator {

  public static LESSVariableImpl createVariable(Project project, final String variable) {
    // The variable is placed as a property value inside a ruleset so that it parses as a variable
    // reference; findChildOfType returns null if no such element appears.
    LESSFile dummyFile =
      createFileFromText(project, "#header.fake {\n" + " fake: " + variable + ";\n"+ "}");
    return PsiTreeUtil.findChildOfType(dummyFile, LESSVariableImpl.class);
  }

  public static PsiElement createLESSVariableDeclarationName(Project project, String variableDeclarationName) {
    LESSFile dummyFile =
      createFileFromText(project, variableDeclarationName + ": " + "fake");
    // Requires the first child of the rule list to be a LESSVariableDeclarationImpl; other text
    // makes this cast throw.
    LESSVariableDeclarationImpl declaration = ((LESSVariableDeclarationImpl)dummyFile.getStylesheet().getRulesetList().getChildren()[0]);
    return declaration.getNameIdentifier();
  }

  public static LESSMixinName createMixinName(Project project, String fullName) {
    LESSFile dummyFile = createFileFromText(project, fullName + "() {}");
    return PsiTreeUtil.findChildOfType(dummyFile, LESSMixinName.class);
  }

  public static LESSNamespace createNamespace(Project project, String namespace) {
    // The name is placed before a child combinator and a dummy mixin call so that it parses as a
    // namespace qualifier.
    LESSFile dummyFile = createFileFromText(project, namespace + " > .fakeMixin();");
    return PsiTreeUtil.findChildOfType(dummyFile, LESSNamespace.class);
  }

  private static LESSFile createFileFromText(Project project, String text) {
    return (LESSFile)PsiFileFactory.getInstance(project).createFileFromText("foo.less", LESSFileType.LESS, text);
  }

  public static LESSVariableImpl createVariableInInterpolation(Project project, String variable) {
    // A leading '@' is stripped because the interpolation syntax adds its own, so "@color" and
    // "color" both produce the text #@{color} {}.
    variable = StringUtil.startsWithChar(variable, '@') ? variable.substring(1) : variable;
    return PsiTreeUtil.findChildOfType(createFileFromText(project, "#@{" + variable + "} {}"), LESSVariableImpl.class);
  }

}
