package app.db.migrations

object Migrations {

    val MIGRATION_170_171 = object : D3.b_2(170, 171) {
        override fun b(db: K3.c_2) {
            db.K("ALTER TABLE PaymentDetails ADD COLUMN adyenadyenCardBrand TEXT")
        }
    }

    val MIGRATION_171_172 = object : D3.b_2(171, 172) {
        override fun b(db: K3.c_2) {
            // If the drop fails, the error is only printed and the migration still completes to
            // 172.
            try {
                db.K("ALTER TABLE SitePreferences DROP COLUMN epamLoyalty3Enabled")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
