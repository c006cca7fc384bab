/*
 * Translates between layout resource ids, view tags and property names for Android data binding.
 * getDataBinder takes an R.layout id and hands the inflated view to the matching binding class's
 * static bind method, returning that binding or null. getLayoutId works the other way: it turns a
 * root view tag of the form layout/<name>_0 into the same R.layout id, so a caller can resolve a
 * tag first and then pass the id to getDataBinder. convertBrIdToString looks up a numeric property
 * id in a fixed name table. No method keeps or changes state, so calls may come in any order.
 */
package android.databinding;

import android.view.View;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.databinding.ActBigImageBinding;
import com.dorberix.zdyp.databinding.ActBindMobileBinding;
import com.dorberix.zdyp.databinding.ActCartBinding;
import com.dorberix.zdyp.databinding.ActCountyBigImageBinding;
import com.dorberix.zdyp.databinding.ActForgetPasswordBinding;
import com.dorberix.zdyp.databinding.ActGoodsdetailBinding;
import com.dorberix.zdyp.databinding.ActGoodsdetailInfoBinding;
import com.dorberix.zdyp.databinding.ActGoodsdetailInfoShopBinding;
import com.dorberix.zdyp.databinding.ActHomepageRecycleBinding;
import com.dorberix.zdyp.databinding.ActLikeListBinding;
import com.dorberix.zdyp.databinding.ActLoginBinding;
import com.dorberix.zdyp.databinding.ActMainBinding;
import com.dorberix.zdyp.databinding.ActOrderDetailBinding;
import com.dorberix.zdyp.databinding.ActOrderListBinding;
import com.dorberix.zdyp.databinding.ActOrderMakesureBinding;
import com.dorberix.zdyp.databinding.ActPayCommBinding;
import com.dorberix.zdyp.databinding.ActPersonInfoBinding;
import com.dorberix.zdyp.databinding.ActRegistBinding;
import com.dorberix.zdyp.databinding.ActSettingBinding;
import com.dorberix.zdyp.databinding.ActVideoMyListBinding;
import com.dorberix.zdyp.databinding.ActWebviewBinding;
import com.dorberix.zdyp.databinding.FragmentSelfCenterBinding;
import com.dorberix.zdyp.databinding.FragmentVideoBinding;
import com.dorberix.zdyp.databinding.HeaderCountyMonkeyBinding;
import com.dorberix.zdyp.databinding.HeaderGiftBinding;
import com.dorberix.zdyp.databinding.HeaderIncomeBinding;
import com.dorberix.zdyp.databinding.HeaderMonkeyInfoBinding;
import com.dorberix.zdyp.databinding.HolderMakesureAddressBinding;
import com.dorberix.zdyp.databinding.HolderMakesureAmountBinding;
import com.dorberix.zdyp.databinding.HolderMakesureGoodsBinding;
import com.dorberix.zdyp.databinding.HolderMakesureGoodsFootBinding;
import com.dorberix.zdyp.databinding.HolderMakesureGoodsHeadBinding;
import com.dorberix.zdyp.databinding.HolderMakesurePayBinding;
import com.dorberix.zdyp.databinding.HolderOrderTypeFootBinding;
import com.dorberix.zdyp.databinding.HolderOrderTypeHeadBinding;
import com.dorberix.zdyp.databinding.ItemAddressBinding;
import com.dorberix.zdyp.databinding.ItemCountyInfoBinding;
import com.dorberix.zdyp.databinding.ItemCountyMonkeyBinding;
import com.dorberix.zdyp.databinding.ItemFansBinding;
import com.dorberix.zdyp.databinding.ItemFragmentVideoBinding;
import com.dorberix.zdyp.databinding.ItemGiftBinding;
import com.dorberix.zdyp.databinding.ItemGoodsCartBinding;
import com.dorberix.zdyp.databinding.ItemGoodsCartHeadBinding;
import com.dorberix.zdyp.databinding.ItemGoodsListBinding;
import com.dorberix.zdyp.databinding.ItemIncomeBinding;
import com.dorberix.zdyp.databinding.ItemIncomeMonthBinding;
import com.dorberix.zdyp.databinding.ItemLikeBinding;
import com.dorberix.zdyp.databinding.ItemLogisticalBinding;
import com.dorberix.zdyp.databinding.ItemMonkeyVideoBinding;
import com.dorberix.zdyp.databinding.ItemOrderlistBinding;
import com.dorberix.zdyp.databinding.ItemPackageGoodsBinding;
import com.dorberix.zdyp.databinding.ItemRegionListBinding;
import com.dorberix.zdyp.databinding.ItemVideoMyListBinding;
import com.dorberix.zdyp.databinding.ItemViewGoodsSkuBinding;
import com.dorberix.zdyp.databinding.ViewFragmentVideoTopBinding;
import com.dorberix.zdyp.databinding.ViewGoodsCartBuyBinding;
import com.dorberix.zdyp.databinding.ViewGoodsNumBinding;
import com.dorberix.zdyp.databinding.ViewGoodsSkuChoseBinding;
import com.dorberix.zdyp.databinding.ViewShareBinding;
import com.dorberix.zdyp.databinding.ViewVersionUpdateBinding;

