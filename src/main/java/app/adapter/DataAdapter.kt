/*
 * A generic RecyclerView adapter base that holds a mutable list of rows and one item listener, and
 * leaves holder creation to subclasses through createHolder. onCreateViewHolder links each new
 * holder back to this adapter and hands it the adapter's listener. Clicks then go from each
 * holder's itemView through HolderClickListener and ItemLongClickListener to that holder's
 * mItemListener. The constructor's list is kept by reference, so addDatas and replaceDatas also
 * change the caller's list.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class DataAdapter<T, VH : DataAdapter.ItemViewHolder> constructor(datas: MutableList<T>):
    RecyclerView.Adapter<VH>() {
    /**
     * The empty ArrayList is replaced in init by the constructor's list, so it is never used as
     * row storage.
     */
    var mDatas: MutableList<T> = ArrayList()

    open val datas: MutableList<T>
        get() = mDatas

    var mContext: Context? = null

    private var mItemListener: ItemListener? = null

    /**
     * This only points at the most recently created holder, so setItemListener reaches that one
     * holder and later ones; earlier holders keep the listener they already have.
     */
    var holder: VH? = null

    init {
        mDatas = datas
    }

    fun setItemListener(listener: ItemListener) {
        mItemListener = listener
        holder?.mItemListener = listener
    }

    fun addDatas(ds: ArrayList<T>?, notifyDatasetChanged: Boolean) {
        if (ds == null || ds.size < 0)
            return
        // This equals the current size (0 when empty), which is the first position of the appended
        // rows; with 5 rows and 3 added, positions 5 to 7 are reported.
        val lastIndex = if (mDatas.size > 0) mDatas.size else 0
        mDatas.addAll(ds)
        // When the flag is false, the caller must notify the adapter itself.
        if (notifyDatasetChanged)
            notifyItemRangeInserted(lastIndex, ds.size)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun replaceDatas(ds: ArrayList<T>?, notifyDatasetChanged: Boolean) {
        if (ds == null || ds.size < 0)
            return
        mDatas.clear()
        mDatas.addAll(ds)
        if (notifyDatasetChanged)
            notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        mContext = parent.context
        holder = createHolder(parent, viewType)
        holder?.let {
            it.adapter = this
            // A listener that createHolder already set on the holder is kept and not overwritten.
            if (it.mItemListener == null) {
                it.mItemListener = mItemListener
            }
        }
        return holder!!
    }

    /**
     * The one creation hook of every adapter here; rows are bound in RecyclerView's own
     * onBindViewHolder.
     */
    abstract fun createHolder(parent: ViewGroup?, viewType: Int): VH

    /**
     * Told of clicks and long presses on the rows of an adapter it is set on.
     */
    interface ItemListener {
        fun onItemClick(holder: ItemViewHolder, view: View)

        fun onItemLongClick(holder: ItemViewHolder, view: View): Boolean
    }

    open class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var mItemListener: ItemListener? = null

        /** The adapter that created this holder, set in onCreateViewHolder. */
        @JvmField
        var adapter: DataAdapter<*, *>? = null

        /**
         * The handlers are attached once per holder and read mItemListener at click time, so a
         * listener set later still takes effect.
         */
        init {
            itemView.setOnClickListener(HolderClickListener(this, itemView))
            itemView.setOnLongClickListener(ItemLongClickListener(this, itemView))
        }
    }


}
