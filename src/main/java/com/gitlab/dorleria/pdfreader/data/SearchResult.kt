package com.gitlab.dorleria.pdfreader.data

/**
 * A search result of the PDF reader, read and written with Gson (MainActivity's SEARCH_RESULT_TYPE).
 */
class SearchResult
