/*
 * Parses the text of a whole Ruby file node when the platform asks for its contents. parseContents
 * reads the file's language level, builds a RubyLexer and a platform PsiBuilder over the node's
 * characters for that level, and runs RubyParser with this type as the root. getStubVersion
 * reports STUB_VERSION to the platform.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.tree.IStubFileElementType;

import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyLexer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyFileElementType extends IStubFileElementType {
  /**
   * Changing this number makes the platform drop stubs that were stored under the old value.
   */
  public static final int STUB_VERSION = 66;

  public RubyFileElementType() {
    super("ruby.FILE", RubyLanguage.INSTANCE);
  }

  /**
   * Lets subclasses keep the same debug name while using another language.
   */
  protected RubyFileElementType(Language language) {
    super("ruby.FILE", language);
  }

  @Override
  public int getStubVersion() {
    return STUB_VERSION;
  }

  public ASTNode parseContents(final ASTNode chameleon) {
    final FileElement fileElement = ((FileElement)chameleon);
    // The same level goes to both the lexer and the parser, so the two agree on the dialect.
    final LanguageLevel level = RubyPsiUtil.getLanguageLevel(fileElement.getPsi());
    final RubyLexer lexer = new RubyLexer(level);
    final Project project = chameleon.getPsi().getProject();
    final PsiBuilderFactory factory = PsiBuilderFactory.getInstance();
    final PsiBuilder builder = factory.createBuilder(project, chameleon, lexer, getLanguage(), chameleon.getChars());
    // The result is the first child of the tree built under this type, not the root node itself.
    return new RubyParser(level).parse(this, builder).getFirstChildNode();
  }
}
