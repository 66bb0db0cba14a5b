package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * The result_ flags start as false and are overwritten before they are read. These warnings are
 * silenced for that initial assignment and for the if/else rollback pattern repeated in every
 * rule.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class H2DdlParsing {

  // CONSTRAINT [if_exists_clause] constraint_reference
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard. When the nesting level passes the guard's limit, the rule
    // fails instead of recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CONSTRAINT);
    result_ = result_ && alter_table_instruction_3_1_0_1(builder_, level_ + 1);
    // A reference is required, so "CONSTRAINT IF EXISTS" with nothing after it fails here. The
    // whole sequence, including the consumed CONSTRAINT, is then rolled back.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [if_exists_clause]
  private static boolean alter_table_instruction_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0_1")) return false;
    // The result is ignored because the clause is optional. If the clause is absent, parsing
    // continues at the same token.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // PRIMARY KEY
  private static boolean alter_table_instruction_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A pin of 0 means a partial match such as PRIMARY without KEY is not kept. The marker rolls
    // back and the caller can try another alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_PRIMARY, H2Types.H2_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET REFERENTIAL_INTEGRITY (FALSE | TRUE [CHECK|NOCHECK])
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_SET, H2Types.H2_REFERENTIAL_INTEGRITY);
    result_ = result_ && alter_table_instruction_4_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FALSE | TRUE [CHECK|NOCHECK]
  private static boolean alter_table_instruction_4_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FALSE);
    if (!result_) {
      // FALSE is tried first and takes no CHECK/NOCHECK suffix. In "FALSE CHECK", the CHECK is
      // left unconsumed for the caller.
      result_ = alter_table_instruction_4_2_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TRUE [CHECK|NOCHECK]
  private static boolean alter_table_instruction_4_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRUE);
    result_ = result_ && alter_table_instruction_4_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [CHECK|NOCHECK]
  private static boolean alter_table_instruction_4_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2_1_1")) return false;
    check_nocheck(builder_, level_ + 1);
    return true;
  }

  // ALTER COLUMN column_short_reference (...)
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_ALTER, H2Types.H2_COLUMN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_table_instruction_5_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_element [default_clause] [[NOT] NULL] [AUTO_INCREMENT | IDENTITY] | rename_to_clause | restart_with_clause | SELECTIVITY number | SET default_clause | SET NULL | SET NOT NULL
  private static boolean alter_table_instruction_5_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that succeeds wins. A later alternative is reachable only when every
    // earlier one has rolled back to this same token.
    result_ = alter_table_instruction_5_3_0(builder_, level_ + 1);
    if (!result_) {
      result_ = rename_to_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = restart_with_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_5_3_3(builder_, level_ + 1);
    }
    if (!result_) {
      // SET default_clause is tried before the bare SET NULL / SET NOT NULL forms. A failed
      // attempt rolls back the consumed SET so the next form starts from SET again.
      result_ = alter_table_instruction_5_3_4(builder_, level_ + 1);
    }
    if (!result_) {
      // SET NULL and SET NOT NULL differ at the second token. Each rolls back completely on a
      // mismatch, so their relative order does not change which one matches.
      result_ = alter_table_instruction_5_3_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_5_3_6(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_element [default_clause] [[NOT] NULL] [AUTO_INCREMENT | IDENTITY]
  private static boolean alter_table_instruction_5_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_1(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_2(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [default_clause]
  private static boolean alter_table_instruction_5_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_1")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  // [[NOT] NULL]
  private static boolean alter_table_instruction_5_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_2")) return false;
    alter_table_instruction_5_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // [NOT] NULL
  private static boolean alter_table_instruction_5_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT is optional, but NULL is required here. If NULL is missing, the rollback also undoes a
    // consumed NOT, leaving it for the caller.
    result_ = alter_table_instruction_5_3_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [NOT]
  private static boolean alter_table_instruction_5_3_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_2_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NOT);
    return true;
  }

  // [AUTO_INCREMENT | IDENTITY]
  private static boolean alter_table_instruction_5_3_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_3")) return false;
    alter_table_instruction_5_3_0_3_0(builder_, level_ + 1);
    return true;
  }

  // AUTO_INCREMENT | IDENTITY
  private static boolean alter_table_instruction_5_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AUTO_INCREMENT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_IDENTITY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SELECTIVITY number
  private static boolean alter_table_instruction_5_3_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SELECTIVITY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET default_clause
  private static boolean alter_table_instruction_5_3_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET NULL
  private static boolean alter_table_instruction_5_3_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_SET, H2Types.H2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET NOT NULL
  private static boolean alter_table_instruction_5_3_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_SET, H2Types.H2_NOT, H2Types.H2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER USER user_reference (rename_to_clause | ADMIN (TRUE | FALSE) | SET (PASSWORD string | salt_hash_clause))
  public static boolean alter_user_admin_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement")) return false;
    // This cheap look-ahead rejects anything not starting with ALTER before a marker or error
    // section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2: once both ALTER and USER match, the statement is committed. It is never rolled back,
    // even if the rest is malformed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_ALTER, H2Types.H2_USER);
    pinned_ = result_; // pin = 2
    // report_error_ records a missing user reference without stopping the statement. The following
    // clause is still parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // pinned_ is checked first and result_ last. This way the trailing clause is still attempted
    // after a bad reference, and only then is the earlier failure folded in.
    result_ = pinned_ && alter_user_admin_statement_3(builder_, level_ + 1) && result_;
    // A pinned statement always becomes an ALTER_USER_ADMIN_STATEMENT node, even with errors
    // inside. Only a statement that never got past ALTER USER is rolled back.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2Types.H2_ALTER_USER_ADMIN_STATEMENT);
    }
    // The value returned by the error section replaces the local result.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned stops callers from trying other ALTER statements on input that
    // already matched ALTER USER.
    return result_ || pinned_;
  }

  // rename_to_clause | ADMIN (TRUE | FALSE) | SET (PASSWORD string | salt_hash_clause)
  private static boolean alter_user_admin_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) {
      // ADMIN must be followed by TRUE or FALSE. Otherwise the consumed ADMIN is rolled back and
      // the SET alternative is tried from the same token.
      result_ = alter_user_admin_statement_3_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_admin_statement_3_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADMIN (TRUE | FALSE)
  private static boolean alter_user_admin_statement_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ADMIN);
    result_ = result_ && alter_user_admin_statement_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TRUE | FALSE
  private static boolean alter_user_admin_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRUE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FALSE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET (PASSWORD string | salt_hash_clause)
  private static boolean alter_user_admin_statement_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SET);
    result_ = result_ && alter_user_admin_statement_3_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD string | salt_hash_clause
  private static boolean alter_user_admin_statement_3_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_user_admin_statement_3_2_1_0(builder_, level_ + 1);
    if (!result_) {
      // When PASSWORD is not followed by a string, that branch rolls back fully. salt_hash_clause
      // then starts at the token right after SET.
      result_ = salt_hash_clause(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD string
  private static boolean alter_user_admin_statement_3_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_PASSWORD);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER VIEW table_reference RECOMPILE
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ALTER USER and ALTER VIEW share the first token. The pin of 2 commits only after the second
    // token decides which statement this is.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_ALTER, H2Types.H2_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // RECOMPILE is consumed even when the table reference failed, so both problems end up inside
    // one ALTER_VIEW_STATEMENT node.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RECOMPILE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2Types.H2_ALTER_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ANALYZE [sample_clause]
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ANALYZE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ANALYZE);
    // analyze_statement_1 always returns true. So pinned_ becomes true as soon as ANALYZE is
    // consumed, and a bare "ANALYZE" is a complete statement.
    result_ = result_ && analyze_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2Types.H2_ANALYZE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [sample_clause]
  private static boolean analyze_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1")) return false;
    // The sample clause is optional, and its result is ignored. Parsing continues at the same
    // token when it is absent.
    H2DmlParsing.sample_clause(builder_, level_ + 1);
    return true;
  }

}
