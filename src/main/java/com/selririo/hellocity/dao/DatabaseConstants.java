/*
 * Database file name and schema version shared by every manager's helper.
 */
package com.selririo.hellocity.dao;

public class DatabaseConstants {
    public static final String DATABASE_NAME = "hellocity.db";
    public static final int DATABASE_VERSION = 5;
}
