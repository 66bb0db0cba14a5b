def check(x)
  if x: puts(1) end
  case x
  when 1: puts(2)
  end
end
