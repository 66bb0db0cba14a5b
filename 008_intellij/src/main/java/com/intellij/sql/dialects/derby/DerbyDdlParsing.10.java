package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;

/**
 * Every rule here follows one pattern. Once its first element matches it is "pinned" (p), it keeps
 * its tokens and reports success even if later elements fail, and the error-recording section
 * reports what went wrong.
 */
public class DerbyDdlParsing {

  /* ********************************************************** */
  // BINARY LARGE OBJECT
  private static boolean type_element_general_1_0_1(PsiBuilder b, int l) {
    // The recursion guard rejects the rule when depth l grows too large, so each nested call
    // passes l + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_0_1")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_BINARY, DERBY_LARGE, DERBY_OBJECT);
    p = r;
    // Since p is copied from r, this rolls back only when the opening keywords failed. After a
    // partial match the consumed tokens stay.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning r || p means a pinned but incomplete match still counts as this alternative, so
    // callers do not try other type forms.
    return r || p;
  }

  /* ********************************************************** */
  // ['(' NUMBER [K | M | G] ')']
  private static boolean type_element_general_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_1")) return false;
    type_element_general_1_1_0(b, l + 1);
    return true;
  }

  // '(' NUMBER [K | M | G] ')'
  private static boolean type_element_general_1_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The opening paren is the pin. Without it nothing is consumed and the marker rolls back.
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_LEFT_PAREN);
    p = r;
    // The number is tried only after '(' matched. A missing number clears r but is recorded
    // through report_error_.
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseNumber(b, l + 1));
    // These steps are guarded by p, not r, so after a bad or missing number the multiplier and ')'
    // are still consumed. For example, "( G )" parses to the closing paren instead of stopping at
    // G.
    r = p && SqlGeneratedParserUtil.report_error_(b, type_element_general_1_1_0_2(b, l + 1)) && r;
    // The consumeToken call comes before "&& r", so ')' is consumed even when an earlier part
    // failed.
    r = p && SqlGeneratedParserUtil.consumeToken(b, DERBY_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [K | M | G]
  private static boolean type_element_general_1_1_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_1_0_2")) return false;
    type_element_general_1_1_0_2_0(b, l + 1);
    return true;
  }

  // K | M | G
  private static boolean type_element_general_1_1_0_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_1_0_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The multipliers are matched by token text rather than by a token type. This accepts forms
    // like "(2 G)" or "(512 K)".
    r = SqlGeneratedParserUtil.consumeToken(b, "K");
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, "M");
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, "G");
    // On no match the rollback leaves the builder where it was, and the optional wrapper above
    // still succeeds.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // (CLOB | CHARACTER LARGE OBJECT) ['(' NUMBER [K | M | G] ')']
  private static boolean type_element_general_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_general_3_0(b, l + 1);
    p = r;
    // The size suffix is optional, so once CLOB or CHARACTER LARGE OBJECT has matched, r stays
    // true.
    r = r && type_element_general_3_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // CLOB | CHARACTER LARGE OBJECT
  private static boolean type_element_general_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The alternatives start with different tokens, so the order only decides which is tried
    // first, not which wins.
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_CLOB);
    if (!r) r = type_element_general_3_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // CHARACTER LARGE OBJECT
  private static boolean type_element_general_3_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_0_1")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_CHARACTER, DERBY_LARGE, DERBY_OBJECT);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ['(' NUMBER [K | M | G] ')']
  private static boolean type_element_general_3_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_1")) return false;
    type_element_general_3_1_0(b, l + 1);
    return true;
  }

  // '(' NUMBER [K | M | G] ')'
  private static boolean type_element_general_3_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_LEFT_PAREN);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseNumber(b, l + 1));
    r = p && SqlGeneratedParserUtil.report_error_(b, type_element_general_3_1_0_2(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.consumeToken(b, DERBY_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [K | M | G]
  private static boolean type_element_general_3_1_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_1_0_2")) return false;
    type_element_general_3_1_0_2_0(b, l + 1);
    return true;
  }

  // K | M | G
  private static boolean type_element_general_3_1_0_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3_1_0_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, "K");
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, "M");
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, "G");
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // type_element_char [FOR BIT DATA]
  private static boolean type_element_general_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_4")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The character type is the pin. FOR BIT DATA after it is optional and cannot fail this rule.
    r = type_element_char(b, l + 1);
    p = r;
    r = r && type_element_general_4_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [FOR BIT DATA]
  private static boolean type_element_general_4_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_4_1")) return false;
    type_element_general_4_1_0(b, l + 1);
    return true;
  }

  // FOR BIT DATA
  private static boolean type_element_general_4_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_4_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // (DECIMAL | DEC) scale_and_precision
  private static boolean type_element_general_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_6")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_general_6_0(b, l + 1);
    p = r;
    // A scale_and_precision failure after DECIMAL or DEC leaves the type pinned and still reported
    // as matched.
    r = r && scale_and_precision(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DECIMAL | DEC
  private static boolean type_element_general_6_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_6_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DECIMAL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DEC);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // DOUBLE [PRECISION]
  private static boolean type_element_general_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_7")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DOUBLE);
    p = r;
    r = r && type_element_general_7_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [PRECISION]
  private static boolean type_element_general_7_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_7_1")) return false;
    // PRECISION is consumed when present. The result is ignored, so a bare DOUBLE is a complete
    // type.
    SqlGeneratedParserUtil.consumeToken(b, DERBY_PRECISION);
    return true;
  }

  /* ********************************************************** */
  // FLOAT [length_definition]
  private static boolean type_element_general_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_8")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_FLOAT);
    p = r;
    r = r && type_element_general_8_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [length_definition]
  private static boolean type_element_general_8_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_8_1")) return false;
    // The length is optional, so a bare FLOAT matches.
    length_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // INTEGER | INT
  private static boolean type_element_general_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_9")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_INTEGER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_INT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // LONG VARCHAR [FOR BIT DATA]
  private static boolean type_element_general_10(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_10")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // LONG and VARCHAR must both be present to pin. A lone LONG rolls back.
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_LONG, DERBY_VARCHAR);
    p = r;
    r = r && type_element_general_10_2(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [FOR BIT DATA]
  private static boolean type_element_general_10_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_10_2")) return false;
    type_element_general_10_2_0(b, l + 1);
    return true;
  }

  // FOR BIT DATA
  private static boolean type_element_general_10_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_10_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // NUMERIC scale_and_precision
  private static boolean type_element_general_11(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_11")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, DERBY_NUMERIC);
    p = r;
    r = r && scale_and_precision(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE column_list_as_ref_list
  public static boolean unique_constraint_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unique_constraint_definition")) return false;
    // This is a quick exit when the next token is neither CONSTRAINT nor UNIQUE. replaceVariants
    // is consulted only in that case, and the rule goes on parsing if it returns false.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DERBY_CONSTRAINT) && !SqlGeneratedParserUtil.nextTokenIs(b, DERBY_UNIQUE)
        && SqlGeneratedParserUtil.replaceVariants(b, 2, "<constraint>")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    // A constraint name is parsed before UNIQUE. Because the pin is set only after UNIQUE, a name
    // without UNIQUE rolls back entirely, which lets other constraint kinds try the same tokens.
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, DERBY_UNIQUE);
    p = r;
    r = r && DerbyGeneratedParser.column_list_as_ref_list(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_UNIQUE_CONSTRAINT_DEFINITION);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * This is a shared parser object that delegates to the comma/paren/semicolon recovery rule one
   * level deeper, so it can be passed wherever a Parser value is expected.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return DerbyGeneratedParser.comma_paren_semicolon_recover(b, l + 1);
    }
  };
}
