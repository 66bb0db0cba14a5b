/*
 * Reads an HTML property index page bundled next to this class, parses it with a small
 * hand-written tag scanner into a Tag tree, and writes an XML property table under BASE_PATH in
 * this package's directory. The first tbody is walked twice over its tr rows: once to collect
 * every property name, then to emit one property element per name, with attributes taken from
 * fixed cell positions. Each value cell is flattened into a grammar string. processValuesList
 * turns its brackets, braces and |, ||, +, *, ? operators into a CssTableLoaderValue tree, which
 * collapseEmptyGroups simplifies before it is written.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.openapi.util.text.StringUtil;

import gnu.trove.THashMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generates CSS table XML(s) out of official
 * HTML property index table (propidx.html).
 */
public class CssTableGeneratorUtil {
  /**
   * Loaded through getResourceAsStream, so it is resolved relative to this class's package.
   */
  @NonNls public static final String FILE_NAME = "propidx.html";
  @NonNls public static final String OUTPUT_FILE_NAME = "csstable.xml";
  @NonNls public static final String BASE_PATH = "../CSS/src/";
  /**
   * Element names the parser treats as never closed, so it does not descend into them.
   */
  @NonNls private static final List<String> mySingleTagNames;

  static {
    mySingleTagNames = new ArrayList<String>();
    mySingleTagNames.add("hr");
    mySingleTagNames.add("link");
    mySingleTagNames.add("meta");
    mySingleTagNames.add("br");
  }

  public static void main(String[] args) throws IOException, JDOMException {
    new CssTableGeneratorUtil().generate();
  }

  private void generate() throws IOException, JDOMException {
    // For a canonical name "a.b.Gen", packagePath is "a/b/Gen", and the substring up to the last
    // slash gives the directory "a/b", so output becomes "../CSS/src/a/b/csstable.xml".
    final String packagePath = getClass().getCanonicalName().replace('.', '/');
    final File output = new File(BASE_PATH + packagePath.substring(0, packagePath.lastIndexOf('/')), OUTPUT_FILE_NAME);
    if (output.exists()) {
      output.delete();
    }
    OutputStreamWriter osw = null;
    try {
      osw = new OutputStreamWriter(new FileOutputStream(output));
      final XmlStringWriter writer = new XmlStringWriter(osw);
      final Tag rootTag = parse(getClass().getResourceAsStream(FILE_NAME));
      // Depth-first search that includes the root; the first tbody found holds all property rows.
      final Tag tbody = findFirstChildTag("tbody", rootTag);
      assert tbody != null;
      // As everywhere in this file, addAttribute calls come before the printlnOpeningTag they
      // belong to.
      writer.addAttribute("version", "2_1");
      writer.addAttribute("generator-version", "9");
      writer.addAttribute("baseHelpRef", "http://www.w3.org/TR/CSS21/");
      writer.printlnOpeningTag("css-property-table");
      generate(tbody, writer);
      writer.printlnClosingTag();
      writer.flush();
      osw.flush();
      osw.close();
    } finally {
      if (osw != null) {
        osw.close();
      }
    }
  }

  /**
   * Two passes are needed so that a value referring to a property defined in a later row is still
   * recognized as a property reference.
   */
  private static void generate(@NotNull Tag tbody, @NotNull final XmlStringWriter writer) {
    final List<String> properties = new ArrayList<String>();
    tbody.for_each(new TagFunction() {
      public void fun(@NotNull Tag tag) {
        // Cell 0 of each row holds the property names, each inside a span.
        properties.addAll(gatherNames(tag.getChildren().get(0)));
      }
    }, "tr");
    tbody.for_each(new TagFunction() {
      public void fun(@NotNull Tag tag) {
        proceedRow(tag, properties, writer);
      }
    }, "tr");
  }

  /**
   * Expects cells in fixed order: 0 names and help link, 1 value grammar, 2 initial value, 3
   * applies-to, 4 inherited, 5 percentages, 6 media. A row naming several properties yields one
   * property element per name, all sharing the same attribute values.
   */
  private static void proceedRow(@NotNull Tag row, @NotNull List<String> properties, @NotNull XmlStringWriter writer) {
    final List<Tag> children = row.getChildren();
    final List<String> propertyNames = gatherNames(children.get(0));
    for (String propertyName : propertyNames) {
      writer.addAttribute("name", propertyName);
      writer.addAttribute("helpRef", gatherHelpRef(children.get(0)));
      // A null default means the cell is read directly, so it must have at least one child.
      writer.addAttribute("initialValue", gatherTdValue(children.get(2), null));
      writer.addAttribute("appliesTo", gatherTdValue(children.get(3), "all"));
      writer.addAttribute("inherited", gatherTdValue(children.get(4), null));
      writer.addAttribute("percentage", gatherTdValue(children.get(5), "n/a"));
      writer.addAttribute("mediaGroup", gatherMediaGroup(children.get(6)));
      writer.printlnOpeningTag("property");
      gatherValues(propertyName, children.get(1), properties, writer);
      writer.printlnClosingTag();
    }
  }

