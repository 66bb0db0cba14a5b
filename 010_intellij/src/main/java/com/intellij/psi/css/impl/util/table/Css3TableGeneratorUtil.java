/*
 * Generates XML property tables from CSS3 module HTML pages stored as resources next to this
 * class. Each page is read by a small HTML reader into a Tag tree. A first pass over every module
 * records grammar productions in myGrammarTypes, and a second pass turns each row of a page's
 * proptable into a property element. A property's value cell is flattened to text, split into
 * tokens by lex, and parsed by MyValueParser into a tree of CssTableLoaderValue groups, where a
 * reference to a recorded type is expanded by parsing that type's production. Because generation
 * reads myGrammarTypes, all modules must be registered before any module is generated, which is
 * the order main uses.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.util.text.StringUtil;

import gnu.trove.THashMap;
import gnu.trove.TIntArrayList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Css3TableGeneratorUtil {

  /**
   * Resource folder, relative to this class, holding the module pages; it is also the subfolder of
   * the output directory that receives the XML files.
   */
  @NonNls public static final String INPUT_DIR_PATH = "css3schema/";
  /**
   * Source root placed between PathManager's home path and the package directory when building the
   * output path.
   */
  @NonNls public static final String BASE_PATH = "/CSS/src/";

  /**
   * Each name selects an input page "<name>.html" and an output file "<name>.xml".
   */
  @NonNls private static final String[] MODULES = {"css3-fonts", "css3-box", "css3-borders", "css3-text"};

  /**
   * Tags the HTML reader treats as having no closing tag; it never descends into them, so text
   * after them stays with their parent.
   */
  @NonNls private static final List<String> mySingleTagNames = new ArrayList<String>();

  static {
    mySingleTagNames.add("hr");
    mySingleTagNames.add("link");
    mySingleTagNames.add("meta");
    mySingleTagNames.add("br");
  }

  /**
   * Each page is parsed twice, once per pass. All pages are registered first so that a type
   * defined in one module can be expanded while another module is generated. Afterwards the
   * entries of CssTableLoaderValue.ourUnknownTypes are printed to standard error.
   */
  public static void main(String[] args) throws IOException, JDOMException {
    final Css3TableGeneratorUtil util = new Css3TableGeneratorUtil();
    for (String module : MODULES) {
      Tag rootTag = Css3TableGeneratorUtil.parse(Css3TableGeneratorUtil.class.getResourceAsStream(INPUT_DIR_PATH + module + ".html"));
      assert rootTag != null;
      util.buildGrammarTypes(rootTag);
    }
    for (String module : MODULES) {
      util.generate(module);
    }
    for (String type : CssTableLoaderValue.ourUnknownTypes) {
        System.err.println(type);
    }
  }

  /**
   * Maps a grammar type name, without angle brackets, to the pre tag holding its production.
   * buildGrammarTypes fills it, and normalize and createValue read it. If a later module defines
   * the same name, its production replaces the earlier one.
   */
  private final Map<String, Tag> myGrammarTypes = new HashMap<String, Tag>();

  /**
   * Reparses the module page, finds the first table of class proptable and its first tbody, and
   * writes the property rows inside a css-property-table root that carries version attributes and
   * a help base URL built from the module name.
   */
  private void generate(String moduleName) throws IOException, JDOMException {
    Tag rootTag = parse(getClass().getResourceAsStream(INPUT_DIR_PATH + moduleName + ".html"));
    // The class name is dropped from the package path, so ".../util/table/Css3TableGeneratorUtil"
    // becomes ".../util/table". The file then lands at home + BASE_PATH + that directory +
    // "css3schema/<module>.xml".
    String packagePath = getClass().getCanonicalName().replace('.', '/');
    File output = new File(PathManager.getHomePath() + BASE_PATH + packagePath.substring(0, packagePath.lastIndexOf('/')), INPUT_DIR_PATH + moduleName + ".xml");
    if (output.exists()) output.delete();
    OutputStreamWriter osw = null;
    try {
      osw = new OutputStreamWriter(new FileOutputStream(output));
      XmlStringWriter writer = new XmlStringWriter(osw);
      // The table is located by class attribute, so a page without a proptable trips the assert.
      Tag proptableRootTag = Css3TableGeneratorUtil.findFirstChildTag("table", "proptable", rootTag);
      assert proptableRootTag != null;
      Tag tbody = Css3TableGeneratorUtil.findFirstChildTag("tbody", proptableRootTag);
      assert tbody != null;
      // The attribute calls come before printlnOpeningTag, here and in proceedRow.
      writer.addAttribute("version", "3");
      writer.addAttribute("generator-version", "10");
      writer.addAttribute("baseHelpRef", "http://www.w3.org/TR/" + moduleName + "/");
      writer.printlnOpeningTag("css-property-table");
      generate(tbody, writer);
      writer.printlnClosingTag();
      writer.flush();
      osw.flush();
      osw.close();
    }
    finally {
      if (osw != null) osw.close();
    }
  }

  /**
   * Walks the tbody rows twice. The first pass collects every property name in the table. During
   * the second pass a value such as "<name>" can then be recognised by normalize as a reference to
   * any property of the table, including properties in later rows.
   */
  private void generate(@NotNull final Tag tbody, @NotNull final XmlStringWriter writer) {
    final List<String> properties = new ArrayList<String>();
    tbody.for_each(new TagFunction() {
      public void fun(@NotNull Tag t) {
        // The first cell of a row holds the property names as links.
        properties.addAll(gatherNames(t.getChildren().get(0)));
      }
    }, "tr");
    tbody.for_each(new TagFunction() {
      public void fun(@NotNull Tag t) {
        proceedRow(t, properties, writer);
      }
    }, "tr");
  }

  /**
   * Registers every pre of class prod under the tag, keyed by the text of the first var inside it.
   * The text is escaped and then unwrapped, so "<length>" becomes "&lt;length&gt;" and then
   * "length". findSubTags stops at a matching pre, so nested pre tags are not registered.
   */
  private void buildGrammarTypes(@NotNull Tag tag) {
    List<Tag> preTags = Css3TableGeneratorUtil.findSubTags("pre", tag, "prod");
    for (Tag preTag : preTags) {
      Tag varTag = Css3TableGeneratorUtil.findFirstChildTag("var", preTag);
      assert varTag != null;
      String typeName = stripLtGt(escapeTags(varTag.getChildren().get(0).getValue()));
      myGrammarTypes.put(typeName, preTag);
    }
  }

  /**
   * Cells are read by position: 0 names and help link, 1 value grammar, 2 initial value, 3
   * applies-to, 4 inherited, 5 percentages, 6 media. A row with fewer than seven children fails
   * with an index error. A name cell with several links yields one property element per name, with
   * the same attributes for each.
   */
  private void proceedRow(@NotNull Tag row, @NotNull List<String> properties, @NotNull XmlStringWriter writer) {
    List<Tag> children = row.getChildren();
    List<String> propertyNames = gatherNames(children.get(0));
    for (String propertyName : propertyNames) {
      writer.addAttribute("name", propertyName);
      writer.addAttribute("helpRef", gatherHelpRef(children.get(0)));
      writer.addAttribute("initialValue", gatherTdValue(children.get(2), null));
      writer.addAttribute("appliesTo", gatherTdValue(children.get(3), "all"));
      writer.addAttribute("inherited", gatherTdValue(children.get(4), null));
      writer.addAttribute("percentage", gatherTdValue(children.get(5), "n/a"));
      writer.addAttribute("mediaGroup", gatherMediaGroup(children.get(6)));
      writer.printlnOpeningTag("property");
      // The value cell is parsed again for each name of the row, so each property element gets its
      // own value tree.
      gatherAndWriteValues(propertyName, children.get(1), properties, writer);
      writer.printlnClosingTag();
    }
  }

  private void gatherAndWriteValues(@NotNull String propertyName,
                                    @NotNull Tag td,
                                    @NotNull List<String> properties,
                                    @NotNull XmlStringWriter writer) {
    CssTableLoaderValue value = gatherValues(td, properties, false);
    value.write(propertyName, writer);
  }

  /**
   * Collects the cell's text nodes through accumulateValue and parses the result. With assignment
   * set, which is used for grammar productions, everything up to the first '=' is dropped, so "<x>
   * = a | b" keeps "a | b". "&amp;" is decoded so lex can see "&&" operators. Afterwards
   * single-child groups are collapsed.
   */
  private CssTableLoaderValue gatherValues(Tag td, List<String> properties, final boolean assignment) {
    final StringBuffer sb = new StringBuffer();
    td.for_each(new TagFunction() {
      public void fun(@NotNull Tag t) {
        Css3TableGeneratorUtil.accumulateValue(t, sb);
      }
    }, null);
    String s = sb.toString();
    if (assignment) {
      int eqIndex = s.indexOf('=');
      assert eqIndex >= 0;
      s = (s.substring(eqIndex + 1)).trim();
    }
    s = s.replace("&amp;", "&");
    CssTableLoaderValue value = doProcessValueList(s, properties);
    // doProcessValueList returns null when the text does not start with a value or '[', for
    // example when it starts with '|'.
    assert value != null;
    collapseEmptyGroups(value);
    return value;
  }

  /**
   * Works bottom-up: the children are simplified first. Then every child that is a group of the
   * same type, with no prefix and both counts at -1, is replaced by its own children, so OR(a,
   * OR(b, c)) becomes OR(a, b, c).
   */
  private static void simplifyGroups(@NotNull CssTableLoaderValue value) {
    value.accept(new CssTableValueVisitor<CssTableLoaderValue>() {
        public void visit(@NotNull CssTableLoaderValue value) {
            if (!value.isGroup()) return;
            for (CssTableLoaderValue each: value.getChildren()) {
                each.accept(this);
            }
            // The new child list is built first and swapped in afterwards, so the list being
            // iterated is never modified.
            List<CssTableLoaderValue> newChildren = new ArrayList<CssTableLoaderValue>();
            for (CssTableLoaderValue each: value.getChildren()) {
                if (each.getType() == value.getType() && each.isGroup() && each.getPrefix() == null && each.getMinCount() == -1 &&
                    each.getMaxCount() == -1) {
                    newChildren.addAll(each.getChildren());
                } else {
                    newChildren.add(each);
                }
            }
            value.removeAllChildren();
            for (CssTableLoaderValue child: newChildren) {
                value.addChild(child);
            }
        }
    });
  }

  /**
   * When a group's only child is also a group, the child's contents are moved up into the parent.
   * The parent takes the child's type. It also takes the child's counts, unless the parent's min
   * count is already set. For example, a group with min -1 wrapping one OR group with min 0 and
   * max 1 becomes that OR group with min 0 and max 1. The node is then visited again, so a chain
   * of single-child groups shrinks to one level.
   */
  private static void collapseEmptyGroups(@NotNull CssTableLoaderValue value) {
    value.accept(new CssTableValueVisitor<CssTableLoaderValue>() {
      public void visit(@NotNull CssTableLoaderValue value) {
        if (!value.isGroup()) return;
        List<CssTableLoaderValue> children = value.getChildren();
        if (children.size() == 1) {
          CssTableLoaderValue onlyChild = children.get(0);
          if (onlyChild.isGroup()) {
            value.setType(onlyChild.getType());
            if (value.getMinCount() == -1) {
              value.setMaxCount(onlyChild.getMaxCount());
              value.setMinCount(onlyChild.getMinCount());
            }
            value.removeChild(onlyChild);
            List<CssTableLoaderValue> grandChildren = onlyChild.getChildren();
            // The grandchildren are copied to an array because removeChild changes the list being
            // walked.
            for (CssTableLoaderValue each : grandChildren.toArray(new CssTableLoaderValue[grandChildren.size()])) {
              onlyChild.removeChild(each);
              value.addChild(each);
            }
            value.accept(this);
          }
        }
        else {
          // A group with zero or several children is kept and only its children are visited; a
          // lone non-group child is left untouched.
          for (CssTableLoaderValue each : value.getChildren()) {
            each.accept(this);
          }
        }
      }
    });

  }

  /**
   * AND means one '&' has been seen and ANY means one '|' has been seen; in both cases the lexer
   * is waiting to learn whether the character doubles.
   */
  private enum MyState {
    DEFAULT, AND, ANY
  }

  /**
   * Splits a value string into id and operator tokens. Each character of "{}()[]+*?" is an
   * operator. A doubled "&&" or "||" becomes one operator, a single '|' becomes "|", and a single
   * '&' stays in the text of the next id. Whitespace and commas end an id and produce no token.
   * For example, "[a|b]?" gives [, a, |, b, ], ? and "x || y" gives x, ||, y.
   */
  @NotNull
  private static List<MyToken> lex(@NotNull String values) {
    List<MyToken> tokens = new ArrayList<MyToken>();
    StringBuilder builder = new StringBuilder();
    // The '$' sentinel sends the last character through the separator branch because i == n - 1,
    // which flushes the final id; the sentinel itself is never appended.
    values += '$';

    MyState state = MyState.DEFAULT;
    int n = values.length();

    for (int i = 0; i < n; i++) {
      char c = values.charAt(i);
      // An operator first emits a pending single '|' and flushes the current id, so "a|[b]" lexes
      // as a, |, [, b, ].
      if ("{}()[]+*?".indexOf(c) >= 0) {
        if (state == MyState.ANY) {
          addToken(tokens, "|", true);
          state = MyState.DEFAULT;
        }
        assert state == MyState.DEFAULT;
        if (builder.length() > 0) {
          addToken(tokens, builder, false);
          builder = new StringBuilder();
        }
        addToken(tokens, Character.toString(c), true);
      } else if (c == '&') {
        if (state == MyState.AND) {
          addToken(tokens, "&&", true);
          builder = new StringBuilder();
          state = MyState.DEFAULT;
        }
        else if (state == MyState.DEFAULT) {
          state = MyState.AND;
        } else {
          assert false;
        }
      } else if (c == '|') {
        if (state == MyState.ANY) {
          addToken(tokens, "||", true);
          builder = new StringBuilder();
          state = MyState.DEFAULT;
        } else if (state == MyState.DEFAULT) {
          state = MyState.ANY;
          if (builder.length() > 0) {
            addToken(tokens, builder, false);
            builder = new StringBuilder();
          }
        } else {
          assert false;
        }
      } else if (Character.isWhitespace(c) || c == ',' || i == n - 1) {
        if (state == MyState.ANY) {
          addToken(tokens, "|", true);
          assert builder.length() == 0;
        } else if (state == MyState.AND) {
          builder.append('&');
        }
        if (builder.length() > 0) {
          addToken(tokens, builder, false);
          builder = new StringBuilder();
        }
        state = MyState.DEFAULT;
      } else {
        if (state == MyState.ANY) {
          addToken(tokens, "|", true);
          assert builder.length() == 0;
        } else if (state == MyState.AND) {
          builder.append('&');
        }
        builder.append(c);
        state = MyState.DEFAULT;
      }
    }
    return tokens;
  }

  /**
   * The token class records whether the text is an operator, and the parser tests it with
   * instanceof.
   */
  private static void addToken(List<MyToken> tokens, CharSequence sequence, boolean operator) {
    final String s = sequence.toString();
    tokens.add(operator ? new MyOperatorToken(s) : new MyIdToken(s));
  }

  /**
   * The top-level alternatives are joined in an OR group, and a lone alternative is returned
   * without wrapping.
   */
  @Nullable
  private CssTableLoaderValue doProcessValueList(@NotNull String values, List<String> properties) {
    List<MyToken> tokens = lex(values);
    MyValueParser parser = new MyValueParser(tokens, properties);
    List<CssTableLoaderValue> cssTableLoaderValues = parser.parseOr();
    return cssTableLoaderValues != null ? toGroup(cssTableLoaderValues, CssTableValue.Type.OR) : null;
  }

  /**
   * The parser always checks the subclass before comparing text, so an id token whose text equals
   * an operator is never treated as one.
   */
  private abstract static class MyToken {
    final String myText;

    protected MyToken(@NotNull String text) {
      myText = text;
    }

    @Override
    public String toString() {
      return myText;
    }
  }

  private static class MyIdToken extends MyToken {

    protected MyIdToken(@NotNull String text) {
      super(text);
    }
  }

  private static class MyOperatorToken extends MyToken {
    protected MyOperatorToken(@NotNull String text) {
      super(text);
    }
  }

  /**
   * A single value is returned itself rather than wrapped, and an empty list trips the assert.
   */
  private static CssTableLoaderValue toGroup(List<CssTableLoaderValue> values, CssTableValue.Type type) {
    assert values.size() > 0;
    if (values.size() == 1) {
      return values.get(0);
    }
    CssTableLoaderValue result = new CssTableLoaderValue(type);
    for (CssTableLoaderValue value: values) {
      result.addChild(value);
    }
    return result;
  }

  /**
   * Recursive-descent parser over the token list. From loosest to tightest binding, its levels are
   * "|" (OR), "||" (ANY), "&&" (FULL_ANY), juxtaposition (DEFAULT sequence) and postfix counts.
   * Each level returns its operand list, and the caller wraps the list with toGroup in that
   * level's type. For example, "a b | c" parses to OR(DEFAULT(a, b), c).
   */
  private class MyValueParser {

    /**
     * Index of the next unread token; every parse method moves it past the tokens it consumes.
     */
    private int myIndex;
    private final List<String> myProperties;
    private final List<MyToken> myTokens;

    private MyValueParser(@NotNull List<MyToken> tokens, @NotNull List<String> properties) {
      myIndex = 0;
      myTokens = tokens;
      myProperties = properties;
    }

    @Nullable
    private List<CssTableLoaderValue> parseOr() {
      List<CssTableLoaderValue> first = parseAny();
      if (first == null) return null;
      CssTableLoaderValue firstGroup = toGroup(first, CssTableValue.Type.ANY);
      if (myIndex == myTokens.size()) return Collections.singletonList(firstGroup);
      MyToken operator = myTokens.get(myIndex);
      // Only "|" continues this level. Any other token, such as "]", is left at myIndex for the
      // caller.
      if (operator instanceof MyOperatorToken && operator.myText.equals("|")) {
        myIndex++;
        List<CssTableLoaderValue> rest = parseOr();
        if (rest == null) return null;
        List<CssTableLoaderValue> result = new ArrayList<CssTableLoaderValue>();
        result.add(firstGroup);
        result.addAll(rest);
        return result;
      } else {
        return Collections.singletonList(firstGroup);
      }
    }

    @Nullable
    private List<CssTableLoaderValue> parseAny() {
      List<CssTableLoaderValue> first = parseFullAny();
      if (first == null) return null;
      CssTableLoaderValue firstGroup = toGroup(first, CssTableValue.Type.FULL_ANY);
      if (myIndex == myTokens.size()) return Collections.singletonList(firstGroup);
      MyToken operator = myTokens.get(myIndex);
      // Only "||" continues this level; a "|" is left for parseOr.
      if (operator instanceof MyOperatorToken && operator.myText.equals("||")) {
        myIndex++;
        List<CssTableLoaderValue> rest = parseAny();
        if (rest == null) return null;
        List<CssTableLoaderValue> result = new ArrayList<CssTableLoaderValue>();
        result.add(firstGroup);
        result.addAll(rest);
        return result;
      } else {
        return Collections.singletonList(firstGroup);
      }
    }

    @Nullable
    private List<CssTableLoaderValue> parseFullAny() {
      List<CssTableLoaderValue> first = parseSequence();
      if (first == null) return null;
      CssTableLoaderValue firstGroup = toGroup(first, CssTableValue.Type.DEFAULT);
      if (myIndex == myTokens.size()) return Collections.singletonList(firstGroup);
      MyToken operator = myTokens.get(myIndex);
      // Only "&&" continues this level.
      if (operator instanceof MyOperatorToken && operator.myText.equals("&&")) {
        myIndex++;
        List<CssTableLoaderValue> rest = parseFullAny();
        if (rest == null) return null;
        List<CssTableLoaderValue> result = new ArrayList<CssTableLoaderValue>();
        result.add(firstGroup);
        result.addAll(rest);
        return result;
      } else {
        return Collections.singletonList(firstGroup);
      }
    }

    @Nullable
    private List<CssTableLoaderValue> parseSequence() {
      CssTableLoaderValue first = parseExp();
      if (first == null) return null;
      if (!first.isGroup() && first.getValue().equals("/")) { // a slash becomes the prefix of the rest of the sequence
        List<CssTableLoaderValue> tail = parseSequence();
        if (tail == null) return null;
        CssTableLoaderValue result = new CssTableLoaderValue(CssTableValue.Type.DEFAULT);
        for (CssTableLoaderValue value: tail) {
          result.addChild(value);
        }
        result.setPrefix("/");
        return Collections.singletonList(result);
      }
      if (myIndex == myTokens.size()) return Collections.singletonList(first);
      List<CssTableLoaderValue> rest = parseSequence();
      // A null tail means the next token, for example "|" or "]", does not start a value, so the
      // sequence ends with the items already read.
      if (rest == null) return Collections.singletonList(first);
      List<CssTableLoaderValue> result = new ArrayList<CssTableLoaderValue>();
      result.add(first);
      result.addAll(rest);
      return result;
    }

    @Nullable
    private CssTableLoaderValue parseExp() {
      CssTableLoaderValue value = parseGroupOrValue();
      if (value == null) return null;
      if (myIndex == myTokens.size()) return value;
      MyToken t = myTokens.get(myIndex);
      if (!(t instanceof MyOperatorToken)) return value;
      if (t.myText.equals("{")) {
        myIndex++;
        int[] numbers = parseNumberList();
        // parseNumberList stops on the first token that is not a number, which must be "}".
        t = myTokens.get(myIndex);
        assert t instanceof MyOperatorToken && t.myText.equals("}");
        assert numbers.length == 2;
        myIndex++;
        value.setMinCount(numbers[0]);
        value.setMaxCount(numbers[1]);

      } else if (t.myText.equals("+")) {
        myIndex++;
        value.setMinCount(1);

      } else if (t.myText.equals("*")) {
        myIndex++;
        value.setMinCount(0);

      } else if (t.myText.equals("?")) {
        myIndex++;
        value.setMinCount(0);
        value.setMaxCount(1);

      }
      return value;
    }

    @Nullable
    private CssTableLoaderValue parseGroupOrValue() {
      MyToken t = myTokens.get(myIndex);
      if (t instanceof MyOperatorToken) {
        if (t.myText.equals("[")) {
          myIndex++;
          List<CssTableLoaderValue> values = parseOr();
          t = myTokens.get(myIndex);
          assert t instanceof MyOperatorToken && t.myText.equals("]");
          myIndex++;
          return toGroup(values, CssTableValue.Type.OR);
        } else {
          return null;
        }
      } else {
        String name = t.myText;
        myIndex++;
        // The bounds check keeps parseFunctionSuffix from reading past the last token.
        if (myIndex < myTokens.size()) {
          FunctionType functionType = parseFunctionSuffix();
          if (functionType != null)
            return createValue(name, myProperties, functionType);
        }
        return createValue(name, myProperties);
      }
    }

    @Nullable
    private FunctionType parseFunctionSuffix() {
      MyToken t = myTokens.get(myIndex);
      if (!(t instanceof MyOperatorToken))
        return null;
      if (t.myText.equals("[")) {
        if (myIndex + 1 == myTokens.size())
          return null;
        t = myTokens.get(myIndex + 1);
        if (t instanceof MyOperatorToken && t.myText.equals("(")) {
          int opened = 1;
          while (opened != 0) {
            myIndex++;
            t = myTokens.get(myIndex);
            if (t instanceof MyOperatorToken) {
              if (t.myText.equals("[")) {
                opened++;
              }
              else if (t.myText.equals("]"))
                opened--;
            }
          }
          myIndex++;
          t = myTokens.get(myIndex);
          assert t instanceof MyOperatorToken && t.myText.equals("?");
          myIndex++;
          return FunctionType.OPTINAL;
        }
        return null;
      }
      if (t.myText.equals("(")) {
        int opened = 1;
        while (opened != 0) {
          myIndex++;
          t = myTokens.get(myIndex);
          if (t instanceof MyOperatorToken) {
            if (t.myText.equals("(")) {
              opened++;
            }
            else if (t.myText.equals(")"))
              opened--;
          }
        }
        myIndex++;
        return FunctionType.DEFAULT;
      }
      return null;
    }

    @NotNull
    private int[] parseNumberList() {
      TIntArrayList result = new TIntArrayList();
      while (true) {
        MyToken t = myTokens.get(myIndex);
        if (t instanceof MyIdToken) {
          try {
            result.add((Integer.parseInt(t.myText)));
          } catch (NumberFormatException e) {
            break;
          }
        } else if (!t.myText.equals(",")) {
            break;
          }
        myIndex++;
      }
      return result.toNativeArray();
    }

  }

  /**
   * Marks a value written with an argument list; normalize appends "#func" for DEFAULT and
   * "#optfunc" for OPTINAL.
   */
  private enum FunctionType {
    DEFAULT, OPTINAL
  }

  @Nullable
  private CssTableLoaderValue createValue(String value, List<String> properties) {
    return createValue(value, properties, null);
  }

  @Nullable
  private CssTableLoaderValue createValue(String value, List<String> properties, @Nullable  FunctionType functionType) {
    value = normalize(value, functionType, properties);
    if (value.length() == 0)
      return null;
    if (value.endsWith("#typeref")) {
      String typeName = value.substring(0, value.indexOf('#'));
      Tag description = myGrammarTypes.get(typeName);
      if (description != null) {
        return gatherValues(description, properties, true);
      }
    }
    // The name is normalized a second time here without a function type, since the first pass
    // already added any function suffix.
    return new CssTableLoaderValue(normalize(value, null, properties));
  }

  /**
   * Decodes the entities and picks a suffix. A quoted "<name>", with curly or straight quotes
   * either outside or inside the brackets, becomes "name#propref". A plain "<name>" becomes
   * "name#typeref", unless it is not a grammar type but is a property of the table, in which case
   * it becomes "name#propref". Any other text is returned as it is. For example, "<border-width>"
   * becomes "border-width#propref" only when no production of that name was registered.
   */
  private String normalize(String name, FunctionType functionType, List<String> properties) {
    name = normalizeTagsAndQuotes(name);
    if (name.length() == 0) return name;
    // The function suffix is added before the bracket checks, so a name that has one no longer
    // ends in '>' or a quote and is returned with only the suffix.
    if (functionType == FunctionType.DEFAULT)
      name += "#func";
    else if (functionType == FunctionType.OPTINAL)
      name += "#optfunc";
    if (name.length() >= 4 &&
        (name.charAt(0) == '\u2018' && name.charAt(name.length() - 1) == '\u2019' || name.charAt(0) == '\'' && name.charAt(name.length() - 1) == '\'') &&
        name.charAt(1) == '<' &&
        name.charAt(name.length() - 2) == '>') {
      String refName = name.substring(2, name.length() - 2);
      return refName + "#propref";
    }
    if (name.length() >= 2 && name.charAt(0) == '<' && name.charAt(name.length() - 1) == '>') {
      if (name.length() >= 4 &&
          (name.charAt(1) == '\u2018' && name.charAt(name.length() - 2) == '\u2019' || name.charAt(1) == '\'' && name.charAt(name.length() - 2) == '\'')) {
        String refName = name.substring(2, name.length() - 2);
        return refName + "#propref";
      }
      else {
        String vtypeName = name.substring(1, name.length() - 1);

        if (!myGrammarTypes.containsKey(vtypeName) && properties.contains(vtypeName)) {
          return vtypeName + "#propref";
        }
        return vtypeName + "#typeref";
      }
    }
    return name;
  }

  /**
   * Only these four entities are decoded; "&amp;" is decoded earlier in gatherValues.
   */
  private static String normalizeTagsAndQuotes(String s) {
    return s.replace("&lt;", "<").replace("&gt;", ">").replace("&lsquo;", "\u2018").replace("&rsquo;", "\u2019");
  }

  /**
   * Escapes angle brackets so that stripLtGt, which works on the escaped form, can unwrap a raw
   * "<name>".
   */
  private static String escapeTags(String s) {
    return s.replace("<", "&lt;").replace(">", "&gt;");
  }

  /**
   * Appends every text node under the tag, depth-first, each with a leading space. The nearest td
   * or a ancestor decides the form. Text inside a link to a value definition becomes
   * "value#helpref=" plus the part of the href after its last '/'. Text inside a link to a
   * property definition becomes "value#propref". In both of these cases quotes and &lt;&gt; are
   * stripped. Other text is appended raw.
   */
  private static void accumulateValue(@NotNull Tag tag, @NotNull final StringBuffer sb) {
    if (tag.isValueTag()) {
      Tag parent = tag.getParent();
      while (parent != null && !"td".equals(parent.getName()) && !"a".equals(parent.getName())) {
        parent = parent.getParent();
      }
      String value = stripLtGt(StringUtil.stripQuotesAroundValue(tag.getValue().trim()));
      if (parent != null && "a".equals(parent.getName())) {
        String href = parent.getAttributeValue("href");
        if (href != null) {
          if (href.contains("value-def")) {
            sb.append(' ').append(value).
              append("#helpref=").append(href.substring(href.lastIndexOf('/') + 1));
          }
          else if (href.contains("propdef")) {
            sb.append(' ').append(value).append("#propref");
          }
          else {
            sb.append(' ').append(tag.getValue());
          }
        }
      }
      else {
        sb.append(' ').append(tag.getValue());
      }
    }
    // The recursion reaches text nested in further markup, such as a link inside a span.
    tag.for_each(new TagFunction() {
      public void fun(@NotNull Tag t) {
        Css3TableGeneratorUtil.accumulateValue(t, sb);
      }
    }, null);
  }

  @NotNull
  private static String stripLtGt(@NotNull String s) {
    // Only a run without '&' between "&lt;" and "&gt;" is unwrapped, for example "&lt;length&gt;"
    // becomes "length".
    String result = s.replaceAll("&lt;([^&]+)&gt;", "$1");
    return result;
  }

  /**
   * Returns the first child of the cell's first link. Without a link it returns the cell's first
   * child, with no default, so an empty cell fails with an index error.
   */
  private static String gatherMediaGroup(@NotNull Tag td) {
    Tag a = findFirstChildTag("a", td);
    if (a == null) return gatherTdValue(td, null);
    return a.getChildren().get(0).getValue();
  }

  /**
   * Only the cell's first child is read. When a default is given, an empty cell or a cell holding
   * only "&nbsp;" returns the default. Curly quote entities become straight quotes.
   */
  private static String gatherTdValue(@NotNull Tag td, @NonNls @Nullable String defValue) {
    List<Tag> children = td.getChildren();
    // A cell holding only "&nbsp;" also falls back to the default when one is given.
    if (children.size() == 0 && defValue != null) return defValue;
    String value = td.getChildren().get(0).getValue();
    if ("&nbsp;".equals(value) && defValue != null)
      return defValue;
    return value.replace("&lsquo;", "'").replace("&rsquo;", "'");
  }


  /**
   * Returns the part of the first link's href after its last '/', so "a/b.html#c" gives
   * "b.html#c". A cell without a link, or a link without an href, trips an assert.
   */
  private static String gatherHelpRef(@NotNull Tag td) {
    Tag a = findFirstChildTag("a", td);
    assert a != null;
    String href = a.getAttributeValue("href");
    assert href != null;
    int index = href.lastIndexOf("/");
    return href.substring(index + 1);
  }

  /**
   * One name per link in the cell, taken from each link's first child with surrounding quotes
   * removed.
   */
  private static List<String> gatherNames(@NotNull Tag td) {
    List<Tag> spanList = findSubTags("a", td, null);
    List<String> result = new ArrayList<String>();
    for (Tag span : spanList) {
      result.add(StringUtil.stripQuotesAroundValue(span.getChildren().get(0).getValue()));
    }
    return result;
  }

  /**
   * Callback that Tag.for_each calls for each matching direct child.
   */
  interface TagFunction {
    void fun(@NotNull Tag tag);
  }

  @Nullable
  private static Tag findFirstChildTag(@NotNull @NonNls String name, @NotNull Tag root) {
    return findFirstChildTag(name, null, root);
  }

  @Nullable
  private static Tag findFirstChildTag(@NotNull @NonNls String name, @Nullable @NonNls String aClass, @NotNull Tag root) {
    if (name.equals(root.getName()) && (aClass == null || aClass.equals(root.getAttributeValue("class")))) {
      return root;
    }
    for (Tag child : root.getChildren()) {
      Tag tag = findFirstChildTag(name, aClass, child);
      if (tag != null)
        return tag;
    }
    return null;
  }

  @NotNull
  private static List<Tag> findSubTags(@NotNull @NonNls String name, @NotNull Tag root, @Nullable String aClass) {
    List<Tag> result;
    if (name.equals(root.getName()) && (aClass == null || aClass.equals(root.getAttributeValue("class")))) {
      result = new ArrayList<Tag>();
      result.add(root);
    }
    else {
      result = new ArrayList<Tag>();
      for (Tag child : root.getChildren()) {
        List<Tag> tempList = findSubTags(name, child, aClass);
        result.addAll(tempList);
      }
    }
    return result;
  }

  /**
   * A minimal HTML reader: it builds a Tag tree under a document tag and returns that tag, so the
   * page stays reachable once every opened tag has been closed.
   */
  @NotNull
  private static Tag parse(@NotNull InputStream is) throws IOException {
    // currentBuffer points at whichever buffer receives ordinary characters: the start-tag text,
    // the end-tag name or the text between tags.
    boolean tagStart = false;
    StringBuffer startNameBuffer = null;
    StringBuffer endNameBuffer = null;
    StringBuffer valueBuffer = null;
    StringBuffer currentBuffer = null;
    final Tag root = new Tag("#document");
    Tag current = root;
    Reader reader = new InputStreamReader(is, "UTF-8");
    int c;
    while ((c = reader.read()) != -1) {
      switch ((char)c) {
        // A '/' counts as a closing-tag marker only as the first character after '<', because any
        // other character clears tagStart. Elsewhere it is kept as an ordinary character.
        case '/':
          if (tagStart) {
            startNameBuffer = null;
            endNameBuffer = new StringBuffer();
            currentBuffer = endNameBuffer;
            continue;
          }
          break;
        // Pending text is trimmed and attached as a value tag, and text made only of whitespace is
        // dropped.
        case '<':
          if (valueBuffer != null && current != null) {
            String value = valueBuffer.toString().trim();
            if (value.length() != 0) {
              current.addChild(Tag.createValueTag(value));
            }
            valueBuffer = null;
          }
          tagStart = true;
          startNameBuffer = new StringBuffer();
          currentBuffer = startNameBuffer;
          continue;
        // Code 160 (no-break space), tabs and newlines are dropped in every state, including
        // inside tag names and attribute text.
        case 160:
        case '\t':
        case '\n':
          continue;
        // A '>' closes either a start tag or an end tag. A new td closes an open td or th, a new
        // th closes an open th, and a new tr after an open td climbs two levels. As a result,
        // "<tr><td>a<td>b" gives a tr with two td children even without closing tags.
        case '>':
          if (startNameBuffer != null) {
            String startTagName = startNameBuffer.toString();
            Tag childTag = Tag.parseTag(startTagName);
            if (current != null && childTag != null) {
              String childTagName = childTag.getName();
              if ("td".equals(childTagName)) {
                if ("td".equals(current.getName()) ||
                    "th".equals(current.getName())) {
                  current = current.getParent();
                }
              }
              else if ("tr".equals(childTagName)) {
                if ("td".equals(current.getName())) {
                  current = current.getParent().getParent();
                }
              }
              else if ("th".equals(childTagName)) {
                if ("th".equals(current.getName())) {
                  current = current.getParent();
                }
              }
            }
            if (current != null) {
              assert childTag != null;
              current.addChild(childTag);
            }
            // Tags in mySingleTagNames are attached but never become current.
            if (!mySingleTagNames.contains(childTag.getName())) {
              current = childTag;
            }
            startNameBuffer = null;
          }
          else if (endNameBuffer != null) {
            if (current != null) {
              String closeName = endNameBuffer.toString();
              while (current != null && !closeName.equalsIgnoreCase(current.getName())) {
                current = current.getParent();
              }
              if (current != null) {
                current = current.getParent();
              }
            }
            endNameBuffer = null;
          }
          // A new text buffer starts after each tag. A '>' met inside text, where the buffer
          // already exists, falls through and is kept as text.
          if (valueBuffer == null) {
            valueBuffer = new StringBuffer();
            currentBuffer = valueBuffer;
            continue;
          }
      }
      tagStart = false;
      if (currentBuffer != null) {
        currentBuffer.append((char)c);
      }
    }
    return root;
  }

  /**
   * A tree node that is either an element, with a name, attributes and children, or a text node,
   * with only a value. addChild is what sets the parent link.
   */
  private static class Tag {
    public static Tag createValueTag(@NotNull String s) {
      Tag tag = new Tag();
      tag.setValue(s);
      return tag;
    }

    /**
     * The text is split on whitespace. The first token is the name. Each later token becomes an
     * attribute: "name=value" with quotes stripped, or a bare word with a null value. A quoted
     * value containing spaces is therefore split across tokens, and empty tag text throws from
     * nextToken.
     */
    public static Tag parseTag(@NotNull String s) {
      StringTokenizer tokenizer = new StringTokenizer(s);
      Tag result = new Tag(tokenizer.nextToken());
      while (tokenizer.hasMoreTokens()) {
        String pair = tokenizer.nextToken();
        int eqNdx = pair.indexOf('=');
        if (eqNdx != -1) {
          result.addAttribute(pair.substring(0, eqNdx), StringUtil.stripQuotesAroundValue(pair.substring(eqNdx + 1)));
        }
        else {
          result.addAttribute(pair, null);
        }
      }
      return result;
    }

    private final Map<String, String> myAttributes;
    private final List<Tag> myChildren;
    private Tag myParent;
    private String myName;
    private String myValue;

    private Tag(@NotNull String name) {
      myAttributes = new THashMap<String, String>();
      myChildren = new ArrayList<Tag>();
      myName = name;
    }

    private Tag() {
      myAttributes = new THashMap<String, String>();
      myChildren = new ArrayList<Tag>();
    }

    /**
     * Visits direct children only. A null filter matches every child, text nodes included. A
     * non-null filter never matches text nodes, because their name is null.
     */
    public void for_each(@NotNull TagFunction func, @NonNls @Nullable String nameFilter) {
      for (Tag tag : getChildren()) {
        if (nameFilter == null || nameFilter.equals(tag.getName())) {
          func.fun(tag);
        }
      }
    }

    @NonNls
    public String getName() {
      return myName;
    }

    public void addAttribute(@NotNull String name, @Nullable String value) {
      myAttributes.put(name, value);
    }

    public void setParent(Tag parent) {
      myParent = parent;
    }

    public void addChild(@NotNull Tag child) {
      myChildren.add(child);
      child.setParent(this);
    }

    public void setValue(String value) {
      myValue = value;
    }

    @NotNull
    public List<Tag> getChildren() {
      return myChildren;
    }

    public String getValue() {
      return myValue;
    }

    public Tag getParent() {
      return myParent;
    }

    /**
     * Text nodes are the only tags with a value, and parse gives them no children.
     */
    public boolean isValueTag() {
      return myValue != null;
    }

    @Nullable
    public String getAttributeValue(@NonNls @NotNull String name) {
      return myAttributes.get(name);
    }

    @Override
    public String toString() {
      // A text node has no name, so it prints its value.
      if (myName == null) return myValue;
      StringBuilder result = new StringBuilder(getName());
      if (myAttributes.size() > 0) {
        result.append(" [");
        for (String key : myAttributes.keySet()) {
          result.append(" ").append(key).append("=").append(myAttributes.get(key));
        }
        result.append("]");
      }
      return result.toString();
    }
  }

}
