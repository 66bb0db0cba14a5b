package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.mysql.MysqlElementTypes.Extra;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlExpressionParsing.value_expression;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlOtherParsing {
  // commit_statement_2_0?
  private static boolean commit_statement_2(PsiBuilder b, int l) {
    // recursion_guard_ returns false once the nesting level l is too deep, so deep input fails
    // instead of overflowing the stack.
    if (!recursion_guard_(b, l, "commit_statement_2")) return false;
    // The result is ignored because the AND CHAIN / RELEASE tail is optional. This method always
    // succeeds unless the recursion guard trips.
    commit_statement_2_0(b, l + 1);
    return true;
  }

  // (MYSQL_AND MYSQL_NO? MYSQL_CHAIN) | (MYSQL_NO? MYSQL_RELEASE)
  private static boolean commit_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = commit_statement_2_0_0(b, l + 1);
    if (!r) r = commit_statement_2_0_1(b, l + 1);
    // Rolling back restores the position when neither alternative matched, so a lone NO is never
    // left consumed.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // MYSQL_AND MYSQL_NO? MYSQL_CHAIN
  private static boolean commit_statement_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_2_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_AND);
    r = r && commit_statement_2_0_0_1(b, l + 1);
    r = r && consumeToken(b, MYSQL_CHAIN);
    // AND, optional NO and CHAIN must all match, or nothing is consumed.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // MYSQL_NO?
  private static boolean commit_statement_2_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_2_0_0_1")) return false;
    consumeToken(b, MYSQL_NO);
    return true;
  }

  // MYSQL_NO? MYSQL_RELEASE
  private static boolean commit_statement_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_2_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = commit_statement_2_0_1_0(b, l + 1);
    r = r && consumeToken(b, MYSQL_RELEASE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // MYSQL_NO?
  private static boolean commit_statement_2_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "commit_statement_2_0_1_0")) return false;
    consumeToken(b, MYSQL_NO);
    return true;
  }

  public static boolean create_prepared_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_prepared_statement")) return false;
    if (!nextTokenIs(b, MYSQL_PREPARE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_PREPARE);
    r = r && parseReference(b, l + 1, Extra.MYSQL_STATEMENT_REFERENCE);
    // The pin lands on the statement name, so PREPARE without a name rolls back entirely. After
    // the name, the node is always completed.
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, MYSQL_FROM));
    // p comes first and r last, so value_expression still runs after a missing FROM. The statement
    // keeps its expression and parsing continues past the error.
    r = p && value_expression(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_CREATE_PREPARED_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // A pinned but incomplete match still counts as success. The caller then keeps this partial
    // node with its errors instead of trying other statements.
    return r || p;
  }

  public static boolean create_savepoint_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_savepoint_statement")) return false;
    if (!nextTokenIs(b, MYSQL_SAVEPOINT)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_SAVEPOINT);
    r = r && parseReference(b, l + 1, SQL_SAVEPOINT_REFERENCE);
    // The pin comes after the savepoint name, so every failure before it rolls back, and any input
    // that reaches it always yields a completed node.
    p = r; // pin = 2
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_CREATE_SAVEPOINT_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean deallocate_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "deallocate_statement")) return false;
    // The fast exit applies only when neither DEALLOCATE nor DROP is next. replaceVariants is
    // called only in that case.
    if (!nextTokenIs(b, MYSQL_DEALLOCATE) && !nextTokenIs(b, MYSQL_DROP) && replaceVariants(b, 2, "<deallocate statement>"))
      return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<deallocate statement>");
    r = deallocate_statement_0(b, l + 1);
    r = r && consumeToken(b, MYSQL_PREPARE);
    // The pin is on PREPARE, so a DROP not followed by PREPARE rolls back and leaves the input for
    // other DROP statements.
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, Extra.MYSQL_STATEMENT_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_DEALLOCATE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DEALLOCATE | DROP
  private static boolean deallocate_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "deallocate_statement_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_DEALLOCATE);
    if (!r) r = consumeToken(b, MYSQL_DROP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean describe_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "describe_statement")) return false;
    if (!nextTokenIs(b, MYSQL_DESC) && !nextTokenIs(b, MYSQL_DESCRIBE) && replaceVariants(b, 2, "<describe statement>"))
      return false;
    boolean r = false, p = false;
    // This offset must be taken before m is created so it can be compared with the start of the
    // latest done marker.
    int c = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<describe statement>");
    r = describe_statement_0(b, l + 1);
    // Once DESCRIBE or DESC is consumed, the input is committed to this statement. A missing table
    // reference is reported, but the optional column part is still tried.
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    r = p && describe_statement_2(b, l + 1) && r;
    // A node of a type extending MYSQL_DESCRIBE_STATEMENT may already have been completed at the
    // start offset c. Dropping m then keeps that node from being wrapped in a second describe
    // node.
    LighterASTNode d = r ? b.getLatestDoneMarker() : null;
    if (d != null && d.getStartOffset() == c &&
        type_extends_(d.getTokenType(), MYSQL_DESCRIBE_STATEMENT)) m.drop(); // an extending node was already done at this offset
    else if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_DESCRIBE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DESCRIBE | DESC
  private static boolean describe_statement_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "describe_statement_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_DESCRIBE);
    if (!r) r = consumeToken(b, MYSQL_DESC);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // describe_statement_2_0?
  private static boolean describe_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "describe_statement_2")) return false;
    describe_statement_2_0(b, l + 1);
    return true;
  }

  // string | column short reference
  private static boolean describe_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "describe_statement_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // A string is tried before a column reference. Either one is optional after the table.
    r = parseString(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean drop_savepoint_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_savepoint_statement")) return false;
    if (!nextTokenIs(b, MYSQL_RELEASE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The pin is the second token, so RELEASE without SAVEPOINT rolls back, and p is true only
    // when both tokens were consumed.
    r = consumeTokens(b, 2, MYSQL_RELEASE, MYSQL_SAVEPOINT);
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SQL_SAVEPOINT_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_DROP_SAVEPOINT_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean execute_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_statement")) return false;
    if (!nextTokenIs(b, MYSQL_EXECUTE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_EXECUTE);
    r = r && parseReference(b, l + 1, Extra.MYSQL_STATEMENT_REFERENCE);
    p = r; // pin = 2
    r = r && execute_statement_2(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_EXECUTE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // execute_using_clause?
  private static boolean execute_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_statement_2")) return false;
    execute_using_clause(b, l + 1);
    return true;
  }

  // USING SQL_VARIABLE_REFERENCE (COMMA SQL_VARIABLE_REFERENCE)*
  public static boolean execute_using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause")) return false;
    if (!nextTokenIs(b, MYSQL_USING)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_USING);
    // After USING the clause is committed. A missing first variable is reported, and the comma
    // list is still parsed.
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SQL_VARIABLE_REFERENCE));
    r = p && execute_using_clause_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_EXECUTE_USING_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (COMMA SQL_VARIABLE_REFERENCE)*
  private static boolean execute_using_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause_2")) return false;
    int c = b.getCurrentOffset();
    // Each "COMMA reference" pair either matches whole or rolls back, so a trailing comma is left
    // unconsumed.
    while (execute_using_clause_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // If an iteration succeeds without advancing the offset, the guard is invoked and the loop
      // stops instead of spinning forever.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "execute_using_clause_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA SQL_VARIABLE_REFERENCE
  private static boolean execute_using_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "execute_using_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_COMMA);
    r = r && parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean explain_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement")) return false;
    if (!nextTokenIs(b, MYSQL_EXPLAIN)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_EXPLAIN);
    // The pin is on EXPLAIN. The modifier is optional and always succeeds, so errors can only come
    // from the statement-or-table part.
    p = r; // pin = 1
    r = r && report_error_(b, explain_statement_1(b, l + 1));
    r = p && explain_statement_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MYSQL_EXPLAIN_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // explain_statement_1_0?
  private static boolean explain_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_1")) return false;
    explain_statement_1_0(b, l + 1);
    return true;
  }

  // EXTENDED | PARTITIONS
  private static boolean explain_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_EXTENDED);
    if (!r) r = consumeToken(b, MYSQL_PARTITIONS);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // select_statement | table reference
  private static boolean explain_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explain_statement_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // A select statement is tried before a plain table reference, so the first parser that matches
    // decides the node shape.
    r = MysqlDmlParsing.select_statement(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

}
