package org.jetbrains.yaml.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.yaml.YAMLTokenTypes;
import org.jetbrains.yaml.psi.impl.YAMLCompoundValueImpl;
import org.jetbrains.yaml.psi.impl.YAMLFileImpl;
import org.jetbrains.yaml.psi.impl.YAMLKeyValueImpl;
import org.jetbrains.yaml.psi.impl.YAMLPsiElementImpl;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.SequenceNode;

/**
 * Part of the YAML plug-in's stand-in: the tree of a YAML file, made from the nodes the YAML library composes: a
 * document per document, a compound value per mapping or sequence, a key-value per mapping entry.
 */
public class YAMLParserDefinition implements ParserDefinition {
  public Lexer createLexer(Project project) {
    return new YAMLLexer();
  }

  public PsiParser createParser(Project project) {
    return new PsiParser() {
      public ASTNode parse(IElementType root, PsiBuilder builder) {
        PsiBuilder.Marker rootMarker = builder.mark();
        // The plug-in's parser builds its tree from the tokens; here the structure comes from
        // snakeyaml, so a text it cannot compose gets only the file holding plain tokens.
        for (Node document : YAMLStructure.compose(builder.getOriginalText())) {
          skipTo(builder, document.getStartMark().getIndex());
          PsiBuilder.Marker marker = builder.mark();
          node(builder, document);
          marker.done(YAMLTokenTypes.DOCUMENT);
        }
        while (!builder.eof()) builder.advanceLexer();
        rootMarker.done(root);
        return builder.getTreeBuilt();
      }
    };
  }

  private static void node(PsiBuilder builder, Node node) {
    if (node instanceof MappingNode || node instanceof SequenceNode) {
      skipTo(builder, node.getStartMark().getIndex());
      PsiBuilder.Marker compound = builder.mark();
      if (node instanceof MappingNode) {
        for (NodeTuple tuple : ((MappingNode)node).getValue()) {
          skipTo(builder, tuple.getKeyNode().getStartMark().getIndex());
          PsiBuilder.Marker keyValue = builder.mark();
          node(builder, tuple.getValueNode());
          keyValue.done(YAMLTokenTypes.KEY_VALUE);
        }
      }
      else {
        for (Node item : ((SequenceNode)node).getValue()) node(builder, item);
      }
      compound.done(YAMLTokenTypes.COMPOUND_VALUE);
    }
    else {
      skipTo(builder, node.getEndMark().getIndex());
    }
  }

  /** Takes the tokens that start before offset. */
  private static void skipTo(PsiBuilder builder, int offset) {
    while (!builder.eof() && builder.getCurrentOffset() < offset) builder.advanceLexer();
  }

  public IFileElementType getFileNodeType() {
    return YAMLTokenTypes.FILE;
  }

  public TokenSet getWhitespaceTokens() {
    return TokenSet.create(YAMLTokenTypes.WHITESPACE);
  }

  public TokenSet getCommentTokens() {
    return TokenSet.create(YAMLTokenTypes.COMMENT);
  }

  public PsiElement createElement(ASTNode node) {
    if (node.getElementType() == YAMLTokenTypes.KEY_VALUE) return new YAMLKeyValueImpl(node);
    if (node.getElementType() == YAMLTokenTypes.COMPOUND_VALUE) return new YAMLCompoundValueImpl(node);
    // Documents and every other node get the plain element here; the plug-in has an element class
    // per type, documents included.
    return new YAMLPsiElementImpl(node);
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    return new YAMLFileImpl(viewProvider);
  }
}
