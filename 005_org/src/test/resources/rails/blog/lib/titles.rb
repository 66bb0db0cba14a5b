module Titles
  def self.page_title
    I18n.t('posts.index.title')
  end
end
