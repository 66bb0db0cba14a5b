require 'set'
module Outer::Inner
  CONST = [1, 2, 3].map { |x| x * 2 }
  class << self
    attr_accessor :name
  end
  def self.run(*args, &blk)
    a, b = args
    x = a ? b : -1
    unless x.nil? then puts "neg" end
    case x
    when 1, 2 then :small
    when Integer
      :int
    else
      nil
    end
    while x < 10 do x += 1 end
    for i in 0..3
      next if i == 2
    end
    begin
      raise ArgumentError, "bad" unless ok?
    rescue ArgumentError => e
      puts e.message
    ensure
      @done = true
    end
    h = { key: 1, "s" => :sym }
    y = h[:key] || 0 and z = !y
    yield x if block_given?
    $stdout.puts "%d items" % [@@count]
    return x <=> 3
  end
end
foo.bar(1, 2) do |a, (b, c)|
  a + b ** 2
end
Outer::Inner.run 1, 2
lambda { |q| q }.call(1)
x = <<EOS
text
EOS
alias old_run run
