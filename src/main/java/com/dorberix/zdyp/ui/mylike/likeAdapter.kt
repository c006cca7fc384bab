/*
 * Binds a list of Mlike.DataBean into item_like rows created through data binding. setmylikeList
 * swaps the list without notifying, so the caller must refresh the view itself. In relation mode
 * rows hide ivShiPing and get no click handling; otherwise tapping a row passes that row's
 * relation_id to the iItemClick listener.
 */
package com.dorberix.zdyp.ui.mylike

import android.annotation.SuppressLint
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorberix.zdyp.R
import com.dorberix.zdyp.databinding.ItemLikeBinding
import com.dorberix.zdyp.ui.mylike.model.Mlike

class likeAdapter(private var context: Context, private var mylikeList: List<Mlike.DataBean>, _listener: iItemClick, _isRelation: Boolean
) : RecyclerView.Adapter<likeAdapter.likeItemViewHolder>() {

    var mheaderView: View? = null
    private val TYPE_HEADER = 1001
    var listener: iItemClick? = _listener
    var isRelation: Boolean = false

    init {
        isRelation = _isRelation
    }


    fun setHeaderView(view: View) {
        mheaderView = view
    }


    /**
     * Only replaces the reference; LikeListActivity calls notifyDataSetChanged on its header
     * wrapper right after.
     */
    fun setmylikeList(mylikeList: List<Mlike.DataBean>) {
        this.mylikeList = mylikeList
    }

    /**
     * The count comes only from the list, so no separate header row is counted.
     */
    override fun getItemCount(): Int {
        return this.mylikeList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): likeItemViewHolder {
        val binding = DataBindingUtil.inflate<ItemLikeBinding>(LayoutInflater.from(context),
                R.layout.item_like, parent, false)
        val itemView = binding.root
        return likeItemViewHolder(itemView)
    }

    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: likeItemViewHolder, position: Int) {
        // The binding is found on the root view inflated in onCreateViewHolder, so each holder
        // must come from this adapter.
        val binding = DataBindingUtil.getBinding<ItemLikeBinding>(holder.itemView)
        binding!!.mDataBean = mylikeList[position]
        binding.executePendingBindings()
        // The nickname is formatted into the like_name string and parsed as HTML, so markup in
        // that resource renders as styled text.
        binding.txtName.text = Html.fromHtml(context.getString(R.string.like_name, mylikeList[position].operate_user.nickname))

        if (isRelation) {
            binding.ivShiPing.visibility = View.GONE
        } else {
            holder.itemView.setOnClickListener {
                if (listener != null) {
                    // The position is captured at bind time, and the id passed is that row's
                    // relation_id.
                    listener!!.onItemClick(mylikeList[position].relation_id)
                }
            }
        }
    }

    class likeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
