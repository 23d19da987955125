// Stand-in for the BASIC-for-Android runtime's RandomAccessFile, written for this project from its callers.
package anywheresoftware.b4a.randomaccessfile;

import java.io.*;
import java.nio.channels.Channels;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class RandomAccessFile {
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String name, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new File(dir, name), readOnly ? "r" : "rw");
	}

	// at the position: one byte (1 = gzip) and the Java-serialized object
	public void WriteObject(Object o, boolean compress, long position) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.write(compress ? 1 : 0);
		try (ObjectOutputStream out = new ObjectOutputStream(compress ? new GZIPOutputStream(b) : b)) {
			out.writeObject(o);
		}
		file.seek(position);
		file.write(b.toByteArray());
	}

	public Object ReadObject(long position) throws Exception {
		file.seek(position);
		boolean gz = file.read() == 1;
		InputStream in = Channels.newInputStream(file.getChannel());
		return new ObjectInputStream(gz ? new GZIPInputStream(in) : in).readObject();
	}

	public void Close() throws IOException {
		file.close();
	}
}
