/*
 * Callbacks a shopping-cart list raises, each given the position of the row acted on.
 */
package com.dorberix.zdyp.ui.cart;

/**
 * 购物车点击事件
 * 
 */
public interface iShopCartClick {
	
	void setSelect(int position);
	
	void setDelete(int position);

	void setUpdateNum(int position);
	
	void setJia(int position);
	
	void setJian(int position);
	
	void onItemclick(int position);

}