  /**
   * Every descendant of the value cell is flattened in document order into one space-separated
   * string, which is parsed, simplified and then written under propertyName.
   */
  private static void gatherValues(@NotNull final String propertyName,
                                   @NotNull Tag td,
                                   @NotNull final List<String> properties,
                                   @NotNull XmlStringWriter writer) {
    final StringBuffer sb = new StringBuffer();
    td.for_each(new TagFunction() {
      public void fun(@NotNull Tag tag) {
        accumulateValue(tag, properties, sb);
      }
    }, null);
    CssTableLoaderValue value = processValuesList(sb.toString());
    collapseEmptyGroups(value);
    value.write(propertyName, writer);
  }

  /**
   * A group whose only child is also a group absorbs it. It takes the child's type, takes the
   * child's counts only when its own minCount is -1, and adopts the grandchildren. Groups with any
   * other number of children recurse into each child; non-group values are left alone.
   */
  private static void collapseEmptyGroups(@NotNull CssTableLoaderValue value) {
    value.accept(new CssTableValueVisitor<CssTableLoaderValue>() {
      public void visit(@NotNull CssTableLoaderValue value) {
        if (value.isGroup()) {
          final List<CssTableLoaderValue> children = value.getChildren();
          if (children.size() == 1) {
            final CssTableLoaderValue value1 = children.get(0);
            if (value1.isGroup()) {
              value.setType(value1.getType());
              if (value.getMinCount() == -1) {
                value.setMaxCount(value1.getMaxCount());
                value.setMinCount(value1.getMinCount());
              }
              value.removeChild(value1);
              final List<CssTableLoaderValue> children1 = value1.getChildren();
              // Iterates over an array copy because removeChild changes the list being walked.
              for (CssTableLoaderValue each : children1.toArray(new CssTableLoaderValue[children1.size()])) {
                value1.removeChild(each);
                value.addChild(each);
              }
              // Revisits the merged group, because its new single child may itself be a lone
              // group.
              value.accept(this);
            }
          } else {
            for (CssTableLoaderValue each : value.getChildren()) {
              each.accept(this);
            }
          }
        }
      }
    });
  }

