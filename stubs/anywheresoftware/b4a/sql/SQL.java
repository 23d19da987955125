// Stand-in for the BASIC-for-Android runtime's SQL library, written for this project from its callers.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String file, boolean createIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		Object[] a = new Object[args.getSize()];
		for (int i = 0; i < a.length; i++)
			a[i] = args.Get(i);
		db.execSQL(statement, a);
	}

	public Cursor ExecQuery(String query) {
		return db.rawQuery(query, null);
	}

	public void Close() {
		db.close();
	}

	public static class CursorWrapper {
		private Cursor cursor;

		public void setObject(Cursor c) {
			cursor = c;
		}

		public int getRowCount() {
			return cursor.getCount();
		}

		public void setPosition(int row) {
			cursor.moveToPosition(row);
		}

		public String GetString(String column) {
			return cursor.getString(cursor.getColumnIndexOrThrow(column));
		}

		public void Close() {
			cursor.close();
		}
	}
}
