/*
 * Schema for the users table, one row per originatorId, with no upgrade steps.
 */
package database.tables;

import android.database.sqlite.SQLiteDatabase;

public class UsersTable implements TableSchema{

	@Override
	public String tableName() {
		return "users";
	}

	/**
	 * Empty, so upgrades never alter this table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public String createTableSql() {
		// originatorId is unique and not null, so a second insert with the same ID fails under
		// SQLite's default conflict handling.
		return "create table " + tableName() + "("
				+ "_id integer primary key autoincrement,"
				+ "originatorId text unique not null,"
				+ "brandId text,"
				+ "description text,"
				+ "firstName text not null,"
				+ "lastName text,"
				+ "nickname text,"
				+ "phoneNumber text,"
				+ "userType integer not null,"
				+ "requestId big int,"
				+ "email text,"
				+ "profileImage text,"
				+ "encryptVer integer not null,"
				+ "coverImage text" + ");";
	}

	@Override
	public String getName(){
		return "UsersTable";
	}
}
