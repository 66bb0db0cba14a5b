module Sass::Script::Functions
  def double(value)
    Sass::Script::Number.new(value.value * 2, value.numerator_units)
  end
end
