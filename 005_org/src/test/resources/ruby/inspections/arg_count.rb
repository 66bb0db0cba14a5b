def two(a, b)
  a
end
two(1)
