// A small replacement of com.jude:rollviewpager (com.jude.rollviewpager.OnItemClickListener), which
// no registry serves: told which page of a RollPagerView was tapped.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
