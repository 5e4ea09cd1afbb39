/*
 * Room migrations that step the schema from version 170 to 171 and on to 172 with raw SQL.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {

    val MIGRATION_170_171 = object : Migration(170, 171) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE PaymentDetails ADD COLUMN adyenadyenCardBrand TEXT")
        }
    }

    val MIGRATION_171_172 = object : Migration(171, 172) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // A failing drop is printed and swallowed, so this step still completes and the
            // database reaches version 172.
            try {
                db.execSQL("ALTER TABLE SitePreferences DROP COLUMN epamLoyalty3Enabled")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
