/*
 * Turns a suggestion response into a list of SuggestInfo and passes it, with the keyword it was
 * made for, to the presenter's view through showSuggestions. Because it is a ToastObserver,
 * handleResult and handleError are the two outcomes. A parse exception and an ApiException both
 * end in showLoading on the view. When viewOf returns null, nothing is shown.
 */
package app.search.suggest

import android.content.Context
import app.http.ToastObserver
import com.alibaba.fastjson.JSON
import com.syrator.http.exception.ApiException
import com.syrator.model.SuggestInfo
import com.syrator.module.search.mvp.SearchPresenter
import okhttp3.ResponseBody

class SuggestCallback(private val presenter: SearchPresenter, private val keyword: String?, context: Context, toastEnabled: Boolean, showLoading: Boolean) :
    ToastObserver<ResponseBody>(context, toastEnabled, showLoading) {

    override fun handleResult(body: ResponseBody) {
        try {
            // The whole body is read at once and decoded as UTF-8 before JSON parsing.
            val bytes = body.bytes()
            val jsonContent = String(bytes, Charsets.UTF_8)
            val jsonObject = JSON.parseObject(jsonContent)
            // The suggestions sit in a "result" array of arrays, where only the first element of
            // each inner array is used.
            val entries = jsonObject.getJSONArray("result")
            val result = ArrayList<SuggestInfo>()
            val size = entries.size
            // Each entry is an array whose first element is the suggested text
            for (i in 0 until size) {
                // For example, a result of [["shoes", …], ["shirt", …]] yields
                // SuggestInfo("shoes") then SuggestInfo("shirt").
                val entry = entries.getJSONArray(i)
                // A first element that is not a String throws, which ends in the catch below.
                val text = entry.get(0) as String
                result.add(SuggestInfo(text))
            }
            SearchPresenter.viewOf(presenter)?.showSuggestions(keyword, result)
        } catch (e: Exception) {
            e.printStackTrace()
            SearchPresenter.viewOf(presenter)?.showLoading()
        }
    }

    override fun handleError(apiException: ApiException) {
        SearchPresenter.viewOf(presenter)?.showLoading()
    }

}
