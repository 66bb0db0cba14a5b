package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Hand-written recursive-descent rules for DB2 type options and procedural statements. Every rule
 * takes the nesting level and passes level_ + 1 down, so recursion_guard_ can stop runaway nesting
 * by returning false.
 */
public class Db2PlParsing {
  // type_mapping_item
  //   : numberLiteral
  //   | '[' numberLiteral '..' numberLiteral ']'
  //   ;
  static boolean type_mapping_item(PsiBuilder builder_, int level_) {
    // A bare number is tried before the bracketed range. The two forms start with different
    // tokens, so the order only changes which check runs first.
    if (!recursion_guard_(builder_, level_, "type_mapping_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = type_mapping_item_1(builder_, level_ + 1);
    if (!result_) {
      // A failed alternative rolls back whatever it consumed, so the caller sees the input
      // unchanged and can try another rule.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '[' numberLiteral '..' numberLiteral ']'
  private static boolean type_mapping_item_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_item_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_BRACKET);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The '..' is read as two separate DB2_DOT tokens, so "[1..5]" matches without a dedicated
    // range token.
    result_ = result_ && consumeToken(builder_, DB2_DOT);
    result_ = result_ && consumeToken(builder_, DB2_DOT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_BRACKET);
    // Any missing part, for example "[1..5" with no closing bracket, rolls back the whole range.
    // No partial match is kept.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_structured_option
  //   : INSTANTIABLE
  //   | INLINE LENGTH numberLiteral
  //   | WITHOUT COMPARISONS
  //   | NOT ( FINAL | INSTANTIABLE )
  //   | MODE DB2SQL
  //   | WITH FUNCTION ACCESS
  //   | REF USING type_element
  //   | CAST ( SOURCE AS REF | REF AS SOURCE ) WITH sql_function_reference
  //   ;
  static boolean type_structured_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option")) return false;
    boolean result_ = false;
    // The first alternative that succeeds wins. Each one rolls back its own partial input on
    // failure, so the next alternative starts at the same token.
    Marker marker_ = builder_.mark();
    // Plain INSTANTIABLE does not clash with "NOT INSTANTIABLE", which starts with NOT and is
    // handled by type_structured_option_3.
    result_ = consumeToken(builder_, DB2_INSTANTIABLE);
    if (!result_) result_ = type_structured_option_1(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_2(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_3(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_4(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_5(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_6(builder_, level_ + 1);
    // The CAST form is tried last. It needs the parentheses, the direction, WITH and a function
    // reference, and any gap rolls the whole option back.
    if (!result_) result_ = type_structured_option_7(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INLINE LENGTH numberLiteral
  private static boolean type_structured_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_INLINE, DB2_LENGTH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITHOUT COMPARISONS
  private static boolean type_structured_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITHOUT, DB2_COMPARISONS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT ( FINAL | INSTANTIABLE )
  private static boolean type_structured_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && type_structured_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FINAL | INSTANTIABLE
  private static boolean type_structured_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FINAL);
    if (!result_) result_ = consumeToken(builder_, DB2_INSTANTIABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODE DB2SQL
  private static boolean type_structured_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_MODE, DB2_DB2SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH FUNCTION ACCESS
  private static boolean type_structured_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITH, DB2_FUNCTION, DB2_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REF USING type_element
  private static boolean type_structured_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_REF, DB2_USING);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CAST LEFT_PAREN ( SOURCE AS REF | REF AS SOURCE ) RIGHT_PAREN WITH sql_function_reference
  private static boolean type_structured_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CAST);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    // The direction must be exactly SOURCE AS REF or REF AS SOURCE. A mixed form such as "SOURCE
    // AS SOURCE" fails both branches.
    result_ = result_ && type_structured_option_7_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, DB2_WITH);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SOURCE AS REF | REF AS SOURCE
  private static boolean type_structured_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_structured_option_7_2_0(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_7_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SOURCE AS REF
  private static boolean type_structured_option_7_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_7_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_SOURCE, DB2_AS, DB2_REF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REF AS SOURCE
  private static boolean type_structured_option_7_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_7_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_REF, DB2_AS, DB2_SOURCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // UNTIL expression
  static boolean until_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "until_clause")) return false;
    // Returns false before creating a marker when the next token is not UNTIL, so a missing clause
    // costs nothing.
    if (!nextTokenIs(builder_, DB2_UNTIL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_UNTIL);
    // Pinned once UNTIL is consumed. From here a bad or missing expression still returns true and
    // the marker is kept, so callers do not try other rules and the error is reported inside this
    // clause.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHENEVER
  //     ( NOT FOUND
  //     | SQLERROR
  //     | SQLWARNING
  //     )
  //     ( CONTINUE
  //     | ( ( GOTO | GO TO ) COLON? LABEL )
  //     )
  public static boolean whenever_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement")) return false;
    // Fails fast without a marker unless the statement starts with WHENEVER.
    if (!nextTokenIs(builder_, DB2_WHENEVER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WHENEVER);
    result_ = result_ && whenever_statement_1(builder_, level_ + 1);
    // The pin falls after the condition, not after WHENEVER. "WHENEVER" followed by an unknown
    // condition rolls back and returns false. Once a condition matched, a missing CONTINUE or GOTO
    // still yields a DB2_WHENEVER_STATEMENT node with an error.
    pinned_ = result_;
    result_ = result_ && whenever_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is completed even when only the pinned prefix parsed, so a partial statement
      // keeps its element type.
      marker_.done(DB2_WHENEVER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NOT FOUND | SQLERROR | SQLWARNING
  private static boolean whenever_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = whenever_statement_1_0(builder_, level_ + 1);
    // NOT FOUND is tried first as a two-token sequence. It rolls back alone when FOUND does not
    // follow NOT.
    if (!result_) result_ = consumeToken(builder_, DB2_SQLERROR);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLWARNING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT FOUND
  private static boolean whenever_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_NOT, DB2_FOUND);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONTINUE | ( GOTO | GO TO ) COLON? LABEL
  private static boolean whenever_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CONTINUE);
    if (!result_) result_ = whenever_statement_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( GOTO | GO TO ) COLON? LABEL
  private static boolean whenever_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = whenever_statement_2_1_0(builder_, level_ + 1);
    result_ = result_ && whenever_statement_2_1_1(builder_, level_ + 1);
    // The jump target is parsed as a label reference rather than a plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GOTO | GO TO
  private static boolean whenever_statement_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_GOTO);
    // GO TO is two tokens. GOTO is a single token and is checked first.
    if (!result_) result_ = whenever_statement_2_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GO TO
  private static boolean whenever_statement_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_GO, DB2_TO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLON?
  private static boolean whenever_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1_1")) return false;
    // The colon is optional and matched by its text. The result is ignored and the rule always
    // succeeds.
    consumeToken(builder_, ":");
    return true;
  }

  /* ********************************************************** */
  // DO block_statement_list
  static boolean while_loop_body(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "while_loop_body")) return false;
    // Returns false without a marker unless the body starts with DO.
    if (!nextTokenIs(builder_, DB2_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DO);
    // Pinned on DO. A broken statement list still counts as a body, so the enclosing WHILE goes on
    // to look for END WHILE.
    pinned_ = result_;
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHILE expression while_loop_body
  //     END WHILE
  //     label?
  public static boolean while_loop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "while_loop_statement")) return false;
    if (!nextTokenIs(builder_, DB2_WHILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WHILE);
    pinned_ = result_;
    // report_error_ records a missing condition but still lets parsing continue.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    // pinned_ is checked first and result_ last. Once WHILE is consumed, the body, END WHILE and
    // label are therefore still parsed after an earlier failure, and the first failure is what the
    // statement returns.
    result_ = pinned_ && report_error_(builder_, while_loop_body(builder_, level_ + 1)) && result_;
    // END and WHILE must both follow in order. A missing pair is reported but does not stop the
    // optional label from being read.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_END, DB2_WHILE)) && result_;
    result_ = pinned_ && while_loop_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // A statement with a known loop type is marked as DB2_LOOP_STATEMENT, not as a
      // WHILE-specific node.
      marker_.done(DB2_LOOP_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // label?
  private static boolean while_loop_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "while_loop_statement_5")) return false;
    // The label is optional. The reference result is ignored and this step never fails.
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

  /**
   * Wraps a rule as a Parser object so it can be handed to helpers that take one. Like a direct
   * call, it raises the level by one.
   */
  final static GeneratedParserUtilBase.Parser create_function_mapping_statement_6_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return create_function_mapping_statement_6_0_0(builder_, level_ + 1);
    }
  };
  /**
   * Parser wrapper for pl_statement_with_separator, for helpers that take a Parser object. It also
   * raises the level by one.
   */
  final static GeneratedParserUtilBase.Parser pl_statement_with_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return pl_statement_with_separator(builder_, level_ + 1);
    }
  };
}
