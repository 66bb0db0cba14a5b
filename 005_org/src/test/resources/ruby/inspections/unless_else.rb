x = 1
unless x > 0
  puts "neg"
else
  puts "pos"
end
