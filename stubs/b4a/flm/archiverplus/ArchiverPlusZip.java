// Stand-in for the archiver library's zip reader, handing the work to zip4j: it keeps the
// archive's password (an empty key means none) and copies one entry of an archive into a stream.
package b4a.flm.archiverplus;

import anywheresoftware.b4a.BA;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ArchiverPlusZip {
	private char[] password;

	public void DecryptZipWithArray(byte[] key, boolean decrypt) {
		password = decrypt && key.length > 0 ? new String(key, StandardCharsets.UTF_8).toCharArray() : null;
	}

	public void UnZipToStream(BA ba, String zipPath, String entryName, OutputStream out) throws IOException {
		ZipFile zip = new ZipFile(zipPath, password);
		FileHeader header = zip.getFileHeader(entryName);
		if (header == null)
			throw new IOException("No entry " + entryName + " in " + zipPath);
		InputStream in = zip.getInputStream(header);
		try {
			in.transferTo(out);
		} finally {
			in.close();
			zip.close();
		}
	}
}