/**
 * Package-private, so only code in android.databinding can create or call it. Every method is an
 * instance method, yet none reads or writes an instance field, so one shared instance can serve
 * all callers.
 */
class DataBinderMapper {
  
  /**
   * Compile-time constant 18, because it is static final with a literal initializer. Java copies
   * such constants into each class that reads them, so a change here takes effect only once those
   * readers are recompiled.
   */
  static final int TARGET_MIN_SDK = 18;

  /**
   * Takes no arguments and sets nothing, since the class has no instance fields to initialize.
   */
  public DataBinderMapper() {
  }

  /**
   * Resolves one root view into its binding object. The layoutId picks a case, and that case calls
   * the listed binding class's static bind with the view and the optional component, then returns
   * the result unchanged. For example, R.layout.act_cart leads to ActCartBinding.bind(view,
   * bindingComponent). The method checks nothing about the view and relies on layoutId alone to
   * choose the class, so the caller must pass the view inflated from that same layout.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be constant expressions, so every R.layout field named below is a final
    // int. Two layouts sharing one value would cause a compile error rather than a silent overlap.
    switch(layoutId) {
      
      // Cases follow alphabetical layout-name order, starting with the act_ layouts. Each case
      // returns, so execution can never fall through from one case into the next.
      case  R.layout.act_big_image: 
        return ActBigImageBinding.bind(view, bindingComponent);
      case  R.layout.act_bind_mobile: 
        return ActBindMobileBinding.bind(view, bindingComponent);
      case  R.layout.act_cart: 
        return ActCartBinding.bind(view, bindingComponent);
      case  R.layout.act_county_big_image: 
        return ActCountyBigImageBinding.bind(view, bindingComponent);
      case  R.layout.act_forget_password: 
        return ActForgetPasswordBinding.bind(view, bindingComponent);
      case  R.layout.act_goodsdetail: 
        return ActGoodsdetailBinding.bind(view, bindingComponent);
      case  R.layout.act_goodsdetail_info: 
        return ActGoodsdetailInfoBinding.bind(view, bindingComponent);
      case  R.layout.act_goodsdetail_info_shop: 
        return ActGoodsdetailInfoShopBinding.bind(view, bindingComponent);
      case  R.layout.act_homepage_recycle: 
        return ActHomepageRecycleBinding.bind(view, bindingComponent);
      case  R.layout.act_like_list: 
        return ActLikeListBinding.bind(view, bindingComponent);
      case  R.layout.act_login: 
        return ActLoginBinding.bind(view, bindingComponent);
      case  R.layout.act_main: 
        return ActMainBinding.bind(view, bindingComponent);
      case  R.layout.act_order_detail: 
        return ActOrderDetailBinding.bind(view, bindingComponent);
      case  R.layout.act_order_list: 
        return ActOrderListBinding.bind(view, bindingComponent);
      case  R.layout.act_order_makesure: 
        return ActOrderMakesureBinding.bind(view, bindingComponent);
      case  R.layout.act_pay_comm: 
        return ActPayCommBinding.bind(view, bindingComponent);
      case  R.layout.act_person_info: 
        return ActPersonInfoBinding.bind(view, bindingComponent);
      case  R.layout.act_regist: 
        return ActRegistBinding.bind(view, bindingComponent);
      case  R.layout.act_setting: 
        return ActSettingBinding.bind(view, bindingComponent);
      case  R.layout.act_video_my_list: 
        return ActVideoMyListBinding.bind(view, bindingComponent);
      case  R.layout.act_webview: 
        return ActWebviewBinding.bind(view, bindingComponent);
      // Fragment layouts bind exactly like activity layouts; the mapper makes no distinction by
      // name prefix, only by id.
      case  R.layout.fragment_self_center: 
        return FragmentSelfCenterBinding.bind(view, bindingComponent);
      case  R.layout.fragment_video: 
        return FragmentVideoBinding.bind(view, bindingComponent);
      case  R.layout.header_county_monkey: 
        return HeaderCountyMonkeyBinding.bind(view, bindingComponent);
      case  R.layout.header_gift: 
        return HeaderGiftBinding.bind(view, bindingComponent);
      case  R.layout.header_income: 
        return HeaderIncomeBinding.bind(view, bindingComponent);
      case  R.layout.header_monkey_info: 
        return HeaderMonkeyInfoBinding.bind(view, bindingComponent);
      // The holder_, header_ and item_ layouts are also matched purely by id. A layout with no
      // case here falls through to null.
      case  R.layout.holder_makesure_address: 
        return HolderMakesureAddressBinding.bind(view, bindingComponent);
      case  R.layout.holder_makesure_amount: 
        return HolderMakesureAmountBinding.bind(view, bindingComponent);
      case  R.layout.holder_makesure_goods: 
        return HolderMakesureGoodsBinding.bind(view, bindingComponent);
      case  R.layout.holder_makesure_goods_foot: 
        return HolderMakesureGoodsFootBinding.bind(view, bindingComponent);
      case  R.layout.holder_makesure_goods_head: 
        return HolderMakesureGoodsHeadBinding.bind(view, bindingComponent);
      case  R.layout.holder_makesure_pay: 
        return HolderMakesurePayBinding.bind(view, bindingComponent);
      case  R.layout.holder_order_type_foot: 
        return HolderOrderTypeFootBinding.bind(view, bindingComponent);
      case  R.layout.holder_order_type_head: 
        return HolderOrderTypeHeadBinding.bind(view, bindingComponent);
      case  R.layout.item_address: 
        return ItemAddressBinding.bind(view, bindingComponent);
      case  R.layout.item_county_info: 
        return ItemCountyInfoBinding.bind(view, bindingComponent);
      case  R.layout.item_county_monkey: 
        return ItemCountyMonkeyBinding.bind(view, bindingComponent);
      case  R.layout.item_fans: 
        return ItemFansBinding.bind(view, bindingComponent);
      case  R.layout.item_fragment_video: 
        return ItemFragmentVideoBinding.bind(view, bindingComponent);
      case  R.layout.item_gift: 
        return ItemGiftBinding.bind(view, bindingComponent);
      case  R.layout.item_goods_cart: 
        return ItemGoodsCartBinding.bind(view, bindingComponent);
      case  R.layout.item_goods_cart_head: 
        return ItemGoodsCartHeadBinding.bind(view, bindingComponent);
      case  R.layout.item_goods_list: 
        return ItemGoodsListBinding.bind(view, bindingComponent);
      case  R.layout.item_income: 
        return ItemIncomeBinding.bind(view, bindingComponent);
      case  R.layout.item_income_month: 
        return ItemIncomeMonthBinding.bind(view, bindingComponent);
      case  R.layout.item_like: 
        return ItemLikeBinding.bind(view, bindingComponent);
      case  R.layout.item_logistical: 
        return ItemLogisticalBinding.bind(view, bindingComponent);
      case  R.layout.item_monkey_video: 
        return ItemMonkeyVideoBinding.bind(view, bindingComponent);
      case  R.layout.item_orderlist: 
        return ItemOrderlistBinding.bind(view, bindingComponent);
      case  R.layout.item_package_goods: 
        return ItemPackageGoodsBinding.bind(view, bindingComponent);
      case  R.layout.item_region_list: 
        return ItemRegionListBinding.bind(view, bindingComponent);
      case  R.layout.item_video_my_list: 
        return ItemVideoMyListBinding.bind(view, bindingComponent);
      case  R.layout.item_view_goods_sku: 
        return ItemViewGoodsSkuBinding.bind(view, bindingComponent);
      // The view_ cases end the list. Adding a layout means adding both a case here and a matching
      // tag case in getLayoutId, so lookups agree in both directions.
      case  R.layout.view_fragment_video_top: 
        return ViewFragmentVideoTopBinding.bind(view, bindingComponent);
      case  R.layout.view_goods_cart_buy: 
        return ViewGoodsCartBuyBinding.bind(view, bindingComponent);
      case  R.layout.view_goods_num: 
        return ViewGoodsNumBinding.bind(view, bindingComponent);
      case  R.layout.view_goods_sku_chose: 
        return ViewGoodsSkuChoseBinding.bind(view, bindingComponent);
      case  R.layout.view_share: 
        return ViewShareBinding.bind(view, bindingComponent);
      case  R.layout.view_version_update: 
        return ViewVersionUpdateBinding.bind(view, bindingComponent);
    }
    // Reached for any id with no case, including 0, which is the value getLayoutId returns for an
    // unknown tag. Callers must treat null as meaning no binding is available.
    return null;
  }

  /**
   * Overload for a binding built from several root views. It ignores all three arguments and
   * returns null for every input, so none of the layouts above can be bound from a views array
   * through this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    return null;
  }

  /**
   * Turns a root view tag into its layout id. The tag must be the full text layout/<name>_0. For
   * instance, "layout/act_login_0" returns R.layout.act_login, while "layout/act_login" or
   * "layout/act_login_1" return 0 because no case's equals accepts them.
   */
  int getLayoutId(String tag) {
    // Guards the hashCode call below, which would throw NullPointerException on null. A missing
    // tag is reported as 0, like any unknown one.
    if (tag == null) {
      return 0;
    }
    // Dispatch on the tag's hash, then confirm with equals(); unknown tags map to 0.
    final int code = tag.hashCode();
    // Each case label is one fixed hash value, and the labels rise in value down the switch. A tag
    // whose hash matches no label drops straight to the final return 0 without any string
    // comparison.
    switch(code) {
      // Within a case, equals compares the whole tag. Another string that happens to share this
      // hash still fails and breaks out to return 0.
      case -2126272533: {
        if(tag.equals("layout/holder_makesure_pay_0")) {
          return R.layout.holder_makesure_pay;
        }
        // Using break rather than return 0 sends every miss to the single exit at the end of the
        // method.
        break;
      }
      case -2104343070: {
        if(tag.equals("layout/item_income_month_0")) {
          return R.layout.item_income_month;
        }
        break;
      }
      case -2086902303: {
        if(tag.equals("layout/item_goods_cart_0")) {
          return R.layout.item_goods_cart;
        }
        break;
      }
      case -1934301273: {
        if(tag.equals("layout/header_income_0")) {
          return R.layout.header_income;
        }
        break;
      }
      case -1834133268: {
        if(tag.equals("layout/header_county_monkey_0")) {
          return R.layout.header_county_monkey;
        }
        break;
      }
      // Tags that share a prefix, such as act_goodsdetail_0, act_goodsdetail_info_0 and
      // act_goodsdetail_info_shop_0, sit under separate hashes and are told apart by full
      // equality, never by prefix.
      case -1823612343: {
        if(tag.equals("layout/act_goodsdetail_info_0")) {
          return R.layout.act_goodsdetail_info;
        }
        break;
      }
      case -1821821985: {
        if(tag.equals("layout/item_goods_list_0")) {
          return R.layout.item_goods_list;
        }
        break;
      }
      case -1726925747: {
        if(tag.equals("layout/item_county_info_0")) {
          return R.layout.item_county_info;
        }
        break;
      }
      case -1688972616: {
        if(tag.equals("layout/item_fans_0")) {
          return R.layout.item_fans;
        }
        break;
      }
      case -1667669376: {
        if(tag.equals("layout/item_goods_cart_head_0")) {
          return R.layout.item_goods_cart_head;
        }
        break;
      }
      case -1653192664: {
        if(tag.equals("layout/item_gift_0")) {
          return R.layout.item_gift;
        }
        break;
      }
      case -1571923857: {
        if(tag.equals("layout/act_setting_0")) {
          return R.layout.act_setting;
        }
        break;
      }
      case -1519612113: {
        if(tag.equals("layout/fragment_self_center_0")) {
          return R.layout.fragment_self_center;
        }
        break;
      }
      case -1509912369: {
        if(tag.equals("layout/item_like_0")) {
          return R.layout.item_like;
        }
        break;
      }
      case -1507614363: {
        if(tag.equals("layout/act_like_list_0")) {
          return R.layout.act_like_list;
        }
        break;
      }
      case -1493856137: {
        if(tag.equals("layout/act_person_info_0")) {
          return R.layout.act_person_info;
        }
        break;
      }
      case -1411673262: {
        if(tag.equals("layout/item_view_goods_sku_0")) {
          return R.layout.item_view_goods_sku;
        }
        break;
      }
      case -1397282557: {
        if(tag.equals("layout/act_bind_mobile_0")) {
          return R.layout.act_bind_mobile;
        }
        break;
      }
      case -1386698578: {
        if(tag.equals("layout/header_gift_0")) {
          return R.layout.header_gift;
        }
        break;
      }
      case -1340975977: {
        if(tag.equals("layout/item_video_my_list_0")) {
          return R.layout.item_video_my_list;
        }
        break;
      }
      case -1168976073: {
        if(tag.equals("layout/holder_makesure_address_0")) {
          return R.layout.holder_makesure_address;
        }
        break;
      }
      case -1108327097: {
        if(tag.equals("layout/item_monkey_video_0")) {
          return R.layout.item_monkey_video;
        }
        break;
      }
      case -1056163033: {
        if(tag.equals("layout/item_package_goods_0")) {
          return R.layout.item_package_goods;
        }
        break;
      }
      case -912336290: {
        if(tag.equals("layout/header_monkey_info_0")) {
          return R.layout.header_monkey_info;
        }
        break;
      }
      case -875993406: {
        if(tag.equals("layout/fragment_video_0")) {
          return R.layout.fragment_video;
        }
        break;
      }
      case -838566478: {
        if(tag.equals("layout/act_order_list_0")) {
          return R.layout.act_order_list;
        }
        break;
      }
      case -735747571: {
        if(tag.equals("layout/view_goods_sku_chose_0")) {
          return R.layout.view_goods_sku_chose;
        }
        break;
      }
      case -705726794: {
        if(tag.equals("layout/item_orderlist_0")) {
          return R.layout.item_orderlist;
        }
        break;
      }
      case -337080159: {
        if(tag.equals("layout/item_income_0")) {
          return R.layout.item_income;
        }
        break;
      }
      case -183603401: {
        if(tag.equals("layout/holder_makesure_amount_0")) {
          return R.layout.holder_makesure_amount;
        }
        break;
      }
      // From here on the labels are positive. The order of case labels does not affect which one a
      // switch selects, but every label must be distinct or the class will not compile.
      case 74150691: {
        if(tag.equals("layout/act_cart_0")) {
          return R.layout.act_cart;
        }
        break;
      }
      case 79174483: {
        if(tag.equals("layout/item_region_list_0")) {
          return R.layout.item_region_list;
        }
        break;
      }
      case 283346606: {
        if(tag.equals("layout/act_goodsdetail_info_shop_0")) {
          return R.layout.act_goodsdetail_info_shop;
        }
        break;
      }
      case 336191622: {
        if(tag.equals("layout/act_goodsdetail_0")) {
          return R.layout.act_goodsdetail;
        }
        break;
      }
      case 360168316: {
        if(tag.equals("layout/act_main_0")) {
          return R.layout.act_main;
        }
        break;
      }
      case 433390078: {
        if(tag.equals("layout/item_address_0")) {
          return R.layout.item_address;
        }
        break;
      }
      case 483315670: {
        if(tag.equals("layout/holder_makesure_goods_foot_0")) {
          return R.layout.holder_makesure_goods_foot;
        }
        break;
      }
      case 530906312: {
        if(tag.equals("layout/holder_makesure_goods_head_0")) {
          return R.layout.holder_makesure_goods_head;
        }
        break;
      }
      case 535143046: {
        if(tag.equals("layout/act_pay_comm_0")) {
          return R.layout.act_pay_comm;
        }
        break;
      }
      case 629537772: {
        if(tag.equals("layout/act_video_my_list_0")) {
          return R.layout.act_video_my_list;
        }
        break;
      }
      case 642668804: {
        if(tag.equals("layout/item_fragment_video_0")) {
          return R.layout.item_fragment_video;
        }
        break;
      }
      case 655924475: {
        if(tag.equals("layout/act_big_image_0")) {
          return R.layout.act_big_image;
        }
        break;
      }
      case 923535703: {
        if(tag.equals("layout/act_order_makesure_0")) {
          return R.layout.act_order_makesure;
        }
        break;
      }
      case 946644933: {
        if(tag.equals("layout/act_homepage_recycle_0")) {
          return R.layout.act_homepage_recycle;
        }
        break;
      }
      case 1050001368: {
        if(tag.equals("layout/act_webview_0")) {
          return R.layout.act_webview;
        }
        break;
      }
      case 1201282373: {
        if(tag.equals("layout/holder_order_type_foot_0")) {
          return R.layout.holder_order_type_foot;
        }
        break;
      }
      case 1248873015: {
        if(tag.equals("layout/holder_order_type_head_0")) {
          return R.layout.holder_order_type_head;
        }
        break;
      }
      case 1290278885: {
        if(tag.equals("layout/act_order_detail_0")) {
          return R.layout.act_order_detail;
        }
        break;
      }
      case 1314097539: {
        if(tag.equals("layout/item_logistical_0")) {
          return R.layout.item_logistical;
        }
        break;
      }
      case 1360304441: {
        if(tag.equals("layout/view_goods_num_0")) {
          return R.layout.view_goods_num;
        }
        break;
      }
      case 1371487382: {
        if(tag.equals("layout/view_goods_cart_buy_0")) {
          return R.layout.view_goods_cart_buy;
        }
        break;
      }
      case 1392473851: {
        if(tag.equals("layout/view_share_0")) {
          return R.layout.view_share;
        }
        break;
      }
      case 1564518984: {
        if(tag.equals("layout/view_fragment_video_top_0")) {
          return R.layout.view_fragment_video_top;
        }
        break;
      }
      case 1674627050: {
        if(tag.equals("layout/act_county_big_image_0")) {
          return R.layout.act_county_big_image;
        }
        break;
      }
      case 1786611446: {
        if(tag.equals("layout/view_version_update_0")) {
          return R.layout.view_version_update;
        }
        break;
      }
      case 1842320761: {
        if(tag.equals("layout/act_regist_0")) {
          return R.layout.act_regist;
        }
        break;
      }
      case 1965211020: {
        if(tag.equals("layout/act_forget_password_0")) {
          return R.layout.act_forget_password;
        }
        break;
      }
      // Although it shares the holder_makesure_ prefix with earlier tags, this case sits near the
      // end because its hash is large. Position follows hash value, not name.
      case 2050719385: {
        if(tag.equals("layout/holder_makesure_goods_0")) {
          return R.layout.holder_makesure_goods;
        }
        break;
      }
      case 2071102130: {
        if(tag.equals("layout/item_county_monkey_0")) {
          return R.layout.item_county_monkey;
        }
        break;
      }
      case 2086607560: {
        if(tag.equals("layout/act_login_0")) {
          return R.layout.act_login;
        }
        break;
      }
    }
    // Zero is the not-found result. Android resource ids are never 0, so it cannot be confused
    // with a real layout, and passing it to getDataBinder yields null.
    return 0;
  }

