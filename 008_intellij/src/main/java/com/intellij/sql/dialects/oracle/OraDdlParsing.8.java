package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_JAVA_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

public class OraDdlParsing {
  /**
   * Each helper starts with the recursion guard and fails at once if the guard refuses the nesting
   * level, so very deep or runaway nesting ends as a failed match rather than a stack overflow.
   */
  private static boolean create_java_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOLVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPILE);
    // Rolling back restores the builder position, so a failed alternative consumes nothing and the
    // caller can try its next option.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_3")) return false;
    // NOFORCE is optional; this rule succeeds whether or not the token is present.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOFORCE);
    return true;
  }

  private static boolean create_java_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_5_0(builder_, level_ + 1);
    // The SOURCE/RESOURCE form is tried before the CLASS form; each form rolls itself back on
    // failure, so the second one starts from the same position.
    if (!result_) result_ = create_java_statement_5_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_5_0_0(builder_, level_ + 1);
    // SOURCE or RESOURCE must be followed by NAMED and a Java reference; if any piece is missing,
    // all three are undone together.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_NAMED);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_JAVA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SOURCE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOURCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLASS);
    result_ = result_ && create_java_statement_5_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_5_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_1_1")) return false;
    // The SCHEMA clause after CLASS is optional, so its result is ignored.
    create_java_statement_5_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_java_statement_5_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_6")) return false;
    // The invoker rights clause is optional, so its result is ignored and the rule always
    // succeeds.
    OraDdl2Parsing.invoker_rights_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_java_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7")) return false;
    create_java_statement_7_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_java_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOLVER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    // The entry list may be empty, so "RESOLVER ()" is accepted.
    result_ = result_ && create_java_statement_7_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_7_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_java_statement_7_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, looping again would never end, so the
      // guard records the empty match and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_java_statement_7_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean create_java_statement_7_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && create_java_statement_7_0_2_0_2(builder_, level_ + 1);
    result_ = result_ && create_java_statement_7_0_2_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_7_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_2")) return false;
    // The comma between the pattern string and its target is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    return true;
  }

  private static boolean create_java_statement_7_0_2_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    // A minus sign may stand in place of a schema reference as the target of a resolver entry.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_MINUS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_8_0(builder_, level_ + 1);
    // The body comes either from USING or from AS followed by a string.
    if (!result_) result_ = create_java_statement_8_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    result_ = result_ && create_java_statement_8_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_8_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = create_java_statement_8_0_1_1(builder_, level_ + 1);
    // This third alternative is matched by token text instead of by an element type.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "key_for_BLOB");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // "BFILE (directory, string)" is tried before the BFILE-plus-query form below. If the
    // parenthesised form fails, it rolls back so that BFILE can be matched again in the next
    // alternative.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BFILE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_DIRECTORY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_8_0_1_1_0(builder_, level_ + 1);
    // The LOB keyword alone is not enough; a query expression must follow it.
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLOB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BLOB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean create_library_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_library_statement")) return false;
    // This is a cheap rejection before any marker or error section is opened, so the early return
    // needs no cleanup.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Every path after this call reaches the matching exit call below. Any new early return added
    // here must keep that pairing.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LIBRARY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_LIBRARY_REFERENCE);
    // Once CREATE, optional OR REPLACE, LIBRARY and the name have matched, the rule is committed.
    // Later failures are reported as errors instead of undoing the statement.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, is_as(builder_, level_ + 1));
    // "&& result_" comes after the call, so the string is still parsed after an earlier part
    // failed. Moving result_ to the front would skip the remaining parts during error recovery.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    // The AGENT clause is optional and always succeeds, so it never changes the result.
    result_ = pinned_ && create_library_statement_6(builder_, level_ + 1) && result_;
    // The marker is rolled back only when nothing was committed. A committed statement is always
    // closed as a library statement, even when it contains errors.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_CREATE_LIBRARY_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A committed statement reports success to its caller, so the caller does not try other
    // statement kinds over the same text.
    return result_ || pinned_;
  }

  private static boolean create_library_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_library_statement_6")) return false;
    create_library_statement_6_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_library_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_library_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AGENT);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean create_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE MATERIALIZED VIEW must appear as three consecutive tokens, followed by the table
    // reference, before the statement is committed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_MATERIALIZED, ORA_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // This step is guarded by result_, while the steps after it are guarded by pinned_. Once
    // committed, each later clause is still attempted after an earlier failure.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_4(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS)) && result_;
    // The query expression is last and is not wrapped in error reporting. If it fails, result_
    // becomes false, but the statement node is still closed because it is committed.
    result_ = pinned_ && OraDmlParsing.query_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_CREATE_MATERIALIZED_VIEW_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_4")) return false;
    // The parenthesised column list is optional, so its result is ignored.
    create_materialized_view_statement_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_materialized_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && materialized_view_element(builder_, level_ + 1);
    // At least one element is required inside the parentheses; the loop then accepts zero or more
    // further items.
    result_ = result_ && create_materialized_view_statement_4_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_materialized_view_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_materialized_view_statement_4_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop on an iteration that consumed nothing, which would otherwise repeat
      // forever at the same offset.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_materialized_view_statement_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