  /**
   * Scans the grammar with g as the current group. For "[ a | b ]?", '[' opens group G, the first
   * '|' flushes "a" into G and marks it OR, ']' flushes "b", saves G as prev and returns to the
   * root. '?' then finds no pending text, so G gets min 0, max 1.
   */
  private static CssTableLoaderValue processValuesList(@NotNull String values) {
    CssTableLoaderValue g = new CssTableLoaderValue(CssTableValue.Type.DEFAULT);
    CssTableLoaderValue prev = null;
    StringBuffer sb = new StringBuffer();
    StringBuffer old = null;
    boolean orChar = false;
    boolean doubleOrChar = false;
    for (byte ch : values.getBytes()) {
      switch ((char)ch) {
        case '[':
          flushProperty(g, sb.toString().trim(), doubleOrChar);
          sb = new StringBuffer();
          g = g.addChild(new CssTableLoaderValue(CssTableValue.Type.DEFAULT));
          orChar = false;
          doubleOrChar = false;
          break;
        case ']':
          flushProperty(g, sb.toString().trim(), doubleOrChar);
          sb = new StringBuffer();
          prev = g;
          g = g.getParent();
          orChar = false;
          doubleOrChar = false;
          break;
        case '{':
          old = sb;
          sb = new StringBuffer();
          orChar = false;
          doubleOrChar = false;
          break;
        case '}':
          final String countValue = sb.toString();
          final String[] strings = countValue.split(",");
          assert strings.length == 2;
          assert old != null;
          // Counts bind to the text before the brace, as in "x{1,4}", or, when that text is empty,
          // to the group just closed, as in "[a b]{1,2}".
          CssTableLoaderValue p = flushProperty(g, old.toString().trim(), doubleOrChar);
          if (p != null) {
            p.setMinCount(Integer.valueOf(strings[0]));
            p.setMaxCount(Integer.valueOf(strings[1]));
          } else {
            prev.setMinCount(Integer.valueOf(strings[0]));
            prev.setMaxCount(Integer.valueOf(strings[1]));
          }
          sb = new StringBuffer();
          old = null;
          orChar = false;
          doubleOrChar = false;
          break;
        case '+':
          // The same binding rule as for braces: the pending value, otherwise the group just
          // closed in prev.
          CssTableLoaderValue p1 = flushProperty(g, sb.toString().trim(), doubleOrChar);
          if (p1 != null) {
            p1.setMinCount(1);
            p1.setMaxCount(-1);
          } else {
            assert prev != null;
            prev.setMinCount(1);
            prev.setMaxCount(-1);
          }
          sb = new StringBuffer();
          orChar = false;
          doubleOrChar = false;
          break;
        case '*':
          CssTableLoaderValue p2 = flushProperty(g, sb.toString().trim(), doubleOrChar);
          if (p2 != null) {
            p2.setMinCount(0);
            p2.setMaxCount(-1);
          } else {
            assert prev != null;
            prev.setMinCount(0);
            prev.setMaxCount(-1);
          }
          sb = new StringBuffer();
          orChar = false;
          doubleOrChar = false;
          break;
        case '?':
          CssTableLoaderValue p3 = flushProperty(g, sb.toString().trim(), doubleOrChar);
          if (p3 != null) {
            p3.setMinCount(0);
            p3.setMaxCount(1);
          } else {
            assert prev != null;
            prev.setMinCount(0);
            prev.setMaxCount(1);
          }
          sb = new StringBuffer();
          orChar = false;
          doubleOrChar = false;
          break;
        // orChar records that the previous character was '|', and any other character clears it.
        // In "a || b" the second pipe finds no pending text, so the whole group becomes ANY, and
        // doubleOrChar makes the next flush set ANY again.
        case '|':
          CssTableLoaderValue p4 = flushProperty(g, sb.toString().trim(), doubleOrChar);
          g.setType(CssTableValue.Type.OR);
          if (orChar) {
            doubleOrChar = true;
            if (p4 != null) {
              p4.setType(CssTableValue.Type.ANY);
            } else {
              g.setType(CssTableValue.Type.ANY);
            }
          } else {
            doubleOrChar = false;
          }
          sb = new StringBuffer();
          orChar = true;
          break;
        default:
          orChar = false;
          sb.append((char)ch);
          break;
      }
    }
    // Flushes trailing text, then climbs from wherever the scan ended back up to the root group.
    flushProperty(g, sb.toString().trim(), doubleOrChar);
    for (; g.getParent() != null; g = g.getParent()) {
    }
    return g;
  }

  /**
   * Empty text adds nothing and returns null, which tells callers to apply counts to prev instead.
   */
  @Nullable
  private static CssTableLoaderValue flushProperty(@NotNull CssTableLoaderValue group, @NotNull String name, boolean orChar) {
    if (name.length() > 0) {
      // Several words with no "(", "," or "/" form a sequence. "a b+" becomes a DEFAULT group [a,
      // b], and the returned b alone receives the 1..-1 count.
      if (-1 != name.indexOf(' ') && -1 == name.indexOf('(') && -1 == name.indexOf(',') && -1 == name.indexOf('/')) {
        String[] values = name.split(" ");
        CssTableLoaderValue g1 = new CssTableLoaderValue(CssTableValue.Type.DEFAULT);
        CssTableLoaderValue result = null;
        for (String value : values) {
          result = g1.addChild(new CssTableLoaderValue(value));
        }
        group.addChild(g1);
        assert result != null;
        return result;
      } else if (-1 != name.indexOf('/')) {
        String[] values = name.split(" ");
        assert values.length == 2;
        CssTableLoaderValue result = new CssTableLoaderValue(values[1]);
        result.setPrefix(values[0]);
        return group.addChild(result);
      }
      // The flag passed here is the caller's doubleOrChar, so only a "||" context makes the group
      // ANY.
      if (orChar) {
        group.setType(CssTableValue.Type.ANY);
      }
      return group.addChild(new CssTableLoaderValue(name));
    }
    return null;
  }

