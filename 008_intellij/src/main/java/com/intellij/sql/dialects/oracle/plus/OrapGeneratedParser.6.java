package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Static rule functions, one per grammar rule or sub-expression. Each takes the builder and the
 * nesting level and returns true on a match. Sub-rules get level_ + 1 so recursion_guard_ can stop
 * runaway nesting. On an unpinned failure the marker is rolled back, so the builder position is
 * restored for the caller's next alternative.
 */
public class OrapGeneratedParser implements PsiParser {
  // DEL list_del_tail?
  public static boolean del_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "del_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_DEL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_DEL);
    pinned_ = result_; // pin = 1
    result_ = result_ && del_statement_1(builder_, level_ + 1);
    // Pin rule: once DEL is consumed, the node is always closed as ORAP_DEL_STATEMENT, even if the
    // tail fails. The method then returns true through pinned_, so callers do not try another
    // statement over already consumed input.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_DEL_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever DEL was consumed, whatever the tail did.
    return result_ || pinned_;
  }

  // list_del_tail?
  private static boolean del_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "del_statement_1")) return false;
    list_del_tail(builder_, level_ + 1);
    return true;
  }

  // (DESCRIBE | DESC) reference
  public static boolean describe_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement")) return false;
    // replaceVariants is evaluated only when neither keyword is next. The early return depends on
    // its result, so without it the method falls through and fails at the keyword with a rollback.
    if (!nextTokenIs(builder_, ORAP_DESC) && !nextTokenIs(builder_, ORAP_DESCRIBE)
      && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = describe_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Runs only after DESCRIBE/DESC matched, so a missing or bad reference still yields an
    // ORAP_DESCRIBE_STATEMENT node instead of a rollback.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_DESCRIBE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DESCRIBE | DESC
  private static boolean describe_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DESCRIBE);
    if (!result_) result_ = consumeToken(builder_, ORAP_DESC);
    // An alternative that consumed nothing is rolled back rather than dropped, so no empty marker
    // is left in the tree.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DISCONNECT | DISC
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_DISC) && !nextTokenIs(builder_, ORAP_DISCONNECT)
      && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No pin here: either keyword alone is the whole statement, so pinned_ is passed as false
    // below.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = consumeToken(builder_, ORAP_DISCONNECT);
    if (!result_) result_ = consumeToken(builder_, ORAP_DISC);
    if (result_) {
      marker_.done(ORAP_DISCONNECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DOT
  public static boolean dot_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dot_statement")) return false;
    // Lookahead before creating a marker, so a non-DOT token costs no mark/rollback.
    if (!nextTokenIsFast(builder_, ORAP_DOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokenFast(builder_, ORAP_DOT);
    // pinned_ equals result_, so the rollback branch is reached only when DOT was not consumed.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_DOT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (EDIT | ED) file_name_ext?
  public static boolean edit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_ED) && !nextTokenIs(builder_, ORAP_EDIT)
      && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = edit_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && edit_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_EDIT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // EDIT | ED
  private static boolean edit_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EDIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // file_name_ext?
  private static boolean edit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement_1")) return false;
    // The result is ignored: a missing file name is allowed, and edit_statement_1 always succeeds.
    file_name_ext(builder_, level_ + 1);
    return true;
  }

  // error_tail_0 | error_tail_1
  static boolean error_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail")) return false;
    // Lookahead covers both alternatives' first tokens, CONTINUE and EXIT.
    if (!nextTokenIs(builder_, ORAP_CONTINUE) && !nextTokenIs(builder_, ORAP_EXIT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = error_tail_0(builder_, level_ + 1);
    if (!result_) result_ = error_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXIT (SUCCESS | FAILURE | number | variable_reference | bind_variable)? (COMMIT | ROLLBACK)?
  private static boolean error_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EXIT);
    // Both optional parts always return true, so error_tail_0 succeeds exactly when EXIT is
    // consumed. For example, "EXIT 3" and a bare "EXIT" both match.
    result_ = result_ && error_tail_0_1(builder_, level_ + 1);
    result_ = result_ && error_tail_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (SUCCESS | FAILURE | number | variable_reference | bind_variable)?
  private static boolean error_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_1")) return false;
    error_tail_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SUCCESS | FAILURE | number | variable_reference | bind_variable
  private static boolean error_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // First match wins, with no longest-match search. The SUCCESS/FAILURE keywords are tried
    // before number, variable reference and bind variable.
    result_ = consumeToken(builder_, ORAP_SUCCESS);
    if (!result_) result_ = consumeToken(builder_, ORAP_FAILURE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = bind_variable(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMIT | ROLLBACK)?
  private static boolean error_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_2")) return false;
    error_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK
  private static boolean error_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONTINUE (COMMIT | ROLLBACK | NONE)?
  private static boolean error_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_CONTINUE);
    // error_tail_1_1 always returns true, so this fails only when CONTINUE is missing.
    result_ = result_ && error_tail_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMIT | ROLLBACK | NONE)?
  private static boolean error_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1_1")) return false;
    error_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK | NONE
  private static boolean error_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, ORAP_NONE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (EXECUTE | EXEC) pl statement
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_EXEC) && !nextTokenIs(builder_, ORAP_EXECUTE)
      && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = execute_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Runs only after EXECUTE/EXEC matched. Because of the pin, a failing PL statement still
    // leaves an ORAP_EXECUTE_STATEMENT node.
    result_ = result_ && plStatement(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_EXECUTE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // EXECUTE | EXEC
  private static boolean execute_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, ORAP_EXEC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (EXIT | QUIT) exit_statement_1 exit_statement_2
  public static boolean exit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_EXIT) && !nextTokenIs(builder_, ORAP_QUIT)
      && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = exit_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // exit_statement_1 always returns true, because its value is optional.
    result_ = result_ && report_error_(builder_, exit_statement_1(builder_, level_ + 1));
    // pinned_ comes first so exit_statement_2 still runs after a bad exit_statement_1, as long as
    // the keyword matched. Putting result_ first would short-circuit and skip the COMMIT/ROLLBACK
    // part once an error was reported.
    result_ = pinned_ && exit_statement_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_EXIT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // EXIT | QUIT
  private static boolean exit_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EXIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_QUIT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (SUCCESS | FAILURE | WARNING | variable_reference | bind_variable | identifier | number)?
  private static boolean exit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_1")) return false;
    exit_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // SUCCESS | FAILURE | WARNING | variable_reference | bind_variable | identifier | number
  private static boolean exit_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_SUCCESS);
    if (!result_) result_ = consumeToken(builder_, ORAP_FAILURE);
    if (!result_) result_ = consumeToken(builder_, ORAP_WARNING);
    // A variable reference is tried before consumeIdentifier. A name that parseReference accepts
    // therefore becomes a variable reference, and the plain identifier branch is reached only when
    // that fails.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = bind_variable(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMIT | ROLLBACK)?
  private static boolean exit_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_2")) return false;
    exit_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK
  private static boolean exit_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // consumes the remaining tokens as long as non_separator matches
  static boolean file_name_ext(PsiBuilder builder_, int level_) {
    // No recursion guard or marker here. The return value is passed straight through, and
    // edit_statement_1 ignores it.
    return consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
  }

  /**
   * Shared stateless adapter so consumeAllTokensUpTo can call non_separator. It adds one nesting
   * level per call.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

  // string | identifier | number
  static boolean file_name_or_number(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order string, identifier, number. A token accepted by an earlier
    // one is never offered to a later one.
    if (!recursion_guard_(builder_, level_, "file_name_or_number")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // finish_clause_0 finish_clause_1 FINISH finish_clause_3 finish_clause_4
  static boolean finish_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All-or-nothing sequence with no pin. If any of the five steps fails, the whole clause is
    // rolled back and nothing it consumed remains.
    result_ = finish_clause_0(builder_, level_ + 1);
    result_ = result_ && finish_clause_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORAP_FINISH);
    result_ = result_ && finish_clause_3(builder_, level_ + 1);
    result_ = result_ && finish_clause_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
