# A gem of Ruby code alone: no C sources, so no stubs.
module Beads
  def self.count(row)
    row.size
  end
end