  /**
   * Text tags are rewritten by context. A known property name becomes "name#propref". Text inside
   * a link becomes "#helpref=" plus the last path segment of a "value-def" href, or "#propref" for
   * a "propdef" href, and other links add nothing. All other text is copied unchanged.
   */
  private static void accumulateValue(@NotNull Tag tag, @NotNull final List<String> properties, @NotNull final StringBuffer sb) {
    if (tag.isValueTag()) {
      Tag parent = tag.getParent();
      // Calls start from a td cell's descendants, so this walk stops at the enclosing td at the
      // latest.
      while (!"td".equals(parent.getName()) && !"a".equals(parent.getName())) {
        parent = parent.getParent();
      }
      final String value = stripLtGt(StringUtil.stripQuotesAroundValue(tag.getValue().trim()));
      if (properties.contains(value)) {
        sb.append(' ').append(value).append("#propref");
      } else if ("a".equals(parent.getName())) {
        final String href = parent.getAttributeValue("href");
        if (href != null) {
          if (href.contains("value-def")) {
            sb.append(' ').append(value).append("#helpref=").append(href.substring(href.lastIndexOf('/') + 1));
          } else if (href.contains("propdef")) {
            sb.append(' ').append(value).append("#propref");
          }
        }
      } else {
        // Raw text is kept unstripped because it carries the grammar operators ("[", "|", "{1,4}"
        // and so on) that processValuesList parses.
        sb.append(' ').append(tag.getValue());
      }
    }

    // Recurses into every child; text tags created by createValueTag have none.
    tag.for_each(new TagFunction() {
      public void fun(@NotNull Tag tag) {
        accumulateValue(tag, properties, sb);
      }
    }, null);
  }

  @NotNull
  private static String stripLtGt(@NotNull String s) {
    // Unwraps entity-encoded angle brackets, e.g. "&lt;length&gt;" becomes "length".
    String s1 = s.replaceAll("&lt;([^&]+)&gt;", "$1");
    assert s1 != null;
    return s1;
  }

  /**
   * Returns the text of the first child of the cell's first link.
   */
  private static String gatherMediaGroup(@NotNull Tag td) {
    final Tag a = findFirstChildTag("a", td);
    assert a != null;
    return a.getChildren().get(0).getValue();
  }

  /**
   * Returns the first child's value, which is null when that child is an element rather than text.
   */
  private static String gatherTdValue(@NotNull Tag td, @NonNls @Nullable String defValue) {
    final List<Tag> children = td.getChildren();
    if (children.size() == 0 && defValue != null) {
      return defValue;
    }
    return td.getChildren().get(0).getValue();
  }

  /**
   * Keeps only what follows the last slash of the first link's href, so "dir/page.html#x" gives
   * "page.html#x".
   */
  private static String gatherHelpRef(@NotNull Tag td) {
    Tag a = findFirstChildTag("a", td);
    assert a != null;
    final String href = a.getAttributeValue("href");
    assert href != null;
    final int index = href.lastIndexOf("/");
    return href.substring(index + 1);
  }

  /**
   * Collects spans in document order and takes each span's first child's text with surrounding
   * quotes removed.
   */
  private static List<String> gatherNames(@NotNull Tag td) {
    final List<Tag> spanList = findSubTags("span", td);
    final List<String> result = new ArrayList<String>();
    for (Tag span : spanList) {
      result.add(StringUtil.stripQuotesAroundValue(span.getChildren().get(0).getValue()));
    }
    return result;
  }

  @Nullable
  private static Tag findFirstChildTag(@NotNull @NonNls String name, @NotNull Tag root) {
    if (name.equals(root.getName())) {
      return root;
    }
    for (Tag child : root.getChildren()) {
      final Tag tag = findFirstChildTag(name, child);
      if (tag != null) {
        return tag;
      }
    }
    return null;
  }

  /**
   * Does not descend into a matching tag, so a span nested inside another span is not returned
   * separately.
   */
  @NotNull
  private static List<Tag> findSubTags(@NotNull @NonNls String name, @NotNull Tag root) {
    List<Tag> result = null;
    if (name.equals(root.getName())) {
      result = new ArrayList<Tag>();
      result.add(root);
    } else {
      result = new ArrayList<Tag>();
      for (Tag child : root.getChildren()) {
        final List<Tag> tempList = findSubTags(name, child);
        result.addAll(tempList);
      }
    }
    assert result != null;
    return result;
  }

  /**
   * Callback applied by Tag.for_each to each selected child.
   */
  interface TagFunction {
    void fun(@NotNull Tag tag);
  }

  /**
   * A node is either an element with a name, attributes and children, or a text node that has only
   * a value and a null name.
   */
  private static class Tag {
    private Tag myParent;
    private final Map<String, String> myAttributes;
    private final List<Tag> myChildren;
    private String myValue;
    private String myName;

    private Tag(@NotNull String name) {
      myAttributes = new THashMap<String, String>();
      myChildren = new ArrayList<Tag>();
      myName = name;
    }

    private Tag() {
      myAttributes = new THashMap<String, String>();
      myChildren = new ArrayList<Tag>();
    }

