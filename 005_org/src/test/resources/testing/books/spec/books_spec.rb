require_relative '../lib/books'

describe Books do
  it 'counts its titles' do
    expect(Books.new('Emma', 'Dune').count).to eq(2)
  end

  it 'fails on purpose' do
    expect(Books.new.count).to eq(1)
  end
end