  /**
   * Maps a property id to its name by indexing the table. For example, id 0 gives "_all", id 1
   * gives "act" and id 71 gives "videoMyItem", the last of the 72 entries. Id 72 or -1 gives null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked before indexing, so an out-of-range id returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Returns the stored String itself. Strings are immutable, so callers cannot alter the table
    // through the returned value.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeps the name table in its own nested class. The JVM initializes this class on first access
   * to sKeys, so the array is built only when convertBrIdToString first needs it; getLayoutId and
   * getDataBinder never trigger it.
   */
  private static class InnerBrLookup {
    /**
     * A name's id is its index, so inserting or removing an entry shifts every id after it.
     * Entries are in ascending character-code order. That puts "_all" first, since '_' sorts below
     * lowercase letters, and places names with an uppercase second letter, such as "mContext",
     * ahead of "max_price".
     */
    static String[] sKeys = new String[]{
      "_all",
      "act",
      "adapter",
      "attr_id",
      "attr_name",
      "avatar",
      "baoyou",
      "carousel_imgs",
      "cartItem",
      "choseItem",
      "closeClick",
      "content",
      "countryID",
      "cover_img",
      "cover_url",
      "created_at",
      "details",
      "details_url",
      "download_url",
      "event",
      "force_update",
      "goods",
      "goods_num",
      "goodsfanli",
      "goodsicon",
      "goodsprice",
      "id",
      "incomeMonth",
      "isDownload",
      "isHiddenCart",
      "isLogin",
      "isNotification",
      "isOpen",
      "is_collection",
      "itemAttrs",
      "likes_count",
      "listener",
      "mContext",
      "mDataBean",
      "mSize",
      "max_price",
      "max_rebate",
      "mengbanClick",
      "min_price",
      "myClick",
      "name",
      "need_update",
      "num",
      "onMyClick",
      "sale_count",
      "selfCenter",
      "shop",
      "showCountry",
      "showType",
      "show_date",
      "show_likes_count",
      "state",
      "stock_total",
      "store",
      "totalPrice",
      "type",
      "updateClick",
      "update_desc",
      "userBean",
      "userType",
      "val_id",
      "val_name",
      "version",
      "versionInfo",
      "version_num",
      "videoItem",
      "videoMyItem"
    };
  }
}