    public static Tag createValueTag(@NotNull String s) {
      final Tag tag = new Tag();
      tag.setValue(s);
      return tag;
    }

    /**
     * Splits on whitespace: the first token is the element name, and each later token is
     * name=value with quotes stripped, or a bare name mapped to null. For instance, a
     * href="x.html" gives name "a" and href "x.html".
     */
    public static Tag parseTag(@NotNull String s) {
      StringTokenizer tokenizer = new StringTokenizer(s);
      final Tag result = new Tag(tokenizer.nextToken());
      while (tokenizer.hasMoreTokens()) {
        String pair = tokenizer.nextToken();
        final int eqNdx = pair.indexOf('=');
        if (eqNdx != -1) {
          result.addAttribute(pair.substring(0, eqNdx), StringUtil.stripQuotesAroundValue(pair.substring(eqNdx + 1)));
        } else {
          result.addAttribute(pair, null);
        }
      }
      return result;
    }

    /**
     * Visits immediate children only; a null filter selects every child.
     */
    public void for_each(@NotNull TagFunction func, @NonNls @Nullable String nameFilter) {
      for (Tag tag: getChildren()) {
        if ((nameFilter != null && nameFilter.equals(tag.getName())) || nameFilter == null) {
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

    /**
     * Setting the back link matters: parse climbs parents to close tags, and accumulateValue
     * climbs them to find the enclosing td or a.
     */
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

    public boolean isValueTag() {
      return myValue != null;
    }

    @Nullable
    public String getAttributeValue(@NonNls @NotNull String name) {
      return myAttributes.get(name);
    }

    @Override
    public String toString() {
      // Text nodes print just their value.
      if (myName == null) {
        return myValue;
      }
      StringBuffer result = new StringBuffer(getName());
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

  /**
   * Byte-by-byte scanner. Tabs, newlines and 0xa0 bytes are dropped; trimmed non-empty text
   * between tags becomes a value child of the open tag. Returns a document tag holding the
   * top-level tags, so the page stays reachable once every opened tag has been closed.
   */
  private static Tag parse(@NotNull InputStream is) throws IOException {
    // Each byte read is cast to char when it is stored, one byte per character.
    int c;
    boolean tagStart = false;
    StringBuffer startNameBuffer = null;
    StringBuffer endNameBuffer = null;
    StringBuffer valueBuffer = null;
    StringBuffer currentBuffer = null;
    final Tag root = new Tag("#document");
    Tag current = root;
    while ((c = is.read()) != -1) {
      switch (c) {
        case 0x9:
        case 0xa:
        case 0xa0:
          continue;
        case '<':
          // Text gathered since the last '>' becomes a text child of the open tag, once trimmed,
          // if anything is left.
          if (valueBuffer != null && current != null) {
            final String value = valueBuffer.toString().trim();
            if (value.length() != 0) {
              current.addChild(Tag.createValueTag(value));
            }
            valueBuffer = null;
          }
          tagStart = true;
          startNameBuffer = new StringBuffer();
          currentBuffer = startNameBuffer;
          continue;
        case '/':
          // A slash counts as an end-tag marker only right after '<'; anywhere else, such as
          // inside an href, it falls through and is kept as text.
          if (tagStart) {
            startNameBuffer = null;
            endNameBuffer = new StringBuffer();
            currentBuffer = endNameBuffer;
            continue;
          }
          break;
        case '>':
          if (startNameBuffer != null) {
            final Tag childTag = Tag.parseTag(startNameBuffer.toString());
            if (current != null) {
              current.addChild(childTag);
            }
            // Void elements are attached but never made current, since no closing tag will pop
            // them.
            if (!mySingleTagNames.contains(childTag.getName())) {
              current = childTag;
            }
            startNameBuffer = null;
          } else if (endNameBuffer != null) {
            if (current != null) {
              final String closeName = endNameBuffer.toString();
              // Pops up to the matching open tag and then one level more, so any unclosed tags
              // inside it are closed implicitly.
              while (current != null && !closeName.equals(current.getName())) {
                current = current.getParent();
              }
              if (current != null) {
                current = current.getParent();
              }
            }
            endNameBuffer = null;
          }
          // Text following any tag is collected fresh until the next '<'.
          valueBuffer = new StringBuffer();
          currentBuffer = valueBuffer;
          continue;
      }
      // Any ordinary character ends the position right after '<', so a later '/' is treated as
      // text.
      tagStart = false;
      // Before the first '<' no buffer is active, so leading text is discarded.
      if (currentBuffer != null) {
        currentBuffer.append((char)c);
      }
    }
    return root;
  }
}
