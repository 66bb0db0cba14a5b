def f
  return 1
  puts 2
end
