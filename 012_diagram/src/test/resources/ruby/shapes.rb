module Drawable
  def draw; end
end
class Shape
  attr_reader :name
end
class Circle < Shape
  include Drawable
  def area; end
end
