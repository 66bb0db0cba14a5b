def calc
  puts 'start'
  # noinspection RubyLocalVariableNamingConvention
  a_local_variable_whose_name_is_far_too_long = 1
  a_local_variable_whose_name_is_far_too_long
end
