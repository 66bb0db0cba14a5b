for i in [1, 2, 3]
  puts i
end
