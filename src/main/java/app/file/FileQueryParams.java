/*
 * Mutable, serializable description of one file query: page and page size, sort field and
 * direction, directory, keyword, file type, and MIME and hidden-file flags. Static factories set
 * paging, sort and type. The setters return the same object, so calls can be chained before
 * FileQuery reads the values through the getters.
 */
package app.file;

import java.io.Serializable;

public class FileQueryParams implements Serializable {

	private int page;
	private int pageSize;
	private SortField sortField;
	private SortOrder sortOrder;
	private String path;
	private String keyword;
	private FileType fileType;
	private boolean requireMime;
	private boolean requireNoMime;
	private boolean recursive;
	private boolean showHidden;

	private FileQueryParams(int page, int pageSize,
							SortField sortField, SortOrder sortOrder, FileType fileType) {
		this.page = page;
		this.pageSize = pageSize;
		this.sortField = sortField;
		this.sortOrder = sortOrder;
		this.fileType = fileType;
		// requireMime starts true, so by default only rows with a MIME type are returned; every
		// other flag starts false, and path and keyword start null.
		this.requireMime = true;
	}

	public static FileQueryParams defaults() {
		// Page 1 with an unbounded page size, newest first: offset 0 and effectively every row.
		return create(1, Integer.MAX_VALUE,
				FileQueryParams.SortField.DATE_MODIFY,
				FileQueryParams.SortOrder.DESC);
	}

	public static FileQueryParams create(int page, int pageSize,
										 SortField sortField, SortOrder sortOrder) {
		return create(page, pageSize, sortField, sortOrder, null);
	}

	public static FileQueryParams create(int page, int pageSize,
										 SortField sortField, SortOrder sortOrder, FileType fileType) {
		return new FileQueryParams(page, pageSize, sortField, sortOrder, fileType);
	}

	public FileQueryParams setFileType(FileType fileType) {
		this.fileType = fileType;
		return this;
	}

	public FileQueryParams setRequireMime(boolean requireMime) {
		this.requireMime = requireMime;
		return this;
	}

	public FileQueryParams setShowHidden(boolean showHidden) {
		this.showHidden = showHidden;
		return this;
	}

	/**
	 * Changes only the page size; getOffset recomputes from the current page, so the offset moves
	 * too.
	 */
	public FileQueryParams setLimit(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	public FileType getFileType() {
		return fileType;
	}

	public int getLimit() {
		return pageSize;
	}

	public int getOffset() {
		// Pages are 1-based: page 3 with size 20 gives offset 40, and page 1 gives 0.
		return (page - 1) * pageSize;
	}

	public SortOrder getSortOrder() {
		return sortOrder;
	}

	public String getDirectory() {
		return path;
	}

	public String getKeyword() {
		return keyword;
	}

	public SortField getSortField() {
		return sortField;
	}

	public boolean isRecursive() {
		return recursive;
	}

	public boolean isRequireMime() {
		return requireMime;
	}

	public boolean isRequireNoMime() {
		return requireNoMime;
	}

	public boolean isShowHidden() {
		return showHidden;
	}

	public enum SortOrder {
		ASC, DESC
	}

	public enum SortField {
		FILE_NAME, FILE_PATH,
		FILE_SIZE, MIME_TYPE, DATE_MODIFY
	}

	public enum FileType {
		ALL,
		PDF,
		WORD,
		EXCEL,
		PPT
	}

}
