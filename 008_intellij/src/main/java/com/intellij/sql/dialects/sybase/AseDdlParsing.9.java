package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * result_ and pinned_ start as false and are overwritten before use, which the UnusedAssignment
 * warning flags.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseDdlParsing {

  /**
   * column_unique_constraint_definition
   * : constraint_name UNIQUE column_key_definition_tail
   * ;
   */
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    // Every nested call passes level_ + 1, and the guard returns false before any tokens are
    // touched.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    // Fast exit without creating a marker. The rule can start with CONSTRAINT or, because
    // constraint_name is optional, with UNIQUE. It returns false only when neither token is next
    // and replaceVariants reports true.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CONSTRAINT) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_UNIQUE) &&
      AseGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name always succeeds unless the recursion guard trips, so a bare UNIQUE works.
    // For example, "UNIQUE ..." and "CONSTRAINT uq UNIQUE ..." both reach the UNIQUE check.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNIQUE);
    // Pin = 2: once UNIQUE is consumed the rule commits. A bad tail is reported and the node is
    // still built, so callers do not backtrack into other alternatives.
    pinned_ = result_; // pin = 2
    result_ = result_ && column_key_definition_tail(builder_, level_ + 1);
    // A pinned partial match still gets a node, so error highlighting has an element to attach to.
    if (result_ || pinned_) {
      marker_.done(AseTypes.ASE_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    else {
      // Restores the token position and removes everything done since mark, so the caller can try
      // another alternative.
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned even if result_ is false, so the caller treats the input as this
    // construct.
    return result_ || pinned_;
  }

  /**
   * command
   * : CREATE (DATABASE | DEFAULT | PROCEDURE | RULE | TABLE | VIEW |
   *  (ENCRYPTION KEY))
   * | SET (PROXY | TRACING | SESSION AUTHORIZATION)
   * | DBCC dbcc_command dbcc_command_target_option?
   * ;
   */
  static boolean command(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives start with distinct keywords, and each one pins on that keyword. Once
    // CREATE is consumed, command_1 and command_2 are never tried, even if the rest of CREATE
    // fails.
    result_ = command_0(builder_, level_ + 1);
    if (!result_) result_ = command_1(builder_, level_ + 1);
    if (!result_) result_ = command_2(builder_, level_ + 1);
    if (result_) {
      // drop keeps the consumed tokens but adds no node, so command does not appear in the tree on
      // its own.
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // CREATE (DATABASE | DEFAULT | PROCEDURE | RULE | TABLE | VIEW |
  //  (ENCRYPTION KEY))
  private static boolean command_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    pinned_ = result_; // pin = 1
    result_ = result_ && command_0_1(builder_, level_ + 1);
    // With pin = 1, a CREATE followed by an unknown keyword is still consumed and reported here,
    // not handed to later alternatives.
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DATABASE | DEFAULT | PROCEDURE | RULE | TABLE | VIEW |
  //  (ENCRYPTION KEY)
  private static boolean command_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATABASE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VIEW);
    // Tried last, but the order does not matter: every alternative starts with a different token.
    if (!result_) result_ = command_0_1_6(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ENCRYPTION KEY
  private static boolean command_0_1_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_0_1_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 is the pin position. Matching ENCRYPTION alone commits, and a missing KEY is reported
    // as an error instead of failing this alternative.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_ENCRYPTION, AseTypes.ASE_KEY);
    pinned_ = result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SET (PROXY | TRACING | SESSION AUTHORIZATION)
  private static boolean command_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && command_1_1(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PROXY | TRACING | SESSION AUTHORIZATION
  private static boolean command_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROXY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRACING);
    // SESSION AUTHORIZATION is the only two-token choice. It pins on SESSION, so a lone SESSION is
    // reported rather than rolled back.
    if (!result_) result_ = command_1_1_2(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SESSION AUTHORIZATION
  private static boolean command_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_1_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 is the pin position. SESSION alone commits, and a missing AUTHORIZATION becomes a
    // reported error.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_SESSION, AseTypes.ASE_AUTHORIZATION);
    pinned_ = result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DBCC dbcc_command dbcc_command_target_option?
  private static boolean command_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DBCC);
    pinned_ = result_; // pin = 1
    // report_error_ records a failed dbcc_command but lets parsing go on after DBCC.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, dbcc_command(builder_, level_ + 1));
    // command_2_2 is always true. It is called before result_ is tested, so the optional target
    // option is still parsed after a bad dbcc_command.
    result_ = pinned_ && command_2_2(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dbcc_command_target_option?
  private static boolean command_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_2_2")) return false;
    // The result is ignored, so an absent target option is not an error.
    dbcc_command_target_option(builder_, level_ + 1);
    return true;
  }

  /**
   * command_list
   * : command (COMMA command)*
   * ;
   */
  static boolean command_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = command(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // command_list_1 is always true, so a single command with no commas is a full match.
    result_ = result_ && command_list_1(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA command)*
  private static boolean command_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // command_list_1_0 returns true once a COMMA is consumed, even if no command follows. With
      // "CREATE TABLE," the comma is consumed, the error is reported, and the next pass stops
      // because no comma is next.
      if (!command_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an iteration succeeded without moving the offset, which would otherwise
      // repeat forever. The helper reports the empty match.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "command_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA command
  private static boolean command_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && command(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * computed_column_clause
   * : (COMPUTE | AS) simple_expression computed_column_option*
   * ;
   */
  static boolean computed_column_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_clause")) return false;
    // Fast exit without a marker when the next token is neither AS nor COMPUTE.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AS) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_COMPUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = computed_column_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A bad expression is reported, but the option loop below still runs because pinned_ is
    // already set.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // computed_column_clause_2 never fails, so this line can only clear result_ when pinned_ is
    // false.
    result_ = pinned_ && computed_column_clause_2(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COMPUTE | AS
  private static boolean computed_column_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPUTE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // computed_column_option*
  private static boolean computed_column_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!computed_column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress guard as in command_list_1. An option that matched nothing would loop
      // forever.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "computed_column_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * computed_column_option
   * : MATERIALIZED
   * | NOT (COMPRESSED | MATERIALIZED)
   * ;
   */
  static boolean computed_column_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_option")) return false;
    // Fast exit so the option loop ends cheaply on any other token.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_MATERIALIZED) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_NOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MATERIALIZED);
    if (!result_) result_ = computed_column_option_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // NOT (COMPRESSED | MATERIALIZED)
  private static boolean computed_column_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOT);
    // Not pinned. A NOT that is not followed by COMPRESSED or MATERIALIZED is rolled back and left
    // for whatever follows.
    result_ = result_ && computed_column_option_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // COMPRESSED | MATERIALIZED
  private static boolean computed_column_option_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_option_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSED);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MATERIALIZED);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * constraint_name
   * : (CONSTRAINT constraint_name_condition constraint_reference)?
   * ;
   */
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name")) return false;
    // The result is ignored: the optional group either matches or leaves no trace, so this rule
    // always returns true.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CONSTRAINT);
    pinned_ = result_; // pin = 1
    // Negative lookahead before the reference, so in "CONSTRAINT UNIQUE" the keyword UNIQUE is not
    // read as the constraint's name.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    // Runs only when CONSTRAINT was consumed and the lookahead passed. A failure here still
    // returns true because of the pin on CONSTRAINT.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * constraint_name_condition
   * : !(CHECK | FOREIGN | PRIMARY | REFERENCES | UNIQUE)
   * ;
   */
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Succeeds only when none of the five keywords is next. The section name marks this as a NOT
    // check for error recording.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Always rolled back, so this check never consumes tokens, whether it passes or fails.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // CHECK | FOREIGN | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Any of these keywords right after CONSTRAINT makes the lookahead fail.
    result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_CHECK);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_FOREIGN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_PRIMARY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_REFERENCES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_UNIQUE);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * create_archive_database_statement
   * : CREATE ARCHIVE DATABASE catalog_reference create_archive_database_statement_4_0? WITH SCRATCH_DATABASE = catalog_reference
   * ;
   */
  public static boolean create_archive_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 0 means no commit here. CREATE ARCHIVE DATABASE must match completely, or the whole rule
    // rolls back and other CREATE statements can be tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_ARCHIVE, AseTypes.ASE_DATABASE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // Pin = 4: the rule commits only once the catalog reference after DATABASE has parsed. From
    // then on it always yields a node and returns true.
    pinned_ = result_; // pin = 4
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_archive_database_statement_4(builder_, level_ + 1));
    // Each remaining step is written as pinned_ && step && result_, so after the name is pinned
    // every later part is still parsed even if an earlier one failed, and each failure is
    // reported. The -1 for WITH SCRATCH_DATABASE reports every missing token of the pair.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeTokens(builder_, -1, AseTypes.ASE_WITH, AseTypes.ASE_SCRATCH_DATABASE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE) && result_;
    if (result_ || pinned_) {
      marker_.done(AseTypes.ASE_CREATE_ARCHIVE_DATABASE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // optional part after the archive database name
  private static boolean create_archive_database_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4")) return false;
    // The result is ignored. The optional part may be absent and this rule always returns true.
    create_archive_database_statement_4_0(builder_, level_ + 1);
    return true;
  }

}
