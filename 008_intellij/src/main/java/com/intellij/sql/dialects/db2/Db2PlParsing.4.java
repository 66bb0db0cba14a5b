package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2PlParsing {

  // WHEN KEY LEFT_PAREN identifier RIGHT_PAREN USE method_reference LEFT_PAREN identifier (COMMA identifier)* RIGHT_PAREN
  static boolean exploitation_rule(PsiBuilder builder_, int level_) {
    // This returns false before touching the input when the guard refuses this depth. Each nested
    // call passes level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exploitation_rule")) return false;
    // This is a cheap lookahead before a marker is allocated. Input that does not start with WHEN
    // fails without consuming anything.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every step after this depends on the previous one. A mismatch anywhere rolls back to the
    // marker, so no part of a partial clause stays consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_WHEN, DB2_KEY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_USE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    // At least one identifier is required inside the USE parentheses. exploitation_rule_9 adds any
    // further comma-separated ones.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && exploitation_rule_9(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA identifier)*
  private static boolean exploitation_rule_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exploitation_rule_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (exploitation_rule_9_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // An iteration that succeeds without moving the offset would repeat forever. The guard
        // reports the empty match and the loop stops.
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "exploitation_rule_9");
          break;
        }
        offset_ = next_offset_;
      }
      else break;
    }
    // Zero repetitions is a valid match, so this always returns true. A dangling comma is rolled
    // back by exploitation_rule_9_0 and left unconsumed. RIGHT_PAREN then fails in the caller and
    // the whole rule is undone. For example, "(a, b, c)" runs two successful iterations and stops
    // at ")".
    return true;
  }

  // COMMA identifier
  private static boolean exploitation_rule_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exploitation_rule_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma without a following identifier is undone. This leaves the comma for the caller
    // instead of swallowing it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // one of the procedure options, tried in order
  static boolean external_and_sql_procedure_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. Each failing alternative rolls
    // back what it consumed, so the next one starts at the same token. Forms that share a leading
    // keyword depend on this: PARAMETER is read again by option 16 after option 15 fails.
    result_ = external_and_sql_procedure_option_0(builder_, level_ + 1);
    if (!result_) result_ = specific_synonym_definition(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_2(builder_, level_ + 1);
    // A lone SQL token is an option of its own. It is distinct from LANGUAGE SQL and CONTAINS SQL,
    // which begin with other keywords and are tried in their own branches.
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = external_and_sql_procedure_option_4(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_5(builder_, level_ + 1);
    // NOT DETERMINISTIC and NOT FENCED share one NOT prefix. The bare DETERMINISTIC alternative
    // that follows only matches when no NOT comes before it.
    if (!result_) result_ = external_and_sql_procedure_option_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = external_and_sql_procedure_option_8(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_9(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_AUTONOMOUS);
    if (!result_) result_ = external_and_sql_procedure_option_11(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_12(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_13(builder_, level_ + 1);
    // NO SQL, NO EXTERNAL ACTION and NO DBINFO share the NO prefix here. Bare EXTERNAL ACTION and
    // bare DBINFO are separate alternatives.
    if (!result_) result_ = external_and_sql_procedure_option_14(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_15(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_16(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_17(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_18(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_19(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LANGUAGE external_and_sql_procedure_option_0_1
  private static boolean external_and_sql_procedure_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LANGUAGE);
    result_ = result_ && external_and_sql_procedure_option_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQL
  //     | C
  //     | JAVA
  //     | COBOL
  //     | CLR
  //     | OLE
  private static boolean external_and_sql_procedure_option_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_C);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_JAVA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COBOL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // external_and_sql_procedure_option_2_0 RESULT SETS number
  private static boolean external_and_sql_procedure_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DYNAMIC is optional, so this step always succeeds. RESULT SETS and a number must still
    // follow. Both "DYNAMIC RESULT SETS 1" and "RESULT SETS 1" match.
    result_ = external_and_sql_procedure_option_2_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_RESULT, DB2_SETS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DYNAMIC?
  private static boolean external_and_sql_procedure_option_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_2_0")) return false;
    // The result is ignored because the keyword may be absent.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_DYNAMIC);
    return true;
  }

  // CONTAINS SQL
  private static boolean external_and_sql_procedure_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokens can take CONTAINS and then fail on the next token. The rollback returns
    // CONTAINS so the remaining alternatives still see it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CONTAINS, DB2_SQL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (MODIFIES | READS) SQL DATA
  private static boolean external_and_sql_procedure_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_and_sql_procedure_option_5_0(builder_, level_ + 1);
    // The SQL DATA tokens are required after MODIFIES or READS. "READS SQL" alone is rolled back
    // entirely.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MODIFIES | READS
  private static boolean external_and_sql_procedure_option_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MODIFIES);
    if (!result_) result_ = consumeToken(builder_, DB2_READS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT external_and_sql_procedure_option_6_1
  private static boolean external_and_sql_procedure_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && external_and_sql_procedure_option_6_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DETERMINISTIC | external_and_sql_procedure_option_6_1_1
  private static boolean external_and_sql_procedure_option_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = external_and_sql_procedure_option_6_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FENCED THREADSAFE?
  private static boolean external_and_sql_procedure_option_6_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FENCED);
    // THREADSAFE is optional, so NOT FENCED alone matches as well as NOT FENCED THREADSAFE.
    result_ = result_ && external_and_sql_procedure_option_6_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // THREADSAFE?
  private static boolean external_and_sql_procedure_option_6_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1_1_1")) return false;
    consumeToken(builder_, DB2_THREADSAFE);
    return true;
  }

  // CALLED ON NULL INPUT
  private static boolean external_and_sql_procedure_option_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four tokens are required. "CALLED ON NULL" without INPUT is rolled back as a whole.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CALLED, DB2_ON, DB2_NULL, DB2_INPUT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMMIT ON RETURN yes_no
  private static boolean external_and_sql_procedure_option_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // COMMIT ON RETURN must be followed by a value accepted by yes_no, or the three keywords are
    // given back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_COMMIT, DB2_ON, DB2_RETURN);
    result_ = result_ && Db2DdlParsing.yes_no(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INHERIT SPECIAL REGISTERS
  private static boolean external_and_sql_procedure_option_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_INHERIT, DB2_SPECIAL, DB2_REGISTERS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // external_and_sql_procedure_option_12_0 SAVEPOINT LEVEL
  private static boolean external_and_sql_procedure_option_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A SAVEPOINT LEVEL clause needs OLD or NEW in front of it. A bare SAVEPOINT LEVEL does not
    // match this option.
    result_ = external_and_sql_procedure_option_12_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SAVEPOINT, DB2_LEVEL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OLD
  //      | NEW
  private static boolean external_and_sql_procedure_option_12_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_12_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OLD);
    if (!result_) result_ = consumeToken(builder_, DB2_NEW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean external_and_sql_procedure_option_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NO external_and_sql_procedure_option_14_1
  private static boolean external_and_sql_procedure_option_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && external_and_sql_procedure_option_14_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQL | external_and_sql_procedure_option_14_1_1 | DBINFO
  private static boolean external_and_sql_procedure_option_14_1(PsiBuilder builder_, int level_) {
    // Only SQL, EXTERNAL ACTION or DBINFO may follow NO here. Anything else fails the option and
    // returns NO to the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_14_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = external_and_sql_procedure_option_14_1_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean external_and_sql_procedure_option_14_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_14_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARAMETER ccsid_table_option
  private static boolean external_and_sql_procedure_option_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is tried before PARAMETER STYLE. If ccsid_table_option fails, PARAMETER must be given
    // back, or the STYLE form could never match.
    result_ = consumeToken(builder_, DB2_PARAMETER);
    result_ = result_ && Db2DdlParsing.ccsid_table_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARAMETER STYLE external_and_sql_procedure_option_16_2
  private static boolean external_and_sql_procedure_option_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords must be present before the style itself is parsed. Otherwise PARAMETER is
    // given back and later alternatives get their turn.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_PARAMETER, DB2_STYLE);
    result_ = result_ && external_and_sql_procedure_option_16_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
