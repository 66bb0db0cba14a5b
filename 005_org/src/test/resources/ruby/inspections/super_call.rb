class Plain
  def initialize(a)
    super(a)
  end
end
