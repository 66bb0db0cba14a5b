class Point
  def to_s
    "value #@value"
  end
end
