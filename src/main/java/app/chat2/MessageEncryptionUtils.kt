/*
 * Encrypts the text and metadata fields of message ContentValues in place, and picks which
 * ContentValues of a sync command to encrypt from its type code.
 */
package app.chat2

import app.sync.command.BatchCommand
import app.sync.command.Command
import app.sync.command.InsertCommand
import app.sync.command.UpdateCommand

import android.content.ContentValues

/**
 * Changes and returns the same ContentValues and tags it with the ordinal of the current
 * encryption version; calling it twice on one object encrypts the already encrypted fields again.
 */
fun encryptValues(messageValues: ContentValues): ContentValues {
    val encryptionVersion = EncryptionSettings.current.encryptionVersion()
    messageValues.put("encryptVer", encryptionVersion.ordinal)

    // encrypt text and metadata fields
    messageValues.getAsString("text")?.let { text ->
        val encryptedText =
            CipherUtils.encrypt(encryptionVersion, text)
        messageValues.put("text", encryptedText)
    }
    messageValues.getAsString("metadata")?.let { metadata ->
        val encryptedMetadata =
            CipherUtils.encrypt(encryptionVersion, metadata)
        messageValues.put("metadata", encryptedMetadata)
    }
    return messageValues
}

fun encryptCommand(command: Command) {
    // Codes 0, 1 and 2 are handled as insert, update and batch. Any other code, or a command whose
    // class does not match its code, is left unchanged.
    when (command.commandType()) {
        0 -> {
            val insertCommand = command as? InsertCommand
            insertCommand?.values()?.let { encryptValues(it) }
        }

        1 -> {
            val updateCommand = command as? UpdateCommand
            updateCommand?.values()?.let { encryptValues(it) }
        }

        2 -> {
            val batchCommand = command as? BatchCommand
            batchCommand?.insertValues()?.let { encryptValues(it) }
            batchCommand?.updateValues()?.let { encryptValues(it) }
        }
    }
}
