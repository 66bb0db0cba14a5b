package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * PSI parser for the rules below. Each method takes the builder and a nesting level, passes l + 1
 * to the rules it calls, and returns false at once when recursion_guard_ refuses that level.
 */
public class OrapGeneratedParser implements PsiParser {

  /**
   * Wraps non_separator as a Parser object so consumeAllTokensUpTo in timing_statement_1_0_0 can
   * call it repeatedly. The call passes l + 1, one level deeper than the caller.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return OrapGeneratedParser.non_separator(b, l + 1);
    }
  };

  // create | cre | replace | rep | append | app
  private static boolean store_statement_3_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "store_statement_3_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = store_statement_3_0_0(b, l + 1);
    if (!r) r = store_statement_3_0_1(b, l + 1);
    if (!r) r = store_statement_3_0_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // create | cre
  private static boolean store_statement_3_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "store_statement_3_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CREATE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CRE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // replace | rep
  private static boolean store_statement_3_0_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "store_statement_3_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_REPLACE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_REP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // append | app
  private static boolean store_statement_3_0_2(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "store_statement_3_0_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_APPEND);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_APP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * Accepts any identifier. No recursion guard or marker is used here.
   */
  static boolean system_variable(PsiBuilder b, int l) {
    return OrapGeneratedParserUtil.consumeIdentifier(b, l + 1);
  }

