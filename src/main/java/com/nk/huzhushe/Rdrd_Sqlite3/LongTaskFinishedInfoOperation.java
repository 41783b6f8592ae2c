/*
 * Declares an empty class with no fields or methods.
 */
package com.nk.huzhushe.Rdrd_Sqlite3;

public class LongTaskFinishedInfoOperation {
}
