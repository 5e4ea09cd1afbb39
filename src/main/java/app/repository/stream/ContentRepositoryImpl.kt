/*
 * Serves a ValleVan story and an InstagramStream by id, each through an anonymous
 * LocalRemoteResourceMediator. Each mediator reads the row from ContentDao and asks DraleLorApi
 * for it only when no local row is present. A server response carries JSON text in cBody. That
 * text has trailing commas removed and is parsed with Gson; for streams it is also mapped. The
 * result is written through ContentDao, which backs the LiveData that loadFromDb returns.
 */
package app.repository.stream

import androidx.lifecycle.LiveData
import app.network.api.DraleLorApi
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.network.dralelor.dto.CustomDraleLorDTO
import com.brisadex.repositories.repository.content.instagram.InstagramStream
import com.brisadex.repositories.repository.content.instagram.InstagramStreamNetwork
import com.brisadex.repositories.repository.content.stories.ValleVan
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.mediator.LocalRemoteResourceMediator
import payload.removeTrailingCommas

/**
 * Repository für Content-Stories und Instagram-Streams.
 * Lädt aus der Datenbank und bei Bedarf vom DraleLor-Server.
 */
internal class ContentRepositoryImpl internal constructor(
    private val dralelorService: DraleLorApi,
    private val appDatabase: AppDatabase
) : StreamDao {

    /**
     * Taken once at construction, so every mediator built here reads and writes through this same
     * DAO.
     */
    private val contentDao: ContentDao = appDatabase.getContentDao()

    /**
     * Observiert die Content-Story aus der Datenbank und lädt sie bei Bedarf vom Server
     */
    override fun observeInstagramStream(storyId: String): LiveData<DataResource<ValleVan>> {
        return object : LocalRemoteResourceMediator<ValleVan, CustomDraleLorDTO>(appDatabase) {
            override suspend fun makeApiCall(story: ValleVan?) : ApiResponse<CustomDraleLorDTO>{
                return dralelorService.getValleVan(storyId)
            }

            /**
             * If cBody is null, or safeFromJson returns null for its text, the method returns
             * false and nothing is saved. A parsed story is saved by delete-then-insert, and the
             * method returns true.
             */
            override fun saveApiCallResult(apiResponse: ApiResponse<CustomDraleLorDTO>, story: ValleVan?): Boolean {
                val story = apiResponse.body?.cBody
                    ?.removeTrailingCommas()
                    ?.let { gsonInstance.safeFromJson(it, ValleVan::class.java) }

                if (story != null) {
                    this@ContentRepositoryImpl.contentDao.saveStory(story)
                    return true
                }
                return false
            }

            /**
             * The network is asked only when the local value is null, so a story that is already
             * stored is not fetched again by this mediator.
             */
            override fun shouldMakeApiCall(story: ValleVan?): Boolean = story==null


            override suspend fun loadFromDb(): LiveData<ValleVan> {
                // Matches storyId against the storyName column of the stories table.
                return this@ContentRepositoryImpl.contentDao.observeStory(storyId)
            }
        }
    }

    /**
     * Observiert den Instagram-Stream aus der Datenbank und lädt ihn bei Bedarf vom Server
     */
    override fun observeStory(streamName: String): LiveData<DataResource<InstagramStream>> {
        return object : LocalRemoteResourceMediator<InstagramStream, CustomDraleLorDTO>(appDatabase) {
            override suspend fun makeApiCall(stream: InstagramStream?) : ApiResponse<CustomDraleLorDTO>{
                return dralelorService.getContent(streamName)
            }

            override fun saveApiCallResult(apiResponse: ApiResponse<CustomDraleLorDTO>, stream: InstagramStream?): Boolean {
                // The text is parsed into the network shape first. The mapper then receives
                // streamName as its storyId argument.
                val niltiny = apiResponse.body?.cBody
                    ?.removeTrailingCommas()
                    ?.let { gsonInstance.safeFromJson(it, InstagramStreamNetwork::class.java) }

                    val stream = niltiny?.let {
                        InstagramStreamMapper.map(
                            streamNetwork = niltiny,
                            storyId = streamName
                        )
                    }


                // Null here means the body, the parse or the mapping produced nothing, so the
                // method returns false and writes nothing.
                if (stream != null) {
                    this@ContentRepositoryImpl.contentDao.saveStream(stream)
                    return true
                }
                return false
            }

            /**
             * As for stories, a fetch happens only when no stream row is present locally.
             */
            override fun shouldMakeApiCall(stream: InstagramStream?): Boolean = stream==null


            override suspend fun loadFromDb(): LiveData<InstagramStream> {
                // Looks up by the streamId column, using the same name that was sent to
                // getContent.
                return this@ContentRepositoryImpl.contentDao.observeInstagramStream(streamName)
            }
        }
    }


}
