package org.jetbrains.yaml.parser;

import com.intellij.psi.tree.IElementType;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.yaml.YAMLTokenTypes;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.nodes.SequenceNode;

/**
 * Part of the YAML plug-in's stand-in: a YAML text's documents as the served YAML library (snakeyaml) composes them, with
 * the offsets of their nodes; and the text's token types, from those nodes (keys, scalars, the colons after keys) and
 * what lies between them (white space, comments, other text). A text that does not compose has no documents.
 */
public final class YAMLStructure {
  private YAMLStructure() {
  }

  public static List<Node> compose(CharSequence text) {
    List<Node> documents = new ArrayList<Node>();
    try {
      for (Node node : new Yaml(new LoaderOptions()).composeAll(new StringReader(text.toString()))) {
        if (node != null) documents.add(node);
      }
    }
    catch (RuntimeException e) {
      // not YAML (or broken): no documents, the text stays plain tokens
    }
    return documents;
  }

  /** The type of each character of text. */
  public static IElementType[] charTypes(CharSequence text) {
    IElementType[] types = new IElementType[text.length()];
    for (Node document : compose(text)) mark(document, text, types, false);
    for (int i = 0; i < types.length; i++) {
      if (types[i] != null) continue;
      char c = text.charAt(i);
      if (Character.isWhitespace(c)) types[i] = YAMLTokenTypes.WHITESPACE;
      else if (c == '#' && (i == 0 || types[i - 1] == YAMLTokenTypes.WHITESPACE)) {
        while (i < types.length && text.charAt(i) != '\n') types[i++] = YAMLTokenTypes.COMMENT;
        i--;
      }
      else types[i] = YAMLTokenTypes.TEXT;
    }
    return types;
  }

  private static void mark(Node node, CharSequence text, IElementType[] types, boolean key) {
    if (node instanceof ScalarNode) {
      int start = node.getStartMark().getIndex(), end = Math.min(node.getEndMark().getIndex(), types.length);
      if (start >= end) return;
      char first = text.charAt(start);
      IElementType type = key ? YAMLTokenTypes.SCALAR_KEY : first == '\'' ? YAMLTokenTypes.SCALAR_STRING
                                                                          : first == '"' ? YAMLTokenTypes.SCALAR_DSTRING : YAMLTokenTypes.SCALAR_TEXT;
      for (int i = start; i < end; i++) types[i] = type;
      if (key) {
        int colon = end;
        while (colon < types.length && text.charAt(colon) == ' ') colon++;
        if (colon < types.length && text.charAt(colon) == ':') types[colon] = YAMLTokenTypes.COLON;
      }
    }
    else if (node instanceof MappingNode) {
      for (NodeTuple tuple : ((MappingNode)node).getValue()) {
        mark(tuple.getKeyNode(), text, types, true);
        mark(tuple.getValueNode(), text, types, false);
      }
    }
    else if (node instanceof SequenceNode) {
      for (Node item : ((SequenceNode)node).getValue()) mark(item, text, types, false);
    }
  }
}
