/*
 * Dagger factory that builds a BookmarkMapper from three providers: a metadata mapper, a posts
 * converter and a folder mapper. The providers are stored at construction and asked for values
 * only in get. Each get call therefore queries every provider again and passes the results to
 * newInstance, which calls the constructor. Whether the dependencies are shared depends on the
 * providers themselves.
 */
package uk.co.valroro.feature.bookmark.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.folder.data.FolderDto;
import uk.co.valroro.feature.post.domain.PostsConverter;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkMapper_Factory implements Factory<BookmarkMapper> {
  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<PostsConverter> postsConverterProvider;

  private final Provider<FolderDto.Mapper> folderMapperProvider;

  public BookmarkMapper_Factory(Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<PostsConverter> postsConverterProvider,
      Provider<FolderDto.Mapper> folderMapperProvider) {
    this.metaMapperProvider = metaMapperProvider;
    this.postsConverterProvider = postsConverterProvider;
    this.folderMapperProvider = folderMapperProvider;
  }

  @Override
  public BookmarkMapper get() {
    // Providers are resolved left to right, and their order must match the BookmarkMapper
    // constructor: meta mapper, posts converter, folder mapper.
    return newInstance(metaMapperProvider.get(), postsConverterProvider.get(), folderMapperProvider.get());
  }

  public static BookmarkMapper_Factory create(Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<PostsConverter> postsConverterProvider,
      Provider<FolderDto.Mapper> folderMapperProvider) {
    // Equivalent to the public constructor.
    return new BookmarkMapper_Factory(metaMapperProvider, postsConverterProvider, folderMapperProvider);
  }

  /**
   * Builds a mapper directly from ready instances, without going through any provider.
   */
  public static BookmarkMapper newInstance(MetaDto.Mapper metaMapper, PostsConverter postsConverter,
      FolderDto.Mapper folderMapper) {
    return new BookmarkMapper(metaMapper, postsConverter, folderMapper);
  }
}
