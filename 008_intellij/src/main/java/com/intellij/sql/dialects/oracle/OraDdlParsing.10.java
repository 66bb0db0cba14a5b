package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE;

public class OraDdlParsing {

  private static boolean create_mv_refresh_item_clause_4(PsiBuilder builder_, int level_) {
    // A false result from the recursion guard ends this rule without consuming any token.
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_WITH);
    result_ = result_ && create_mv_refresh_item_clause_4_1(builder_, level_ + 1);
    // WITH is consumed only together with PRIMARY KEY or ROWID; otherwise the rollback gives WITH
    // back to the caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY  |  ROWID
  private static boolean create_mv_refresh_item_clause_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_mv_refresh_item_clause_4_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWID);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //PRIMARY KEY
  private static boolean create_mv_refresh_item_clause_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    // If PRIMARY matches but KEY does not, this rollback returns PRIMARY so the ROWID alternative
    // at 32 starts from the original token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_mv_refresh_item_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_USING);
    result_ = result_ && create_mv_refresh_item_clause_5_1(builder_, level_ + 1);
    // USING is given back only if the item list fails, which never happens when the recursion
    // guard passes.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_mv_refresh_item_clause_5_1_0*
  private static boolean create_mv_refresh_item_clause_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1")) return false;
    // The offset before each pass is recorded so a pass that consumes nothing can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_mv_refresh_item_clause_5_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever; the guard
      // reports it and ends the loop instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_mv_refresh_item_clause_5_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero items is a valid match, so USING followed by none of the options still succeeds.
    return true;
  }

  // (ENFORCED | TRUSTED) CONSTRAINTS
  // | DEFAULT [MASTER | LOCAL] ROLLBACK SEGMENT
  // | [MASTER | LOCAL] ROLLBACK SEGMENT rollback_segment
  private static boolean create_mv_refresh_item_clause_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Each alternative starts at the same token because a failed branch rolls back its own marker;
    // the first one that succeeds wins.
    result_ = create_mv_refresh_item_clause_5_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //(ENFORCED | TRUSTED) CONSTRAINTS
  private static boolean create_mv_refresh_item_clause_5_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_mv_refresh_item_clause_5_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //ENFORCED | TRUSTED
  private static boolean create_mv_refresh_item_clause_5_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ENFORCED);
    if (!result_) result_ = consumeToken(builder_, ORA_TRUSTED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //DEFAULT [MASTER | LOCAL] ROLLBACK SEGMENT
  private static boolean create_mv_refresh_item_clause_5_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DEFAULT);
    result_ = result_ && create_mv_refresh_item_clause_5_1_0_1_1(builder_, level_ + 1);
    // Both ROLLBACK and SEGMENT must follow; if either is missing, DEFAULT and any MASTER or LOCAL
    // are rolled back.
    result_ = result_ && consumeTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [MASTER | LOCAL]
  private static boolean create_mv_refresh_item_clause_5_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1_1")) return false;
    // The result is ignored so that a missing MASTER or LOCAL still counts as success.
    create_mv_refresh_item_clause_5_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  //MASTER | LOCAL
  private static boolean create_mv_refresh_item_clause_5_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MASTER);
    if (!result_) result_ = consumeToken(builder_, ORA_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [MASTER | LOCAL] ROLLBACK SEGMENT rollback_segment
  private static boolean create_mv_refresh_item_clause_5_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Always true, so MASTER or LOCAL is optional; ROLLBACK SEGMENT and a segment name must
    // follow.
    result_ = create_mv_refresh_item_clause_5_1_0_2_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
    // Unlike the DEFAULT form, this form requires a segment name, stored as a rollback-segment
    // reference.
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_ROLLBACK_SEGMENT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [MASTER | LOCAL]
  private static boolean create_mv_refresh_item_clause_5_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2_0")) return false;
    create_mv_refresh_item_clause_5_1_0_2_0_0(builder_, level_ + 1);
    return true;
  }

  // MASTER | LOCAL
  private static boolean create_mv_refresh_item_clause_5_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MASTER);
    if (!result_) result_ = consumeToken(builder_, ORA_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  * create_operator_statement ::= CREATE or_replace OPERATOR operator_reference binding_clause
  */
  public static boolean create_operator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_statement")) return false;
    // Cheap look-ahead: it rejects non-CREATE input before any marker or error section is opened.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    // This marker becomes the statement node on success and is rolled back on unpinned failure.
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_OPERATOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    // Once the operator name is read, the statement is committed: even if binding_clause then
    // fails, the node is still completed as ORA_CREATE_OPERATOR_STATEMENT and the method returns
    // true, so callers stop trying other CREATE forms.
    pinned_ = result_;                                     // pin = 3
    result_ = result_ && binding_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_CREATE_OPERATOR_STATEMENT);
    // The final result comes from exitErrorRecordingSection, so it may differ from the parse
    // outcome above; the return still reports true whenever the statement was pinned.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  * create_outline_statement ::= CREATE or_replace [PUBLIC | PRIVATE] OUTLINE [outline_name] [FROM [PUBLIC | PRIVATE] source_outline_name] [FOR CATEGORY category_name]
  * [ON (select_statement | delete_statement | update_statement | insert_statement | create_table_statement)]
  */
  public static boolean create_outline_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_OUTLINE);
    result_ = result_ && create_outline_statement_4(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_5(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_6(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_7(builder_, level_ + 1);
    // pinned_ is never set in this rule, so any failed step rolls back the whole statement and
    // reports false, letting other CREATE rules try the same tokens.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_CREATE_OUTLINE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [PUBLIC | PRIVATE]
  private static boolean create_outline_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_2")) return false;
    create_outline_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // PUBLIC | PRIVATE
  private static boolean create_outline_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PUBLIC);
    if (!result_) result_ = consumeToken(builder_, ORA_PRIVATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [outline_name]
  private static boolean create_outline_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_4")) return false;
    // The outline name is optional, and the rule succeeds whether or not a reference was parsed.
    parseReference(builder_, level_ + 1, ORA_OUTLINE_REFERENCE);
    return true;
  }

  // [FROM [PUBLIC | PRIVATE] source_outline_name]
  private static boolean create_outline_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_5")) return false;
    create_outline_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // FROM [PUBLIC | PRIVATE] source_outline_name
  private static boolean create_outline_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FROM);
    result_ = result_ && create_outline_statement_5_0_1(builder_, level_ + 1);
    // The source outline name is required after FROM; without it FROM is given back and the
    // optional clause is skipped.
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_OUTLINE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [PUBLIC | PRIVATE]
  private static boolean create_outline_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_5_0_1")) return false;
    create_outline_statement_5_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PUBLIC | PRIVATE
  private static boolean create_outline_statement_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_5_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PUBLIC);
    if (!result_) result_ = consumeToken(builder_, ORA_PRIVATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [FOR CATEGORY category_name]
  private static boolean create_outline_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_6")) return false;
    create_outline_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // FOR CATEGORY category_name
  private static boolean create_outline_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_FOR, ORA_CATEGORY);
    // The category name is read as a plain identifier, not as a reference.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ON (select_statement | delete_statement | update_statement | insert_statement | create_table_statement)]
  private static boolean create_outline_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_7")) return false;
    create_outline_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // ON (select_statement | delete_statement | update_statement | insert_statement | create_table_statement)
  private static boolean create_outline_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ON);
    result_ = result_ && create_outline_statement_7_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // select_statement | delete_statement | update_statement | insert_statement | create_table_statement
  private static boolean create_outline_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_7_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first statement kind that parses wins, so the order of these calls decides which node is
    // built when several could match.
    result_ = OraDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    // Rolls back everything consumed here if none of the five statement kinds matched.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  * create_pfile_statement ::= CREATE PFILE [= pfile_name] FROM (create_pfile_statement_4_0 | MEMORY)
  */
  public static boolean create_pfile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and PFILE are read as one sequence; no pin is set, so any later failure rolls back
    // the statement.
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_PFILE);
    result_ = result_ && create_pfile_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FROM);
    result_ = result_ && create_pfile_statement_4(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_CREATE_PFILE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [= pfile_name]
  private static boolean create_pfile_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_2")) return false;
    create_pfile_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // = pfile_name
  private static boolean create_pfile_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OP_EQ);
    // The file name must be a string literal; if it is not, "=" is given back, the optional clause
    // is skipped and FROM at 353 then fails.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_pfile_statement_4_0 | MEMORY
  private static boolean create_pfile_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The composite alternative is tried before the single MEMORY keyword.
    result_ = create_pfile_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_MEMORY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
