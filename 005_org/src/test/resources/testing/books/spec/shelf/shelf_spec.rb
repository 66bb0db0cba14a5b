require_relative '../../lib/books'

describe 'A shelf' do
  it 'holds no books at first' do
    expect(Books.new.count).to eq(0)
  end
end