  // tablespace_reference (',' tablespace_reference)*
  static boolean tablespace_list(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "tablespace_list")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // Pinned on the first reference. Once it parses, the marker is kept and true is returned,
    // because the list tail (line 78) never fails.
    p = r; // pin = 1
    r = r && tablespace_list_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' tablespace_reference)*
  private static boolean tablespace_list_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "tablespace_list_1")) return false;
    int c = b.getCurrentOffset();
    // Stops when an iteration succeeds without moving the offset, so a repetition that consumes
    // nothing cannot loop forever. Zero repetitions is allowed and still returns true.
    while (tablespace_list_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(b, c, "tablespace_list_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' tablespace_reference
  private static boolean tablespace_list_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "tablespace_list_1_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.consumeToken(b, ",");
    // Pinned on the comma. A consumed comma stays consumed and true is returned even if no
    // reference follows, and the loop then tries another comma.
    p = r; // pin = 1
    r = r && OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean timing_statement(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement")) return false;
    // Both keyword checks fail before replaceVariants is called, because && short-circuits. The
    // rule returns false without marking only when neither keyword is next and replaceVariants
    // returns true.
    if (!OrapGeneratedParserUtil.nextTokenIs(b, OrapTypes.ORAP_TIMI)
        && !OrapGeneratedParserUtil.nextTokenIs(b, OrapTypes.ORAP_TIMING)
        && OrapGeneratedParserUtil.replaceVariants(b, 2, "<statement>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<statement>");
    r = timing_statement_0(b, l + 1);
    // Pinned on the keyword. Once timing or timi is consumed, the node is always completed as
    // ORAP_TIMING_STATEMENT and true is returned, whatever follows.
    p = r; // pin = 1
    r = r && timing_statement_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(OrapTypes.ORAP_TIMING_STATEMENT);
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // timing | timi
  private static boolean timing_statement_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TIMING);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TIMI);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [timing_statement_1_0]
  private static boolean timing_statement_1(PsiBuilder b, int l) {
    // Optional part: the result of the inner parse is ignored and true is returned.
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1")) return false;
    timing_statement_1_0(b, l + 1);
    return true;
  }

  // timing_statement_1_0_0 | show | stop
  private static boolean timing_statement_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // start with its trailing tokens is tried before show and stop. On no match nothing is
    // consumed, and the enclosing optional still succeeds.
    r = timing_statement_1_0_0(b, l + 1);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_SHOW);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_STOP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // start non_separator*
  private static boolean timing_statement_1_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_START);
    // start must be consumed first. If it is missing, the marker rolls back and show and stop are
    // tried next.
    r = r && OrapGeneratedParserUtil.consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean ttitle_statement(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(b, OrapTypes.ORAP_TTI)
        && !OrapGeneratedParserUtil.nextTokenIs(b, OrapTypes.ORAP_TTITLE)
        && OrapGeneratedParserUtil.replaceVariants(b, 2, "<statement>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<statement>");
    r = ttitle_statement_0(b, l + 1);
    // Same pin as timing_statement. The keyword alone commits this node to ORAP_TTITLE_STATEMENT.
    p = r; // pin = 1
    r = r && ttitle_statement_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(OrapTypes.ORAP_TTITLE_STATEMENT);
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ttitle | tti
  private static boolean ttitle_statement_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TTITLE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TTI);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // string | ttitle_statement_1_1
  private static boolean ttitle_statement_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.parseString(b, l + 1);
    if (!r) r = ttitle_statement_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ttitle_statement_1_1_0 ttitle_statement_1_1_1
  private static boolean ttitle_statement_1_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = ttitle_statement_1_1_0(b, l + 1);
    r = r && ttitle_statement_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ttitle_statement_1_1_0_0]
  private static boolean ttitle_statement_1_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0")) return false;
    ttitle_statement_1_1_0_0(b, l + 1);
    return true;
  }

  // printspec ttitle_statement_1_1_0_0_1
  private static boolean ttitle_statement_1_1_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = printspec(b, l + 1);
    r = r && ttitle_statement_1_1_0_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ttitle_statement_1_1_0_0_1_0*
  private static boolean ttitle_statement_1_1_0_0_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0_1")) return false;
    int c = b.getCurrentOffset();
    while (ttitle_statement_1_1_0_0_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(b, c, "ttitle_statement_1_1_0_0_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // value | variable_reference
  private static boolean ttitle_statement_1_1_0_0_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = value(b, l + 1);
    if (!r) r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [on_off]
  private static boolean ttitle_statement_1_1_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_1")) return false;
    on_off(b, l + 1);
    return true;
  }

  /**
   * Alternatives are tried in written order. The four sized forms come first and each is pinned on
   * its keyword, so char, nchar, varchar2 or nvarchar2 commits to that branch even when the length
   * after it is missing or malformed.
   */
  static boolean type(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = type_0(b, l + 1);
    if (!r) r = type_1(b, l + 1);
    if (!r) r = type_2(b, l + 1);
    if (!r) r = type_3(b, l + 1);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NUMBER);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCHAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CLOB);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CHAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCLOB);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_REFCURSOR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_BINARY_FLOAT);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_BINARY_DOUBLE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // char char_length
  private static boolean type_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CHAR);
    // Once the keyword is consumed, this branch returns true regardless of char_length.
    p = r; // pin = 1
    r = r && char_length(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // nchar length
  private static boolean type_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_1")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCHAR);
    p = r; // pin = 1
    r = r && length(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // varchar2 char_length
  private static boolean type_2(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_2")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_VARCHAR2);
    p = r; // pin = 1
    r = r && char_length(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // nvarchar2 length
  private static boolean type_3(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_3")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NVARCHAR2);
    p = r; // pin = 1
    r = r && length(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * Not pinned. The node is marked as ORAP_VARIABLE_DEFINITION only when the reference parses.
   * Otherwise every token is rolled back and false is returned, with pinned passed as false to the
   * error section.
   */
  public static boolean typed_variable_definition(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "typed_variable_definition")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<typed variable definition>");
    r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    r = r && typed_variable_definition_1(b, l + 1);
    if (r) m.done(OrapTypes.ORAP_VARIABLE_DEFINITION);
    else m.rollbackTo();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // [type]
  private static boolean typed_variable_definition_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "typed_variable_definition_1")) return false;
    type(b, l + 1);
    return true;
  }

}
