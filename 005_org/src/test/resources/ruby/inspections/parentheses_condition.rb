x = 1
if (x)
  puts x
end
