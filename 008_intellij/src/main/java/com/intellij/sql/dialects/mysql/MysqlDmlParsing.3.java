package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for the MySQL HANDLER clauses, the HAVING clause and the FIELDS/COLUMNS and LINES
 * options of import/export statements. Every rule takes the builder and a nesting level, and each
 * nested call passes level_ + 1 so that recursion_guard_ can cut off runaway depth.
 */
public class MysqlDmlParsing {

  /**
   * Parses one HANDLER clause: READ with an index and a comparison, READ with an index and a
   * direction, READ with only a direction, or CLOSE. The first alternative that succeeds wins, and
   * each one rolls back on failure. So the order of the calls below sets precedence, and the most
   * specific READ form is tried first.
   */
  public static boolean handler_statement_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause")) return false;
    // Fast exit when the next token is neither CLOSE nor READ. No branch can start on such a
    // token. The expected-element text is registered and the method returns without placing a
    // marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CLOSE) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_READ) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<handler statement clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<handler statement clause>");
    result_ = handler_statement_clause_0(builder_, level_ + 1);
    if (!result_) result_ = handler_statement_clause_1(builder_, level_ + 1);
    if (!result_) result_ = handler_statement_clause_2(builder_, level_ + 1);
    // CLOSE is a bare keyword, so it is tried last and needs no helper.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CLOSE);
    // Only a successful parse produces a HANDLER_STATEMENT_CLAUSE node. Otherwise the builder goes
    // back to where this rule began.
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_HANDLER_STATEMENT_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // The value returned is the one from the error-recording section, not the raw alternative
    // result. Since pinned is false, a failed clause leaves no partial node behind.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * READ <index> <op> (<values>) [WHERE] [LIMIT]. Any failure rolls the whole branch back so the
   * next alternative starts from READ again.
   */
  private static boolean handler_statement_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && handler_statement_clause_0_2(builder_, level_ + 1);
    result_ = result_ && MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_0_4(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_0_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Exactly one comparison operator out of =, <=, >=, < and >. Missing all five fails the branch.
   */
  private static boolean handler_statement_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_LE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_GE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_LT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_GT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * WHERE is optional here. This helper succeeds whether or not a where clause is present.
   */
  private static boolean handler_statement_clause_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_4")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * LIMIT is optional in the same way.
   */
  private static boolean handler_statement_clause_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_0_5")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * READ <index> FIRST|NEXT|PREV|LAST [WHERE] [LIMIT]. It is reached only after the comparison
   * form has failed and rolled back.
   */
  private static boolean handler_statement_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && handler_statement_clause_1_2(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_1_3(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * All four directions are allowed when an index is named.
   */
  private static boolean handler_statement_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PREV);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LAST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean handler_statement_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_3")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean handler_statement_clause_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_1_4")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * READ FIRST|NEXT [WHERE] [LIMIT] with no index reference. Only these two directions are
   * accepted here, unlike the indexed form.
   */
  private static boolean handler_statement_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_READ);
    result_ = result_ && handler_statement_clause_2_1(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_2_2(builder_, level_ + 1);
    result_ = result_ && handler_statement_clause_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean handler_statement_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NEXT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean handler_statement_clause_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean handler_statement_clause_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_statement_clause_2_3")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Parses HAVING <expression>. Once the HAVING keyword is consumed the rule is pinned. The node
   * is then completed and true is returned even if the expression is missing, so callers do not
   * backtrack past HAVING.
   */
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    // Without a leading HAVING the rule fails at once and consumes nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HAVING);
    pinned_ = result_;
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // Rollback happens only when HAVING itself was absent. A pinned parse with a bad expression
    // still becomes a HAVING_CLAUSE node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_HAVING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * One field option: TERMINATED BY, [OPTIONALLY] ENCLOSED BY, or ESCAPED BY, each followed by a
   * string. The alternatives are tried in that order.
   */
  public static boolean import_export_field_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<import export field option>");
    result_ = import_export_field_option_0(builder_, level_ + 1);
    if (!result_) result_ = import_export_field_option_1(builder_, level_ + 1);
    if (!result_) result_ = import_export_field_option_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_IMPORT_EXPORT_FIELD_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean import_export_field_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_TERMINATED, MysqlTypes.MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The OPTIONALLY keyword may be absent. ENCLOSED BY and the string are still required.
   */
  private static boolean import_export_field_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = import_export_field_option_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ENCLOSED, MysqlTypes.MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Always succeeds, whether or not OPTIONALLY is present.
   */
  private static boolean import_export_field_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OPTIONALLY);
    return true;
  }

  private static boolean import_export_field_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_field_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ESCAPED, MysqlTypes.MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One line option: STARTING BY or TERMINATED BY followed by a string. TERMINATED BY is also a
   * field option. Which rule reads it depends on whether it follows FIELDS/COLUMNS or LINES.
   */
  public static boolean import_export_line_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option")) return false;
    // Fast exit when the next token is neither STARTING nor TERMINATED. The expected-element text
    // is registered and no marker is placed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_STARTING) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_TERMINATED) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<import export line option>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<import export line option>");
    result_ = import_export_line_option_0(builder_, level_ + 1);
    if (!result_) result_ = import_export_line_option_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_IMPORT_EXPORT_LINE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean import_export_line_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_STARTING, MysqlTypes.MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean import_export_line_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_line_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_TERMINATED, MysqlTypes.MYSQL_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * [FIELDS|COLUMNS <field option>+] [LINES <line option>+], in that order. Both groups are
   * optional, so this rule can succeed while consuming nothing.
   */
  static boolean import_export_options(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = import_export_options_0(builder_, level_ + 1);
    result_ = result_ && import_export_options_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean import_export_options_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0")) return false;
    // The result is ignored, so a missing or malformed FIELDS group does not fail the options
    // rule. A malformed group is rolled back in import_export_options_0_0.
    import_export_options_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * FIELDS or COLUMNS must be followed by at least one field option. Otherwise the keyword is
   * rolled back as well.
   */
  private static boolean import_export_options_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = import_export_options_0_0_0(builder_, level_ + 1);
    result_ = result_ && import_export_options_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean import_export_options_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIELDS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLUMNS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One or more field options, read greedily until one fails.
   */
  private static boolean import_export_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = import_export_field_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!import_export_field_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop would never end. The guard is
      // notified and the repetition stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "import_export_options_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean import_export_options_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1")) return false;
    // The LINES group is optional, just like the FIELDS group.
    import_export_options_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * LINES must be followed by at least one line option, or the LINES keyword is rolled back too.
   */
  private static boolean import_export_options_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINES);
    result_ = result_ && import_export_options_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One or more line options, with the same no-progress guard as the field options loop.
   */
  private static boolean import_export_options_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "import_export_options_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = import_export_line_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!import_export_line_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "import_export_options_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
