class Calc
  def x
    a_local_variable_whose_name_is_far_too_long = 1
    a_local_variable_whose_name_is_far_too_long
  end

  def BadMethod
  end

  def self.BadClassMethod
  end

  def y(a_parameter_name_far_too_long)
    @BadIvar = a_parameter_name_far_too_long
    @@BadCvar = 1
    $BadGlobal = 2
  end

  ID = 3
end

module Ab
end
