/*
 * Maps a FileQueryParams.FileType to the MIME type strings a query should accept. Each call
 * returns its own array, either a clone or a freshly joined one, so callers cannot alter the
 * shared constants.
 */
package app.file;

/** MIME types of the documents that each {@link FileQueryParams.FileType} takes in. */
public class FileTypes {

	private static final String[] PDF = {"application/pdf"};
	private static final String[] WORD = {"application/msword",
			"application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
	private static final String[] EXCEL = {"application/vnd.ms-excel",
			"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
	private static final String[] PPT = {"application/vnd.ms-powerpoint",
			"application/vnd.openxmlformats-officedocument.presentationml.presentation"};
	private static final String[] TEXT = {"text/plain"};

	public static String[] getMimeTypes(FileQueryParams.FileType type) {
		switch (type) {
			case PDF: return PDF.clone();
			case WORD: return WORD.clone();
			case EXCEL: return EXCEL.clone();
			case PPT: return PPT.clone();
			// Every other FileType gets all five groups joined in declaration order, 1+2+2+2+1 = 8
			// strings. A null type throws NullPointerException at the switch.
			default: return concat(PDF, WORD, EXCEL, PPT, TEXT);
		}
	}

	private static String[] concat(String[]... groups) {
		java.util.List<String> all = new java.util.ArrayList<>();
		for (String[] group : groups) all.addAll(java.util.Arrays.asList(group));
		return all.toArray(new String[0]);
	}
}
