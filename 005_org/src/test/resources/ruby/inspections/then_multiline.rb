def check(ready)
  if ready then
    puts 1
    puts 2
  end
end
