package com.intellij.sql.dialects.db2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2PlParsing {

  private static boolean general_condition_value_1_0(PsiBuilder builder_, int level_) {
    // Returns false once the nesting depth limit is hit, so deeply nested input can't overflow the
    // stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_condition_value_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    r_ = r_ && sqlexception_or_warning(builder_, level_ + 1);
    // Rewinds past the comma when no condition value follows it, so a trailing comma is left for
    // the caller.
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // begin_declare_section_statement |
  //   call_statement |
  //   case_statement |
  //   declare_statement |
  //   end_declare_section_statement |
  //   for_loop_statement |
  //   goto_statement |
  //   if_statement |
  //   iterate_statement |
  //   leave_statement |
  //   loop_statement |
  //   sql_embedded_statement |
  //   block_statement |
  //   repeat_loop_statement |
  //   return_statement |
  //   whenever_statement |
  //   while_loop_statement
  public static boolean general_pl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_pl_statement")) return false;
    boolean r_ = false;
    int c_ = builder_.getCurrentOffset();
    Marker m_ = builder_.mark();
    // The "<general pl statement>" frame name is what error messages show when none of the
    // alternatives matches.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<general pl statement>");
    // The alternatives are tried in this order and the first match wins, so reordering can change
    // which rule claims a given input.
    r_ = begin_declare_section_statement(builder_, level_ + 1);
    if (!r_) r_ = call_statement(builder_, level_ + 1);
    if (!r_) r_ = case_statement(builder_, level_ + 1);
    if (!r_) r_ = declare_statement(builder_, level_ + 1);
    if (!r_) r_ = end_declare_section_statement(builder_, level_ + 1);
    if (!r_) r_ = for_loop_statement(builder_, level_ + 1);
    if (!r_) r_ = goto_statement(builder_, level_ + 1);
    if (!r_) r_ = if_statement(builder_, level_ + 1);
    if (!r_) r_ = iterate_statement(builder_, level_ + 1);
    if (!r_) r_ = leave_statement(builder_, level_ + 1);
    if (!r_) r_ = loop_statement(builder_, level_ + 1);
    if (!r_) r_ = sql_embedded_statement(builder_, level_ + 1);
    if (!r_) r_ = block_statement(builder_, level_ + 1);
    if (!r_) r_ = repeat_loop_statement(builder_, level_ + 1);
    if (!r_) r_ = return_statement(builder_, level_ + 1);
    if (!r_) r_ = whenever_statement(builder_, level_ + 1);
    if (!r_) r_ = while_loop_statement(builder_, level_ + 1);
    // getLatestDoneMarker is only consulted when an alternative matched; on failure there is no
    // node to inspect.
    LighterASTNode last_ = r_? builder_.getLatestDoneMarker() : null;
    // If the chosen alternative already closed a node at this same offset whose type extends
    // DB2_GENERAL_PL_STATEMENT, the wrapper is dropped so the tree doesn't get the same statement
    // nested twice. Otherwise a matched statement gets wrapped in a DB2_GENERAL_PL_STATEMENT node.
    if (last_ != null && last_.getStartOffset() == c_ && Db2GeneratedParser.type_extends_(last_.getTokenType(), DB2_GENERAL_PL_STATEMENT)) {
      m_.drop();
    }
    else if (r_) {
      m_.done(DB2_GENERAL_PL_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    // exitErrorRecordingSection decides the final result. Its return value replaces r_ rather than
    // being ignored.
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  /* ********************************************************** */
  // GLOBAL TEMPORARY TABLE <<parseReference SQL_TABLE_REFERENCE>> temp_table_definition_tail
  public static boolean global_temporary_table_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_temporary_table_definition")) return false;
    // A cheap lookahead that returns before any marker is created or error section entered when
    // the input can't start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_GLOBAL)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_GLOBAL, DB2_TEMPORARY, DB2_TABLE);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin comes after the table reference, not after GLOBAL. So "GLOBAL TEMPORARY TABLE" with
    // no valid reference still backtracks, and other rules can try this input.
    p_ = r_;
    r_ = r_ && Db2DdlParsing.temp_table_definition_tail(builder_, level_ + 1);
    // Only a failure before the pin rolls back. Once the table reference has been parsed, the node
    // is kept even if the tail fails, and the method reports success through p_.
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_GLOBAL_TEMPORARY_TABLE_DEFINITION);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    // A pinned parse counts as a match for the caller even when r_ is false. The errors are
    // recorded here instead of being fixed by backtracking.
    return r_ || p_;
  }

  /* ********************************************************** */
  // GOTO <<parseReference SQL_LABEL_REFERENCE>>
  public static boolean goto_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "goto_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_GOTO)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_GOTO);
    // Pinned on GOTO. A missing or bad label still yields a DB2_GOTO_STATEMENT node, and the
    // method returns true.
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_GOTO_STATEMENT);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // ( CONTINUE | EXIT | UNDO ) HANDLER FOR ( general_condition_value | specific_condition_compiled_value ) label_definition? statement
  static boolean handler_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = handler_definition_0(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DB2_HANDLER, DB2_FOR);
    // Pinned after HANDLER FOR. The CONTINUE, EXIT or UNDO keyword alone doesn't commit the parse.
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, handler_definition_3(builder_, level_ + 1));
    // Each later step is called before "&& r_", so it still runs after an earlier step has failed.
    // Parsing goes on past an error once the HANDLER FOR pin is reached, and the final r_ stays
    // false if any step failed.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, handler_definition_4(builder_, level_ + 1)) && r_;
    r_ = p_ && Db2GeneratedParser.statement(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // CONTINUE | EXIT | UNDO
  private static boolean handler_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CONTINUE);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXIT);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_UNDO);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // general_condition_value | specific_condition_compiled_value
  private static boolean handler_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_3")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = general_condition_value(builder_, level_ + 1);
    if (!r_) r_ = specific_condition_compiled_value(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // label_definition?
  private static boolean handler_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_4")) return false;
    // Optional label: its result is ignored and the step always succeeds, so a handler without a
    // label parses the same way.
    label_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ELSEIF simple_scalar_expression then_clause
  public static boolean if_elseif_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_elseif_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ELSEIF)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ELSEIF);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // then_clause failures aren't wrapped in report_error_, unlike the condition. A clause pinned
    // on ELSEIF still produces a DB2_IF_ELSEIF_CLAUSE node.
    r_ = p_ && then_clause(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_IF_ELSEIF_CLAUSE);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // IF simple_scalar_expression then_clause if_elseif_clause* else_clause? END IF
  public static boolean if_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_IF)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_IF);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, then_clause(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, if_statement_3(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, if_statement_4(builder_, level_ + 1)) && r_;
    // END IF is checked even after earlier parts failed. Because the statement is pinned on IF, a
    // missing END IF still leaves a DB2_IF_STATEMENT node and only an error is reported.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_END, DB2_IF)) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_IF_STATEMENT);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // if_elseif_clause*
  private static boolean if_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_3")) return false;
    int c_ = builder_.getCurrentOffset();
    while (if_elseif_clause(builder_, level_ + 1)) {
      int next_c_ = builder_.getCurrentOffset();
      // Guards against an endless loop: if an ELSEIF clause reports success without consuming
      // input, repetition stops.
      if (c_ == next_c_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c_, "if_statement_3");
        break;
      }
      c_ = next_c_;
    }
    return true;
  }

  // else_clause?
  private static boolean if_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_4")) return false;
    // Optional ELSE part; always succeeds whether or not an else clause is present.
    else_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SEARCH BY EXACT? INDEX EXTENSION <<parseReference DB2_INDEX_EXTENSION_REFERENCE>> exploitation_rule exploitation_rule*
  static boolean index_exploitation(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SEARCH)) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SEARCH, DB2_BY);
    r_ = r_ && index_exploitation_2(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_INDEX, DB2_EXTENSION);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_INDEX_EXTENSION_REFERENCE);
    // At least one exploitation_rule is required. index_exploitation_7 then takes any further
    // ones.
    r_ = r_ && exploitation_rule(builder_, level_ + 1);
    r_ = r_ && index_exploitation_7(builder_, level_ + 1);
    // This rule has no pin, so it is all or nothing. Any failed step, including a missing rule
    // after the extension reference, rewinds to before SEARCH.
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // EXACT?
  private static boolean index_exploitation_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_2")) return false;
    // EXACT is optional. The step succeeds whether or not the token is there.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXACT);
    return true;
  }

  // exploitation_rule*
  private static boolean index_exploitation_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_7")) return false;
    int c_ = builder_.getCurrentOffset();
    while (index_exploitation_7_0(builder_, level_ + 1)) {
      int next_c_ = builder_.getCurrentOffset();
      // Same guard for exploitation_rule: a success that consumed nothing ends the loop instead of
      // spinning.
      if (c_ == next_c_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c_, "index_exploitation_7");
        break;
      }
      c_ = next_c_;
    }
    return true;
  }

  // exploitation_rule
  private static boolean index_exploitation_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_7_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = exploitation_rule(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // ITERATE <<parseReference SQL_LABEL_REFERENCE>>
  public static boolean iterate_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "iterate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ITERATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ITERATE);
    p_ = r_;
    // Pinned on ITERATE, so the node is built even without a label reference.
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_ITERATE_STATEMENT);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // <<parseIdentifier>> ":"
  public static boolean label_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "label_definition")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<label definition>");
    r_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // Both the identifier and the colon must match. Otherwise the position is rewound, so an
    // identifier that starts a statement isn't taken as a label.
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, ":");
    if (r_) {
      m_.done(DB2_LABEL_DEFINITION);
    }
    else {
      m_.rollbackTo();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  /* ********************************************************** */
  // LEAVE <<parseReference SQL_LABEL_REFERENCE>>
  public static boolean leave_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "leave_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEAVE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEAVE);
    p_ = r_;
    // Pinned on LEAVE, so the node is built even without a label reference.
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_LEAVE_STATEMENT);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // LOOP block_statement_list END LOOP <<parseReference SQL_LABEL_REFERENCE>>?
  public static boolean loop_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "loop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LOOP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LOOP);
    p_ = r_;
    // The statement list is required but reported rather than fatal, since LOOP is already pinned.
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, block_statement_list(builder_, level_ + 1));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_END, DB2_LOOP)) && r_;
    // The trailing label after END LOOP is optional, so this step always succeeds.
    r_ = p_ && loop_statement_4(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_LOOP_STATEMENT);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // <<parseReference SQL_LABEL_REFERENCE>>?
  private static boolean loop_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "loop_statement_4")) return false;
    // The label reference is parsed if present; absence is not an error.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

}
