package app.search.suggest

import android.content.Context
import app.http.ToastObserver
import com.alibaba.fastjson.JSON
import com.syrator.http.exception.ApiException
import com.syrator.model.SuggestInfo
import com.syrator.module.search.mvp.SearchPresenter
import okhttp3.ResponseBody

class SuggestCallback(private val presenter: SearchPresenter, private val keyword: String?, context: Context, showDialog: Boolean, cancelable: Boolean) :
    ToastObserver<ResponseBody>(context, showDialog, cancelable) {

    override fun handleResult(baseResponse: ResponseBody) {
        try {
            val bytes = baseResponse.bytes()
            val jsonContent = String(bytes, Charsets.UTF_8)
            val jsonObject = JSON.parseObject(jsonContent)
            // A parse failure, a missing "result" array or a non-string first element is caught
            // below and handled like a request error.
            val msg = jsonObject.getJSONArray("result")
            val result = ArrayList<SuggestInfo>()
            val size = msg.size
            // Each entry is an array whose first element is the suggested text
            for (i in 0 until size) {
                val arr = msg.getJSONArray(i)
                val s = arr.get(0) as String
                result.add(SuggestInfo(s))
            }
            // Suggestions are passed along with the keyword they were requested for.
            SearchPresenter.viewOf(presenter)?.showSuggestions(keyword, result)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure shows the loading state instead of a suggestion list.
            SearchPresenter.viewOf(presenter)?.showLoading()
        }
    }

    override fun handleError(apiException: ApiException) {
        SearchPresenter.viewOf(presenter)?.showLoading()
    }

}
