/*
 * Picks the folder to show on the home screen from the configuration's home navigation item. It
 * passes the fetch to ArchiveRepository and returns that Single unchanged.
 */
package uk.co.valroro.feature.folder.domain

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.data.ArchiveRepository

class GetHomeScreenFolder @Inject constructor(private val archiveRepository: ArchiveRepository) {

  fun load(configuration: Configuration): Single<Folder> {
    val navigation = configuration.homeScreen.navigationItem
    // Any navigation type other than ARCHIVE falls back to the default archive folder.
    return when (navigation.type) {
      Configuration.Navigation.Type.ARCHIVE -> {
        val folderId = navigation.folderId
        val archiveFolderId = navigation.archiveFolderId
        when {
          // A folder id of "OFFLINE" is never fetched by id; it falls through to the tagged folder
          // or the default archive.
          !folderId.isNullOrBlank() && folderId != "OFFLINE" -> archiveRepository.fetchFolderById(folderId)
          !archiveFolderId.isNullOrBlank() -> archiveRepository.fetchTaggedFolder(archiveFolderId)
          else -> archiveRepository.fetchArchiveFolder()
        }
      }
      else -> archiveRepository.fetchArchiveFolder()
    }
  }

}
