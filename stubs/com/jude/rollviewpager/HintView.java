// A small replacement of com.jude:rollviewpager (com.jude.rollviewpager.HintView), which no registry
// serves: the page indicator a RollPagerView shows over its pages.
package com.jude.rollviewpager;

public interface HintView {
    /** Builds the indicator for length pages; gravity is a Gravity constant. */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
