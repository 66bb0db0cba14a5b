def keys
  { 1 => :x, 1 => :y }
end
