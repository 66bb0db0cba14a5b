package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * This file holds one section of a larger parser class for Sybase ASE. It covers
 * the JDBC options, KILL, LOAD DATABASE and LOAD TRANSACTION rules and their helpers.
 * Members it uses that are declared in other sections of the class:
 *   static boolean at_server_clause(PsiBuilder builder_, int level_)
 *   static boolean general_dump_option(PsiBuilder builder_, int level_)
 *   static boolean general_dump_option_list(PsiBuilder builder_, int level_)
 *   static boolean stripe_on_clause(PsiBuilder builder_, int level_)
 *   static boolean tran_or_transaction(PsiBuilder builder_, int level_)
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseOtherParsing {
  // This adapter lets with_options_clause call load_database_option through the Parser interface.
  // The level is raised by one, as for a direct call.
  static final Parser load_database_option_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return load_database_option(builder_, level_ + 1);
    }
  };

  // This adapter exposes load_transaction_option as a Parser for with_options_clause. It raises
  // the level by one, as a direct call would.
  static final Parser load_transaction_option_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return load_transaction_option(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // ASE_DATABASE sql_catalog_reference
  private static boolean jdbc_option_1(PsiBuilder builder_, int level_) {
    // recursion_guard_ stops the parse when nesting gets too deep, so each rule begins with it.
    if (!recursion_guard_(builder_, level_, "jdbc_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // A partial match, such as DATABASE without a reference, is rolled back so the option consumes
    // nothing.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_AS string
  private static boolean jdbc_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jdbc_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_USER sql_user_reference
  private static boolean jdbc_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jdbc_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_IDENTIFIED ASE_BY string
  private static boolean jdbc_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jdbc_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // With pin 0, IDENTIFIED without BY fails, and the marker removes any consumed token.
    result_ = consumeTokens(builder_, 0, ASE_IDENTIFIED, ASE_BY);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_KILL number kill_statement_2
  public static boolean kill_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement")) return false;
    // This quick check on the first token skips marker and error-section setup for input that
    // cannot be a KILL.
    if (!nextTokenIs(builder_, ASE_KILL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_KILL);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // From here on the statement is committed: "KILL 12" becomes an ASE_KILL_STATEMENT even if the
    // tail is bad. The tail is optional, so kill_statement_2 always returns true and never fails
    // the statement.
    pinned_ = result_; // pin = 2
    result_ = result_ && kill_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_KILL_STATEMENT);
    // Every enterErrorRecordingSection must be matched by this exit before returning. The value it
    // gives back is the final result.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // kill_statement_2_0?
  private static boolean kill_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement_2")) return false;
    // The result is ignored because WITH STATUSONLY is optional.
    kill_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH ASE_STATUSONLY
  private static boolean kill_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // With pin 0, a partial match such as WITH without STATUSONLY simply fails. The marker then
    // rolls back, leaving WITH unconsumed for whatever follows.
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_STATUSONLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // general_dump_option | ASE_DISMOUNT | ASE_NODISMOUNT | ASE_NOUNLOAD | ASE_UNLOAD | load_database_option_5 | ASE_HEADERONLY | load_database_option_7 | ASE_COMPRESSION | load_database_option_9 | ASE_OVERRIDE
  static boolean load_database_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = general_dump_option(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_DISMOUNT);
    if (!result_) result_ = consumeToken(builder_, ASE_NODISMOUNT);
    if (!result_) result_ = consumeToken(builder_, ASE_NOUNLOAD);
    if (!result_) result_ = consumeToken(builder_, ASE_UNLOAD);
    if (!result_) result_ = load_database_option_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_HEADERONLY);
    if (!result_) result_ = load_database_option_7(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_COMPRESSION);
    if (!result_) result_ = load_database_option_9(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_OVERRIDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_LISTONLY load_database_option_5_1
  private static boolean load_database_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LISTONLY);
    // load_database_option_5_1 always returns true, so a bare ASE_LISTONLY is accepted, as is
    // "LISTONLY = FULL".
    result_ = result_ && load_database_option_5_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // load_database_option_5_1_0?
  private static boolean load_database_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_5_1")) return false;
    load_database_option_5_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_OP_EQ ASE_FULL
  private static boolean load_database_option_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_5_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && consumeToken(builder_, ASE_FULL);
    // An ASE_OP_EQ not followed by ASE_FULL is rolled back, so LISTONLY still matches and the "="
    // stays in the input.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_NOTIFY ASE_OP_EQ load_database_option_7_2
  private static boolean load_database_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_NOTIFY);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && load_database_option_7_2(builder_, level_ + 1);
    // NOTIFY must be followed by "=" and then CLIENT or OPERATOR_CONSOLE. Anything less rolls back
    // to before NOTIFY.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_CLIENT | ASE_OPERATOR_CONSOLE
  private static boolean load_database_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CLIENT);
    if (!result_) result_ = consumeToken(builder_, ASE_OPERATOR_CONSOLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_PASSWD ASE_OP_EQ string
  private static boolean load_database_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PASSWD);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_LOAD ASE_DATABASE sql_catalog_reference ASE_FROM string at_server_clause? general_dump_option_list? load_database_statement_7? stripe_on_clause* load_database_statement_9
  public static boolean load_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement")) return false;
    if (!nextTokenIs(builder_, ASE_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both LOAD statements start with ASE_LOAD, so the pin is set only after ASE_DATABASE also
    // matches. A LOAD followed by anything else rolls back fully, leaving the input for the
    // transaction rule.
    result_ = consumeTokens(builder_, 2, ASE_LOAD, ASE_DATABASE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // The sub-parse is written before "&& result_" so it still runs after an earlier step has
    // failed. Each missing part is reported, and parsing keeps going instead of stopping at the
    // first error.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_FROM)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_database_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_database_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_database_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_database_statement_8(builder_, level_ + 1)) && result_;
    // There is no report_error_ here because load_database_statement_9 always returns true; the
    // with-options part is optional.
    result_ = pinned_ && load_database_statement_9(builder_, level_ + 1) && result_;
    // Once pinned, a broken statement is still closed as ASE_LOAD_DATABASE_STATEMENT with its
    // errors inside. Only an unpinned failure rolls back and consumes nothing.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_LOAD_DATABASE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned parse counts as handled even when result_ is false, so callers do not try another
    // statement rule on the same tokens.
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean load_database_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_5")) return false;
    // The result is ignored because the AT-server clause is optional.
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // general_dump_option_list?
  private static boolean load_database_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_6")) return false;
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  // load_database_statement_7_0?
  private static boolean load_database_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_7")) return false;
    load_database_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH ASE_VERIFY ASE_ONLY load_database_statement_7_0_3?
  private static boolean load_database_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_VERIFY, ASE_ONLY);
    // The "= HEADER" or "= FULL" suffix is optional, so a bare "WITH VERIFY ONLY" is enough.
    result_ = result_ && load_database_statement_7_0_3(builder_, level_ + 1);
    // If WITH VERIFY ONLY does not fully match, the rollback puts WITH back for the later steps of
    // the statement.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // load_database_statement_7_0_3_0?
  private static boolean load_database_statement_7_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_7_0_3")) return false;
    load_database_statement_7_0_3_0(builder_, level_ + 1);
    return true;
  }

  // ASE_OP_EQ load_database_statement_7_0_3_0_1
  private static boolean load_database_statement_7_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_7_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && load_database_statement_7_0_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_HEADER | ASE_FULL
  private static boolean load_database_statement_7_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_7_0_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_HEADER);
    if (!result_) result_ = consumeToken(builder_, ASE_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // stripe_on_clause*
  private static boolean load_database_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_8")) return false;
    // Zero matches is allowed: the loop ends at the first failure, and the method returns true
    // either way.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If stripe_on_clause reports success without moving the offset, the loop would never end.
      // The guard records this and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "load_database_statement_8");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // with_options_clause?
  private static boolean load_database_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_9")) return false;
    // Each option inside the with-options clause is parsed by load_database_option_parser_.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, load_database_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // load_database_option | load_transaction_option_1
  static boolean load_transaction_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Every LOAD DATABASE option is also valid for LOAD TRANSACTION and is tried first. UNTIL_TIME
    // is tried only when none of them matches.
    result_ = load_database_option(builder_, level_ + 1);
    if (!result_) result_ = load_transaction_option_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_UNTIL_TIME ASE_OP_EQ simple expression
  private static boolean load_transaction_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_UNTIL_TIME);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // The expression after "UNTIL_TIME =" is parsed with priority 0.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_LOAD tran_or_transaction sql_catalog_reference ASE_FROM string at_server_clause? general_dump_option? stripe_on_clause* load_transaction_statement_8
  public static boolean load_transaction_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_statement")) return false;
    if (!nextTokenIs(builder_, ASE_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LOAD);
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    // The pin is set after ASE_LOAD and tran_or_transaction both match. "LOAD DATABASE ..." fails
    // here and rolls back, so the database rule can take it.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_FROM)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_transaction_statement_5(builder_, level_ + 1)) && result_;
    // Only one general_dump_option is accepted here, while the database statement takes a
    // general_dump_option_list.
    result_ = pinned_ && report_error_(builder_, load_transaction_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_transaction_statement_7(builder_, level_ + 1)) && result_;
    // This step always succeeds, so "LOAD TRAN db FROM 'f'" with no options parses completely.
    result_ = pinned_ && load_transaction_statement_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_LOAD_TRANSACTION_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean load_transaction_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_statement_5")) return false;
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // general_dump_option?
  private static boolean load_transaction_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_statement_6")) return false;
    // The result is ignored because a single general dump option is optional here.
    general_dump_option(builder_, level_ + 1);
    return true;
  }

  // stripe_on_clause*
  private static boolean load_transaction_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This guards against an endless loop when a stripe_on_clause succeeds without consuming
      // input.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "load_transaction_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // with_options_clause?
  private static boolean load_transaction_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_statement_8")) return false;
    // Options inside the with-options clause are parsed by load_transaction_option_parser_, so
    // UNTIL_TIME is accepted here but not in LOAD DATABASE.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, load_transaction_option_parser_);
    return true;
  }
}
