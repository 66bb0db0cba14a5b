for i in [1, 2]
  puts i
end
