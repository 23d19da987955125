// Stand-in for the BASIC-for-Android runtime's File, written for this project from its callers.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public static String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().getAbsolutePath();
	}

	public static String getDirDefaultExternal() {
		return BA.applicationContext.getExternalFilesDir(null).getAbsolutePath();
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	public static boolean Exists(String dir, String name) {
		if (!dir.equals(ASSETS))
			return new java.io.File(dir, name).exists();
		try (InputStream in = BA.applicationContext.getAssets().open(name)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.in = dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.out = new FileOutputStream(new java.io.File(dir, name), append);
		return w;
	}

	public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
		try (InputStream in = OpenInput(dir1, name1).getObject()) {
			Files.copy(in, new java.io.File(dir2, name2).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		Files.write(new java.io.File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	// one key=value line per entry; backslashes and line breaks are escaped
	public static void WriteMap(String dir, String name, Map map) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			sb.append(escape(e.getKey())).append('=').append(escape(e.getValue())).append('\n');
		WriteString(dir, name, sb.toString());
	}

	/**
	 * Each line is split at its first '=', and lines with no '=' or starting with one are skipped,
	 * whereas the library's ReadMap parses the Java Properties format.
	 */
	public static Map ReadMap(String dir, String name) throws IOException {
		Map m = new Map();
		m.Initialize();
		for (String line : Files.readAllLines(new java.io.File(dir, name).toPath(), StandardCharsets.UTF_8)) {
			int i = line.indexOf('=');
			if (i > 0)
				m.Put(unescape(line.substring(0, i)), unescape(line.substring(i + 1)));
		}
		return m;
	}

	private static String escape(Object o) {
		return String.valueOf(o).replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
	}

	private static String unescape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				c = s.charAt(++i);
				c = c == 'n' ? '\n' : c == 'r' ? '\r' : c;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	public static class InputStreamWrapper {
		InputStream in;

		public InputStream getObject() {
			return in;
		}
	}

	public static class OutputStreamWrapper {
		OutputStream out;

		public OutputStream getObject() {
			return out;
		}
	}

	public static class TextReaderWrapper {
		private InputStream in;

		public void Initialize(InputStream in) {
			this.in = in;
		}

		public String ReadAll() throws IOException {
			try (InputStream s = in) {
				return new String(s.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
	}
}
