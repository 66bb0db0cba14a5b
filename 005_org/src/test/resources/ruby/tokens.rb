class Foo < Bar::Baz
  attr_reader :name
  def initialize(name, *rest, &blk)
    @name = name || "x#{rest.size}y\n"
    @@count += 1 if $DEBUG
    x = a / 2; y = [1, 2.5e3].map { |v| v * 2 }
    puts(<<-EOS, 'z')
      heredoc #{name}
    EOS
    z = %w(a b) + %Q{q#{1}} =~ /ab+c/i
  end
end
