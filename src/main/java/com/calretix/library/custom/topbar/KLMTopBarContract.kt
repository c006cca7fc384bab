/*
 * Pairs a top-bar view contract, which receives three click callbacks, with a presenter contract.
 */
package com.calretix.library.custom.topbar

import com.calretix.library.base.BasePresenter
import com.calretix.library.base.BaseView

interface KLMTopBarContract {
    interface IKLMTopBarView : BaseView {

        fun onLeftClick()

        fun onRightClick()

        fun onRightLeftClick()

    }

    /**
     * Adds no members beyond those of BasePresenter.
     */
    interface IKLMTopBarPresent : BasePresenter {


    }
}
