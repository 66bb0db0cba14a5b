# Shapes with their areas.
module Shapes
  class Circle
    PI = 3.14

    def initialize(radius)
      @radius = radius
    end

    def area
      PI * @radius * @radius
    end

    def self.unit
      new(1)
    end
  end
end
