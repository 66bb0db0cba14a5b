package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDmlParsing {

  private static boolean main_model_0(PsiBuilder builder_, int level_) {
    // Every rule starts with recursion_guard_, which returns false once level_ gets too deep. Each
    // nested call passes level_ + 1 so the depth grows.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_0")) return false;
    // The result is ignored, so this optional part always succeeds, matching empty when MAIN is
    // absent.
    main_model_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean main_model_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_0_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAIN);
    // MAIN must be followed by an ORA_JAVA_REFERENCE reference. Otherwise MAIN is rolled back too,
    // and the optional part matches as empty.
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean main_model_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_2")) return false;
    // Optional, so this always returns true whether or not options were found.
    cell_reference_options(builder_, level_ + 1);
    return true;
  }

  /**
   * INTO table_reference [alias] merge_using_clause ON '(' condition ')'
   * merge_update_clause?
   * merge_insert_clause?
   * error_logging_clause?
   */
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    // Cheap look-ahead: on any other first token, this returns false before making a marker or
    // consuming anything.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INTO)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTO);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Each step is written as "p_ && report_error_(step) && r_" so the step is still parsed after
    // an earlier failure. Writing "r_ && step" would stop at the first missing piece and leave the
    // rest of the statement unparsed.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_using_clause(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON))
         && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN))
         && r_;
    // The ON condition is parsed as a general value expression between the parentheses.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN))
         && r_;
    // The update clause is tried before the insert clause, and both are optional. Both start with
    // WHEN, and each rolls back its WHEN when the next keyword does not match.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_8(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_9(builder_, level_ + 1)) && r_;
    // The last optional part is not wrapped in report_error_, because its wrapper always returns
    // true.
    r_ = p_ && merge_dml_instruction_10(builder_, level_ + 1) && r_;
    // Once INTO is consumed (p_), the node is always closed as ORA_DML_INSTRUCTION, even if later
    // parts failed, so a broken MERGE still yields one tree node with errors inside it.
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_DML_INSTRUCTION);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    // Returns true whenever INTO was consumed, even if r_ is false. Callers see success, and the
    // errors stay inside the node.
    return r_ || p_;
  }

  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean merge_dml_instruction_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_8")) return false;
    merge_update_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean merge_dml_instruction_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_9")) return false;
    merge_insert_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean merge_dml_instruction_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_10")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * WHEN NOT MATCHED THEN INSERT [(column, ...)] VALUES (value, ...) [where_clause]
   */
  public static boolean merge_insert_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WHEN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = merge_insert_clause_0(builder_, level_ + 1);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_MATCHED, OraTypes.ORA_THEN, OraTypes.ORA_INSERT));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_insert_clause_4(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUES)) &&
         r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN))
         && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_insert_clause_7(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN))
         && r_;
    r_ = p_ && merge_insert_clause_9(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_MERGE_INSERT_CLAUSE);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean merge_insert_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // Requires WHEN NOT together. On WHEN MATCHED this rolls back and the clause returns false
    // without consuming WHEN.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_WHEN, OraTypes.ORA_NOT);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_insert_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_4")) return false;
    OraGeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * DEFAULT | value [, value ...]
   */
  private static boolean merge_insert_clause_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // DEFAULT is tried first and ends the list. "DEFAULT, 1" parses DEFAULT only, and the comma is
    // left for the closing paren check.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    if (!r_) r_ = merge_insert_clause_7_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_insert_clause_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    r_ = r_ && merge_insert_clause_7_1_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_insert_clause_7_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1_1")) return false;
    // Zero or more ", value" items. Example: "(1, 2, 3)" runs the body twice after the first
    // value.
    int c_ = builder_.getCurrentOffset();
    while (true) {
      if (!merge_insert_clause_7_1_1_0(builder_, level_ + 1)) break;
      int c2_ = builder_.getCurrentOffset();
      // If an item succeeded but the offset did not move, the loop would never end. The guard
      // records this and stops.
      if (c_ == c2_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c_, "merge_insert_clause_7_1_1");
        break;
      }
      c_ = c2_;
    }
    return true;
  }

  private static boolean merge_insert_clause_7_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // A comma not followed by a value is rolled back, so the comma stays for the caller to report.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    r_ = r_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_insert_clause_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_9")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * MERGE merge_dml_instruction
   */
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement")) return false;
    // MERGE alone does not pin. p_ is set only after merge_dml_instruction succeeds, so a lone
    // MERGE with no INTO rolls back to nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MERGE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MERGE);
    r_ = r_ && merge_dml_instruction(builder_, level_ + 1);
    p_ = r_;
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_MERGE_STATEMENT);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /**
   * WHEN MATCHED THEN UPDATE SET column = value [, column = value ...]
   * [where_clause]
   * [DELETE where_clause]
   */
  public static boolean merge_update_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WHEN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = merge_update_clause_0(builder_, level_ + 1);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_THEN, OraTypes.ORA_UPDATE, OraTypes.ORA_SET));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ)) &&
         r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_update_clause_7(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_update_clause_8(builder_, level_ + 1)) && r_;
    r_ = p_ && merge_update_clause_9(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_MERGE_UPDATE_CLAUSE);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean merge_update_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // Requires WHEN MATCHED together. On WHEN NOT this rolls back, leaving WHEN for
    // merge_insert_clause.
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_WHEN, OraTypes.ORA_MATCHED);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  /**
   * [, column = value ...]
   */
  private static boolean merge_update_clause_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_7")) return false;
    int c_ = builder_.getCurrentOffset();
    while (true) {
      if (!merge_update_clause_7_0(builder_, level_ + 1)) break;
      int c2_ = builder_.getCurrentOffset();
      if (c_ == c2_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c_, "merge_update_clause_7");
        break;
      }
      c_ = c2_;
    }
    return true;
  }

  private static boolean merge_update_clause_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_7_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // All four parts (comma, column, "=", value) must match. Otherwise the whole item, comma
    // included, is rolled back.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    r_ = r_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_update_clause_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_8")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean merge_update_clause_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_9")) return false;
    merge_update_clause_9_0(builder_, level_ + 1);
    return true;
  }

  private static boolean merge_update_clause_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_9_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // DELETE counts only when followed by a where clause. A bare DELETE is rolled back and left
    // unconsumed.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DELETE);
    r_ = r_ && dml_where_clause(builder_, level_ + 1);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  /**
   * USING (query_expression | table_reference) [alias]
   */
  public static boolean merge_using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_using_clause")) return false;
    // A clause without USING fails here, and the enclosing pinned rule reports the missing piece.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_USING)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, merge_using_clause_1(builder_, level_ + 1));
    r_ = p_ && merge_using_clause_2(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_USING_CLAUSE);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean merge_using_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_using_clause_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // A query expression is tried before a plain table reference. Reordering would let a reference
    // match the start of a subquery.
    r_ = query_expression(builder_, level_ + 1);
    if (!r_) r_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // If neither form matches, nothing is consumed here. The pinned USING node still closes with
    // an error.
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_using_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_using_clause_2")) return false;
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * MODEL [cell_reference_options] ... main_model, parsed in MODEL mode
   */
  public static boolean model_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MODEL)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MODEL);
    p_ = r_;
    // Later steps run in MODEL mode. The matching exitMode step must stay in the p_ chain so it
    // runs whenever MODEL was consumed.
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.enterMode(builder_, level_ + 1, "MODEL"));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, model_clause_2(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, model_clause_3(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, model_clause_4(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, main_model(builder_, level_ + 1)) && r_;
    // exitMode is evaluated whenever p_ is true, even after earlier failures, so MODEL mode does
    // not stay active for text after the clause.
    r_ = p_ && SqlGeneratedParserUtil.exitMode(builder_, level_ + 1, "MODEL") && r_;
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_MODEL_CLAUSE);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean model_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_clause_2")) return false;
    cell_reference_options(builder_, level_ + 1);
    return true;
  }
}
