package com.gitlab.dorleria.pdfreader.ui.main.handle

import com.gitlab.dorleria.pdfreader.data.SearchResult
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a [SearchResult].
 */
private val SEARCH_RESULT_TYPE = object : TypeToken<SearchResult>() {}
