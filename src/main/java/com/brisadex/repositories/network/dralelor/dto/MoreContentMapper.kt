/*
 * Maps a more-content DTO to a model only when its id matches a known content type and its body is
 * present. Trailing commas are removed from the body; otherwise the result is null.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.repository.commondata.morecontent.MoreContentModel
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentType

import payload.removeTrailingCommas

fun MoreContentModelNetworkDraleLorDTO.toMoreContentModel(): MoreContentModel? {
    return MoreContentType.fromValue(this.id)?.let { type ->
        this.c_body?.removeTrailingCommas()?.let { body ->
            MoreContentModel(type, body, this.c_customCSSFile)
        }
    }
}
