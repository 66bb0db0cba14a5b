package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.h2.H2Types.*;

/**
 * H2 DDL rules for type keywords with an optional length, precision or scale, and for UNIQUE
 * constraints. Each type rule pins on its keyword.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class H2DdlParsing {
  private static boolean type_element_15(PsiBuilder b, int l) {
    // Every rule starts with a depth check. Nested calls pass l + 1 so the guard sees the current
    // nesting depth.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_15")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_15_0(b, l + 1);
    // Pin point: once the type keyword has matched, the rule counts as matched even if
    // scale_and_precision fails, so an unfinished type still produces a result and the error is
    // reported inside it.
    p = r;
    r = r && scale_and_precision(b, l + 1);
    // Roll back only when the keyword itself did not match. After the pin, the consumed tokens are
    // kept by dropping the marker.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    // The section can change the result, so r is reassigned from it. It is exited after the marker
    // is resolved, on every path that entered it.
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // True whenever the keyword matched, even if the tail failed.
    return r || p;
  }

  // decimal | number | dec | numeric
  private static boolean type_element_15_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_15_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Alternatives are tried in order, and the first token type that matches wins. The marker is
    // rolled back if none matches.
    r = SqlGeneratedParserUtil.consumeToken(b, H2_DECIMAL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NUMBER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_DEC);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NUMERIC);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DOUBLE, optionally followed by PRECISION, pinned on DOUBLE.
  private static boolean type_element_16(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_16")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2_DOUBLE);
    p = r;
    r = r && type_element_16_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // precision?
  private static boolean type_element_16_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_16_1")) return false;
    // The PRECISION token is optional. When it is absent nothing is consumed, and the rule still
    // returns true.
    SqlGeneratedParserUtil.consumeToken(b, H2_PRECISION);
    return true;
  }

  private static boolean type_element_26(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_26")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_26_0(b, l + 1);
    p = r;
    r = r && type_element_26_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // binary | varbinary | longvarbinary | raw | bytea
  private static boolean type_element_26_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_26_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2_BINARY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_VARBINARY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_LONGVARBINARY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_RAW);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_BYTEA);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // length_definition?
  private static boolean type_element_26_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_26_1")) return false;
    // The result is ignored because the length is optional, so this rule always succeeds.
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_28(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_28")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_28_0(b, l + 1);
    p = r;
    r = r && type_element_28_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // varchar2 | longvarchar | varchar_casesensitive | nvarchar2 | nvarchar | varchar
  private static boolean type_element_28_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_28_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Each alternative is a distinct token type, so at most one can match the current token.
    // Reordering changes only which one is tried first.
    r = SqlGeneratedParserUtil.consumeToken(b, H2_VARCHAR2);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_LONGVARCHAR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_VARCHAR_CASESENSITIVE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NVARCHAR2);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NVARCHAR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_VARCHAR);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // length_definition?
  private static boolean type_element_28_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_28_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_29(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_29")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2_VARCHAR_IGNORECASE);
    p = r;
    r = r && type_element_29_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // length_definition?
  private static boolean type_element_29_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_29_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_30(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_30")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_30_0(b, l + 1);
    p = r;
    r = r && type_element_30_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // character | char | nchar
  private static boolean type_element_30_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_30_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2_CHARACTER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_CHAR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NCHAR);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // length_definition?
  private static boolean type_element_30_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_30_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_31(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_31")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_31_0(b, l + 1);
    p = r;
    r = r && type_element_31_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // blob | tinyblob | mediumblob | longblob | image | oid
  private static boolean type_element_31_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_31_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2_BLOB);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_TINYBLOB);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_MEDIUMBLOB);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_LONGBLOB);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_IMAGE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_OID);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // length_definition?
  private static boolean type_element_31_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_31_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  private static boolean type_element_32(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_32")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_32_0(b, l + 1);
    p = r;
    r = r && type_element_32_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // clob | tinytext | text | mediumtext | longtext | ntext | nclob
  private static boolean type_element_32_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_32_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2_CLOB);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_TINYTEXT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_TEXT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_MEDIUMTEXT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_LONGTEXT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NTEXT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NCLOB);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // length_definition?
  private static boolean type_element_32_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_32_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // constraint_name UNIQUE column_list_as_ref_list
  public static boolean unique_constraint_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unique_constraint_definition")) return false;
    // Quick exit when the next token is neither CONSTRAINT nor UNIQUE. replaceVariants is the last
    // operand of the &&, so it runs only in that case and is given "<constraint>".
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(b, H2_UNIQUE)
        && SqlGeneratedParserUtil.replaceVariants(b, 2, "<constraint>")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, H2_UNIQUE);
    // The pin sits after UNIQUE. constraint_name and UNIQUE must both match or everything rolls
    // back; after that, a failing column list still leaves the node.
    p = r;
    r = r && H2GeneratedParser.column_list_as_ref_list(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(H2_UNIQUE_CONSTRAINT_DEFINITION);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Wraps the recover rule as a Parser object so it can be passed as a value. It adds one to the
  // level, as a direct nested call would.
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return H2GeneratedParser.comma_paren_semicolon_recover(b, l + 1);
    }
  };
}
