def next_number(a)
  b = a + 1
  b
end
