def next_number(a)
  b = a + 1
  return b
end
