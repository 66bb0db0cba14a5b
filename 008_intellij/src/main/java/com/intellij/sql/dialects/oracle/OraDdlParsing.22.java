package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
  private static boolean index_from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins, so the reserved-keyword check
    // takes precedence over the listed tokens.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_LOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_RETURN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_RETURNING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_SAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_SET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_VALUES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_WHERE);
    if (!result_) {
      // On failure the position is reset to where this rule started.
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // index_from_alias_condition identifier
  public static boolean index_from_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_definition")) return false;
    boolean result_ = false;
    // This rule extends the node finished just before it rather than starting a new one, so it
    // needs an already completed marker to its left; the guard returns false when there is none.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "index_from_alias_definition"))
      return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<index from alias definition>");
    result_ = index_from_alias_condition(builder_, level_ + 1);
    // The identifier is tried only after the condition matched; if either fails, the rollback
    // below restores the position taken before the condition.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker in front of that earlier node, so the new
      // ORA_INDEX_FROM_ALIAS_DEFINITION spans the preceding node plus the condition and identifier
      // just parsed.
      left_marker_.precede().done(OraTypes.ORA_INDEX_FROM_ALIAS_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    // The value returned is whatever the error-recording section yields on exit, so it is not
    // always the same as the match result computed above.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // ((INCLUDING column_short_reference))? OVERFLOW segment_attribute_clause*
  static boolean index_org_overflow_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part")) return false;
    // Quick exit: the INCLUDING part is optional and OVERFLOW is required, so a match must begin
    // with one of these two tokens.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INCLUDING)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OVERFLOW)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional INCLUDING part always reports success; a half-matched INCLUDING undoes itself,
    // and OVERFLOW is then checked at the original position.
    result_ = index_org_overflow_part_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERFLOW);
    result_ = result_ && index_org_overflow_part_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (INCLUDING column_short_reference)?
  private static boolean index_org_overflow_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_0")) return false;
    // The result is ignored on purpose, which makes the group optional; a failed attempt rolls
    // back inside the called method.
    index_org_overflow_part_0_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDING column_short_reference
  private static boolean index_org_overflow_part_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INCLUDING);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // segment_attribute_clause*
  private static boolean index_org_overflow_part_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_2")) return false;
    // The offset is recorded so that a repetition that succeeds without consuming input stops the
    // loop instead of spinning forever. For example, if the clause succeeds at offset 40 and the
    // offset is still 40 afterwards, the guard is reported and the loop breaks.
    int current_offset_ = builder_.getCurrentOffset();
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, current_offset_, "index_org_overflow_part_2");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // index_org_overflow_part |
  //                                                     index_org_table_property+ index_org_overflow_part?
  static boolean index_org_table_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The overflow-only form is tried first; if it fails, the properties form is tried, and that
    // form may still end with an overflow part.
    result_ = index_org_overflow_part(builder_, level_ + 1);
    if (!result_) result_ = index_org_table_clause_part_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // index_org_table_property+ index_org_overflow_part?
  private static boolean index_org_table_clause_part_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = index_org_table_clause_part_1_0(builder_, level_ + 1);
    result_ = result_ && index_org_table_clause_part_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // index_org_table_property+
  private static boolean index_org_table_clause_part_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = index_org_table_property(builder_, level_ + 1);
    // For a "one or more" list the first item is required; the offset is taken after it so the
    // progress check compares each later repetition against the end of the previous one.
    int current_offset_ = builder_.getCurrentOffset();
    while (result_) {
      // Extra items are optional, so a failed repetition ends the loop without affecting the
      // result.
      if (!index_org_table_property(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, current_offset_, "index_org_table_clause_part_1_0");
        break;
      }
      current_offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // index_org_overflow_part?
  private static boolean index_org_table_clause_part_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1_1")) return false;
    // Optional trailing part: its result is ignored and this always succeeds.
    index_org_overflow_part(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MAPPING TABLE |
  //                                                     NOMAPPING |
  //                                                     PCTTHRESHOLD numeric_literal |
  //                                                     key_compression
  static boolean index_org_table_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are checked in order: MAPPING TABLE, NOMAPPING, PCTTHRESHOLD with a number,
    // then key compression.
    result_ = index_org_table_property_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOMAPPING);
    if (!result_) result_ = index_org_table_property_2(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MAPPING TABLE
  private static boolean index_org_table_property_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_property_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAPPING and TABLE must appear together as a pair; a lone MAPPING is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MAPPING, OraTypes.ORA_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PCTTHRESHOLD numeric_literal
  private static boolean index_org_table_property_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_property_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PCTTHRESHOLD);
    // PCTTHRESHOLD is accepted only when a number follows it.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PARTITION partition_name? VALUES LESS THAN value_paren_expression segment_attribute_clause*
  public static boolean index_partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition")) return false;
    // Quick exit before any marker is created, since the rule always begins with PARTITION.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && index_partition_definition_1(builder_, level_ + 1);
    // VALUES LESS THAN has to appear as one three-token sequence; any break in it fails the whole
    // definition.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_VALUES, OraTypes.ORA_LESS, OraTypes.ORA_THAN);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    result_ = result_ && index_partition_definition_6(builder_, level_ + 1);
    if (result_) {
      // A successful match is tagged with the general ORA_PARTITION_DEFINITION element type.
      marker_.done(OraTypes.ORA_PARTITION_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // partition_name?
  private static boolean index_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition_1")) return false;
    // The partition name is optional, so "PARTITION VALUES LESS THAN (...)" is accepted without a
    // name.
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // segment_attribute_clause*
  private static boolean index_partition_definition_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition_6")) return false;
    int current_offset_ = builder_.getCurrentOffset();
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, current_offset_, "index_partition_definition_6");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // INDEXTYPE IS ((domain_index_clause | xmlindex_clause_part)) |
  //                                                     (global_partitioned_index | local_partitioned_index | index_attribute)+
  static boolean index_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The INDEXTYPE IS form is tried before the repeatable property list; the first one that
    // matches is kept.
    result_ = index_properties_0(builder_, level_ + 1);
    if (!result_) result_ = index_properties_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // INDEXTYPE IS ((domain_index_clause | xmlindex_clause_part))
  private static boolean index_properties_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INDEXTYPE and IS are consumed together; if IS is missing, the rollback gives the INDEXTYPE
    // token back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_INDEXTYPE, OraTypes.ORA_IS);
    result_ = result_ && index_properties_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (domain_index_clause | xmlindex_clause_part)
  private static boolean index_properties_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The domain index clause is tried before the XML index part; the first match wins.
    result_ = domain_index_clause(builder_, level_ + 1);
    if (!result_) result_ = xmlindex_clause_part(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (global_partitioned_index | local_partitioned_index | index_attribute)+
  private static boolean index_properties_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = index_properties_1_0(builder_, level_ + 1);
    int current_offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!index_properties_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, current_offset_, "index_properties_1");
        break;
      }
      current_offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // global_partitioned_index | local_partitioned_index | index_attribute
  private static boolean index_properties_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The order matters because the first alternative that matches is taken for each list item:
    // global partitioning, then local, then a plain index attribute.
    result_ = global_partitioned_index(builder_, level_ + 1);
    if (!result_) result_ = local_partitioned_index(builder_, level_ + 1);
    if (!result_) result_ = index_attribute(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // store_in_clause |
  //                                                     LEFT_PAREN SUBPARTITION subpartition_ref? (TABLESPACE tablespace_reference)? key_compression? UNUSABLE? (COMMA SUBPARTITION ...)* RIGHT_PAREN
  public static boolean index_subpartition_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause")) return false;
    // Quick exit when the next token cannot start either alternative: STORE for the store-in
    // clause, LEFT_PAREN for the subpartition list. The exit also requires replaceVariants to
    // return true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_STORE)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<index subpartition clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<index subpartition clause>");
    result_ = store_in_clause(builder_, level_ + 1);
    if (!result_) result_ = index_subpartition_clause_1(builder_, level_ + 1);
    if (result_) {
      // Both alternatives produce the same ORA_INDEX_SUBPARTITION_CLAUSE node.
      marker_.done(OraTypes.ORA_INDEX_SUBPARTITION_CLAUSE);
    } else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // LEFT_PAREN SUBPARTITION subpartition_ref? (TABLESPACE tablespace_reference)? key_compression? UNUSABLE? (COMMA SUBPARTITION ...)* RIGHT_PAREN
  private static boolean index_subpartition_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every element after SUBPARTITION up to the closing parenthesis is optional, so "(
    // SUBPARTITION )" alone is accepted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && index_subpartition_clause_1_2(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_3(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_4(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_5(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_6(builder_, level_ + 1);
    // A missing closing parenthesis rolls back the whole list, including any subpartitions already
    // parsed.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // subpartition_ref?
  private static boolean index_subpartition_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_2")) return false;
    // The result is ignored, so a subpartition without a reference is accepted.
    OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    return true;
  }

  // (TABLESPACE tablespace_reference)?
  private static boolean index_subpartition_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_3")) return false;
    index_subpartition_clause_1_3_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean index_subpartition_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLESPACE must be followed by a tablespace reference; otherwise the keyword is given back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // key_compression?
  private static boolean index_subpartition_clause_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_4")) return false;
    key_compression(builder_, level_ + 1);
    return true;
  }

  // UNUSABLE?
  private static boolean index_subpartition_clause_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_5")) return false;
    // Optional keyword; its absence is not an error.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNUSABLE);
    return true;
  }

  // (COMMA SUBPARTITION ...)*
  private static boolean index_subpartition_clause_1_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_6")) return false;
    int current_offset_ = builder_.getCurrentOffset();
    // Each repetition has to move the offset forward; an empty match stops the loop through the
    // guard.
    while (index_subpartition_clause_1_6_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, current_offset_, "index_subpartition_clause_1_6");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  // COMMA SUBPARTITION followed by the attributes of one more subpartition
  private static boolean index_subpartition_clause_1_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each extra entry must begin with a comma followed by SUBPARTITION. If that fails, this entry
    // rolls back, and the leftover comma then makes the RIGHT_PAREN check fail.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && index_subpartition_clause_1_6_0_2(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_6_0_3(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_6_0_4(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_6_0_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
