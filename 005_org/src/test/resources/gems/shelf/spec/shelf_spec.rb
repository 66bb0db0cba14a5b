require_relative '../lib/shelf'

describe Shelf do
  it 'counts its books' do
    expect(Shelf.new.add('Emma').size).to eq(1)
  end

  it 'knows its books' do
    expect(Shelf.new.add('Emma').include?('Emma')).to be true
  end

  it 'fails on purpose' do
    expect(Shelf.new.size).to eq(2)
  end
end
