// Stand-in for B4A's RandomAccessFile library: writes an object (a wrapper's inner object) at a
// position of a file, in Java's serialized form.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class RandomAccessFile {
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
	}

	public void WriteB4XObject(Object object, long position) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) object).getObject() : object);
		}
		file.seek(position);
		file.write(bytes.toByteArray());
		file.setLength(position + bytes.size());
	}

	public void Close() throws IOException {
		file.close();
	}
}
